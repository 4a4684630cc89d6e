/*
 * Base fragment that hosts a ViewPager of child tabs linked to a TabLayout, built from the
 * subclass's fragmentIdList and titleList. The starting tab comes from the CHILD_FRAGMENT_ID
 * argument read in onCreate, from setChildFragment called before the view exists, or from the
 * "index" saved in onSaveInstanceState. onCreateView builds the pager, adapter and tab styling and
 * applies that tab. fragmentIdToIndex and indexToFragmentId translate between tab ids and pager
 * positions. On each resume the current child receives this fragment's progress bar holder, and
 * the adapter builds custom tab views from getCustomTabView.
 */
package org.renverel.cineamo.view.android.fragment.tab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import org.renverel.cineamo.R
import org.renverel.cineamo.view.android.AbstractFragment
import org.renverel.cineamo.view.android.fragment.FragmentListenerInterface
import org.renverel.cineamo.view.android.fragment.NestedChildFragmentInterface
import org.renverel.cineamo.view.android.loading.ProgressBarHolderInterface

abstract class AbstractTabFragment<Binding : ViewBinding> : AbstractFragment<Binding>(), TabbedFragmentInterface, ProgressBarHolderInterface, ViewPager.OnPageChangeListener {
    /**
     * Id of the tab to show first; it is held until the pager exists and is updated on restore.
     */
    private var firstTabTag: String? = null

    /**
     * Assigned only in onCreateView, so onSaveInstanceState, getCurrentTabId and onResume need the
     * view created first; setChildFragment and getCurrentChildFragment check isInitialized
     * instead.
     */
    lateinit var viewPager: ViewPager
        private set

    lateinit var tabLayout: TabLayout
        private set

    private var listener: FragmentListenerInterface? = null

    override var progressBarHolderStore: FrameLayout? = null

    abstract val fragmentIdList: Array<String>
    abstract var titleList: Array<Int>

    companion object {
        const val CHILD_FRAGMENT_ID = "child_fragment_id"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are optional: without CHILD_FRAGMENT_ID, firstTabTag stays null and the pager
        // starts at position 0.
        arguments?.let {
            firstTabTag = it.getString(CHILD_FRAGMENT_ID)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under "index" so that onCreateView can restore the selected tab.
        outState.putInt("index", viewPager.currentItem)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewBinding = getViewBinding(inflater, container).also { _binding = it }

        val contentView = viewBinding.root
        val pager: ViewPager = contentView.findViewById<ViewPager>(R.id.pager)!!
        tabLayout = contentView.findViewById<TabLayout>(R.id.tablayout)!!

        // A limit equal to the tab count keeps every page alive offscreen, so with three ids all
        // three children stay alive instead of being recreated.
        pager.offscreenPageLimit = fragmentIdList.size

        // Without a context the adapter is null and the pager shows no pages.
        pager.adapter = context?.let { ctx ->
            CommonTabFragmentAdapter(
                childFragmentManager,
                ctx,
                fragmentIdList,
                titleList,
                this,
                tabLayout
            )
        }
        viewPager = pager
        // An id that is not in fragmentIdList falls back to index 0 through fragmentIdToIndex.
        firstTabTag?.let { pager.currentItem = fragmentIdToIndex(it) }
        pager.addOnPageChangeListener(this)

        val indicatorHeightDp =  1.0
        tabLayout.setTabTextColors(R.color.colorWhite, R.color.colorWhite)

        // Converts 1 dp to whole pixels. At density 3.0 this gives 3 px, and at 1.5 it truncates
        // to 1 px.
        tabLayout.setSelectedTabIndicatorHeight((indicatorHeightDp * resources.displayMetrics.density).toInt())


        // Runs only when a context exists. It sets a cyan indicator, colorWhite20 for unselected
        // text and colorWhite for selected text.
        context?.let {
            tabLayout.setSelectedTabIndicatorColor(
                ContextCompat.getColor(
                    it, R.color.colorCyan
                )
            )
            tabLayout.setTabTextColors(
                ContextCompat.getColor(
                    it, R.color.colorWhite20
                ), ContextCompat.getColor(it, R.color.colorWhite)
            )
        }

        // A saved index overrides any argument or setChildFragment choice and also resets
        // firstTabTag to the matching id.
        savedInstanceState?.let {
            val index = it.getInt("index")
            viewPager.currentItem = index
            firstTabTag = indexToFragmentId(index)
        }

        // Linked after the adapter and current item are set, so the tabs take the adapter's titles
        // and the chosen position.
        tabLayout.setupWithViewPager(pager)

        return contentView
    }

    override fun notify(success: Boolean, resultValue: String?, requestId: String) {
        throw NotImplementedError("not implemented!")
    }

    override fun getCurrentTabId(): String {
        // Maps the current pager position back to its id from fragmentIdList.
        return indexToFragmentId(viewPager.currentItem)
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)

        // Only children implementing NestedChildFragmentInterface get this fragment as their
        // parent.
        if (childFragment is NestedChildFragmentInterface) {
            childFragment.parentFragment = this
        }
    }

