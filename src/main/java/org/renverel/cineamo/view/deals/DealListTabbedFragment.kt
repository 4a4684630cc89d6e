/*
 * Hosts the deal list and the saved deals as tabs, with the tab strip hidden. It keeps the nested
 * deal list in step with the application's filter state. A child-fragment lifecycle callback
 * registers the deal list with applicationController while its view exists and syncs it through
 * initReAttach as soon as that view is created. Later reattaches of this container are forwarded
 * to it.
 */
package org.renverel.cineamo.view.deals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import org.renverel.cineamo.R
import org.renverel.cineamo.databinding.FragmentTabbedListBinding
import org.renverel.cineamo.view.android.fragment.BottomNavigationFragmentInterface
import org.renverel.cineamo.view.android.fragment.tab.AbstractTabFragment
import org.renverel.cineamo.view.dealSave.DealSaveFragment

/**
 * Tabbed container for DealListFragment and DealSaveFragment, which it refers to by their FRAGMENT_IDs.
 */
class DealListTabbedFragment : AbstractTabFragment<FragmentTabbedListBinding>(), BottomNavigationFragmentInterface {

    /**
     * Kept in the same order as fragmentIdList.
     */
    override var titleList: Array<Int> = arrayOf(
        R.string.deal_latest_deals,
        R.string.deal_saved_deals
    )

    override var fragmentIdList: Array<String> = arrayOf(
        DealListFragment.FRAGMENT_ID,
        DealSaveFragment.FRAGMENT_ID
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val tabLayout = _binding?.tablayout

        // Hidden each time the view is created; nothing happens when the binding is null.
        tabLayout?.visibility = View.GONE
    }

    override fun getFragmentId(): String = FRAGMENT_ID

    override fun getScreenName(): String = FRAGMENT_ID

    override fun getBottomNavigationId(): Int = R.id.navigation_deals

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentTabbedListBinding {
        return FragmentTabbedListBinding.inflate(inflater, container, attachToParent)
    }

    override fun init() {}

    /**
     * The stack reattaches and tells cinema changes only to this fragment, so both are handed on to
     * the nested deal list; its view may be created only after this fragment's first reattach.
     */
    override fun initReAttach() {
        // Children without a view are skipped; the view-created callback syncs them once their
        // view appears.
        childFragmentManager.fragments.filterIsInstance<DealListFragment>().filter { it.view != null }.forEach { it.initReAttach() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The false flag limits these callbacks to direct children of childFragmentManager, not
        // fragments nested deeper.
        childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                // Other children, such as the saved-deals tab, are ignored.
                if (f !is DealListFragment) return
                // Paired with the detach in onFragmentViewDestroyed, so the deal list stays
                // registered only while its view exists.
                applicationController.attachListenerFragment(f)
                f.initReAttach()
            }

            override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
                if (f is DealListFragment) applicationController.detachListenerFragment(f)
            }
        }, false)
    }

    companion object {
        const val FRAGMENT_ID = "offer_list_tabbed"

        @JvmStatic
        fun newInstance(fragmentId: String? = null): DealListTabbedFragment {
            val fragment = DealListTabbedFragment()
            val arg = Bundle()
            // Stored under child_fragment_id even when it is null.
            arg.putString("child_fragment_id", fragmentId)
            fragment.arguments = arg
            return fragment
        }
    }
}
