// Stand-in for livefront Bridge (not served by any registry): hands every activity's saved state
// to the app's SavedStateHandler, restore on creation and save on onSaveInstanceState. Unlike the
// real one it keeps the state in the activity's own Bundle.
package com.livefront.bridge

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

object Bridge {

    @JvmStatic
    fun initialize(context: Context, savedStateHandler: SavedStateHandler) {
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) =
                savedStateHandler.restoreInstanceState(activity, savedInstanceState)

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) =
                savedStateHandler.saveInstanceState(activity, outState)

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }
}
