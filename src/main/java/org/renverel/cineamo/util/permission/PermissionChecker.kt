/*
 * Checks and asks for the notification permission for one activity. The result launcher is
 * registered while the object is built, and AndroidX allows that only before the activity is
 * started, so create it early. Every method returns this, so set the stored callbacks in the chain
 * before asking.
 */
package org.renverel.cineamo.util.permission

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

class PermissionChecker(private val activity: AppCompatActivity) {

    /**
     * Stays null until it is set, and a result that arrives while it is null is dropped.
     */
    private var grantedCallback: (() -> Unit)? = null
    private var deniedCallback: (() -> Unit)? = null


    private val requestPermissionLauncher: ActivityResultLauncher<String> =
        activity.registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted)
                grantedCallback?.invoke()
            else
                deniedCallback?.invoke()
        }

    fun checkNotificationPermission(alreadyGrantedCallback: (() -> Unit)? = null, requiredCallback: (() -> Unit)? = null): PermissionChecker {

        // From API 33 notifications need the POST_NOTIFICATIONS runtime permission, while older
        // versions only have the user's notification setting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            when {
                (ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED) -> {
                    alreadyGrantedCallback?.invoke()
                }

                else -> {
                    requiredCallback?.invoke()
                }
            }
        } else {
            // Versions below 33 
            when {
                (NotificationManagerCompat.from(activity).areNotificationsEnabled()) -> {
                    alreadyGrantedCallback?.invoke()
                }
                else -> {
                    requiredCallback?.invoke()
                }
            }
        }
        return this
    }

    fun askNotificationPermission(): PermissionChecker {
        // Below API 33, or when the permission is already granted, nothing is launched and neither
        // stored callback runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS)
            != PackageManager.PERMISSION_GRANTED
        ) {
            // The answer arrives later in the launcher lambda above, not before this call returns.
            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
        return this
    }

    fun grantedCallback(grantedCallback: () -> Unit): PermissionChecker {
        this.grantedCallback = grantedCallback
        return this
    }

    fun deniedCallback(deniedCallback: () -> Unit): PermissionChecker {
        this.deniedCallback = deniedCallback
        return this
    }

}
