package org.renverel.cineamo.view.android.fragment.tab

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.google.android.material.tabs.TabLayout

import org.renverel.cineamo.view.android.fragment.NestedChildFragmentInterface
import org.renverel.cineamo.view.android.initialization.FragmentFactory
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent

/**
 * One page per fragment id, titled by the string resource at the same index. The fragments are
 * built anew for each adapter, so getItem always returns the same instance for a position and no
 * page is shared with another tab parent.
 */
@Suppress("DEPRECATION")
class CommonTabFragmentAdapter(
    fragmentManager: FragmentManager,
    private val context: Context,
    fragmentIdList: Array<String>,
    private val titleList: Array<Int>,
    parent: TabbedFragmentInterface,
    private val tabLayout: TabLayout
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val fragments: List<Fragment> = fragmentIdList.map { fragmentId ->
        FragmentFactory.getInstance().create(FragmentIntent(fragmentId, false)).also {
            (it as? NestedChildFragmentInterface)?.parentFragment = parent
        }
    }

    private var currentFragment: Fragment? = null

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getPageTitle(position: Int): CharSequence? =
        titleList.getOrNull(position)?.let { context.getString(it) }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)
        currentFragment = `object` as? Fragment
    }

    /**
     * The page shown now, or null before the pager has shown one.
     */
    fun getCurrentFragment(): Fragment? = currentFragment

    /**
     * Tabs for which the provider returns null keep their title.
     */
    fun setupCustomTabs(customTabView: (position: Int) -> View?) {
        for (position in 0 until tabLayout.tabCount) {
            customTabView(position)?.let { tabLayout.getTabAt(position)?.customView = it }
        }
    }
}
