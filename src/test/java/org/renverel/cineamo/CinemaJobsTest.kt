package org.renverel.cineamo

import android.app.Dialog
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.renverel.cineamo.backend.ApplicationController
import org.renverel.cineamo.custom.view.horizontalCinemaSlider.HorizontalCinemaSliderItem
import org.renverel.cineamo.view.MainActivity
import org.renverel.cineamo.custom.view.cinemaStatistics.CinemaStatistics
import org.renverel.cineamo.custom.view.favoritedLabel.FavoritedLabel
import org.renverel.cineamo.view.changeCinema.ChangeCinemaFragment
import org.renverel.cineamo.view.cinema.CinemaDetailsFragment
import org.renverel.cineamo.view.cinema.settings.ManageCinemaFragment
import org.renverel.cineamo.view.deals.DealListFragment
import org.renverel.cineamo.view.init.InitializeStackActivity
import org.renverel.cineamo.view.init.SelectCinemaFragment
import org.renverel.cineamo.view.loading.LauncherLoadingActivity
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.cinema.CinemaList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters
import org.renverel.cineamoMp.api.models.cinema.CinemaDto
import org.renverel.cineamo.custom.view.bottomSheet.cinemaPicker.CinemaPickerBottomSheet
import org.renverel.cineamo.view.cinema.settings.CinemaSearchFragment
import android.widget.CompoundButton
import com.google.android.material.slider.Slider
import com.google.android.material.tabs.TabLayout
import android.content.Intent
import android.net.Uri
import org.renverel.cineamo.util.date._weekdayIntToStringLong
import org.renverel.cineamo.view.cinemaProduct.CinemaProductFragment
import org.renverel.cineamo.view.cinemaProduct.CinemaProductListFragment
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import com.google.android.material.navigation.NavigationView
import org.renverel.cineamo.view.cinemaRooms.CinemaRoomsFragment
import org.renverel.cineamo.view.cinemaSpecial.CinemaSpecialFragment
import org.renverel.cineamo.view.myCinema.MyCinemaActivity
import org.renverel.cineamo.view.myCinema.MyCinemaFragment
import org.renverel.cineamo.view.openingHours.OpeningHoursFragment
import android.os.Looper
import java.time.Duration
import org.renverel.cineamoMp.api.models.oauth.OAuthAccessTokenResponse
import org.renverel.cineamoMp.util.helper.UserHelper
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Jobs B1-B8 and G1-G7: choosing cinemas, the cinema bar and its sheets, and the cinema's own screens. */
@RunWith(RobolectricTestRunner::class)
class CinemaJobsTest {
    @Before
    fun setUp() {
        TestServer.restart()
        clearApp()
    }

    private val controller get() = ApplicationController.getInstance(RuntimeEnvironment.getApplication() as android.content.Context)

    private fun View.all(): List<View> =
        if (this is ViewGroup && visibility == View.VISIBLE) listOf(this) + (0 until childCount).flatMap { getChildAt(it).all() } else listOf(this)

    /** The first shown view with [text] (or its nearest clickable parent). */
    private fun View.withText(text: String): View {
        var v: View = all().first { it is TextView && it.isShown && it.text.toString() == text }
        while (!v.hasOnClickListeners() && v.parent is View) v = v.parent as View
        return v
    }

    private fun <T : View> View.byId(id: Int): T = requireNotNull(findViewById<T>(id))

    /** Taps [this] custom view where it takes clicks (its first part with a click listener). */
    private fun View.tap() = assertTrue(all().first { it.hasOnClickListeners() }.performClick())

    private fun clickText(root: View, text: String) {
        assertTrue(root.withText(text).performClick())
        awaitMain { true }
    }

