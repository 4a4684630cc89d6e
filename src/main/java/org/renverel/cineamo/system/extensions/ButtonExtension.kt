/*
 * Wraps click listeners so a view is disabled while its handler runs. The promise form re-enables
 * it in a callback added to the returned promise, or at once when the handler returns null. The
 * plain form re-enables it right after the handler returns.
 */
package org.renverel.cineamo.system.extensions

import android.view.View

import org.renverel.cineamoMp.system.deferred.PromiseInterface

fun View.setOnClickListenerPromise(listenerCallback : (View) -> PromiseInterface?){
    setOnClickListenerPromise(listenerCallback, this)
}
fun View.setOnClickListenerSpecial(listenerCallback : (View) -> Unit){
    setOnClickListenerSpecial(listenerCallback, this)
}
fun setOnClickListenerPromise(listenerCallback : (View) -> PromiseInterface?, button: View) {
    button.setOnClickListener { view ->
        button.isEnabled = false
        val promise = listenerCallback(view)
        if (promise == null) {
            button.isEnabled = true
            return@setOnClickListener
        }
        promise.addCallBack { _ ->
            button.isEnabled = true
        }
    }

}
fun setOnClickListenerSpecial(listenerCallback : ((View) -> Unit), button: View){
    button.setOnClickListener { view ->
        button.isEnabled = false
        listenerCallback(view)
        button.isEnabled = true
    }
}
