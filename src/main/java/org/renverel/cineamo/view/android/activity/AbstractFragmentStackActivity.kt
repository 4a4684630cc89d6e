package org.renverel.cineamo.view.android.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.renverel.cineamo.R
import org.renverel.cineamo.backend.ApplicationController
import org.renverel.cineamo.custom.view.notification.Notification
import org.renverel.cineamo.databinding.PopupWindowFeedbackBinding
import org.renverel.cineamo.util.permission.PermissionChecker
import org.renverel.cineamo.view.android.form.FormHelperInterface
import org.renverel.cineamo.view.android.fragment.FragmentInterface
import org.renverel.cineamo.view.android.fragment.FragmentListenerInterface
import org.renverel.cineamo.view.android.fragment.OnNavigationItemListener
import org.renverel.cineamo.view.android.fragment.stack.ApplicationControllerAwareInterface
import org.renverel.cineamo.view.android.fragment.stack.FragmentStack
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.layout.popup.FeedbackPopup
import org.renverel.cineamo.view.mainViewComponents.GlobalLayoutHandlerInterface
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.userFeedback.UserFeedbackInputDto
import org.renverel.cineamoMp.system.deferred.NestedPromise
import org.renverel.cineamoMp.system.deferred.Promise
import org.renverel.cineamoMp.system.deferred.PromiseInterface
import org.renverel.cineamoMp.system.event.ListenerInterface

abstract class AbstractFragmentStackActivity<Binding : ViewBinding?> : AppCompatActivity(), ApplicationControllerAwareInterface, ListenerInterface {
    val mainScope = MainScope()
    var initialized = false
    private var currentRequestCode = -1
    private val callBackMap = HashMap<String, (Boolean)->Unit>()
    var feedbackPopupWindow: FeedbackPopup? = null

    /**
     * Fragment stack.
     */
    private lateinit var fragmentStack: FragmentStack

    /**
     * View binding.
     */
    var _binding: Binding? = null

    /**
     * Global layout handler.
     */
    private var globalLayoutHandlerStore: GlobalLayoutHandlerInterface? = null

    /**
     * Navigation listener.
     */
    protected var mOnNavigationItemSelectedListener: OnNavigationItemListener? = null

    /**
     * Gets navigation listener.
     */
    val navigationItemSelectedListener: OnNavigationItemListener?
        get() = mOnNavigationItemSelectedListener

    abstract fun buildGlobalLayoutHandler(): GlobalLayoutHandlerInterface

    /**
     * Gets view binding.
     *
     * @param inflater Layout inflater
     * @return Returns view binding object
     */
    abstract fun getViewBinding(inflater: LayoutInflater): Binding

    /**
     * Gets application controller.
     *
     * @see ApplicationControllerAwareInterface
     *
     * @return Application controller
     */
    override val applicationController: ApplicationController
        get() = ApplicationController.getInstance(this)

    /**
     * Permission checker.
     */
    val permissionChecker = PermissionChecker(this)

    /**
     * Registered as a property initializer so the launcher exists before the activity is started,
     * which the activity result API requires. Each granted or denied permission in the result is
     * routed to the callback stored under its name.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        for (entry in permissions.entries) {
            try{
                // A throwing callback is swallowed so the remaining permissions in the same result
                // still get their callbacks.
                callBackMap[entry.key]?.invoke(entry.value)
            } catch (e: Exception){
                // Ignore callback failures.
            }
        }
    }


    /**
     * @see androidx.appcompat.app.AppCompatActivity.onCreate
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Add to current activity.
        applicationController.currentActivity = this
        // The activity is registered as current before super.onCreate so code reached during that
        // call already finds it.
        super.onCreate(savedInstanceState)

        // Change view.
        val layoutInflate = layoutInflater


        _binding = getViewBinding(layoutInflate)


        // Init fragment stack.
        if (savedInstanceState != null) {
            // Init
            initFragmentStack()

            val fragmentManager: FragmentManager = supportFragmentManager

            // Restore state.
            fragmentStack.onRestoreInstanceState(savedInstanceState, fragmentManager)

        } else {
            // Both branches create the stack; only a non-null saved state is restored into it.
            // initFragmentStack is guarded by the initialized flag, so repeated calls keep the
            // first stack.
            initFragmentStack()
        }
    }

    /**
     * @see androidx.appcompat.app.AppCompatActivity.onDestroy
     */
    override fun onDestroy() {
        mainScope.cancel()
        super.onDestroy()
    }

