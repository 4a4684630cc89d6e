package org.renverel.cineamo

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.time.Duration
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.renverel.cineamo.backend.ApplicationController
import org.renverel.cineamo.custom.view.horizontalCalendarScrollList.CalendarListItem
import org.renverel.cineamo.custom.view.roundCinemaImage.RoundCinemaImage
import org.renverel.cineamo.view.MainActivity
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.buddyGroup.BuddyGroupDetailFragment
import org.renverel.cineamo.view.buddyGroup.BuddyGroupTabParentFragment
import org.renverel.cineamo.view.movieDateRating.MovieDateRatingListFragment
import org.renverel.cineamo.view.program.ProgramFragment
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.buddyGroup.BuddyGroupList
import org.renverel.cineamoMp.api.models.movieDate.MovieDateDto
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters
import org.renverel.cineamoMp.constants.MovieDateConstants
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu

/** L1-L11: buddy groups, their invitations and members, movie dates (polls, votes, drafts), last visits and ratings. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class BuddyGroupJobsTest {
    @Before
    fun setUp() = TestServer.restart()

    /**
     * Closes the sheets and lets pending Compose frames run, so that no frame the test left scheduled is dropped
     * when the main looper is reset (Compose's main dispatcher outlives the test and would wait for it).
     */
    @After
    fun settle() {
        ShadowDialog.getShownDialogs().forEach { it.dismiss() }
        repeat(25) {
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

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

    /**
     * Runs the main looper with the clock moving on (Compose frames, debounces) until [done] holds. State written
     * off the main thread is announced to Compose here, as the Compose test rule does, rather than left to its
     * process-wide announcer.
     */
    private fun awaitFrames(done: () -> Boolean) = awaitMain(30_000) {
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        done()
    }

    /** The Compose nodes of the windows' views under [root], merged as a person perceives them. */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun nodes(root: View?): List<SemanticsNode> = root?.let { r -> views(r).filterIsInstance<ViewRootForTest>()
        .flatMap { it.measureAndLayoutForTest(); it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) } }.orEmpty()

    private fun SemanticsNode.text() = (config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString(" ") { it.text } + " " +
        config.getOrNull(SemanticsProperties.EditableText)?.text.orEmpty()).trim()

    private fun composeShows(root: View?, text: String) = nodes(root).any { it.text().contains(text, ignoreCase = true) }

    /** Clicks the Compose node showing [text]. */
    private fun composeTap(root: View?, text: String) =
        nodes(root).first { it.text().contains(text, ignoreCase = true) && SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()

    /** Clicks the nearest clickable Compose node beside the one showing [text] (a row's checkbox, say). */
    private fun composeTapBeside(root: View?, text: String) {
        fun clickables(n: SemanticsNode): List<SemanticsNode> = (if (SemanticsActions.OnClick in n.config) listOf(n) else emptyList()) + n.children.flatMap { clickables(it) }
        var n: SemanticsNode? = nodes(root).first { it.text().contains(text) && SemanticsProperties.EditableText !in it.config }
        while (n != null && clickables(n).isEmpty()) n = n.parent
        clickables(n!!).first().config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Clicks the first clickable Compose node from the one showing [label] on (a field below its label). */
    private fun composeTapField(root: View?, label: String) = nodes(root).let { all ->
        all.drop(all.indexOfFirst { it.text() == label }).first { SemanticsActions.OnClick in it.config }
    }.config[SemanticsActions.OnClick].action!!.invoke()

    /** Types [value] into the first Compose text field from the node showing [label] on. */
    private fun composeType(root: View?, label: String, value: String) = nodes(root).let { all ->
        all.drop(all.indexOfFirst { it.text().contains(label) }).first { SemanticsActions.SetText in it.config }
    }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))

    private fun openGroup(user: String, password: String, groupId: Int): Pair<MainActivity, BuddyGroupDetailFragment> {
        signIn(user, password)
        val main = launchApp() as MainActivity
        main.openFragment(FragmentIntent("buddy_group_detail").apply { setParameter("buddyGroupId", groupId) })
        awaitMain { main.currentFragment is BuddyGroupDetailFragment }
        return main to main.currentFragment as BuddyGroupDetailFragment
    }

    /** Movie date [id] as the server holds it. */
    private fun movieDate(detail: BuddyGroupDetailFragment, id: Int): MovieDateDto? = runBlocking {
        detail.applicationController.apiMovieDateRepository.get(UrlQueryParameters())
    }!!._embedded!!.movieDates!!.firstOrNull { it.id == id }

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


    /** The recipients of group [groupId]'s invitations in [state], as the server holds them. */
    private fun invites(detail: BuddyGroupDetailFragment, groupId: Int, state: String = "waiting") = runBlocking {
        detail.applicationController.apiBuddyGroupInvitationRepository.get(UrlQueryParameters().apply {
            this[UrlQueryParameterKey.BuddyGroupIds] = groupId
            this[UrlQueryParameterKey.States] = state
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
        assertEquals(emptyList<Int>(), invites(detail, 2))
    }

    /** L2: a new group is created from the groups tab with ben picked as a member (a name is required); ben gets its invitation. */
    @Test
    fun createsAGroupAndInvitesAMember() {
        val (main, _) = openTabParent()
        tap(main.window.decorView, main.getString(R.string.new_buddy_group))
        awaitFrames { composeShows(dialogRoot(), main.getString(R.string.label_continue)) }
        composeType(dialogRoot(), "Search user", "ben")
        awaitFrames { composeShows(dialogRoot(), "Ben Hoffmann") }
        composeTapBeside(dialogRoot(), "Ben Hoffmann")
        composeTap(dialogRoot(), main.getString(R.string.label_continue))
        awaitFrames { composeShows(dialogRoot(), main.getString(R.string.create_buddy_group)) }
        // Without a name the group is not created: the field says it is required.
        composeTap(dialogRoot(), main.getString(R.string.create_buddy_group))
        awaitFrames { composeShows(dialogRoot(), main.getString(R.string.isEmpty)) }
        composeType(dialogRoot(), main.getString(R.string.group_name), "Montagskino")
        // With a name the field no longer says it is required.
        awaitFrames { !composeShows(dialogRoot(), main.getString(R.string.isEmpty)) }
        awaitFrames { composeShows(dialogRoot(), main.getString(R.string.create_buddy_group)) }
        // The footer's button keeps its height below the content that fills the sheet.
        assertTrue(nodes(dialogRoot()).first { it.text().equals(main.getString(R.string.create_buddy_group), ignoreCase = true) }.boundsInWindow.height > 0)
        composeTap(dialogRoot(), main.getString(R.string.create_buddy_group))
        awaitMain { (main.currentFragment as? BuddyGroupDetailFragment)?.getActionBarText() == "Montagskino" }
        val detail = main.currentFragment as BuddyGroupDetailFragment
        assertEquals(listOf(2), invites(detail, detail.requireArguments().getInt(BuddyGroupDetailFragment.BUDDY_GROUP_ID)))
    }

    /** L2: ben renames his group from its actions sheet; the detail and the server take the new name. */
    @Test
    fun editsAGroup() {
        val (main, detail) = openGroup("ben", "Kinoabend2", 2)
        awaitMain { detail.getActionBarText() == "Sci-Fi Runde" }
        detail.onOptionsItemSelected(RoboMenuItem(R.id.settings))
        awaitMain { shows(dialogRoot(), main.getString(R.string.edit_buddy_group)) }
        tap(dialogRoot()!!, main.getString(R.string.edit_buddy_group))
        awaitFrames { composeShows(dialogRoot(), "Sci-Fi Runde") }
        composeType(dialogRoot(), main.getString(R.string.group_name), "Sci-Fi Abend")
        composeTap(dialogRoot(), main.getString(R.string.save))
        awaitMain { main.supportActionBar?.title == "Sci-Fi Abend" || shows(main.window.decorView, "Sci-Fi Abend") }
        var name: String? = null
        runBlocking { detail.applicationController.apiBuddyGroupRepository.getById("2", ApiResultHandler.createSingle({ name = it.name }, { _, _ -> })) }
        awaitMain { name != null }
        assertEquals("Sci-Fi Abend", name)
    }

    /** L5: once anna declined, ben invites her again through his group's actions sheet. */
    @Test
    fun invitesAMember() {
        signIn("anna", "Kinoabend1")
        runBlocking {
            ApplicationController.getInstance(RuntimeEnvironment.getApplication()).apiBuddyGroupInvitationRepository.decline(1, null)
        }
        val (main, detail) = openGroup("ben", "Kinoabend2", 2)
        awaitMain { detail.getActionBarText() == "Sci-Fi Runde" }
        assertEquals(emptyList<Int>(), invites(detail, 2))
        assertEquals(listOf(1), invites(detail, 2, "declined"))
        detail.onOptionsItemSelected(RoboMenuItem(R.id.settings))
        awaitMain { dialogRoot()?.findViewById<View>(R.id.invite_user_to_group) != null }
        tap(dialogRoot()!!, main.getString(R.string.invite_user_to_group))
        awaitFrames { composeShows(dialogRoot(), "Search user") }
        composeType(dialogRoot(), "Search user", "anna")
        awaitFrames { nodes(dialogRoot()).any { it.text() == "anna" && SemanticsProperties.EditableText !in it.config } }
        composeTapBeside(dialogRoot(), "anna")
        tap(dialogRoot()!!, main.getString(R.string.invite))
        awaitMain { invites(detail, 2) == listOf(1) }
    }

    /** The poll card of group [detail]'s up-next list that shows [name]. */
    private fun card(detail: BuddyGroupDetailFragment, name: String) =
        views(detail.view!!).firstOrNull { it.id == R.id.movie_date_item && it.isShown && shows(it, name) }

    private fun chooseFromMenu(card: View, itemId: Int) {
        views(card).first { it.id == R.id.menu }.performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(itemId))
    }

    /** L6: anna votes, takes her vote back, votes again, declares the winner and buys a ticket for it. */
    @Test
    fun votesDeclaresTheWinnerAndBuysATicket() {
        val (main, detail) = openGroup("anna", "Kinoabend1", 1)
        awaitMain { shows(detail.view, "Freitagsfilm") }
        fun annasVotes() = runBlocking { detail.applicationController.apiMovieDateVotesRepository.get(null) }!!
            ._embedded!!.movieDateVotes!!.filter { it.voterId == 1 && it.movieDateId == 1 }.map { it.optionId }
        val firstOption = { views(card(detail, "Freitagsfilm")!!).first { it.id == R.id.radio_button } }
        firstOption().performClick()
        awaitMain { annasVotes() == listOf(1) }
        awaitMain { (firstOption() as CompoundButton).isEnabled }
        firstOption().performClick()
        awaitMain { annasVotes().isEmpty() }
        awaitMain { (firstOption() as CompoundButton).isEnabled }
        firstOption().performClick()
        awaitMain { annasVotes() == listOf(1) }

        chooseFromMenu(card(detail, "Freitagsfilm")!!, R.id.declare_winner_item)
        views(card(detail, "Freitagsfilm")!!).first { it.id == R.id.select_winner_button && it.isShown }.performClick()
        awaitMain { movieDate(detail, 1)?.selectedOptionId == 1 }
        awaitMain { shows(card(detail, "Freitagsfilm"), main.getString(R.string.winner)) }
        views(card(detail, "Freitagsfilm")!!).first { it.id == R.id.ticket_button && it.isShown }.performClick()
        assertEquals("https://tickets.example/lichtspiele?app=android", shadowOf(main).nextStartedActivity.dataString)
    }

    /** L6: anna deletes her draft from the up-next list after confirming. */
    @Test
    fun deletesADraft() {
        val (main, detail) = openGroup("anna", "Kinoabend1", 1)
        awaitMain { shows(detail.view, "Entwurf") }
        chooseFromMenu(card(detail, "Entwurf")!!, R.id.delete_item)
        awaitMain { shows(dialogRoot(), main.getString(R.string.yes)) }
        tap(dialogRoot()!!, main.getString(R.string.yes))
        awaitMain { !shows(detail.view, "Entwurf") }
        awaitMain { shows(detail.view, "Freitagsfilm") }
        assertEquals(null, movieDate(detail, 3))
    }

    /** Opens the create-movie-date sheet from group 1's up-next list. */
    private fun openCreateMovieDate(main: MainActivity, detail: BuddyGroupDetailFragment) {
        awaitMain { shows(detail.view, "Freitagsfilm") }
        tap(detail.view!!, main.getString(R.string.create_movie_date))
        awaitFrames { composeShows(dialogRoot(), main.getString(R.string.save_draft)) }
    }

    /**
     * L8: from the movie date [sheet], opens the option sheet, picks the day after tomorrow, anna's cinema, a film
     * and its first showing, and adds it. Returns the showing's time as shown.
     */
    private fun pickShowing(main: MainActivity, sheet: View?): String {
        composeTap(sheet, main.getString(R.string.select_showing))
        awaitFrames { dialogRoot() != sheet && composeShows(dialogRoot(), main.getString(R.string.cinema)) }
        val optionSheet = dialogRoot()
        composeTapField(optionSheet, main.getString(R.string.date))
        awaitMain { ShadowDialog.getLatestDialog() is DatePickerDialog }
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 2) }
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        composeTapField(optionSheet, main.getString(R.string.cinema))
        awaitMain { shows(dialogRoot(), "Lichtspiele am Kanal") }
        tap(dialogRoot()!!, "Lichtspiele am Kanal")
        awaitFrames { composeShows(optionSheet, "Lichtspiele am Kanal") }
        composeTapField(optionSheet, main.getString(R.string.movie))
        awaitMain { shows(dialogRoot(), "The Last Lighthouse") }
        tap(dialogRoot()!!, "The Last Lighthouse")
        awaitFrames { composeShows(optionSheet, "The Last Lighthouse") }
        composeTapField(optionSheet, main.getString(R.string.showing))
        awaitMain { dialogRoot()?.findViewById<TextView>(R.id.showing_time_label) != null }
        val time = dialogRoot()!!.findViewById<TextView>(R.id.showing_time_label)!!.text.toString()
        tap(dialogRoot()!!, time)
        awaitFrames { composeShows(optionSheet, time) }
        composeTap(optionSheet, main.getString(R.string.add))
        return time
    }

    /** L6, L7, L8: anna adds a showing to her draft from its edit sheet, then publishes the draft as a poll. */
    @Test
    fun editsAndPublishesADraft() {
        val (main, detail) = openGroup("anna", "Kinoabend1", 1)
        awaitMain { shows(detail.view, "Entwurf") }
        chooseFromMenu(card(detail, "Entwurf")!!, R.id.edit_item)
        awaitFrames { composeShows(dialogRoot(), "Entwurf") }
        val sheet = dialogRoot()
        val time = pickShowing(main, sheet)
        awaitFrames { composeShows(sheet, time) }
        composeTap(sheet, main.getString(R.string.save_draft))
        awaitMain { shows(card(detail, "Entwurf"), main.resources.getQuantityString(R.plurals.n_showings_added, 1, 1)) }
        chooseFromMenu(card(detail, "Entwurf")!!, R.id.publish_item)
        awaitMain { movieDate(detail, 3)?.state == MovieDateConstants.MovieDateStateEnum.VOTING }
        awaitMain { views(card(detail, "Entwurf") ?: detail.requireView()).any { it.id == R.id.radio_button && it.isShown } }
    }

    /** L7, L8: anna names a new movie date (a draft needs a title and a showing), picks a showing, and starts the poll. */
    @Test
    fun createsAMovieDatePollWithAPickedShowing() {
        val (main, detail) = openGroup("anna", "Kinoabend1", 1)
        openCreateMovieDate(main, detail)
        val sheet = dialogRoot()
        composeTap(sheet, main.getString(R.string.save_draft))
        awaitFrames { nodes(sheet).count { it.text() == main.getString(R.string.isEmpty) } == 2 }
        composeType(sheet, main.getString(R.string.title), "Kinoabend")
        val time = pickShowing(main, sheet)
        awaitFrames { composeShows(sheet, time) }
        composeTap(sheet, main.getString(R.string.create_poll))
        awaitMain { shows(detail.view, "Kinoabend") }
        val created = runBlocking { detail.applicationController.apiMovieDateRepository.get(UrlQueryParameters()) }!!
            ._embedded!!.movieDates!!.single { it.name == "Kinoabend" }
        assertEquals(MovieDateConstants.MovieDateStateEnum.VOTING, created.state)
    }

    /** L9: anna long-presses a time in her cinema's program and adds that showing to her draft. */
    @Test
    fun addsAShowingFromTheProgramToADraft() {
        signIn("anna", "Kinoabend1")
        val main = launchApp() as MainActivity
        main.findViewById<View>(R.id.navigation_program)!!.performClick()
        awaitMain { main.currentFragment is ProgramFragment }
        val program = main.currentFragment!!.requireView()
        awaitMain { shows(program, "LA") }
        if (shows(program, "Selected cinemas • 0"))
            views(program).filterIsInstance<RoundCinemaImage>().first { shows(it, "LA") }.clickableView.performClick()
        // Two days ahead, so that the day's showings lie ahead whatever the hour and time zone.
        awaitMain { views(program).count { it is CalendarListItem } > 2 }
        views(program).filter { it is CalendarListItem }[2].let { day -> views(day).first { it.hasOnClickListeners() }.performClick() }
        awaitMain { views(program).any { it.id == R.id.time_label && it.isShown } }
        var time: View? = views(program).first { it.id == R.id.time_label && it.isShown }
        while (time != null && !time.isLongClickable) time = time.parent as? View
        time!!.performLongClick()
        awaitFrames { composeShows(dialogRoot(), "Entwurf") }
        // The row loads its group, then its options, before it knows whether it is ticked; a person reads it first.
        awaitFrames { composeShows(dialogRoot(), "Filmclub Freitag") }
        val read = System.currentTimeMillis() + 1_000
        awaitFrames { System.currentTimeMillis() > read }
        composeTapBeside(dialogRoot(), "Entwurf")
        val draftOptions = UrlQueryParameters().apply { this[UrlQueryParameterKey.MovieDateId] = 3 }
        awaitMain { runBlocking { main.applicationController.apiMovieDateOptionRepository.get(draftOptions) }?._embedded?.movieDateOptions?.size == 1 }
    }

    /** L10, L11: the last visits tab lists the decided date; tapping it opens the members' ratings, where anna deletes hers. */
    @Test
    fun showsLastVisitsAndTheirRatings() {
        val (main, detail) = openGroup("anna", "Kinoabend1", 1)
        detail.container!!.let { views(it).filterIsInstance<androidx.viewpager2.widget.ViewPager2>().first().currentItem = 1 }
        awaitFrames { composeShows(detail.view, "Letztes Mal") }
        var row: View? = views(detail.view!!).first { it.id == R.id.movie_date_rating_list_item && composeShows(it, "Letztes Mal") }
        while (row != null && !row.isClickable) row = row.parent as? View
        row!!.performClick()
        awaitFrames { main.currentFragment is MovieDateRatingListFragment && composeShows(main.currentFragment?.view, "ben") }
        awaitFrames { shows(main.currentFragment!!.view, "5 / 10") }
        // anna takes her own rating back.
        val ratings = main.currentFragment!!.requireView()
        tap(views(ratings).first { it.id == R.id.delete_movie_rating_button }, main.getString(R.string.label_delete))
        awaitMain { shows(dialogRoot(), main.getString(R.string.delete_your_movie_rating_title)) }
        tap(dialogRoot()!!, main.getString(R.string.label_delete))
        awaitMain { runBlocking { main.applicationController.apiMovieRatingRepository.getMovieRatingMe("cm-lighthouse") } == null }
    }
}