    override fun onResume() {
        super.onResume()
        setTabProperties()
    }

    private fun setTabProperties() {
        val pagerAdapter = viewPager.adapter
        // The pager's child view at currentItem is used only when the adapter is not a
        // CommonTabFragmentAdapter; otherwise the adapter's current fragment wins.
        var currentFragment: Any? = viewPager.getChildAt(viewPager.currentItem)
        if (pagerAdapter is CommonTabFragmentAdapter) {
            currentFragment = pagerAdapter.getCurrentFragment()
        }
        if (currentFragment is ProgressBarHolderInterface) {
            // Lets the visible child use this fragment's progress bar holder.
            currentFragment.setProgressBarHolder(getProgressBarHolder())
        }

        if (pagerAdapter is CommonTabFragmentAdapter) {
            // Each tab position asks getCustomTabView, which returns null unless a subclass
            // overrides it.
            pagerAdapter.setupCustomTabs { position -> getCustomTabView(position) }
        }
    }

    /**
     * The page callbacks do nothing here; subclasses can override them.
     */
    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {}

    override fun setListener(listener: FragmentListenerInterface) {
        this.listener = listener
    }

    override fun setChildFragment(fragmentId: String) {
        // Before onCreateView the id is only stored and gets applied when the pager is built.
        // Afterwards the pager switches at once.
        if (!::viewPager.isInitialized) {
            firstTabTag = fragmentId
        } else {
            viewPager.currentItem = fragmentIdToIndex(fragmentId)
        }
    }

    override fun getCurrentChildFragment(): TabFragmentInterface? {
        // Returns null before the view exists, and also when the current child does not implement
        // TabFragmentInterface.
        if (!::viewPager.isInitialized) {
            return null
        }

        val pagerAdapter = viewPager.adapter
        var currentFragment: Any? = viewPager.getChildAt(viewPager.currentItem)
        if (pagerAdapter is CommonTabFragmentAdapter) {
            currentFragment = pagerAdapter.getCurrentFragment()
        }

        return if (currentFragment is TabFragmentInterface) {
            return currentFragment
        } else null
    }

    protected fun fragmentIdToIndex(fragmentId: String): Int {
        // Linear search: with ids [home, news], "news" gives 1, and an unknown id like "map" gives
        // 0, the first tab.
        for ((i, s) in fragmentIdList.withIndex()) {
            if (s == fragmentId) {
                return i
            }
        }
        return 0
    }

    protected fun indexToFragmentId(index: Int): String {
        // The index must lie within fragmentIdList, or the array access throws.
        return fragmentIdList[index]
    }

    /**
     * //Override method if you want to customise tab
     * @param position tab position
     * @return Custom view of tab in tablayout
     */
    open fun getCustomTabView(position: Int): View? {
        // Null means the adapter gets no custom view for this position.
        return null
    }
}