    /**
     * @see androidx.appcompat.app.AppCompatActivity.onSaveInstanceState
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // The stack state is added to the same bundle after the superclass has written its own.
        super.onSaveInstanceState(outState)

        // Save fragment stack.
        val fragmentManager: FragmentManager = supportFragmentManager

        // Save state.
        fragmentStack.onSaveInstanceState(outState, fragmentManager)
    }

    /**
     * @see androidx.activity.ComponentActivity.onNewIntent
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // The return value is ignored here; an intent without a fragment opens nothing.
        handleIntent(intent)
    }

    /**
     * Process intent.
     */
    fun processIntent(defaultFragment : String) {

        // Open default fragment.
        openFragment(FragmentIntent(defaultFragment))



        // Open fragment with intent.
        handleIntent(intent)
    }

    /**
     * Handle intent for its fragment.
     *
     * @param intent Intent
     * @return True when a fragment was opened.
     */
    fun handleIntent(intent: Intent): Boolean {
        // Check if fragment intent exists.
        if (intent.hasExtra("parameter")) {
            // Get fragment intent.
            val fragmentIntent: FragmentIntent? = intent.getParcelableExtra("parameter")
            // Both the parcelable and its fragmentId must be present; otherwise nothing opens and
            // false is returned.
            if (fragmentIntent != null && fragmentIntent.fragmentId != null) {
                // Activate fragment.
                openFragment(fragmentIntent)
                return true
            }
        }
        return false
    }

    /**
     * Gets current active fragment.
     *
     * @return current fragment
     */
    val currentFragment: Fragment?
        // The stack is lateinit; calling this before onCreate throws.
        get() = fragmentStack.currentFragment




    /**
     * Wrapped in runOnUiThread so it can be called from background threads.
     */
    fun showToast(message: String, duration : Int) {
        runOnUiThread {
            Toast.makeText(this,
                message,
                duration
            ).show()
        }

    }

    /**
     * Gets global layout handler.
     * Create one if it does not exist.
     *
     * @return Global layout handler
     */
    val globalLayoutHandler: GlobalLayoutHandlerInterface
        get() {
            if (globalLayoutHandlerStore == null) {
                // Built on the first call and reused afterwards.
                globalLayoutHandlerStore = buildGlobalLayoutHandler()
            }
            return globalLayoutHandlerStore!!
        }

    /**
     * Initialize fragment stack.
     */
    protected fun initFragmentStack() {
        // Skip if already initialized.
        if (initialized) {
            return
        }

        // Create fragment stack with firebase.
        fragmentStack = FragmentStack(this, applicationController, Firebase.analytics)
        // Subscribes this activity to the stack's "back" events, which onEvent uses to drop the
        // feedback popup.
        fragmentStack.addListener(this, "back")


        // Activate.
        initialized = true
    }

    /**
     * Open fragment.
     *
     * @param arguments    Fragment intent
     * @param requestId    Request id
     * @param fragment     Fragment
     * @param saveInHistory If the fragment should save in history
     */
    fun openFragmentWithResult(arguments: FragmentIntent, requestId: Int, fragment: FragmentInterface, saveInHistory: Boolean = true) {
        // Skip if not activated.
        if (!initialized) {
            // Calls before initFragmentStack are silently dropped.
            return
        }

        // Open fragment.
        fragmentStack.openFragmentWithResult(arguments, requestId, fragment, saveInHistory)
    }

    /**
     * Open fragment.
     *
     * @param arguments    Fragment intent with arguments
     * @param saveInHistory If the fragment should save in history
     */
    fun openFragment(arguments: FragmentIntent, saveInHistory: Boolean = true) {
        // Skip if not activated.
        if (!initialized) {
            // Calls before initFragmentStack are silently dropped.
            return
        }

        // Open fragment.
        fragmentStack.openFragment(arguments, saveInHistory)
    }

    /**
     * Open fragment with fragment id.
     *
     * @param fragmentId Fragment id
     */
    fun openFragment(fragmentId: String, saveInHistory: Boolean = true) {
        // Opens the fragment with no extra arguments beyond its id.
        val arguments = FragmentIntent(fragmentId)
        openFragment(arguments, saveInHistory)
    }

    /**
     * Close fragment.
     */
    fun closeFragment() {
        // There is no initialized check here, so this must only be called after onCreate has
        // created the stack.
        fragmentStack.closeFragment()
    }

