/*
 * Default methods that forward permission requests and checks to the given fragment stack
 * activity.
 */
package org.renverel.cineamo.view.android

import android.app.Activity
import org.renverel.cineamo.view.android.activity.AbstractFragmentStackActivity

interface PermissionRequestFragmentInterface {

    /**
     * callback receives the stack activity's Boolean result for permissionName.
     */
    fun requestPermission(stackActivity : AbstractFragmentStackActivity<*>, permissionName : String, doIfNotSet : (() -> Unit) -> Unit, callback: (Boolean) -> Unit, activity: Activity) {
        stackActivity.requestPermission(permissionName, doIfNotSet, callback)
    }

    fun checkPermission(stackActivity : AbstractFragmentStackActivity<*>, permissionName : String) : Boolean {
        return stackActivity.checkPermission(permissionName)
    }
}
