/*
 * Hosts a persistent bottom sheet that the activity adds into its own layout, showing either a
 * custom content view or one child fragment at a time built by the fragment factory. show adds the
 * sheet and tints the navigation bar, and onViewCreated then fills the header and content and sets
 * up the sliding behavior. openFragment creates child fragments, and setNewFragment commits them,
 * records them as current and attaches their listener. dismiss and detachFragment undo that work,
 * and the sheet's own slide callback drives the footer margin and notifies the current fragment.
 * The state shared by all of these is currentFragment and currentId.
 */
package org.renverel.cineamo.custom.view.bottomSheet

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

import org.renverel.cineamo.R
import org.renverel.cineamo.backend.ApplicationController
import org.renverel.cineamo.databinding.BottomSheetBinding
import org.renverel.cineamo.view.android.AbstractFragment
import org.renverel.cineamo.view.android.activity.AbstractFragmentStackActivity
import org.renverel.cineamo.view.android.fragment.FragmentInterface
import org.renverel.cineamo.view.android.fragment.FragmentListenerInterface
import org.renverel.cineamo.view.android.fragment.NestedChildFragmentInterface
import org.renverel.cineamo.view.android.fragment.stack.ApplicationControllerAwareInterface
import org.renverel.cineamo.view.android.fragment.stack.FragmentStack
import org.renverel.cineamo.view.android.initialization.FragmentFactory
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.android.intent.result.ResultIntent
import org.renverel.cineamoMp.util.helper.LoggerInterface