    private fun type(root: View, text: String) {
        root.all().first { it is EditText && it.isShown }.let { (it as EditText).setText(text) }
        // past the search fields' typing pause
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    private fun sheet(): View = ShadowDialog.getLatestDialog()!!.window!!.decorView

    /** Waits until the screen shows [texts], letting frames pass so that lists and pagers lay out. */
    private fun shows(root: () -> View, vararg texts: String) = try {
        awaitMain {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            shownTexts(root()).let { shown -> texts.all { it in shown } }
        }
    } catch (e: IllegalStateException) {
        throw AssertionError("${texts.toList()} not in ${shownTexts(root())}; list sizes ${root().all().filterIsInstance<RecyclerView>().map { it.adapter?.itemCount to it.childCount }}", e)
    }

    /** The texts of every row of the screen's lists, bound as the list shows them (also the rows scrolled out of sight). */
    private fun rowTexts(root: View): List<String> = root.all().filterIsInstance<RecyclerView>().flatMap { list ->
        @Suppress("UNCHECKED_CAST")
        val adapter = (list.adapter ?: return@flatMap emptyList()) as RecyclerView.Adapter<RecyclerView.ViewHolder>
        (0 until adapter.itemCount).flatMap { pos ->
            adapter.createViewHolder(list, adapter.getItemViewType(pos)).also { adapter.bindViewHolder(it, pos) }.let { shownTexts(it.itemView) }
        }
    }

    private fun program(): MainActivity {
        signIn("anna", "Kinoabend1")
        val main = launchApp() as MainActivity
        awaitMain { barItems(main).map { it.cinema?.id }.containsAll(listOf(1, 3)) }
        return main
    }

    private fun barItems(main: MainActivity) =
        main.currentFragment!!.requireView().all().filterIsInstance<HorizontalCinemaSliderItem>().filter { it.isShown }

    /** The bar's button for cinema [id]. */
    private fun barItem(main: MainActivity, id: Int): View = barItems(main).first { it.cinema?.id == id }.all().first { it.hasOnClickListeners() }

    /** The signed-in user's favourite cinemas as the server lists them. */
    private fun favoriteIds(): Set<Int> {
        var result: HalResponse<CinemaList>? = null
        runBlocking {
            controller.apiCinemaRepository.get(UrlQueryParameters().apply {
                this[UrlQueryParameterKey.FavoritedUserId] = controller.dataService.user!!.id
            }, ApiResultHandler.createPagination<CinemaList>({ result = it }, { m, c -> throw AssertionError("$c $m") }))
        }
        awaitMain { result != null }
        return result!!._embedded!!.cinemas!!.map { it.id }.toSet()
    }

    /** Opens select_cinema as a new guest, as "continue as guest" does, or as the first screen as LoadUserData opens it. */
    private fun selectCinemaAsGuest(firstScreen: Boolean = false): InitializeStackActivity {
        var init = launchApp() as InitializeStackActivity
        var guest = false
        UserHelper.createGuestUser(controller.apiGuestRepository, { dto, _ ->
            controller.processLogin(OAuthAccessTokenResponse().apply { accessToken = dto!!.accessToken!! }, { guest = true }, { m, c -> throw AssertionError("$c $m") })
        }, { m, c -> throw AssertionError("$c $m") })
        awaitMain { guest }
        if (firstScreen) init = followStarts(Intent(RuntimeEnvironment.getApplication(), InitializeStackActivity::class.java)
            .putExtra("parameter", FragmentIntent("select_cinema"))) as InitializeStackActivity
        else init.openFragment("select_cinema")
        awaitMain { init.currentFragment is SelectCinemaFragment }
        return init
    }

    /** B1: a guest's "near me" locates the public IP and lists the cinemas nearest first; the pick is stored. */
    @Test
    fun selectCinemaNearMe() {
        val init = selectCinemaAsGuest()
        val root = { init.currentFragment!!.requireView() }
        shows(root, "Lichtspiele am Kanal")
        root().byId<View>(R.id.button_locate).performClick()
        val names = { rowTexts(root()) }
        // the stand-in places 127.0.0.1 in Berlin: Berlin, then Hamburg, then Munich, each with its distance
        val nearest = listOf("Lichtspiele am Kanal", "2.5 km", "Elbkino Altona", "259 km", "Isar Filmtheater", "505 km")
        try {
            awaitMain { names().filter { it in nearest } == nearest }
        } catch (e: IllegalStateException) {
            throw AssertionError("${names()}; ${root().all().filterIsInstance<RecyclerView>().map { it.adapter?.itemCount to it.height }}", e)
        }
        assertEquals("127.0.0.1", controller.miscStorage.publicIp)
        assertEquals(52.52f, controller.locationFilterStorage.programNearbyPosition!!.latitude)
        clickText(root(), "Lichtspiele am Kanal")
        clickText(sheet(), "Add cinema")
        awaitMain { controller.cinemaStorage.getFavoriteCinemas().map { it.name } == listOf("Lichtspiele am Kanal") }
    }

    /** Opens the side menu's [item]. */
    private fun sideMenu(main: MainActivity, item: Int) {
        val navView = main.findViewById<NavigationView>(R.id.nav_view)!!
        if (navView.menu.size() == 0) main.invalidateOptionsMenu()
        awaitMain { navView.menu.size() > 0 }
        assertTrue(navView.menu.performIdentifierAction(item, 0))
    }

    /** B2: change_cinema (side menu) searches, and the pick becomes the only favourite, on the server too. */
    @Test
    fun changeCinemaReplacesTheFavourites() {
        val main = program()
        sideMenu(main, R.id.nav_change_cinema)
        awaitMain { main.currentFragment is ChangeCinemaFragment }
        val root = { main.currentFragment!!.requireView() }
        // the first list (by location) comes before the search, or it would replace the search's rows
        shows(root, "Lichtspiele am Kanal")
        type(root(), "Elb")
        awaitMain { shownTexts(root()).let { "Elbkino Altona" in it && "Lichtspiele am Kanal" !in it } }
        clickText(root(), "Elbkino Altona")
        clickText(sheet(), "Add cinema")
        awaitMain { controller.cinemaStorage.getFavoriteCinemas().map { it.id } == listOf(2) }
        assertEquals(setOf(2), favoriteIds())
    }

    /** G1: the details screen counts screens, seats and likes, and calls, mails, maps and opens the social pages. */
    @Test
    fun cinemaDetailsStatisticsAndContactActions() {
        val main = program()
        barItem(main, 1).performLongClick()
        shows(::sheet, "Lichtspiele am Kanal")
        sheet().byId<View>(R.id.info_button).tap()
        awaitMain { main.currentFragment is CinemaDetailsFragment }
        val root = { main.currentFragment!!.requireView() }
        val stats = root().all().filterIsInstance<CinemaStatistics>().first()
        // two rooms, 120 + 48 seats, liked by anna
        awaitMain { listOf(stats.cinemasScreensValue, stats.cinemaSeatsValue, stats.cinemaLikesValue).map { it.text.toString() } == listOf("2", "168", "1") }
        generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()
        fun opens(id: Int): Intent {
            root().byId<View>(id).performClick()
            return requireNotNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        }
        opens(R.id.phone_value).let { assertEquals(Intent.ACTION_DIAL to "+49301234567", it.action to it.data!!.schemeSpecificPart) }
        opens(R.id.mail_value).let { (it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!).let { mail -> assertEquals(listOf(Intent.ACTION_SENDTO, "mailto", "kasse@lichtspiele.example"), listOf(mail.action, mail.scheme, mail.data!!.schemeSpecificPart)) } }
        opens(R.id.address_value).let {
            assertEquals("com.google.android.apps.maps", it.`package`)
            assertEquals("geo:0,0?q=52.4987,13.418(Lichtspiele am Kanal)", it.dataString)
        }
        assertEquals("https://facebook.example/lichtspiele", opens(R.id.icon_facebook).dataString)
        assertEquals("https://instagram.example/lichtspiele", opens(R.id.icon_instagram).dataString)
    }

    /** G1: each tab of the details screen shows its own pane: the cinema, its products, its contact info. */
    @Test
    fun cinemaDetailsTabsSwitchTheirContent() {
        val main = program()
        barItem(main, 1).performLongClick()
        shows(::sheet, "Lichtspiele am Kanal")
        sheet().byId<View>(R.id.info_button).tap()
        awaitMain { main.currentFragment is CinemaDetailsFragment }
        val root = { main.currentFragment!!.requireView() }
        val description = "Arthouse cinema with two screens by the canal."
        val mail = "kasse@lichtspiele.example"
        shows(root, "Cinema", "Products", "Info", description)
        assertFalse(mail in shownTexts(root()))
        fun select(tab: Int) = assertTrue(root().byId<TabLayout>(R.id.tab_layout).getTabAt(tab)!!.view.performClick())
        select(1)
        awaitMain { rowTexts(root()).containsAll(listOf("Limonade", "3.90 €")) }
        assertFalse(shownTexts(root()).any { it == description || it == mail })
        select(2)
        shows(root, mail)
        assertFalse(description in shownTexts(root()) || "Limonade" in rowTexts(root()))
        select(0)
        shows(root, description)
        assertFalse(mail in shownTexts(root()) || "Limonade" in rowTexts(root()))
    }

    /** B1: on select_cinema as the first screen, a guest finds a cinema by name and picks it; it becomes the stored favourite. */
    @Test
    fun selectCinemaByName() {
        val init = selectCinemaAsGuest(firstScreen = true)
        val root = { init.currentFragment!!.requireView() }
        val count = { root().all().filterIsInstance<RecyclerView>().first().adapter?.itemCount }
        shows(root, "Lichtspiele am Kanal")
        assertEquals(3, count())
        type(root(), "Isar")
        shows(root, "Isar Filmtheater")
        assertEquals(1, count())
        clickText(root(), "Isar Filmtheater")
        clickText(ShadowDialog.getLatestDialog()!!.window!!.decorView, "Add cinema")
        awaitMain { controller.cinemaStorage.getFavoriteCinemas().map { it.name } == listOf("Isar Filmtheater") }
    }

    /** B6, G2: the cinema bar toggles a cinema; a long press opens its sheet, which leads to that cinema's deals. */
    @Test
    fun cinemaBarTogglesAndLongPressOpensTheSheet() {
        val main = program()
        val before = controller.cinemaStorage.getActiveCinemaIds().toSet()
        barItem(main, 1).performClick()
        awaitMain { controller.cinemaStorage.getActiveCinemaIds().toSet() != before }
        assertEquals(if (1 in before) before - 1 else before + 1, controller.cinemaStorage.getActiveCinemaIds().toSet())
        assertTrue(barItem(main, 3).performLongClick())
        shows(::sheet, "Isar Filmtheater", "Isartorplatz 4, 80331 München")
        sheet().byId<View>(R.id.deals_button).tap()
        awaitMain { main.currentFragment is DealListFragment }
        // the deals of cinema 3 only, whichever cinemas were active
        await({ rowTexts(main.currentFragment!!.requireView()) }) { rowTexts(main.currentFragment!!.requireView()).let { "Stammgast-Karte" in it && "Kinotag" !in it } }
        assertEquals(listOf(3), controller.cinemaStorage.getActiveCinemaIds())
    }

    /** B4, B5: the manage sheet lists the favourites, a swipe removes one on the server, and the add sheet adds one. */
    @Test
    fun manageCinemasRemovesAndAdds() {
        val main = program()
        main.window.decorView.byId<View>(R.id.manage_cinemas_icon).tap()
        awaitMain { rowTexts(sheet()).containsAll(listOf("Lichtspiele am Kanal", "Isar Filmtheater")) }
        val manage = sheet()
        val list = manage.all().filterIsInstance<RecyclerView>().first()
        list.scrollToPosition(1)
        awaitMain { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); list.findViewHolderForAdapterPosition(1) != null }
        val helper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().first()
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        callback.onSwiped(list.findViewHolderForAdapterPosition(1)!!, ItemTouchHelper.LEFT)
        awaitMain { ShadowDialog.getLatestDialog() !== null && shownTexts(sheet()).any { "Isar" in it } }
        clickText(sheet(), RuntimeEnvironment.getApplication().getString(R.string.confirm_cinema_remove))
        awaitMain { favoriteIds() == setOf(1) }
        assertEquals(listOf(1), controller.cinemaStorage.getFavoriteCinemas().map { it.id })

        manage.byId<View>(R.id.add_cinema_button).tap()
        awaitMain { shownTexts(sheet()).contains("Elbkino Altona") }
        type(sheet(), "Elbkino")
        awaitMain { shownTexts(sheet()).let { "Elbkino Altona" in it && "Isar Filmtheater" !in it } }
        sheet().withText("Elbkino Altona").performClick()
        awaitMain { favoriteIds() == setOf(1, 2) }
        assertTrue(2 in controller.cinemaStorage.getFavoriteCinemas().map { it.id })
    }

