/*
 * Shows a maintenance screen that counts down on the main thread, then checks whether the API can
 * be reached, restarting the application on an OK response and otherwise starting a longer
 * countdown. initReAttach starts the first countdown and wires the retry button to the same check
 * that runs when the countdown reaches zero. isCountingDown keeps a second tick runnable from
 * being scheduled, currentCount is what each tick decrements, and retryNumber sets how long the
 * next wait is. onDestroyView clears the flag and every pending tick, so no tick runs once the
 * view is gone.
 */
package org.renverel.cineamo.view.maintenance

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import io.ktor.http.HttpStatusCode

import kotlin.math.pow

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.buttons.ButtonCyanFilled
import org.renverel.cineamo.custom.view.notification.Notification
import org.renverel.cineamo.databinding.FragmentMaintenanceBinding
import org.renverel.cineamo.util.date._formatMinutesAndSecondsFromSeconds
import org.renverel.cineamo.view.android.AbstractFragment
import org.renverel.cineamo.view.android.fragment.BottomNavigationHiddenInterface
import org.renverel.cineamo.view.android.fragment.MenuHiddenInterface
import org.renverel.cineamoMp.api.endpoints.ApiReachabilityRepository

/**
 * A screen displayed when maintenance is pending
 */
class MaintenanceFragment : AbstractFragment<FragmentMaintenanceBinding>(), BottomNavigationHiddenInterface, MenuHiddenInterface {
    override fun getFragmentId() = "maintenance"
    override fun getScreenName() = "maintenance"

    /**
     * True while a tick runnable is scheduled; both initCountDown and the runnable itself check
     * it.
     */
    private var isCountingDown = false
    /**
     * Raised after each failed check and passed to initCountDown as the exponent of the doubling.
     */
    private var retryNumber = 0
    /**
     * Bound to the main looper so each tick runs on the UI thread and can update the counter text.
     */
    private var handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Base countdown length in seconds, before any doubling.
     */
    private var counter: Int = 120
    private var currentCount: Int = counter

    /**
     * These getters read through _binding, so once the binding is gone they return null and the
     * updates that use them do nothing.
     */
    private val buttonMaintenanceRetry: ButtonCyanFilled?
        get() = _binding?.buttonMaintenanceRetry

    private val maintenanceCounter: TextView?
        get() = _binding?.maintenanceCounter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    /**
     * @inheritDoc
     */
    override fun init() {}

    /**
     * @inheritDoc
     */
    override fun initReAttach() {
        // Clears the action bar title while this screen is shown.
        stackActivity.globalLayoutHandler.setActionBarText("")
        initCountDown()

        // A manual retry runs the same reachability check as a countdown that reaches zero.
        buttonMaintenanceRetry?.setOnClickListener {
            nextTry()
        }
    }

    override fun onDestroyView() {
        isCountingDown = false
        // Removes every pending tick; clearing the flag first also stops a runnable that is
        // already running from posting itself again.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    // The countdown doubles with every failed retry
    private fun initCountDown(retryNumber: Int = 0) {
        // Only schedules a runnable when none is active; if a retry fails during a countdown, the
        // running ticks continue and only currentCount is reset below.
        if (!isCountingDown) {
            val runnable = object : Runnable {
                override fun run() {
                    if (!isCountingDown) return
                    if (currentCount > 0) {
                        currentCount--
                        setTimer(currentCount)
                        // Schedules itself again one second later, so the display drops by one
                        // each second.
                        handler.postDelayed(this, 1000)
                    } else {
                        // At zero ticks stop while a reachability check runs; a failed check
                        // starts a new countdown.
                        isCountingDown = false
                        nextTry()
                    }
                }
            }
            isCountingDown = true
            handler.postDelayed(runnable, 1000)
        }

        // The wait doubles with each failure: retryNumber 0 gives 120 seconds, 1 gives 240 and 2
        // gives 480, shown as eight minutes.
        currentCount = counter * 2.0.pow(retryNumber).toInt()
        // Shows the full value at once instead of waiting for the first tick.
        setTimer(currentCount)
    }

    /**
     * @inheritDoc
     */
    override fun notify(success: Boolean, resultValue: String?, requestId: String) {
        TODO("not implemented")
    }

    private fun nextTry() {
        // The network call runs on the IO dispatcher, and its callback is moved to the UI thread
        // because it restarts the app and touches views.
        mainScope.launch(Dispatchers.IO) {
            ApiReachabilityRepository().checkReachability { code ->
                runOnUiThread {
                    // Only OK counts as reachable; any other status is treated as a failure.
                    if (code == HttpStatusCode.OK) {
                        isCountingDown = false
                        applicationController.restartApplication()
                    } else {
                        retryNumber++
                        initCountDown(retryNumber)
                        // When the fragment has no context, the failure notification is skipped
                        // but the new countdown still starts.
                        context?.let {
                            Notification.create(
                                it,
                                message =  getString(R.string.no_internet_screen_check_connection)
                            ).show()
                        }
                    }
                }

            }
        }
    }

    /**
     * Turns a count of seconds into minutes-and-seconds text; without a context the text is set to
     * null.
     */
    private fun setTimer(counter: Int) {
        maintenanceCounter?.text = context?.let {
            _formatMinutesAndSecondsFromSeconds(it, counter)
        }
    }

    companion object {
        const val FRAGMENT_ID = "maintenance"

        /**
         * Creates a new instance of fragment
         */
        @JvmStatic
        fun newInstance() =
            MaintenanceFragment().apply {
                arguments = Bundle().apply {
                }
            }
    }

    /**
     * @inheritDoc
     */
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentMaintenanceBinding {
        return FragmentMaintenanceBinding.inflate(inflater, container, attachToParent)
    }
}
