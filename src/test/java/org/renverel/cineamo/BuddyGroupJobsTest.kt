package org.renverel.cineamo

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.renverel.cineamo.view.MainActivity
import org.renverel.cineamo.view.buddyGroup.BuddyGroupDetailFragment
import org.renverel.cineamo.view.buddyGroup.BuddyGroupTabParentFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.buddyGroup.BuddyGroupList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** L1, L3, L4: buddy groups, their invitations and members. */
@RunWith(RobolectricTestRunner::class)
class BuddyGroupJobsTest {
    @Before
    fun setUp() = TestServer.restart()

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun dialogRoot(): View? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView

    /** Taps the clickable view that shows [text] (or its nearest clickable parent). */
    private fun tap(root: View, text: String) {
        var v: View? = views(root).first { it is TextView && it.isShown && it.text.toString() == text }
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
    }

    private fun shows(root: View?, text: String) = root != null && shownTexts(root).any { it.contains(text) }

    private fun openTabParent(): Pair<MainActivity, BuddyGroupTabParentFragment> {
        signIn("anna", "Kinoabend1")
        val main = launchApp() as MainActivity
        main.openFragment("buddy_group_tab_parent")
        awaitMain { main.currentFragment is BuddyGroupTabParentFragment }
        return main to main.currentFragment as BuddyGroupTabParentFragment
    }

    /** L1: the groups tab lists my groups; an invitation is joined and its group joins my groups. */
    @Test
    fun joinsAGroupFromItsInvitation() {
        val (main, tabs) = openTabParent()
        awaitMain { shows(tabs.view, "Filmclub Freitag") }
        tabs.viewPager.currentItem = 1
        awaitMain { shows(tabs.view, "Sci-Fi Runde") }
        views(tabs.view!!).first { it.id == R.id.accept_button && it.isShown }.performClick()
        awaitMain { shows(dialogRoot(), main.getString(R.string.join)) }
        tap(dialogRoot()!!, main.getString(R.string.join))
        awaitMain { shows(dialogRoot(), main.getString(R.string.later)) }
        tap(dialogRoot()!!, main.getString(R.string.later))
        awaitMain { !shows(tabs.view, "Sci-Fi Runde") }
        var groups: List<String>? = null
        runBlocking {
            tabs.applicationController.apiMeRepository.getBuddyGroups(null, ApiResultHandler.createPagination<BuddyGroupList>(
                { page -> groups = page._embedded?.buddyGroups?.map { it.name } }, { _, _ -> groups = emptyList() }))
        }
        awaitMain { groups != null }
        assertEquals(listOf("Filmclub Freitag", "Sci-Fi Runde"), groups!!.sorted())
    }


    /** The recipients of group [groupId]'s waiting invitations, as the server holds them. */
    private fun waitingInvites(detail: BuddyGroupDetailFragment, groupId: Int) = runBlocking {
        detail.applicationController.apiBuddyGroupInvitationRepository.get(UrlQueryParameters().apply {
            this[UrlQueryParameterKey.BuddyGroupIds] = groupId
            this[UrlQueryParameterKey.States] = "waiting"
        })!!._embedded?.buddyGroupInvitations.orEmpty().map { it.recipientId }
    }

    /** L3, L4: ben's group: its members sheet lists the members and the pending invite, which ben revokes. */
    @Test
    fun revokesAnInviteFromTheMembersSheet() {
        signIn("ben", "Kinoabend2")
        val main = launchApp() as MainActivity
        main.openFragment(FragmentIntent("buddy_group_detail").apply { setParameter("buddyGroupId", 2) })
        awaitMain { main.currentFragment is BuddyGroupDetailFragment }
        val detail = main.currentFragment as BuddyGroupDetailFragment
        awaitMain { detail.getActionBarText() == "Sci-Fi Runde" }
        views(detail.view!!).first { it.id == R.id.manage_users_icon }.performClick()
        awaitMain { shows(dialogRoot(), "Ben Hoffmann") && shows(dialogRoot(), "anna") }
        val members = ShadowDialog.getLatestDialog()
        views(views(members.window!!.decorView).first { it.id == R.id.button_delete_invitation && it.isShown })
            .first { it.id == R.id.button_customizable }.performClick()
        awaitMain { shows(dialogRoot(), main.getString(R.string.label_delete)) }
        tap(dialogRoot()!!, main.getString(R.string.label_delete))
        awaitMain { !shows(members.window!!.decorView, "anna") }
        assertEquals(emptyList<Int>(), waitingInvites(detail, 2))
    }
}
