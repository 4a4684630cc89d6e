package org.renverel.cineamo

import android.content.Intent
import android.graphics.Bitmap
import android.os.Parcel
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.renverel.cineamo.backend.network.ImageCache
import org.renverel.cineamo.custom.view.roundLabel.RoundLabel
import org.renverel.cineamo.util.dataTypes.calendar.CalendarHelper
import org.renverel.cineamo.system.extensions.DateExtension
import org.renverel.cineamo.system.extensions.DateExtension.Functions.toISODateString_yyyyMMdd
import org.renverel.cineamo.view.MainActivity
import org.renverel.cineamo.view.android.activity.AbstractFragmentStackActivity
import org.renverel.cineamo.view.android.dialog.dateTimePicker.CommonRulesFactory
import org.renverel.cineamo.view.android.dialog.dateTimePicker.DateTimePickerOptions
import org.renverel.cineamo.view.android.dialog.dateTimePicker.date.rule.DateState
import org.renverel.cineamo.view.android.dialog.dateTimePicker.rules.DateDescriptorCollection
import org.renverel.cineamo.view.android.dialog.dateTimePicker.rules.RuleSet
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.buddyGroup.BuddyGroupDetailFragment
import org.renverel.cineamo.view.buddyGroup.lastVisits.BuddyGroupLastVisitsFragment
import org.renverel.cineamo.view.loading.LauncherLoadingActivity
import org.renverel.cineamo.view.request.single.RequestDetailsFragment
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.eventRequest.EventRequestDto
import org.renverel.cineamoMp.api.models.eventRequest.EventRequestInputDto
import org.renverel.cineamoMp.system.date.Date as MpDate
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.Calendar

/** The shared pieces that many jobs rest on: image placeholders (M3), the in-app message (A1, Q2), the tab pager (L3, L10, S3). */
@RunWith(RobolectricTestRunner::class)
class SharedClassesTest {
    @Before
    fun setUp() = TestServer.restart()

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun shows(view: View?, text: String) = view != null && shownTexts(view).any { it.contains(text) }

    /** A request without an image: its page loads the empty image address and shows the poster placeholder. */
    @Test
    fun imageWithoutUrlShowsThePlaceholder() {
        signIn("ben", "Kinoabend2")
        val main = launchApp() as MainActivity
        var created: EventRequestDto? = null
        runBlocking {
            main.applicationController.apiEventRequestRepository.create(
                EventRequestInputDto().apply { name = "Kino ohne Bild"; category = "business"; cinema = 3; imageUrl = "" },
                ApiResultHandler.createSingle({ created = it }, { _, _ -> }))
        }
        awaitMain { created != null }
        main.openFragment(FragmentIntent("request_details").apply { setParameter("request_id", created!!.id.toString()) })
        awaitMain { (main.currentFragment as? RequestDetailsFragment)?.request != null && shows(main.currentFragment?.view, "Kino ohne Bild") }
        val poster = main.currentFragment!!.requireView().findViewById<ImageView>(R.id.event_image)!!
        awaitMain { poster.drawable != null }
        assertEquals(R.drawable.im_poster_film, shadowOf(poster.drawable).createdFromResId)
    }

    /** Without the server the app opens its offline screen; a retry that fails shows the in-app message. */
    @Test
    fun failedRetryShowsTheInAppMessage() {
        signIn("anna", "Kinoabend1")
        TestServer.stop()
        try {
            // launchApp would start the server again, so the app is started from its launcher directly
            val screen = followStarts(Intent(RuntimeEnvironment.getApplication(), LauncherLoadingActivity::class.java)) as AbstractFragmentStackActivity<*>
            awaitMain { screen.currentFragment?.view != null }
            views(screen.currentFragment!!.requireView()).first { it.id == R.id.button_customizable }.performClick()
            awaitMain { ShadowToast.getLatestToast() != null }
            assertTrue(shows(ShadowToast.getLatestToast().view, screen.getString(R.string.no_internet_screen_check_connection)))
        } finally {
            TestServer.restart()
        }
    }

    /** The group page's tabs switch back and forth, also when the same group's page is opened a second time. */
    @Test
    fun tabPagerSurvivesSwitchingTabs() {
        signIn("anna", "Kinoabend1")
        val main = launchApp() as MainActivity
        fun switchTabs() {
            val detail = main.currentFragment as BuddyGroupDetailFragment
            val pager = views(detail.requireView()).filterIsInstance<ViewPager2>().first()
            val tabs = views(detail.requireView()).filterIsInstance<TabLayout>().first()
            for (tab in listOf(1, 0, 1, 0)) {
                tabs.getTabAt(tab)!!.select()
                awaitMain { pager.currentItem == tab && detail.childFragmentManager.findFragmentByTag("f$tab")?.view != null }
            }
            assertTrue(detail.childFragmentManager.findFragmentByTag("f1") is BuddyGroupLastVisitsFragment)
            awaitMain { shows(detail.childFragmentManager.findFragmentByTag("f0")?.view, "Freitagsfilm") }
        }
        main.openFragment(FragmentIntent("buddy_group_detail").apply { setParameter("buddyGroupId", 1) })
        awaitMain { main.currentFragment is BuddyGroupDetailFragment }
        switchTabs()
        val first = main.currentFragment
        main.openFragment(FragmentIntent("buddy_group_detail", false).apply { setParameter("buddyGroupId", 1) })
        awaitMain { main.currentFragment is BuddyGroupDetailFragment && main.currentFragment !== first }
        switchTabs()
    }