    /**
     * Gets fragment stack.
     *
     * @return Fragment stack
     */
    val fragmentListener: FragmentListenerInterface
        get() = fragmentStack


    /**
     * Gets current fragment manager.
     *
     * @return Current fragment manager
     */
    val currentFragmentManager: FragmentManager
        get() {
            val fragment: Fragment? = currentFragment
            if (fragment != null &&  fragment.childFragmentManager != null) {
                // The current fragment's child manager is preferred; the activity's manager is used
                // when there is no current fragment.
                return fragment.childFragmentManager
            }
            return supportFragmentManager
        }

    /**
     * Request permission, call a closure if not set and returns true if set.
     */
    fun requestPermission(permissionName : String, doIfNotSet : (closure: () -> Unit) -> Unit, callback: (Boolean) -> Unit) {
        // Stored before the check so a later launcher result can find it. A second request for the
        // same permission replaces the earlier callback, and entries are never removed.
        callBackMap[permissionName] = callback

        if ((ContextCompat.checkSelfPermission(this, permissionName)
                    == PackageManager.PERMISSION_GRANTED)) {
            // Already granted: the callback runs synchronously and no system dialog is launched.
            callback.invoke(true)
        } else {
            // The caller decides whether and when to run the closure, for example after showing
            // its own explanation. If it never runs it, the callback is never invoked.
            doIfNotSet {
                requestPermissionLauncher.launch(arrayOf(permissionName))
            }
        }

    }

    /**
     * Check permission.
     */
    fun checkPermission(permissionName : String): Boolean {
        return (ContextCompat.checkSelfPermission(this, permissionName)
                == PackageManager.PERMISSION_GRANTED)
    }

    /**
     * Handle back event.
     * Eventually close drawer, or close the current fragment.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        // Handle back.
        if (keyCode == KeyEvent.KEYCODE_BACK && handleBack()) {
            // Back is consumed only when handleBack acted; otherwise the default handling runs.
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    /**
     * Handle back from within the activity.
     */
    internal fun handleBack(): Boolean {
        // Get drawer.
        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        // Order matters: an open drawer, then the feedback popup, then the fragment stack. Each
        // consumes the press on its own.
        if (drawer != null && drawer.isDrawerOpen(Gravity.START)) {
            // Close drawer.
            drawer.closeDrawer(Gravity.START)
            return true
        }

        // Check for feedback popup.
        if(this.feedbackPopupWindow != null) {
            this.feedbackPopupWindow?.triggerSkip()
            // Cleared so the next back press falls through to the fragment stack.
            this.feedbackPopupWindow = null
            return true
        }

        // Check if a fragment can be closed.
        if (fragmentStack.handleBack()) {
            // Clear current error messages.
            val fragment = currentFragment

            // This checks the fragment that is current after the stack has handled back.
            if (fragment is FormHelperInterface) {
                // Clear current error messages.
                fragment.clearCurrentErrorMessages(
                    findViewById<FrameLayout>(android.R.id.content)!!
                )
            }

            return true
        }

        // False lets onKeyDown fall back to the default back behaviour.
        return false
    }