    /** G1: the details screen from the cinema sheet shows the cinema and toggles the favourite on the server. */
    @Test
    fun cinemaDetailsShowsAndTogglesTheFavourite() {
        val main = program()
        barItem(main, 1).performLongClick()
        shows(::sheet, "Lichtspiele am Kanal")
        sheet().byId<View>(R.id.info_button).tap()
        awaitMain { main.currentFragment is CinemaDetailsFragment }
        val root = { main.currentFragment!!.requireView() }
        shows(root, "Lichtspiele am Kanal", "Kanalufer 12, 10999 Berlin", "Arthouse cinema with two screens by the canal.")
        root().byId<View>(R.id.cinema_favorited_label).tap()
        // the label shows the removal before it is tapped again, as a person sees it
        awaitMain { favoriteIds() == setOf(3) && !root().byId<FavoritedLabel>(R.id.cinema_favorited_label).isFavorited }
        root().byId<View>(R.id.cinema_favorited_label).tap()
        awaitMain { favoriteIds() == setOf(1, 3) }
    }

    /** B3: cinema_search (side menu) finds a cinema by name and adds it to the favourites on the server. */
    @Test
    fun cinemaSearchAddsAFavourite() {
        val main = program()
        sideMenu(main, R.id.nav_cinema_search)
        awaitMain { main.currentFragment is CinemaSearchFragment }
        val root = { main.currentFragment!!.requireView() }
        type(root(), "Elb")
        awaitMain { shownTexts(root()).let { "Elbkino Altona" in it && "Lichtspiele am Kanal" !in it } }
        clickText(root(), "Elbkino Altona")
        clickText(ShadowDialog.getLatestDialog()!!.window!!.decorView, "Add cinema")
        awaitMain { favoriteIds() == setOf(1, 2, 3) }
    }