    /** A form error with two fields goes through a parcel, as when a screen saves its state, and comes back with each field's own rules. */
    @Test
    fun formErrorSurvivesAParcel() {
        val error = org.renverel.cineamo.backend.form.AndroidApiFormError().apply {
            parameters["email"] = mutableListOf("notBlank")
            parameters["name"] = mutableListOf("tooLong", "notBlank")
        }
        val parcel = android.os.Parcel.obtain()
        try {
            error.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            assertEquals(error.parameters, org.renverel.cineamo.backend.form.AndroidApiFormError.createFromParcel(parcel).parameters)
        } finally {
            parcel.recycle()
        }
    }

    /** The request date picker's options, with the rule set the request form gives them, come back whole from a parcel (saved state). */
    @Test
    fun datePickerOptionsSurviveParcelling() {
        val blocked = DateDescriptorCollection()
        blocked.dateDescriptorArray.add(CommonRulesFactory.createDailyRange(3, 10, DateState.BLOCKED.ordinal))
        blocked.dateDescriptorArray.add(CommonRulesFactory.createWeeklyRange(3, 10, 23, DateState.IMPORTANT.ordinal))
        val ruleSet = RuleSet().apply { this.blocked.add(blocked) }
        val now = MpDate.createDate()
        val options = DateTimePickerOptions.newInstance(now, MpDate.createDate(now.time + 86_400_000L), MpDate.createDate(now.time + 365 * 86_400_000L), ruleSet)
        val parcel = Parcel.obtain()
        try {
            options.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            val back = DateTimePickerOptions.createFromParcel(parcel)
            assertEquals(ruleSet, back.ruleSet)
            assertEquals(listOf(options.minDate?.time, options.maxDate?.time, options.date?.time), listOf(back.minDate?.time, back.maxDate?.time, back.date?.time))
        } finally {
            parcel.recycle()
        }
    }

    /** The calendar's month step from a month's last day lands on the last day of the next or previous month. */
    @Test
    fun monthStepFromTheLastDayStaysInTheNextMonth() {
        val calendar = Calendar.getInstance().apply { clear(); set(2025, Calendar.JANUARY, 31) }
        CalendarHelper.incMonth(calendar)
        assertEquals(listOf(Calendar.FEBRUARY, 28), listOf(calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)))
        calendar.set(2025, Calendar.MARCH, 31)
        CalendarHelper.decMonth(calendar)
        assertEquals(listOf(Calendar.FEBRUARY, 28), listOf(calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)))
    }

    /** A day's yyyy-MM-dd text (a birth date picked west of UTC) is read back as the same day. */
    @Test
    fun dayTextKeepsItsDayWestOfUtc() {
        val zone = java.util.TimeZone.getDefault()
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("America/New_York"))
        try {
            val day = DateExtension.fromString_yyyyMMdd("1990-05-10")!!
            assertEquals("1990-05-10", day.toISODateString_yyyyMMdd())
        } finally {
            java.util.TimeZone.setDefault(zone)
        }
    }

    /** A map file left empty by a cut-off write does not stop the image cache from starting; it starts empty. */
    @Test
    fun imageCacheStartsFromAnEmptyMapFile() {
        val context = RuntimeEnvironment.getApplication()
        val dir = File(context.cacheDir, ImageCache.PARENT_DIR).apply { mkdirs() }
        File(dir, ImageCache.SERIALIZATION_FILE).writeBytes(byteArrayOf())
        assertFalse(ImageCache(context).isCached("https://example.org/poster.png"))
    }

    /** After one cached image's file is removed, a newly cached image does not take the place of another one. */
    @Test
    fun imageCacheKeepsOtherImagesAfterAFileIsRemoved() {
        val context = RuntimeEnvironment.getApplication()
        val cache = ImageCache(context)
        cache.setCached("https://example.org/a.png", Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        cache.setCached("https://example.org/b.png", Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888))
        File(context.cacheDir, "${ImageCache.PARENT_DIR}/${ImageCache.CACHE_DIR}/0").delete()
        cache.setCached("https://example.org/c.png", Bitmap.createBitmap(3, 3, Bitmap.Config.ARGB_8888))
        assertEquals(listOf(2, 3), listOf(cache.getCached("https://example.org/b.png")!!.width, cache.getCached("https://example.org/c.png")!!.width))
    }

    /** A round label given a colour resource as its background paints its card in that colour. */
    @Test
    fun roundLabelPaintsAColourResource() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val label = RoundLabel(context)
        label.setBackgroundResource(R.color.colorWhite)
        assertEquals(ContextCompat.getColor(context, R.color.colorWhite), label.backgroundView.cardBackgroundColor.defaultColor)
    }
}
