/*
 * Keeps one visible fragment in the activity's container plus a back history of earlier fragments,
 * and runs every fragment transaction for an AbstractFragmentStackActivity. openFragment gets a
 * fragment from the FragmentFactory. processFragment then pushes the current fragment into the
 * history and hides or removes it, and setNewFragment adds or shows the new one, commits right
 * away and calls setView to set up the app bar, navigation and buttons from the marker interfaces
 * the fragment implements. Going back runs through handleBack and popFragmentStack, which show the
 * last history entry again. A fragment opened for a result gets a ListenerProxy, so its detach
 * reaches this stack first and then the starter's onFragmentResult. currentFragment, currentId,
 * lastFragment and the history are shared by all these paths, and the save and restore methods
 * move them into and out of a Bundle.
 */
package org.renverel.cineamo.view.android.fragment.stack

import android.os.Build
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.Toast

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder

import org.renverel.cineamo.R
import org.renverel.cineamo.backend.ApplicationController
import org.renverel.cineamo.view.android.AbstractFragment
import org.renverel.cineamo.view.android.ContentFragmentInterface
import org.renverel.cineamo.view.android.activity.AbstractFragmentStackActivity
import org.renverel.cineamo.view.android.fragment.ActionBarHiddenInterface
import org.renverel.cineamo.view.android.fragment.ActionBarTextInterface
import org.renverel.cineamo.view.android.fragment.BackButtonEnableInterface
import org.renverel.cineamo.view.android.fragment.BottomButtonInterface
import org.renverel.cineamo.view.android.fragment.BottomNavigationFragmentInterface
import org.renverel.cineamo.view.android.fragment.BottomNavigationHiddenInterface
import org.renverel.cineamo.view.android.fragment.CustomNavigationBarInterface
import org.renverel.cineamo.view.android.fragment.FabButtonInterface
import org.renverel.cineamo.view.android.fragment.FragmentInterface
import org.renverel.cineamo.view.android.fragment.FragmentListenerInterface
import org.renverel.cineamo.view.android.fragment.HeaderGalleryInterface
import org.renverel.cineamo.view.android.fragment.MenuHiddenInterface
import org.renverel.cineamo.view.android.fragment.NestedChildFragmentInterface
import org.renverel.cineamo.view.android.fragment.NestedRootFragmentInterface
import org.renverel.cineamo.view.android.fragment.NoActionBarTitleInterface
import org.renverel.cineamo.view.android.fragment.NoScrollingViewAppBarLayoutInterface
import org.renverel.cineamo.view.android.fragment.OnNavigationItemListener
import org.renverel.cineamo.view.android.fragment.layout.ExpandableAppBarLayoutBehavior
import org.renverel.cineamo.view.android.fragment.layout.ExpandableLayoutInterface
import org.renverel.cineamo.view.android.initialization.FragmentFactory
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.android.intent.result.ResultIntent
import org.renverel.cineamo.view.android.loading.ProgressBarHolderInterface
import org.renverel.cineamoMp.system.event.EventManager
import org.renverel.cineamoMp.system.event.EventManagerAwareInterface
import org.renverel.cineamoMp.util.helper.LoggerInterface

/**
 * The activity supplies the supportFragmentManager, the views and the globalLayoutHandler that
 * every transaction and layout change goes through. The controller supplies the logger and the
 * active cinema filters.
 */