    /** B7: the location filter sheet turns "nearby" on and counts the cinemas within the chosen radius. */
    @Test
    fun locationFilterCountsCinemasInTheRadius() {
        val main = program()
        main.window.decorView.byId<View>(R.id.location_filter).tap()
        val found = { n: Int -> RuntimeEnvironment.getApplication().getString(R.string.cinemas_found_n, n.toString()) }
        awaitMain { shownTexts(sheet()).contains("Lichtspiele am Kanal") }
        val switch = sheet().byId<CompoundButton>(R.id.use_location_switch)
        switch.isPressed = true
        switch.performClick()
        awaitMain { controller.locationFilterStorage.isProgramNearbyEnabled }
        val slider = sheet().byId<Slider>(R.id.radius_slider)
        @Suppress("UNCHECKED_CAST")
        val touch = Slider::class.java.superclass.getDeclaredField("touchListeners").apply { isAccessible = true }.get(slider) as List<Slider.OnSliderTouchListener>
        // Lichtspiele am Kanal lies 2.4 km from the located position
        fun drag(km: Float) { slider.value = km; touch.forEach { it.onStopTrackingTouch(slider) } }
        drag(1f)
        awaitMain { shownTexts(sheet()).let { found(0) in it && "Lichtspiele am Kanal" !in it } }
        drag(5f)
        awaitMain { shownTexts(sheet()).let { found(1) in it && "Lichtspiele am Kanal" in it } }
        assertEquals(5000, controller.locationFilterStorage.programNearbyDistance)
        assertFalse("Elbkino Altona" in shownTexts(sheet()))
    }

