/*
 * Hosts two tabs, the buddy group list and the invitation list, and adds a bottom button that
 * creates a new group. Once the view exists, each tab page's processContentCallback is replaced so
 * that every loaded page sets that tab's badge to the response's total item count. When an
 * invitation id was passed in, the invitations page gets that id and the pager jumps to it. On
 * resume, while visible, each page is given the parent's stack activity and resumed.
 */
package org.renverel.cineamo.view.buddyGroup

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.bottomSheet.createBuddyGroup.CreateBuddyGroupBottomSheet
import org.renverel.cineamo.custom.view.searchTab.SearchTab
import org.renverel.cineamo.databinding.FragmentTabbedListBinding
import org.renverel.cineamo.system.extensions.getIntOrNull
import org.renverel.cineamo.view.android.AbstractApiListContentFragment
import org.renverel.cineamo.view.android.fragment.BackButtonEnableInterface
import org.renverel.cineamo.view.android.fragment.BottomButtonInterface
import org.renverel.cineamo.view.android.fragment.BottomNavigationHiddenInterface
import org.renverel.cineamo.view.android.fragment.MenuHiddenInterface
import org.renverel.cineamo.view.android.fragment.tab.AbstractTabFragment
import org.renverel.cineamo.view.android.fragment.tab.CommonTabFragmentAdapter
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent

class BuddyGroupTabParentFragment :
    AbstractTabFragment<FragmentTabbedListBinding>(),
    BottomNavigationHiddenInterface,
    MenuHiddenInterface,
    BackButtonEnableInterface,
    BottomButtonInterface {
    companion object {
        @JvmStatic
        fun newInstance(invitationId: Int? = null): BuddyGroupTabParentFragment =
            BuddyGroupTabParentFragment().apply {
                arguments = Bundle().apply {
                    if(invitationId != null) {
                        putInt(INVITATION_ID, invitationId)
                    }
                }
            }

        const val FRAGMENT_ID = "buddy_group_tab_parent"
        const val INVITATION_ID = "buddy_group_tab_invitation_id"
        const val DEPRECATED_FRAGMENT_ID = "buddyGroupInvitation_details"
    }

    /**
     * Stays null unless the arguments carried an id; null leaves the pager on its default tab.
     */
    private var invitationId: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            invitationId = it.getIntOrNull(INVITATION_ID)
        }
    }

    /**
     * titleList and fragmentIdList run in parallel by tab position: index 0 is groups and index 1
     * is invites. getCustomTabView indexes titleList with the tab position.
     */
    override var titleList: Array<Int> = arrayOf(
        R.string.groups,
        R.string.invites,
    )
    override val fragmentIdList: Array<String> = arrayOf(
        BuddyGroupListFragment.FRAGMENT_ID,
        "buddyGroupInvitationList",
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // After the base setup, every page is cast to BuddyGroupPageFragmentInterface with a hard
        // cast, so each page must implement it. Each callback captures its own tab index, so a
        // response with _total_items 3 from tab 0 sets tab 0's badge to 3, and a null total sets
        // it to 0.
        super.onViewCreated(view, savedInstanceState)
        (0..<tabLayout.tabCount).forEach {
            // call init badge
            (
                (viewPager.adapter as? CommonTabFragmentAdapter)?.getItem(it)
                    as BuddyGroupPageFragmentInterface
                )
                .processContentCallback = { halResponse ->
                updateTabBadge(
                    it,
                    halResponse._total_items ?: 0
                )
            }
        }
        // when invitationId is set default to BuddyGroupInvitationListFragment
        invitationId?.let { inviteId ->
            val index =fragmentIdList.indexOf("buddyGroupInvitationList")
            ((viewPager.adapter as? CommonTabFragmentAdapter)?.getItem(index)
                    as? BuddyGroupInvitationListFragment)?.let {
                // The id is handed over only when the page at the invitations index is a
                // BuddyGroupInvitationListFragment. The tab switch below happens either way,
                // without smooth scrolling.
                it.selectedInvitationId = inviteId
            }
            viewPager.setCurrentItem(
                index,
                false
            )
        }
    }

    override fun initReAttach() {
        // not needed
    }

    override fun init() {
        // not needed
    }

    /**
     * Each page is cast to AbstractApiListContentFragment and receives this parent's stackActivity
     * as mActivity before its own onResumeFragment runs. For the group list, that call triggers a
     * reload.
     */
    override fun onResumeFragment() {
        super.onResumeFragment()
        if(isVisible) {
            (0..<tabLayout.tabCount).forEach {
                (
                    (viewPager.adapter as? CommonTabFragmentAdapter)?.getItem(it)
                        as AbstractApiListContentFragment<*, *, *, *>
                    ).apply {
                        mActivity = this@BuddyGroupTabParentFragment.stackActivity
                        onResumeFragment()
                    }
            }
        }
    }

    override fun notify(success: Boolean, resultValue: String?, requestId: String) {
        // not needed yet
    }

    /**
     * Through safe calls, a missing tab or a custom view that is not a SearchTab leaves the badge
     * unchanged.
     */
    private fun updateTabBadge(position: Int, count: Int) {
        (
                tabLayout.getTabAt(position)?.customView
                        as? SearchTab
                )?.count = count
    }

    /**
     * Returns null when the fragment has no context; otherwise the inner return ends the function
     * with a SearchTab labelled from titleList.
     */
    override fun getCustomTabView(position: Int): View? {
        return context?.let {
            val customView = SearchTab(it, null)
            customView.text = it.getString(titleList[position])
            customView.count = customView.count
            return customView
        }
    }

    override fun bottomButtonText(): String =
        getString(R.string.new_buddy_group)

    override fun bottomButtonIcon(): Drawable? = null

    /**
     * Once the sheet saves a group, its callback opens that group's detail screen by id. The sheet
     * is shown on the current fragment's child fragment manager and is not shown at all when there
     * is no current fragment.
     */
    override fun onBottomButtonClick() {
        val createBuddyGroupBottomSheet = CreateBuddyGroupBottomSheet(
            stackActivity,
            afterBuddyGroupSavedCallback = { buddyGroup ->
                stackActivity.openFragment(
                    FragmentIntent(
                        "buddy_group_detail",
                    ).apply {
                        setParameter(
                            "buddyGroupId",
                            buddyGroup.id,
                        )
                    }
                )
            })
        stackActivity.currentFragment?.childFragmentManager?.let {
            createBuddyGroupBottomSheet.show(it)
        }
    }

    override fun getFragmentId(): String = FRAGMENT_ID

    override fun getScreenName(): String = FRAGMENT_ID

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentTabbedListBinding =
        FragmentTabbedListBinding.inflate(inflater, container, attachToParent)
}
