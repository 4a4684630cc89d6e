/*
 * A base bottom-sheet dialog that hosts one child fragment at a time inside an inflated layout
 * with header, content and footer containers and an optional drag bar and divider. Subclasses fill
 * the containers through open hooks, which setupView calls from onCreateView. onViewCreated then
 * sizes the sheet and sets its peek height. A slide callback shrinks the footer's bottom margin so
 * the footer follows the visible bottom edge. openFragment builds fragments through the factory,
 * sends nested children to their parent, and commits the result into the content container while
 * logging a screen view; currentFragment and currentId are the shared state that detaching and
 * dismissal clear.
 */
package org.renverel.cineamo.custom.view.bottomSheet

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase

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
import org.renverel.cineamoMp.util.helper.LoggerInterface.LoggerFlag

/**
 * Takes the hosting activity, which supplies window metrics, the finishing check and the UI thread
 * for commits; the sheet is also the default listener for the fragments it hosts.
 */
abstract class AbstractBottomSheet(
    val stackActivity: AbstractFragmentStackActivity<*>
) : BottomSheetDialogFragment(), ApplicationControllerAwareInterface,
    FragmentListenerInterface {

    /**
     * Resolved from stackActivity at construction. The logger initializer below reads it, so it
     * must stay declared above that field.
     */
    override var applicationController = ApplicationController.getInstance(stackActivity)

    private val fragmentFactoryMap = FragmentFactory.getInstance()
    private val firebaseAnalytics = Firebase.analytics
    private val logger: LoggerInterface = applicationController.logger

    /**
     * Written by setupRatio and read by onSlide; until setupRatio runs both stay 0, so any slide
     * sets a zero margin.
     */
    private var expandedHeight = 0f
    private var collapsedMargin = 0
    /**
     * Stays null when the footer's params are not LinearLayout.LayoutParams, and then neither
     * sizing nor slide handling does anything.
     */
    private var bottomSheetFooterViewLayoutParams: LinearLayout.LayoutParams? = null

    /**
     * The single hosted fragment and its id; the id lets openFragment skip reopening the fragment
     * already shown.
     */
    private var currentFragment: Fragment? = null
    private var currentId: String? = null

    /**
     * Called from onDismiss after the hosted fragment state is cleared and before the dialog's own
     * dismissal.
     */
    var onClose: (() -> Unit)? = null

    var _binding: BottomSheetBinding? = null
    /**
     * Read only in setupView, so changes after the view is created have no effect.
     */
    var showDragBar = true
    var showDivider = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = BottomSheetBinding.inflate(inflater, container, false)
        val view = _binding?.root

        setupView()

        return view
    }

    /**
     * Before the fragment is added, this returns the activity's inflater rather than the
     * dialog-based one; requireActivity throws if no activity is attached.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        if (isAdded) {
            return super.onGetLayoutInflater(savedInstanceState)
        }
        return this.requireActivity().layoutInflater
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val d = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        d.behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

            override fun onStateChanged(bottomSheet: View, newState: Int) {

            }

            // Example: with collapsedMargin 415, an offset of 0.5 gives 207 and an offset of 1.0
            // gives 0. Offsets at or below zero, which occur while moving toward hidden, keep the
            // full margin.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Shrink the footer's bottom margin as the sheet expands so it stays at the visible bottom
                bottomSheetFooterViewLayoutParams?.let { layoutParams ->
                    if (slideOffset > 0) {
                        layoutParams.bottomMargin =
                            ((-slideOffset * collapsedMargin) + collapsedMargin).toInt()
                    } else {
                        layoutParams.bottomMargin = collapsedMargin
                    }
                    _binding?.bottomSheetFooterView?.layoutParams = layoutParams
                }
            }
        })
        return d
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sizing is skipped unless the dialog is a BottomSheetDialog.
        val bottomSheetDialog = super.getDialog() as? BottomSheetDialog ?: return
        setupRatio(bottomSheetDialog)
    }

    /**
     * Example: a 2000 px window gives a sheet height of 1800, a collapsed height of 1800 / 1.3 ≈
     * 1384.6, a peek of 1384 and a footer margin of 415, which lifts the footer into the visible
     * part of the collapsed sheet. When the sheet starts expanded, the margin is 0.
     */
    private fun setupRatio(bottomSheetDialog: BottomSheetDialog) {
        val bottomSheet =
            bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return
        bottomSheetFooterViewLayoutParams =
            _binding?.bottomSheetFooterView?.layoutParams as? LinearLayout.LayoutParams
        // All sizing runs inside this block, so a footer without LinearLayout params leaves the
        // sheet at its default height and peek.
        bottomSheetFooterViewLayoutParams?.apply {
            val layoutParams = bottomSheet.layoutParams
            val windowHeight = getBottomSheetDialogDefaultHeight()
            layoutParams.height = windowHeight
            expandedHeight = layoutParams.height.toFloat()
            val collapsedHeight = if (isInitiallyExpanded()) {
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
                expandedHeight
            } else {
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_COLLAPSED
                getCollapsedHeight(expandedHeight)
            }
            // Not skipping collapsed makes a downward drag stop at the peek height, and hideable
            // lets a further drag hide the sheet.
            BottomSheetBehavior.from(bottomSheet).skipCollapsed = false
            BottomSheetBehavior.from(bottomSheet).peekHeight = collapsedHeight.toInt()
            BottomSheetBehavior.from(bottomSheet).isHideable = true

            collapsedMargin = (expandedHeight - collapsedHeight).toInt()
            this.bottomMargin = collapsedMargin

            _binding?.bottomSheetFooterView?.layoutParams = this
        }
    }

    /**
     * The multiplication comes before the division to keep integer precision; for example, 2000 *
     * 90 / 100 = 1800.
     */
    open fun getBottomSheetDialogDefaultHeight(): Int {
        return getWindowHeight() * 90 / 100;
    }

    /**
     * API 31 and above read the current window bounds. API 30 fills the system metrics object with
     * real display metrics, and lower levels fill it with getMetrics; the last two return its
     * heightPixels.
     */
    private fun getWindowHeight(): Int {
        val displayMetrics = Resources.getSystem().displayMetrics

        // Calculate window height
        if (Build.VERSION.SDK_INT >= 31) {
            val windowMetrics = stackActivity.windowManager.currentWindowMetrics
            return windowMetrics.bounds.height()
        }
        if (Build.VERSION.SDK_INT == 30) {
            @Suppress("DEPRECATION")
            stackActivity.windowManager.defaultDisplay.getRealMetrics(displayMetrics)
        }
        if (Build.VERSION.SDK_INT < 30) {
            @Suppress("DEPRECATION")
            stackActivity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        }
        return displayMetrics.heightPixels
    }

    /**
     * Hook that runs just before the sheet is shown, even when the manager then turns out to be
     * destroyed.
     */
    open fun willShow() {

    }

    fun show(manager: FragmentManager) {
        this.show(manager, TAG)
    }

    @SuppressLint("CommitTransaction")
    override fun show(manager: FragmentManager, tag: String?) {
        // Prevents showing an instance that is already added twice.
        if (isAdded) {
            return
        }
        this.willShow()
        if (!manager.isDestroyed) {
            super.show(manager, tag)
        }
    }

    /**
     * Runs on each view creation and resets the hosted fragment state. If getContentView returns
     * null, or the content container is missing, the setContentView hook runs instead.
     */
    private fun setupView() {
        currentFragment = null
        currentId = null

        val headerView = _binding?.bottomSheetHeaderView
        this.getHeaderView()?.let {
            headerView?.removeAllViews()
            headerView?.addView(it)
        }

        _binding?.dragBar?.isVisible = showDragBar
        _binding?.dividerHeader?.isVisible = showDivider

        val contentView = _binding?.bottomSheetContentView
        this.getContentView()?.let {
            contentView?.removeAllViews()
            if (contentView != null) {
                contentView.addView(it)
            } else {
                this.setContentView()
            }
        } ?: run {
            this.setContentView()
        }

        val footerView = _binding?.bottomSheetFooterView
        this.getFooterView()?.let {
            footerView?.removeAllViews()
            footerView?.addView(it)
        }
    }

    fun openFragment(fragmentId: String) {
        openFragment(FragmentIntent(fragmentId))
    }

    fun openFragment(arguments: FragmentIntent) {
        openFragment(arguments, this)
    }

    /**
     * A request for the id already shown is ignored unless fragmentReuse is explicitly false; null
     * counts as allowing reuse.
     */
    fun openFragment(
        arguments: FragmentIntent,
        listenerInterface: FragmentListenerInterface? = null
    ) {
        val fragmentId = arguments.requireFragmentId()
        if (fragmentId == currentId && arguments.fragmentReuse != false) {
            return
        }
        if (this.childFragmentManager.isStateSaved) {
            logger.log(
                this::class,
                LoggerFlag.DEBUG,
                String.format("state-is-already-saved: skip loading fragment with id=%s", fragmentId)
            )
            return
        }
        logger.log(
            this::class,
            LoggerFlag.INFO,
            String.format("load fragment with id=%s", fragmentId)
        )

        // This changes the caller's intent, so passing the same intent object again recreates the
        // fragment rather than skipping it.
        arguments.fragmentReuse = false
        val fragment = fragmentFactoryMap.create(arguments)
        val process = processFragment(fragment, arguments, listenerInterface)
        if (!process) {
            return
        }

        setNewFragment(fragment, fragmentId)
    }

    /**
     * Returns whether the caller should attach the fragment. A fragment that is not an
     * AbstractFragment throws. A nested child is not attached itself: its parent is opened
     * recursively with the child intent attached, and false is returned.
     */
    private fun processFragment(
        fragment: Fragment, arguments: FragmentIntent, listenerInterface: FragmentListenerInterface? = null
    ): Boolean {
        if (fragment !is AbstractFragment<*>) {
            throw RuntimeException("not FragmentStackActivityAwareInterface")
        }
        fragment.setListener(listenerInterface ?: this)
        if (fragment is NestedChildFragmentInterface) {
            val parentId = fragment.getParentFragmentId()
            val intent = FragmentIntent(parentId)
            intent.setChildIntent(arguments)
            openFragment(intent)
            return false
        }
        return true
    }

    /**
     * The current fragment and id are recorded before the abort checks, so they stay set even when
     * nothing is committed.
     */
    private fun setNewFragment(fragment: Fragment, fragmentId: String) {
        currentFragment = fragment
        currentId = fragmentId

        if (stackActivity.isFinishing) {
            logger.log(FragmentStack::class, "fragment host/activity is finished!... aborting")
            return
        }

        val supportFragmentTransaction = this.childFragmentManager.beginTransaction()
        // A fragment that already has a parent fragment is only shown again; otherwise it is added
        // to the content container under its id as tag.
        if (fragment.parentFragment != null) {
            supportFragmentTransaction.show(fragment)
        } else {
            supportFragmentTransaction.add(
                org.renverel.cineamo.R.id.bottom_sheet_content_view, fragment, fragmentId
            )
        }

        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            val fragmentInterface = if (fragment is FragmentInterface) {
                fragment
            } else {
                null
            }
            // Example: a screen name "movie_detail" becomes "Movie Detail". Fragments without a
            // screen name are logged under their fragment id.
            val screenName = fragmentInterface?.getScreenName()?.replace("_", " ")?.split(" ")
                ?.joinToString(" ") {
                    it.replaceFirstChar { firstChar ->
                        firstChar.titlecase()
                    }
                }
            param(FirebaseAnalytics.Param.SCREEN_NAME, screenName ?: fragmentId)
            param(FirebaseAnalytics.Param.SCREEN_CLASS, fragment::class.toString())
        }

        // This check comes after the analytics event, so a screen view is logged even when the
        // commit is aborted.
        if (this.childFragmentManager.isStateSaved) {
            logger.log(FragmentStack::class, "supportFragmentManager is already saved!... aborting")
            return
        }

        // From API N onward commitNow applies the change synchronously; older versions commit and
        // then flush pending transactions. Both run on the activity's UI thread.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stackActivity.runOnUiThread {
                supportFragmentTransaction.commitNow()
            }
        } else {
            stackActivity.runOnUiThread {
                supportFragmentTransaction.commit()
                this.childFragmentManager.executePendingTransactions()
            }
        }
        (fragment as? FragmentInterface)?.let {
            applicationController?.attachListenerFragment(it)
        }
    }

    fun getFragment(): Fragment? {
        return currentFragment
    }

    /**
     * Only acts on the currently hosted fragment. It drops that fragment from the factory cache
     * and from the controller's listeners, removes it synchronously and clears the current state.
     */
    override fun detachFragment(
        fragment: FragmentInterface,
        resultIntent: ResultIntent?
    ) {
        if (this.childFragmentManager.isStateSaved) {
            logger.log(
                this::class,
                LoggerFlag.DEBUG,
                "state-is-already-saved: skip detachFragment"
            )
            return
        }
        // Only the current fragment is removed from the factory cache and the child fragment
        // manager.
        if (currentFragment == fragment) {
            fragmentFactoryMap.removeFromCache(fragment)
            applicationController?.detachListenerFragment(fragment)
            (fragment as? Fragment)?.let {
                this.childFragmentManager.beginTransaction().remove(it).commitNow()
            }
            currentFragment = null
            currentId = null
        }
    }

    /**
     * If detaching is skipped because state is saved, openFragment hits the same check and is
     * skipped too.
     */
    override fun detachFragmentAndStart(
        fragment: FragmentInterface,
        resultIntent: ResultIntent?,
        intent: FragmentIntent
    ) {
        this.detachFragment(fragment, resultIntent)
        openFragment(intent)
    }


    /**
     * Unregisters the hosted fragment, runs its intent's onFinish callback and clears state before
     * onClose and the base dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        this.currentFragment?.let {
            if (it is FragmentInterface) {
                applicationController?.detachListenerFragment(it)
                it.fragmentIntent?.onFinish?.let { onFinish -> onFinish() }
            }
        }
        this.currentFragment = null
        this.currentId = null
        this.onClose?.let { it() }
        super.onDismiss(dialog)
    }

    /**
     * Dismisses only while this sheet is added and still listed by its parent manager.
     */
    override fun dismiss() {
        if (isAdded && this.parentFragmentManager.fragments.contains(this)) {
            super.dismiss()
        }
    }

    /**
     * Dividing by 1.3 puts the peek at about 77% of the expanded height.
     */
    open fun getCollapsedHeight(expandedHeight: Float): Float {
        return expandedHeight / 1.3f
    }

    /**
     * Returning true opens the sheet expanded, with the peek equal to the full height and no
     * footer margin.
     */
    open fun isInitiallyExpanded(): Boolean {
        return false
    }

    /**
     * The view placed in the header container, which is left untouched when this returns null.
     */
    open fun getHeaderView(): View? {
        return null
    }

    open fun getContentView(): View? {
        return null
    }

    /**
     * Fallback for content when getContentView supplies no view or there is no container.
     */
    open fun setContentView() {

    }

    open fun getFooterView(): View? {
        return null
    }

    companion object {
        /**
         * Tag used by the single-argument show.
         */
        const val TAG = "ModalBottomSheet"
    }
}
