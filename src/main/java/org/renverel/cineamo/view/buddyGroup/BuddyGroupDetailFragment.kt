/*
 * Shows one buddy group. onCreate reads the group id from the arguments bundle that newInstance
 * writes, and onViewCreated builds a two-tab pager whose pages are fragment intents carrying that
 * id. initReAttach asks the base class to load the group by id from the buddy group repository.
 * When the group arrives, setContent stores it, refreshes the options menu and fills the header
 * and user slider. The stored group then supplies the action bar text and feeds the settings
 * bottom sheet.
 */
package org.renverel.cineamo.view.buddyGroup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.ViewPagerWithTabs
import org.renverel.cineamo.custom.view.bottomSheet.buddyGroupActions.BuddyGroupActionsBottomSheet
import org.renverel.cineamo.custom.view.dotSeparatedLabel.DotSeparatedLabel
import org.renverel.cineamo.custom.view.horizontalUserSlider.HorizontalUserSlider
import org.renverel.cineamo.databinding.FragmentBuddyGroupDetailBinding
import org.renverel.cineamo.view.android.AbstractApiContentFragment
import org.renverel.cineamo.view.android.error.FragmentErrorListener
import org.renverel.cineamo.view.android.fragment.ActionBarTextInterface
import org.renverel.cineamo.view.android.fragment.BottomNavigationHiddenInterface
import org.renverel.cineamo.view.android.fragment.FragmentInterface
import org.renverel.cineamo.view.android.fragment.MenuHiddenInterface
import org.renverel.cineamo.view.android.fragment.menu.OptionsMenuInterface
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.buddyGroup.helper.BuddyGroupDetailFragmentHelper
import org.renverel.cineamoMp.api.models.buddyGroup.BuddyGroupDto

class BuddyGroupDetailFragment :
    AbstractApiContentFragment<FragmentBuddyGroupDetailBinding, BuddyGroupDto, BuddyGroupDto>(),
    FragmentInterface,
    FragmentErrorListener,
    BottomNavigationHiddenInterface,
    ActionBarTextInterface,
    OptionsMenuInterface,
    MenuHiddenInterface,
    BuddyGroupDetailFragmentHelper {


    /**
     * Stays null until setContent runs, so the action bar text is empty and the settings item does
     * nothing before loading finishes.
     */
    private var buddyGroup: BuddyGroupDto? = null
    /**
     * Set only in onCreate and only when arguments exist; onViewCreated throws if it is still
     * null.
     */
    private var buddyGroupId: Int? = null
    private var supportFragmentManager: FragmentManager? = null
    private var menu: Menu? = null

    override fun getMenuResourceId(): Int {
        return R.menu.options_menu_buddy_group_detail
    }

    override fun getFragmentId() = FRAGMENT_ID

    override fun getScreenName() = FRAGMENT_ID

    /**
     * These getters return null whenever the view binding is absent, for example before the view
     * is created or after it is destroyed.
     */
    val horizontalUserSlider: HorizontalUserSlider?
        get() = _binding?.horizontalUserSlider

    val userListLabel: DotSeparatedLabel?
        get() = _binding?.userListLabel

    val container: ViewPagerWithTabs?
        get() = _binding?.container

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stops view setup outright when the fragment was created without arguments, rather than
        // showing a pager with no group.
        var buddyGroupId = buddyGroupId ?: throw Exception("buddyGroupId is null")

        container?.let {
            // Asks for two pages, matching the two intents and two titles below; if configure
            // returns null, no tabs are set up.
            it.configure(2)?.let { pagerWithTabs ->

                val upNextFragmentIntent = FragmentIntent("buddy_group_up_next_list")
                upNextFragmentIntent.setParameter("buddy_group_id", buddyGroupId)
                val watchedFragmentIntent = FragmentIntent("buddy_group_last_visits")
                watchedFragmentIntent.setParameter("buddy_group_id", buddyGroupId)
                // Intents and titles are paired by position: the first tab is up next, the second
                // is last visits.
                pagerWithTabs.initialize(
                    this,
                    fragmentIntents = listOf(upNextFragmentIntent, watchedFragmentIntent),
                    titles = listOf(getString(R.string.up_next), getString(R.string.last_visits))
                )
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.settings) {
            // With no group loaded yet, nothing opens, but the click is still reported as handled.
            buddyGroup?.let {
                val group = this
                BuddyGroupActionsBottomSheet(
                    stackActivity, it, {
                        // First callback updates the action bar text with the name of the object
                        // the sheet hands back.
                        group.stackActivity.globalLayoutHandler
                            .setActionBarText(it.name)
                    }, {
                        // Second callback closes this detail screen.
                        group.finish()
                    }
                ).apply { show(this@BuddyGroupDetailFragment.childFragmentManager) }
            }
            return true
        }
        // Every other menu item falls through to the base class.
        return super.onOptionsItemSelected(item)
    }


    override fun getActionBarText(): String {
        return buddyGroup?.name ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Bundle.getInt returns 0 when the key is missing, so arguments without this key give
            // an id of 0, not null.
            buddyGroupId = it.getInt(BUDDY_GROUP_ID)
        }
        supportFragmentManager = parentFragmentManager
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentBuddyGroupDetailBinding {
        return FragmentBuddyGroupDetailBinding.inflate(inflater, container, attachToParent)
    }

    override fun init() {

    }

    override fun notify(success: Boolean, resultValue: String?, requestId: String) {
        TODO("not implemented")
    }

    override fun initReAttach() {
        // Loads only when an id is known; the id is passed to the repository as a string.
        buddyGroupId?.let {
            loadSingleById(
                this.buddyGroupId.toString(),
                applicationController.apiBuddyGroupRepository,
                false
            )
        }
    }

    override fun setContent(content: BuddyGroupDto) {
        buddyGroup = content
        // Prepares the menu again if one is held, so its items match the newly loaded group.
        menu?.let { onPrepareOptionsMenu(it) }
        setBuddyGroupInformation(content)
        setHorizontalUserSlider(content)
    }

    companion object {
        const val BUDDY_GROUP_ID = "buddyGroupId"
        const val FRAGMENT_ID = "buddy_group_detail"
        const val DEPRECATED_FRAGMENT_ID = "movieDateOption_details"

        /**
         * Puts the id under BUDDY_GROUP_ID, the key that onCreate reads back.
         */
        @JvmStatic
        fun newInstance(buddyGroupId: Int) =
            BuddyGroupDetailFragment().apply {

                arguments = Bundle().apply {
                    putInt(BUDDY_GROUP_ID, buddyGroupId)
                }
            }
    }

}
