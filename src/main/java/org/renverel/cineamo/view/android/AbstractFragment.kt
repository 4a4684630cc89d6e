package org.renverel.cineamo.view.android

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.google.android.material.navigation.NavigationView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import org.renverel.cineamo.R
import org.renverel.cineamo.backend.ApplicationController
import org.renverel.cineamo.custom.view.bottomSheet.AbstractPersistentBottomSheet
import org.renverel.cineamo.custom.view.notification.Notification
import org.renverel.cineamo.util.permission.PermissionChecker
import org.renverel.cineamo.view.android.activity.AbstractFragmentStackActivity
import org.renverel.cineamo.view.android.form.ApiFormHelperInterface
import org.renverel.cineamo.view.android.form.FormHelperInterface
import org.renverel.cineamo.view.android.fragment.FragmentInterface
import org.renverel.cineamo.view.android.fragment.FragmentListenerInterface
import org.renverel.cineamo.view.android.fragment.exception.FragmentNotAttachedException
import org.renverel.cineamo.view.android.fragment.menu.OptionsMenuInterface
import org.renverel.cineamo.view.android.fragment.stack.FragmentApplicationControllerAwareInterface
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.android.intent.result.ResultIntent
import org.renverel.cineamo.view.android.loading.ProgressBarHolderInterface
import org.renverel.cineamo.view.system.ErrorFragment
import org.renverel.cineamoMp.backend.repository.helper.FailureHelperInterface

/**
 * Abstract implementation of {@link FragmentInterface}
 * Every Fragment that implements {@link FragmentInterface} should extend this class
 */
