/*
 * A contract for deferred work with a Boolean result; the default addCallBack only stores the
 * callback for later.
 */
package org.renverel.cineamoMp.system.deferred

interface PromiseInterface {
    fun isFinished(): Boolean
    fun setResult(success: Boolean)
    val callbacks: ArrayList<(Boolean) -> Unit>
    fun addCallBack(callback: (Boolean) -> Unit) {
        callbacks.add(callback)
    }
}