@Suppress("TooManyFunctions")
class FragmentStack(
    val activity: AbstractFragmentStackActivity<*>,
    val applicationController: ApplicationController,
    val firebaseAnalytics: FirebaseAnalytics,
) : FragmentListenerInterface, EventManagerAwareInterface {

    /**
     * Set as a fragment's listener in place of the stack when that fragment was opened with
     * openFragmentWithResult. It keeps the starting fragment and the request id so the result can
     * be handed back to it.
     */
    class ListenerProxy(
        val fragmentStack: FragmentStack,
        val requestId: Int,
        val starterFragment: FragmentInterface,
    ) : FragmentListenerInterface {

        override fun detachFragmentAndStart(
            fragment: FragmentInterface,
            resultIntent: ResultIntent?,
            intent: FragmentIntent,
        ) {
            // Detaching first delivers the result to the starter before the follow-up fragment
            // opens.
            detachFragment(fragment, resultIntent)
            // Opened with no proxy, so the follow-up fragment reports to the stack itself.
            fragmentStack.openFragment(intent)
        }

        /**
         * With an empty history onFinish runs here first, otherwise the pop runs it. Only then does
         * the starter get the result, after the detached fragment is gone.
         */
        override fun detachFragment(fragment: FragmentInterface, resultIntent: ResultIntent?) {
            if (fragmentStack.fragmentStack.isEmpty()) fragment.fragmentIntent?.onFinish?.invoke()
            fragmentStack.detachFragment(fragment)
            // Runs even when the stack skipped the detach, either because state was already saved
            // or because the fragment was not the current one.
            starterFragment.onFragmentResult(requestId, resultIntent)
        }
    }

    /**
     * handleBack fires its "back" event through this manager.
     */
    override val eventManager: EventManager = EventManager()

    val logger: LoggerInterface = applicationController.logger

    /**
     * While true, a back press with an empty history returns false to the caller. It starts true,
     * so back on the first screen is not intercepted. Each back press that meets a non-empty
     * history clears it, so the later back at the root shows the exit toast once and then sets it
     * again.
     */
    var lastFragment = true
    /**
     * The fragment now shown in the container, or null before the first open.
     */
    var currentFragment: Fragment? = null
    /**
     * Id of currentFragment. It is also the fragment manager tag used when adding, and the tag
     * searched on restore.
     */
    var currentId: String? = null
    /**
     * Back history in push order, so the last element is the most recent. Reopening cached
     * fragments can list the same instance more than once.
     */
    val fragmentStack: ArrayList<Fragment> = arrayListOf()
    val fragmentFactoryMap: FragmentFactory = FragmentFactory.getInstance()

    /**
     * Reads back what onSaveInstanceState wrote. The current fragment comes from the saved
     * reference first and otherwise from a tag lookup by currentId, and setView then applies its
     * layout settings again.
     */
    fun onRestoreInstanceState(savedInstanceState: Bundle, supportFragmentManager: FragmentManager) {
        lastFragment = savedInstanceState.getBoolean(SAVE_ID_LAST_FRAGMENT)
        @Suppress("DEPRECATION")
        currentId = savedInstanceState.getString(SAVE_ID_CURRENT_ID)
        val hasFragment = savedInstanceState.getBoolean(SAVE_ID_HAS_FRAGMENT, false)
        if (hasFragment) {
            val fragmentWho = savedInstanceState.getString(SAVE_ID_CURRENT_FRAGMENT, "")
            val currentFragment = supportFragmentManager.findFragmentByTag(currentId)
            try {
                // If resolving the saved reference throws, the failure is logged along with
                // whether the tag lookup also failed, and the history restore below still runs.
                val fragment = supportFragmentManager.getFragment(savedInstanceState, SAVE_ID_CURRENT_FRAGMENT)
                    ?: currentFragment
                if (fragment != null) {
                    this.currentFragment = fragment
                    @Suppress("DEPRECATION")
                    setView(fragment)
                }
            } catch (e: IllegalStateException) {
                logger.log(this::class, LoggerInterface.LoggerFlag.ALERT, "illegal state while onRestoreInstanceState of last fragment")
                logger.log(this::class, LoggerInterface.LoggerFlag.ALERT, "fragment searched by id is null: ${currentFragment == null} // uid(who): $fragmentWho")
                logger.logException(this::class, e)
            }
        }

        // The range is inclusive. With stack_size 2 the loop asks for indices 0, 1 and 2, and the
        // null check drops any index that yields no fragment. Entries are appended in saved order,
        // so the most recent stays last.
        val stackSize = savedInstanceState.getInt("stack_size", 0)
        for (i in 0..stackSize) {
            val fragment = supportFragmentManager.getFragment(savedInstanceState, "stack_fragment_$i")
            if (fragment != null) {
                fragmentStack.add(fragment)
            }
        }
    }

    /**
     * The current fragment is stored only when it is added and held by the given manager, because
     * putFragment can only reference a fragment held by that manager. A hidden fragment still
     * counts as added. Otherwise has_fragment is false and restore skips the current fragment.
     */
    fun onSaveInstanceState(outState: Bundle, supportFragmentManager: FragmentManager) {
        outState.putBoolean(SAVE_ID_LAST_FRAGMENT, lastFragment)
        outState.putString(SAVE_ID_CURRENT_ID, currentId)
        val fragment = currentFragment
        val hasFragment = fragment?.isAdded == true
        val sameFragmentManager: Boolean = hasFragment && fragment?.parentFragmentManager == supportFragmentManager
        outState.putBoolean(SAVE_ID_HAS_FRAGMENT, hasFragment && sameFragmentManager)
        if (hasFragment) {
            if (sameFragmentManager) {
                currentFragment?.let {
                    supportFragmentManager.putFragment(outState, SAVE_ID_CURRENT_FRAGMENT, it)
                }
            } else {
                logger.log(
                    this::class,
                    LoggerInterface.LoggerFlag.ALERT,
                    "state-saving fragmentManager: " + supportFragmentManager::class + " " +
                        "differs from fragmentHoldingFragmentManager " + (currentFragment?.fragmentManager?.let { it::class.toString() } ?: "null")
                )
            }
        }
        // History entries are written under indexed keys in list order, which the restore loop
        // reads back.
        outState.putInt("stack_size", fragmentStack.size)
        fragmentStack.forEachIndexed { index, fragment ->
            supportFragmentManager.putFragment(outState, "stack_fragment_$index", fragment)
        }
    }

    /**
     * When the opened fragment detaches, the proxy calls the starter's onFragmentResult with this
     * requestId and the ResultIntent.
     */
    @Suppress("SpreadOperator")
    fun openFragmentWithResult(
        arguments: FragmentIntent,
        requestId: Int,
        fragment: FragmentInterface,
        saveInHistory: Boolean = true,
    ) {
        openFragment(arguments, saveInHistory, ListenerProxy(this, requestId, fragment))
    }

    @Suppress("SpreadOperator")
    fun openFragment(
        arguments: FragmentIntent,
        saveInHistory: Boolean = true,
        listenerInterface: FragmentListenerInterface? = null,
    ) {
        // Reopening the visible id returns at once unless fragmentReuse is explicitly false, and
        // null counts as reuse. For example, with current "a", an intent for "a" with
        // fragmentReuse null does nothing, while false lets the load go on.
        val newFragmentId = arguments.requireFragmentId()
        // current fragment
        if (newFragmentId == currentId && arguments.fragmentReuse != false) {
            return
        }

        // Fragment transactions are not allowed once the manager's state is saved, so the request
        // is dropped with a debug log.
        if (activity.supportFragmentManager.isStateSaved) { // don't allow setting new fragment
            logger.log(
                this::class,
                LoggerInterface.LoggerFlag.DEBUG,
                java.lang.String.format(
                    "state-is-already-saved: skip loading fragment with id=%s",
                    newFragmentId,
                )
            )
            return
        }
        logger.log(this::class, LoggerInterface.LoggerFlag.INFO, java.lang.String.format("load fragment with id=%s", newFragmentId))
        val fragment = arguments.let { intent ->
            var fragment = fragmentFactoryMap.create(intent)
            // a cached fragment held by another fragment manager is recreated unless its parent lives in ours
            if (fragment.fragmentManager != null && fragment.fragmentManager != activity.supportFragmentManager) {
                // A nested child keeps its cached instance only when its parent is a Fragment held
                // by the activity's manager. Every other mismatch sets fragmentReuse to false on
                // the intent and asks the factory again. The changed flag stays on the intent
                // passed to processFragment.
                if (fragment is NestedChildFragmentInterface) {
                    val parentFragment = (fragment as NestedChildFragmentInterface).parentFragment
                    if (parentFragment !is Fragment || parentFragment.fragmentManager != activity.supportFragmentManager) {
                        intent.fragmentReuse = false
                        fragment = fragmentFactoryMap.create(intent)
                    }
                } else {
                    intent.fragmentReuse = false
                    fragment = fragmentFactoryMap.create(intent)
                }
            }
            fragment
        }

        // True means processFragment already handled the open through the nested parent, so the
        // child itself is never added here.
        if (processFragment(fragment, arguments, saveInHistory, listenerInterface)) {
            return
        }
        setNewFragment(fragment, newFragmentId)
    }

    /**
     * Removes the current fragment, then pops the history. Any exception is swallowed, including
     * the one raised when nothing is current, so a failure keeps whatever part already ran.
     */
    fun closeFragment() {
        @Suppress("TooGenericExceptionCaught", "SwallowedException", "EmptyCatchBlock")
        try {
            activity.supportFragmentManager.beginTransaction().remove(currentFragment!!).commit()
            popFragmentStack()
        } catch (ignore: Exception) {
        }
    }

    /**
     * Precondition: the fragment must be an AbstractFragment, otherwise a RuntimeException is
     * thrown before anything changes. It returns true only for the nested-child case.
     */
    private fun processFragment(
        fragment: Fragment?,
        arguments: FragmentIntent,
        saveInHistory: Boolean,
        listenerInterface: FragmentListenerInterface?,
    ): Boolean {
        if (fragment !is AbstractFragment<*>) {
            throw RuntimeException("not FragmentStackActivityAwareInterface")
        }
        // Detach requests from the fragment reach either the result proxy or this stack.
        fragment.setListener(listenerInterface ?: this)
        // A nested child is shown by opening its parent with the child intent attached, which goes
        // through the whole openFragment path again.
        if (fragment is NestedChildFragmentInterface) {
            val parentFragmentId = fragment.getParentFragmentId()
            val parentArguments = FragmentIntent(parentFragmentId)
            parentArguments.setChildIntent(arguments)
            openFragment(parentArguments, saveInHistory)
            // currentFragment is whatever the recursive open left visible, normally the parent.
            // That root is then told which child id to show.
            if (currentFragment!! is NestedRootFragmentInterface) {
                (currentFragment as NestedRootFragmentInterface).setChildFragment(arguments.requireFragmentId())
            }
            return true
        }
        // The outgoing fragment is pushed only when saveInHistory is true, but it is hidden or
        // removed either way.
        currentFragment?.let {
            if (saveInHistory) {
                fragmentStack.add(it)
            }
            removeCurrentFragment()
        }

        if (fragment is ProgressBarHolderInterface) {
            fragment.setProgressBarHolder(activity.findViewById<FrameLayout>(R.id.progress_bar_holder))
        }

        return false
    }

    /**
     * Precondition: fragment is non-null. Its commit runs synchronously so that setView can touch
     * an attached fragment.
     */
    private fun setNewFragment(fragment: Fragment?, newFragmentId: String) {
        // Recorded before the checks below, so these fields stay set even when the transaction is
        // skipped.
        currentFragment = fragment
        currentId = newFragmentId
        if (activity.isFinishing) {
            // don't replace or add  fragments to a finishing fragmentManager
            logger.log(FragmentStack::class, "fragment host/activity is finished!... aborting")
            return
        }

        val fragmentTransaction = activity.supportFragmentManager.beginTransaction()

        // A fragment hidden earlier is still added and only needs showing. A new one is added
        // under its id as the tag.
        if (fragment!!.isAdded) {
            fragmentTransaction.show(fragment)
        } else {
            fragmentTransaction.add(R.id.container, fragment, newFragmentId)
        }

        val builder = ParametersBuilder()
        // Underscores become spaces and each word is title-cased: a screen name "movie_detail" is
        // logged as "Movie Detail". Without a screen name the raw fragment id is used.
        builder.param("screen_name", (fragment as? FragmentInterface)?.getScreenName()?.replace("_", " ")?.split(" ")?.joinToString(" ") { it.replaceFirstChar { char -> char.titlecase() } } ?: newFragmentId)
        builder.param("screen_class", fragment::class.toString())
        // Logged before the state check below, so a screen_view is recorded even when the
        // transaction is then dropped.
        firebaseAnalytics.logEvent("screen_view", builder.bundle)

        // The transaction built above is left uncommitted, while currentFragment already points to
        // the new fragment.
        if (activity.supportFragmentManager.isStateSaved) { // don't replace or add fragments if this is already done
            logger.log(FragmentStack::class, "supportFragmentManager is already saved!... aborting")
            return
        }

        // commitNow executes synchronously on API 24 and up. Older versions use commit, which the
        // next call flushes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            @Suppress("ObsoleteSdkInt")
            fragmentTransaction.commitNow()
        } else {
            @Suppress("DEPRECATION")
            fragmentTransaction.commit()
        }
        // Also runs pending commits that commitNow does not wait for, such as the hide or remove
        // issued by removeCurrentFragment.
        @Suppress("DEPRECATION")
        activity.supportFragmentManager.executePendingTransactions()
        // Runs only after the fragment is attached, since setView calls requireContext.
        setView(fragment)
    }

    /**
     * Sets up the shared screen layout from the marker interfaces the fragment implements, then
     * resumes it.
     */
    @Suppress("CyclomaticComplexMethod", "LongMethod")
    private fun setView(fragment: Fragment) {
        // Selects the fragment's bottom navigation item without firing its action, so the
        // selection does not start another navigation.
        if (fragment is BottomNavigationFragmentInterface) {
            val navigationItemListener: OnNavigationItemListener? = activity.navigationItemSelectedListener
            navigationItemListener?.setSelectedIdWithNoAction(fragment.getBottomNavigationId())
            logger.log(
                this::class,
                LoggerInterface.LoggerFlag.DEBUG,
                java.lang.String.format("current fragment id: %s", fragment.getBottomNavigationId())
            )
        }
        activity.globalLayoutHandler.apply {
            enableBottomNavigationBar(fragment !is BottomNavigationHiddenInterface)
            enableNavigationDrawer(fragment !is MenuHiddenInterface)
            // Only a back button replaces the drawer's menu icon; disabling it would hide that icon.
            if (fragment is BackButtonEnableInterface) enableBackButton(true)
            enableActionBarHeaderGallery(fragment is HeaderGalleryInterface)
            enableActionBar(fragment !is ActionBarHiddenInterface)
            showBottomButton(fragment is BottomButtonInterface)
            showFabButton(fragment is FabButtonInterface)

            // NoActionBarTitleInterface is checked first, so a fragment implementing both
            // interfaces gets an empty title.
            when (fragment) {
                is NoActionBarTitleInterface -> setActionBarText("")
                is ActionBarTextInterface -> setActionBarText(fragment.getActionBarText())
                else -> setDefaultActionBarText()
            }
        }

        (fragment as? CustomNavigationBarInterface)?.let { cnbi ->
            if (cnbi.getCustomNavigationBarView()?.applicationController != applicationController) {
                // The controller is assigned only when it differs, while the active cinema filters
                // are refreshed on every call.
                cnbi.getCustomNavigationBarView()?.applicationController = applicationController
            }
            cnbi.getCustomNavigationBarView()?.activeCinemaFilters = applicationController.activeCinemaFilters
        }

        (fragment as? ContentFragmentInterface)?.initReAttach()

        // When the layout has an app bar, it animates open only for expandable fragments, and its
        // behavior allows scrolling on the same condition.
        val appBarLayout: AppBarLayout? = activity.findViewById(R.id.appbar)
        appBarLayout?.let { abl ->
            val isExpandable = fragment is ExpandableLayoutInterface
            abl.setExpanded(isExpandable, true)
            val behavior = (abl.layoutParams as CoordinatorLayout.LayoutParams).behavior
            if (behavior is ExpandableAppBarLayoutBehavior) {
                behavior.setScrollBehavior(isExpandable)
            }
        }

        // Resource 0 is set as the header image for every non-expandable fragment.
        if (fragment !is ExpandableLayoutInterface) {
            activity.globalLayoutHandler.setActionBarHeaderImageFromResource(0)
        }

        // Non-scrolling fragments get a wrap-content app bar with the scrolling-view behavior off.
        // All others get the fixed app_bar_height dimension with it on.
        if (fragment is NoScrollingViewAppBarLayoutInterface) {
            activity.globalLayoutHandler.apply {
                getAppBarLayout()?.layoutParams?.height = AppBarLayout.LayoutParams.WRAP_CONTENT
                setContentScrollingViewBehaviorEnabled(false)
            }
        } else {
            activity.globalLayoutHandler.apply {
                getAppBarLayout()?.layoutParams?.height =
                    fragment.requireContext().resources.getDimensionPixelSize(R.dimen.app_bar_height)
                setContentScrollingViewBehaviorEnabled(true)
            }
        }
        // Called last, after the layout reflects the fragment.
        if (fragment is AbstractFragment<*>) {
            fragment.onResumeFragment()
        }
    }

    /**
     * Acts only when the fragment is the current one. handleBack moves away from it, every copy is
     * removed from the history, and it is dropped from the factory's cache. At the root with
     * lastFragment true nothing is popped, but the cache entry is still removed.
     */
    override fun detachFragment(fragment: FragmentInterface, resultIntent: ResultIntent?) {
        if (activity.supportFragmentManager.isStateSaved) { // fragment state was already saved (no transactions are allowed anymore.
            logger.log(this::class, LoggerInterface.LoggerFlag.DEBUG, "state-is-already-saved: skip detachFragment")
            return
        }

        if (currentFragment == fragment) {
            handleBack()
            if (fragment is Fragment) {
                while (fragmentStack.remove(fragment));
            }
            fragmentFactoryMap.removeFromCache(fragment)
        }
    }

    /**
     * Same as the proxy version but delivers no result, and it opens the next fragment even if the
     * detach was skipped.
     */
    override fun detachFragmentAndStart(
        fragment: FragmentInterface,
        resultIntent: ResultIntent?,
        intent: FragmentIntent,
    ) {
        detachFragment(fragment, resultIntent)
        openFragment(intent)
    }

    /**
     * Precondition: currentFragment is non-null, otherwise removeCurrentFragment throws. For
     * example, with history [A, B] and C current, C is hidden or removed, B is shown again and the
     * history becomes [A].
     */
    private fun popFragmentStack(): Boolean {
        (currentFragment as? FragmentInterface)?.let {
            it.onPopFragment()
            (currentFragment as? FragmentInterface)?.fragmentIntent?.onFinish?.invoke()
        }

        removeCurrentFragment()
        // With an empty history, the outgoing fragment is gone but currentFragment and currentId
        // still name it.
        if (fragmentStack.isEmpty()) {
            return false
        }

        when (val fragment = fragmentStack.removeAt(fragmentStack.size - 1)) {
            is FragmentInterface -> {
                // B is still added, so setNewFragment only shows it again.
                setNewFragment(fragment, fragment.getFragmentId())
                fragment.onResumeFragment()
                return true
            }

            else -> return false
        }
    }

    /**
     * Returns true when the press was consumed. From the root after at least one pop: the first
     * press shows the toast and returns true, and the next returns false.
     */
    fun handleBack(): Boolean {
        trigger("back")
        return if (fragmentStack.isNotEmpty()) {
            lastFragment = false
            // A fragment's own back handler takes precedence and leaves the history untouched.
            if (currentFragment is FragmentBackButtonAwareInterface &&
                (currentFragment as FragmentBackButtonAwareInterface).handleBackPressed()
            ) {
                true
            } else {
                popFragmentStack()
                true
            }
        } else {
            if (lastFragment) {
                return false
            }
            Toast.makeText(activity, activity.getString(R.string.back_press_close), Toast.LENGTH_LONG).show()
            lastFragment = true
            true
        }
    }

    /**
     * NoReuseInterface fragments are removed. All others are only hidden, keeping their state so
     * setNewFragment can show them again. These commits are asynchronous until
     * executePendingTransactions runs.
     */
    private fun removeCurrentFragment() {
        if (currentFragment is NoReuseInterface) {
            activity.supportFragmentManager
                .beginTransaction()
                .remove(currentFragment!!)
                .commit()
        } else {
            activity.supportFragmentManager
                .beginTransaction()
                .hide(currentFragment!!)
                .commit()
        }
    }

    /**
     * Bundle keys shared by onSaveInstanceState and onRestoreInstanceState. The history uses the
     * separate literal keys "stack_size" and "stack_fragment_<index>".
     */
    companion object {
        const val SAVE_ID_LAST_FRAGMENT = "last_fragment"
        const val SAVE_ID_CURRENT_ID = "current_id"
        const val SAVE_ID_CURRENT_FRAGMENT = "current_fragment"
        const val SAVE_ID_HAS_FRAGMENT = "has_fragment"
    }
}