abstract class AbstractFragment<Binding : ViewBinding> : Fragment(),
    ContentFragmentInterface, PermissionRequestFragmentInterface, FailureHelperInterface,
    FormHelperInterface, ApiFormHelperInterface,
    NavigationView.OnNavigationItemSelectedListener,
    FragmentApplicationControllerAwareInterface, ProgressBarHolderInterface {

    private var listener: FragmentListenerInterface? = null
    private var alreadyFinished = false
    private var initialized = false
    private var wasInBackground: Boolean = false

    private var resultIntent: ResultIntent? = null

    override var progressBarHolderStore: FrameLayout? = null

    val mainScope = MainScope()
    val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    /**
     * Binding of fragment view
     */
    var _binding: Binding? = null

    override var fragmentIntent: FragmentIntent? = null

    val applicationContext: Context?
        get() {
            // mActivity takes precedence over the attached activity. The result is null when
            // neither is set.
            return mActivity ?: this.activity
        }

    val stackActivity: AbstractFragmentStackActivity<*>
        get() {
            // Throws when neither mActivity nor activity is an AbstractFragmentStackActivity.
            return mActivity as? AbstractFragmentStackActivity<*> ?:
                                        activity as AbstractFragmentStackActivity<*>
        }

    var mActivity: FragmentActivity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fragments that do not implement OptionsMenuInterface report that they have no options
        // menu.
        if (this is OptionsMenuInterface) {
            this.setupOptionsMenu()
        } else {
            setHasOptionsMenu(false)
        }

        stackActivity.globalLayoutHandler.updateSideMenu()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        (this as? OptionsMenuInterface)?.let {
            // A menuResourceId of 0 means no menu resource, and the menu is left as it is.
            // Clearing before inflating keeps entries from earlier inflations from piling up.
            if (it.getMenuResourceId() != 0) {
                val menuResourceId = it.getMenuResourceId()
                menu.clear()
                inflater.inflate(menuResourceId, menu)
            }

            super.onCreateOptionsMenu(menu, inflater)
        } ?: run {
            // Fragments without OptionsMenuInterface show an empty menu.
            menu.clear()
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        context?.let {
            // set color filter of options menu icons
            for (i in 0 until menu.size()) {
                val item = menu.getItem(i)
                // Every icon is tinted white with SRC_ATOP. Items without an icon are skipped, and
                // nothing is tinted while context is null.
                item.icon?.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    ContextCompat.getColor(it, R.color.colorWhite),
                    BlendModeCompat.SRC_ATOP
                )
            }
        }

        super.onPrepareOptionsMenu(menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        (getViewBinding(inflater, container, false).also { _binding = it }).root

    /**
     * setup fragment if savedInstanceState is present
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // From API 33 the typed getParcelable overload is used, because the untyped one is
            // deprecated there.
            fragmentIntent = if (Build.VERSION.SDK_INT >= 33) {
                savedInstanceState.getParcelable("fragmentIntent", FragmentIntent::class.java)
            } else {
                @Suppress("DEPRECATION")
                savedInstanceState.getParcelable("fragmentIntent")
            }

            // A restored true value makes onStart skip init() for this instance.
            initialized = savedInstanceState.getBoolean("initialized")
        }

        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Saves the initialized state and the fragment intent
     *
     * @param outState Bundle
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // These keys must match the ones read back in onViewCreated.
        outState.putBoolean("initialized", initialized)
        outState.putParcelable("fragmentIntent", fragmentIntent)
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        // When the fragment is not added, the activity's inflater is used instead.
        // requireActivity() throws if there is no activity either.
        return if (isAdded) {
            // A screen lies on the navy window background and takes the light texts and dark cards of
            // that background. The content of a sheet or dialog stays on AppTheme, as their own views do.
            val inflater = super.onGetLayoutInflater(savedInstanceState)
            if (generateSequence<Fragment>(this) { it.parentFragment }.any { it is DialogFragment || it is AbstractPersistentBottomSheet }) inflater
            else inflater.cloneInContext(ContextThemeWrapper(inflater.context, R.style.ThemeOverlay_App_OnGradientBg))
        }
        else {
            // fragment is not added, use Activity.getLayoutInflater()
            requireActivity().layoutInflater
        }
    }

    /**
     * Opens the fragment with the given id.
     *
     * @param fragmentId
     */
    open fun openFragment(fragmentId: String) {
        openFragment(FragmentIntent(fragmentId))
    }

    /**
     * Opens a fragment on the stack activity with the given FragmentIntent.
     *
     * @param arguments FragmentIntent
     */
    open fun openFragment(arguments: FragmentIntent) {
        // Navigation requests are dropped until onStart has run init().
        if (!initialized) {
            return
        }

        stackActivity.openFragment(arguments)
    }

    /**
     * Opens one window and also waits for the data from it.
     *
     * Similar to openActivityForResult, but for fragments
     *
     * @param arguments FragmentIntent
     * @param requestId Int
     * @param fragment
     */
    fun openFragmentWithResult(
        arguments: FragmentIntent,
        requestId: Int,
        fragment: FragmentInterface,
        saveInHistory: Boolean = true
    ) {
        if (!initialized) {
            return
        }

        stackActivity.openFragmentWithResult(arguments, requestId, fragment, saveInHistory)
    }

    /**
     * Closes window.
     */
    fun closeFragment() {
        if (!initialized) {
            return
        }

        stackActivity.closeFragment()
    }

    override fun onStart() {
        super.onStart()

        // onStart runs on every return to the foreground, but init() runs only once. Because
        // initialized is restored in onViewCreated, a recreated fragment that was already
        // initialized skips init() too.
        if (initialized) {
            return
        }

        // get progress bar holder by finding it in the activity layout
        if (progressBarHolderStore == null) {
            progressBarHolderStore = stackActivity.findViewById(R.id.progress_bar_holder)
        }

        init()

        // Set only after init() returns, so openFragment, openFragmentWithResult and closeFragment
        // return without effect if called from inside init().
        initialized = true
    }

    override fun onResume() {
        super.onResume()

        val currentActivity = applicationController.currentActivity

        // Only the current fragment of the current activity handles resume. Other fragments return
        // here and keep wasInBackground unchanged.
        if (this != currentActivity?.currentFragment) {
            return
        }

        // wasInBackground is set in onPause, so initReAttach() runs on a resume that follows a
        // pause, never on the first resume.
        if (wasInBackground) {
            initReAttach()
        }

        if (alreadyFinished) {
            view?.post {
                finish(resultIntent)
            }
        }

        wasInBackground = false


    }

    override fun onPause() {
        super.onPause()
        wasInBackground = true
    }

    override fun setListener(listener: FragmentListenerInterface) {
        this.listener = listener
    }

    override fun onPopFragment() {

    }

    override fun onResumeFragment() {

    }

    /**
     * Detaches fragment.
     *
     * Similar to the closeFragment, but returns result to the given window.
     *
     * @param resultIntent ResultIntent
     */
    override fun finish(resultIntent: ResultIntent?) {
        // After onSaveInstanceState a fragment transaction throws IllegalStateException, so the
        // detach is skipped and only the flag and result are kept.
        if (isStateSaved) {
            // state is already saved, dont finish now.
            alreadyFinished = true
            this.resultIntent = resultIntent

            return
        }

        // This call detaches now, so any earlier deferred finish no longer applies.
        alreadyFinished = false

        // custom finish if fragment listener is set
        listener?.let {
            it.detachFragment(this, resultIntent)

            return
        }

        stackActivity.fragmentListener.detachFragment(this, resultIntent)
    }

    /**
     * Detaches this fragment, sets the result and starts the activity with given arguments
     */
    fun finishAndStart(resultIntent: ResultIntent?, intent: FragmentIntent) {
        // custom finishAndStart if fragment listener is set
        listener?.let {
            it.detachFragmentAndStart(this, resultIntent, intent)

            return
        }

        stackActivity.fragmentListener.detachFragmentAndStart(this, resultIntent, intent)
    }

    /**
     * Closes whole activity.
     *
     * Returns result to the listener window and finishes {@link AbstractFragmentStackActivity}.
     *
     * @param resultIntent ResultIntent
     */
    override fun finishActivity(resultIntent: ResultIntent?) {
        // The result is delivered through finish before the stack activity itself finishes.
        finish(resultIntent)

        stackActivity.finish()
    }

    /**
     * Returns mActivity or activity, so this can be non-null before attach when mActivity is set.
     */
    override fun getContext(): Context? {
        return applicationContext
    }

    override fun getProgressBarHolder(): FrameLayout? {
        return progressBarHolderStore
    }

    override val applicationController: ApplicationController
        get() = stackActivity.applicationController

    val permissionChecker: PermissionChecker
        get() = stackActivity.permissionChecker

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        return true
    }

    /**
     * Processes errors after unsuccessful call.
     *
     * Shows an error notification.
     *
     * @param message
     * @param code
     */
    open fun processError(message: String, code: Int) {
        log(this::class, "Error: '" + code + "'; Message: '" + message + "'")

        showErrorFragment("Error code $code", message)
    }

    /**
     * Open error fragment to notify user of something went wrong
     *
     * @param showErrorModal
     */
    fun showErrorFragment(title: String, description: String, showErrorModal: Boolean = false) {
        // Hiding the overlay touches views, so it is posted to the UI thread.
        runOnUiThread {
            // hide loading overlay
            hideLoadingOverlay()
        }

        val errorFragment = ErrorFragment.newInstance(title, description)

        log(this::class, " error: " + this::class)

        // The activity is taken from this fragment first, then from the parent fragment, then from
        // the stack activity if it is initialized. Otherwise FragmentNotAttachedException is
        // thrown.
        val activity = when {
            // if this fragment is attached to activity use it
            isAdded -> requireActivity()
            // if parent fragment is attached use it as context reference
            parentFragment?.isAdded == true -> parentFragment?.requireActivity()
            // otherwise no activity is available yet
            else -> null
        } ?:
        // if activity is null just try to get the host fragment activity
        (mActivity as? AbstractFragmentStackActivity<*> ?: activity as? AbstractFragmentStackActivity<*>)?.takeIf { it.initialized } ?:
        // all possible attempts to get this fragments activity have failed. Just throw an exception here.
        throw FragmentNotAttachedException("class " + parentFragment)

        log(activity::class, " error: " + activity::class)

        // commitAllowingStateLoss lets the modal be added even after state is saved, at the cost
        // of the transaction possibly not being restored.
        if (showErrorModal) {
            activity.supportFragmentManager
                .beginTransaction()
                .add(errorFragment, "error_message")
                .commitAllowingStateLoss()

            return
        }

        // show simple notification on default
        context?.let {
            Notification
                .create(
                    it,
                    title = getString(R.string.ooops),
                    message = getString(R.string.something_went_wrong),
                )
                .show()
        }
    }

    /**
     * Method that throws failure events
     *
     * For calling with helpers only!
     */
    override fun failure(message: String?, code: Int?) {
        runOnUiThread {
            // Null message and code are replaced with "Error" and -5 before processError is
            // called.
            processError(message ?: "Error", code ?: -5)
        }
    }

    /**
     * Run action on ui thread
     */
    fun runOnUiThread(action: () -> Unit) {
        // Does nothing when no activity is available.
        val activity = (mActivity ?: activity) ?: return

        activity.runOnUiThread {
            action.invoke()
        }
    }

    /**
     * Notifies parent window after calling openFragmentWithResult window.
     *
     * Checks result and saves or outputs success or error message.
     *
     * @param success
     * @param resultValue
     * @param requestId
     */
    abstract fun notify(success: Boolean, resultValue: String?, requestId: String)

    /**
     * Return view binding instance of this fragment
     */
    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup? = null, attachToParent: Boolean = false): Binding
}