abstract class AbstractPersistentBottomSheet(private val activity: AbstractFragmentStackActivity<*>) :
    AbstractFragment<BottomSheetBinding>(), ApplicationControllerAwareInterface, FragmentListenerInterface {

    override var applicationController: ApplicationController = ApplicationController.getInstance(activity)
    private val fragmentFactoryMap: FragmentFactory = FragmentFactory.getInstance()
    private var currentId: String? = null
    private var currentFragment: Fragment? = null
    private lateinit var showingFragmentManager: FragmentManager
    private val firebaseAnalytics: FirebaseAnalytics = Firebase.analytics
    /**
     * Set to true by show and reset to false in onCreate, so a second show call made before the
     * sheet is created does nothing.
     */
    private var isCreating = false
    /**
     * Saved by show and restored by dismiss; it stays null if show was never called.
     */
    private var originalNavigationBarColor: Int? = null
    private val logger: LoggerInterface = applicationController.logger
    var showDivider: Boolean = true
    val activity2: AbstractFragmentStackActivity<*>
        get() = activity

    private val footerView: FrameLayout?
        get() = _binding?.bottomSheetFooterView
    /**
     * The getter assumes the footer sits in a LinearLayout. The setter assigns the params back so
     * that the view lays itself out again.
     */
    private var footerViewLayoutParams: LinearLayout.LayoutParams
        get() = footerView?.layoutParams as LinearLayout.LayoutParams
        set(value) {
            footerView?.layoutParams = value
        }
    /**
     * Reading and writing both go through footerViewLayoutParams, so changing only the margin
     * still re-applies the whole params object.
     */
    private var footerBottomMargin: Int
        get() = footerViewLayoutParams.bottomMargin
        set(value) {
            val params = footerViewLayoutParams
            params.bottomMargin = value
            footerViewLayoutParams = params
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCreating = false
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): BottomSheetBinding =
        BottomSheetBinding.inflate(inflater, container, attachToParent)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupContent()
        setupBehavior(view)
    }

    /**
     * Clears the current child fragment and id, then rebuilds the header. A non-null
     * getContentView result replaces the content area; otherwise the setContentView hook runs.
     */
    private fun setupContent() {
        currentFragment = null
        currentId = null
        val headerLayout = _binding?.bottomSheetHeaderView
        headerLayout?.removeAllViews()
        val headerView = getHeaderView()
        if (null != headerView && null != headerLayout) {
            headerLayout.addView(headerView)
        }
        _binding?.dragBar?.visibility = if (showDragBar) View.VISIBLE else View.GONE
        _binding?.dividerHeader?.visibility = if (!showDivider) View.GONE else View.VISIBLE
        val contentLayout = _binding?.bottomSheetContentView
        val contentView = getContentView()
        if (null != contentView && null != contentLayout) {
            contentLayout.removeAllViews()
            contentLayout.addView(contentView)
        } else setContentView()
    }

    /**
     * When null, setupBehavior uses 15% of the parent height.
     */
    var peekHeight: Int? = null
    /**
     * The sheet's parent must be a CoordinatorLayout. Example with a 2000 px parent: peek 300,
     * sheet height 1800, expandedOffset 200, and footer margin 1800 - 2000 * 0.62 = 560 while
     * half-expanded.
     */
    private fun setupBehavior(contentView: View) {
        val coordinatorLayout = contentView.parent as CoordinatorLayout
        val height = coordinatorLayout.height
        val peekHeight: Number = this.peekHeight ?: (0.15f * height)
        val maxHeight = 0.9f * height
        val expandedOffset = height - maxHeight
        val behavior: BottomSheetBehavior<View> = BottomSheetBehavior.from(contentView)
        behavior.peekHeight = peekHeight.toInt()
        // Material 1.4 has no BottomSheetBehavior.maxHeight: the sheet itself is given that height.
        contentView.layoutParams.height = maxHeight.toInt()
        behavior.expandedOffset = expandedOffset.toInt()
        behavior.halfExpandedRatio = 0.62f
        // With fitToContents off, the sheet can rest in a half-expanded state at
        // halfExpandedRatio, not only collapsed or expanded.
        behavior.isFitToContents = false
        behavior.skipCollapsed = false
        behavior.isHideable = false
        val halfBottomMargin = ((maxHeight - height * behavior.halfExpandedRatio)).toInt()
        footerBottomMargin = halfBottomMargin
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                if (null != currentFragment) {
                    if (currentFragment is BottomSheetSlideBehaviorListener) {
                        val listener: BottomSheetSlideBehaviorListener = this@AbstractPersistentBottomSheet
                            .currentFragment as BottomSheetSlideBehaviorListener
                        // The value is scaled so that half-expanded maps to 1: an offset of 0.31
                        // gives 0.5, and anything from 0.62 upward gives 1.
                        listener.onBottomSheetSlide((slideOffset / behavior.halfExpandedRatio).coerceAtMost(1f))
                    }
                }
                // shrink the footer margin towards zero while sliding past the half-expanded state
                val threshold = behavior.halfExpandedRatio + 0.03685391
                // At a slideOffset of 1 the fraction is 1, so the margin reaches 0 when the sheet
                // is fully expanded; at or below the threshold it stays at halfBottomMargin.
                val marginBottom = if (slideOffset > threshold) {
                    (halfBottomMargin - (halfBottomMargin * ((slideOffset - threshold) / (1 - threshold))).toInt())
                } else halfBottomMargin
                footerBottomMargin = marginBottom
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
            }
        })
    }

    fun show(fragmentManager: FragmentManager) {
        show(fragmentManager, TAG)
    }

    var showDragBar: Boolean = false

    /**
     * Does nothing if the sheet is being created, is already added, has saved state, if the
     * manager is saved or destroyed, or if the tag is already in use. The sheet goes into
     * R.id.app_bar_drawer.
     */
    fun show(fragmentManager: FragmentManager, tag: String?) {
        if (isCreating || isAdded || isStateSaved ||
            fragmentManager.isStateSaved || fragmentManager.isDestroyed ||
            fragmentManager.findFragmentByTag(tag) != null
        ) return
        // When called off the UI thread the commit is posted, so isCreating and the saved colour
        // below may be set before the sheet is actually added.
        activity.runOnUiThread {
            fragmentManager.beginTransaction().add(R.id.app_bar_drawer, this, tag).commit()
        }
        isCreating = true
        originalNavigationBarColor = activity.window.navigationBarColor
        activity.window.navigationBarColor = ContextCompat.getColor(activity, R.color.colorWhite)
        showingFragmentManager = fragmentManager
    }

    fun setState(state: Int) {
        // Does nothing until the view exists; state takes BottomSheetBehavior constants.
        BottomSheetBehavior.from(view ?: return).state = state
    }

    /**
     * Only acts while added, and relies on show having set showingFragmentManager. Removal allows
     * state loss. The current child's listener is detached and its intent's onFinish callback
     * runs.
     */
    fun dismiss() {
        if (isAdded) {
            if (showingFragmentManager.isDestroyed == true) return
            activity.runOnUiThread { showingFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss() }
            currentFragment?.let { fragment ->
                if (fragment is FragmentInterface) {
                    applicationController.detachListenerFragment(fragment)
                    fragment.fragmentIntent?.onFinish?.invoke()
                }
            }
            currentFragment = null
            originalNavigationBarColor?.let { activity.window.navigationBarColor = it }
        }
    }

    override fun openFragment(arguments: FragmentIntent) {
        openFragment(arguments, this)
    }

    /**
     * Returns early when not added, when the id is already showing and reuse is not explicitly
     * false, or when child state is saved.
     */
    fun openFragment(arguments: FragmentIntent, listener: FragmentListenerInterface? = null) {
        if(!isAdded) return
        val fragmentId = arguments.requireFragmentId()
        if (fragmentId == currentId && arguments.fragmentReuse != false) return
        if (childFragmentManager.isStateSaved) {
            logger.log(
                this::class,
                LoggerInterface.LoggerFlag.DEBUG,
                java.lang.String.format("state-is-already-saved: skip loading fragment with id=%s", fragmentId)
            )
            return
        }
        logger.log(
            this::class, LoggerInterface.LoggerFlag.INFO,
            java.lang.String.format("load fragment with id=%s", fragmentId)
        )
        arguments.fragmentReuse = false
        // fragmentReuse is forced to false on the intent before it reaches the factory.
        val createdFragment = fragmentFactoryMap.create(arguments)
        if (!processFragment(createdFragment, arguments, listener)) return
        setNewFragment(createdFragment, fragmentId)
    }

    /**
     * Every created fragment must be an AbstractFragment, otherwise this throws. A nested child is
     * not attached here: its parent is opened with this intent as the child intent, and false
     * stops the caller.
     */
    private fun processFragment(createdFragment: Fragment, arguments: FragmentIntent, listener: FragmentListenerInterface? = null): Boolean {
        if (createdFragment is AbstractFragment<*>) {
            createdFragment.setListener(listener ?: this)
        } else throw RuntimeException("not FragmentStackActivityAwareInterface")
        if (createdFragment is NestedChildFragmentInterface) {
            val intent = FragmentIntent(createdFragment.getParentFragmentId())
            intent.setChildIntent(arguments)
            // The one-argument overload is used, so the parent fragment gets this sheet as its
            // listener.
            openFragment(intent)
            return false
        }
        return true
    }

    private fun setNewFragment(
        newFragment: Fragment,
        fragmentId: String,
    ) {
        // The current fragment and id are recorded before the finishing and saved-state checks, so
        // an aborted attach still counts as current.
        currentFragment = newFragment
        currentId = fragmentId
        if (activity.isFinishing) {
            logger.log(
                FragmentStack::class,
                "fragment host/activity is finished!... aborting"
            )
            return
        }
        val transaction = childFragmentManager.beginTransaction()
        // A fragment that already has a parent is only shown; any other fragment is added to the
        // content view with its id as tag.
        if (null != newFragment.parentFragment) {
            transaction.show(newFragment)
        } else {
            transaction.add(R.id.bottom_sheet_content_view, newFragment, fragmentId)
        }
        // The screen name replaces underscores and capitalises each word, so "foo_bar" becomes
        // "Foo Bar". It falls back to fragmentId when the fragment has no screen name. The event
        // is logged even if the saved-state check below aborts.
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, Bundle().apply {
            putString(
                FirebaseAnalytics.Param.SCREEN_NAME, ((newFragment as? FragmentInterface)
                    ?.getScreenName())?.replace("_", " ")
                    ?.split(" ")?.joinToString(" ") { it.replaceFirstChar { char -> char.titlecase() } }
                    ?: fragmentId
            )
            putString(FirebaseAnalytics.Param.SCREEN_CLASS, newFragment::class.toString())
        })
        if (childFragmentManager.isStateSaved) {
            logger.log(FragmentStack::class, "supportFragmentManager is already saved!... aborting")
            return
        }
        // Both branches finish the transaction straight away once they run: commitNow on N and
        // later, and commit followed by executePendingTransactions before N.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            activity.runOnUiThread { transaction.commitNow() }
        } else {
            activity.runOnUiThread {
                transaction.commit()
                childFragmentManager.executePendingTransactions()
            }
        }
        // The listener is attached after the commit is requested, and only for FragmentInterface
        // fragments.
        if (newFragment is FragmentInterface) {
            applicationController.attachListenerFragment(newFragment)
        }
    }

    override fun init() {}

    override fun initReAttach() {}

    open fun setContentView() {}

    open fun getContentView(): View? = null

    /**
     * By default a drag-bar header is shown; it is null while the sheet has no context.
     */
    open fun getHeaderView(): View? = context?.let { DragBarBottomSheetHeader(it, null) }

    fun getFragment(): Fragment? = currentFragment

    override fun notify(success: Boolean, resultValue: String?, requestId: String) {}

    /**
     * Implemented by child fragments that want the scaled slide offset described in onSlide.
     */
    interface BottomSheetSlideBehaviorListener {
        fun onBottomSheetSlide(slideOffset: Float)
    }

    override fun getFragmentId(): String = FRAGMENT_ID

    override fun getScreenName(): String = FRAGMENT_ID

    /**
     * Nothing happens while child state is saved. A fragment that is not the current one is
     * ignored.
     */
    override fun detachFragment(fragment: FragmentInterface, resultIntent: ResultIntent?) {
        if (childFragmentManager.isStateSaved) {
            logger.log(
                this::class,
                LoggerInterface.LoggerFlag.DEBUG,
                "state-is-already-saved: skip detachFragment"
            )
            return
        }
        //remove fragment from Cache
        if (currentFragment == fragment) {
            // Only the current fragment is dropped from the factory cache, removed from the
            // content view and has its listener detached.
            fragmentFactoryMap.removeFromCache(fragment)
            applicationController.detachListenerFragment(fragment)
            // The removal uses commit, not commitNow, so it completes asynchronously.
            currentFragment?.let { childFragmentManager.beginTransaction().remove(it).commit() }
            currentFragment = null
            currentId = null
        }
    }

    /**
     * Because detachFragment clears currentId, openFragment will not skip the new intent for
     * having the same id. If state is saved, both calls return early.
     */
    override fun detachFragmentAndStart(
        fragment: FragmentInterface,
        resultIntent: ResultIntent?,
        intent: FragmentIntent
    ) {
        detachFragment(fragment, resultIntent)
        openFragment(intent)
    }

    companion object {
        /**
         * Used as the transaction tag by the one-argument show.
         */
        const val TAG = "PersistentBottomSheet"
        const val FRAGMENT_ID = "persistent_bottom_sheet"
    }
}