    /**
     * Set the number bage of the menu.
     */
    fun setMenuBadgeCount(count: Int) {

        // Caps the label at two characters: 12 shows "9+", 7 shows "7". Zero or negative counts
        // hide the badge entirely.
        val badgeText = if(count > 9) "9+" else count.toString()


        // Posted to the UI thread so callers on any thread can update the badge. The views are
        // looked up as nullable because a layout may lack them.
        runOnUiThread {
            try{
                val badgeContainer: CardView? = findViewById(R.id.menu_badge_count_container)
                val badgeLabel: TextView? = findViewById(R.id.menu_badge_count)
                badgeLabel?.text = badgeText
                if (count <= 0) {
                    badgeContainer?.visibility = View.GONE
                } else {
                    badgeContainer?.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                Log.e("AbstractFragmentStack", e.message ?: e.toString())
            }
        }


    }

    /**
     * Show simple feedback popup.
     */
    public fun showSimpleFeedback(feedbackContext: String, title: String, description : String) : PromiseInterface {

        // Initialize
        val inflater: LayoutInflater = LayoutInflater.from(this)

        // Inflate
        val binding = PopupWindowFeedbackBinding.inflate(inflater)

        // Create popup inside a layout.
        val popup = FeedbackPopup(this, binding.root)

        // Define strings.
        val sendText = getString(R.string.label_send)
        val skipText = getString(R.string.onboarding_skip)

        // Set feedback item.
        popup.set(
            feedbackContext,
            title,
            description,
            sendText,
            skipText
        )

        // Show in center.
        popup.showAtLocation(binding.root, Gravity.CENTER, 0, 0)

        // Create promise which is called after promises of the popup.
        val promise = NestedPromise()

        // Retrieve items.
        val items = popup.getItems()

        items.sendButton.setOnClickListener {
            // Check rating.
            if(items.rating > 0) {
                // Send feedback & mark feeback as printed.
                val feedbackPromise = sendFeedback(items.feedbackContext, items.rating, items.comment, true)
                // Every send attempt is attached to the returned promise, including repeated
                // presses after errors.
                promise.addPromise(feedbackPromise)
                feedbackPromise.addCallBack {
                    // sendFeedback sets true only after a successful send, so this branch runs
                    // after a successful send.
                    val result = it as Boolean
                    if (result) {
                        popup.dismiss(true)
                        feedbackPopupWindow = null

                        // The store review flow is offered only after a successful send from the
                        // request wizard context with a rating of exactly 5.
                        if(items.feedbackContext == "REQUEST_WIZARD" && items.rating == 5) {

                            // launch rating.


                            val reviewManager = ReviewManagerFactory.create(this)



                            val request: Task<ReviewInfo> = reviewManager.requestReviewFlow()


                            // If the review request fails, nothing is shown to the user.
                            request.addOnCompleteListener{task ->
                                if(task.isSuccessful){
                                    val reviewInfo = task.result

                                    val flow = reviewManager.launchReviewFlow(this, reviewInfo)

                                    flow.addOnCompleteListener{_ ->
                                        // Nothing to do after the flow.
                                    }
                                }

                            }
                        }
                    }
                }

            } else {
                Toast.makeText(
                    applicationContext,
                    getString(R.string.please_rate_experience_between_n_stars),
                    Toast.LENGTH_SHORT
                ).show()

            }
        }

        items.skipButton.setOnClickListener {
            // Send feedback & mark feeback as canceled.
            promise.addPromise(sendFeedback(items.feedbackContext, 0, "", false))
            popup.dismiss(true)
            feedbackPopupWindow = null
        }

        // Mark the popup & return.
        feedbackPopupWindow = popup
        return promise
    }

    /**
     * Send feedback.
     */
    private fun sendFeedback(feedbackContext : String, value: Int, comment: String, confirmation : Boolean) : PromiseInterface{

        val promise = Promise()

        // Create feedback item.
        val item = UserFeedbackInputDto()
        item.context = feedbackContext
        item.value = value
        item.device = applicationController.deviceInformationRepository.device
        item.comment = comment

        // The request runs on the IO dispatcher. Its result handler switches back to the UI thread
        // because it touches the popup and shows a notification.
        mainScope.launch (Dispatchers.IO) {
            applicationController.apiUserFeedbackRepository.create(
                item,
                ApiResultHandler.createForm({dto, errorMessages ->
                    this@AbstractFragmentStackActivity.runOnUiThread {
                        // On error messages the promise stays unresolved and the messages appear
                        // on the popup, if one is still shown.
                        if(errorMessages != null) {
                            feedbackPopupWindow?.setErrorMessages(errorMessages)
                        } else if(dto != null) {
                            // Activate confirmatoin.
                            if(confirmation) {
                                // Show notification.
                                Notification.create(applicationContext, R.drawable.ic_heart_24pt, getString(R.string.thanks_for_feedback)).show()
                            }

                            // Resolve promise.
                            promise.setResult(true)
                        }
                    }
                }, { message, code ->
                    this@AbstractFragmentStackActivity.runOnUiThread {
                        showToast(message.toString(), Toast.LENGTH_SHORT)
                        promise.setResult(false)
                    }
                })
            )
        }

        // Returned before the request finishes; it resolves when the API returns a dto or fails.
        return promise
    }

    /**
     * Handle event from fragment stack.
     */
    override fun onEvent(event: org.renverel.cineamoMp.system.event.Event) {
        if(event.name == "back") {
            // A back event from the stack closes any open feedback popup without sending feedback.
            feedbackPopupWindow?.dismiss(true)
            feedbackPopupWindow = null
        }
    }

    companion object {
        /**
         * Save id to store the initialization.
         */
        const val SAVE_ID_INITIALIZED = "init"
    }
}