    /** B8: the cinema picker sheet (as the request wizard shows it) searches and hands back the picked cinema. */
    @Test
    fun cinemaPickerHandsBackThePick() {
        val main = program()
        var picked: CinemaDto? = null
        CinemaPickerBottomSheet(main).apply { onCinemaClick = { picked = it } }.show(main.currentFragmentManager)
        awaitMain { shownTexts(sheet()).contains("Isar Filmtheater") }
        type(sheet(), "Isar")
        awaitMain { shownTexts(sheet()).let { "Isar Filmtheater" in it && "Elbkino Altona" !in it } }
        sheet().withText("Isar Filmtheater").performClick()
        awaitMain { picked != null }
        assertEquals(3, picked!!.id)
    }

    /** G3-G7: the my-cinema link shows the cinema and today's hours, and leads to its opening hours, rooms, products (one opens) and specials. */
    @Test
    fun myCinemaLinkLeadsToHoursRoomsProductsAndSpecials() {
        signIn("anna", "Kinoabend1")
        TestServer.server
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://cineamo.example/1/my-cinema"))
            .setClass(RuntimeEnvironment.getApplication(), MyCinemaActivity::class.java)
        val main = followStarts(link) as MainActivity
        awaitMain { main.currentFragment is MyCinemaFragment }
        val root = { main.currentFragment!!.requireView() }
        shows(root, "Lichtspiele am Kanal", "Arthouse cinema with two screens by the canal.")
        // open 16:00 for 420 minutes on weekdays, 13:00 for 660 minutes at the weekend
        val hours = { from: String, to: String -> main.getString(R.string.opening_hours_from_to, from, "00", to, "00") }
        val today = main.getString(R.string.todays_opening_hours_from_to, "16", "00", "23", "00") to main.getString(R.string.todays_opening_hours_from_to, "13", "00", "00", "00")
        await({ shownTexts(root()) }) { shownTexts(root()).let { today.first in it || today.second in it } }
        fun open(item: Int, cls: Class<*>, vararg texts: String) {
            root().byId<View>(item).performClick()
            awaitMain { cls.isInstance(main.currentFragment) }
            shows(root, *texts)
            main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            awaitMain { main.currentFragment is MyCinemaFragment }
        }
        open(R.id.openingHoursItem, OpeningHoursFragment::class.java, _weekdayIntToStringLong(main, 0), hours("16", "23"), hours("13", "00"))
        open(R.id.cinemaRoomsItem, CinemaRoomsFragment::class.java, "Saal 1")
        open(R.id.cinemaSpecialItem, CinemaSpecialFragment::class.java, "Lichtspiele am Kanal")
        // the products of this cinema only; a tap opens the product
        root().byId<View>(R.id.portfolioItem).performClick()
        awaitMain { main.currentFragment is CinemaProductListFragment }
        awaitMain { rowTexts(root()).containsAll(listOf("Limonade", "3.90 €")) }
        assertFalse("Bier" in rowTexts(root()))
        clickText(root(), "Limonade")
        awaitMain { main.currentFragment is CinemaProductFragment }
        shows(root, "Limonade", "Homemade, 0.4 l")
    }
}
