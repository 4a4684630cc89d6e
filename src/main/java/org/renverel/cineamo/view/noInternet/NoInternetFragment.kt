/*
 * Shows a retry screen that hides the bottom navigation and the menu, clears the action bar title
 * and wires a retry button when its view is re-attached. Pressing retry runs a reachability check
 * on the IO dispatcher and hands the resulting status back to the UI thread. A 200 status restarts
 * the whole application, and any other status shows a notification asking the user to check the
 * connection.
 */
package org.renverel.cineamo.view.noInternet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.notification.Notification
import org.renverel.cineamo.databinding.FragmentNoInternetBinding
import org.renverel.cineamo.view.android.AbstractFragment
import org.renverel.cineamo.view.android.fragment.BottomNavigationHiddenInterface
import org.renverel.cineamo.view.android.fragment.MenuHiddenInterface
import org.renverel.cineamoMp.api.endpoints.ApiReachabilityRepository

class NoInternetFragment : AbstractFragment<FragmentNoInternetBinding>(),
    BottomNavigationHiddenInterface, MenuHiddenInterface {
    companion object {
        const val FRAGMENT_ID = "no_internet"

        @JvmStatic
        fun newInstance(): NoInternetFragment =
            NoInternetFragment().apply {
                arguments = Bundle()
            }
    }

    override fun getFragmentId(): String = FRAGMENT_ID

    override fun getScreenName(): String = FRAGMENT_ID

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentNoInternetBinding = FragmentNoInternetBinding.inflate(inflater, container, attachToParent)

    override fun init() {
    }

    override fun initReAttach() {
        stackActivity.globalLayoutHandler.setActionBarText("")

        // The safe calls mean no listener is attached if the binding is already gone. Setting it
        // here rather than in init re-wires the button each time the view is re-attached.
        _binding?.noInternetButtonRetry?.setOnClickListener { nextTry() }
    }

    override fun notify(success: Boolean, resultValue: String?, requestId: String) {
        TODO("not implemented")
    }

    private fun nextTry() {
        // The check runs off the main thread. The callback switches back with runOnUiThread
        // because both the restart and the notification touch UI.
        mainScope.launch(Dispatchers.IO) {
            ApiReachabilityRepository().checkReachability { statusCode ->
                runOnUiThread {
                    // Only exactly OK counts as reachable. Any other code, for example 503, falls
                    // through to the notification.
                    if (statusCode == HttpStatusCode.OK) {
                        applicationController.restartApplication()
                    } else {
                        // If the fragment is detached by the time the callback runs, context is
                        // null and no message is shown.
                        context?.apply {
                            Notification.create(this, message = getString(R.string.no_internet_screen_check_connection)).show()
                        }
                    }
                }
            }
        }

    }

}
