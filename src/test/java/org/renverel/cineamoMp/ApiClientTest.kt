/*
 * Calls the API repositories directly against the shared test server and checks paging, the query
 * string, form errors and token refresh. The test runs on a plain Application, so no app
 * controller is involved. Each repository gets the same BearerTokenStorage that setUp fills.
 * Results come back through ApiResultHandler callbacks, so every test waits with awaitMain until
 * its callback has set a value. Any error callback throws an AssertionError that carries the code
 * and the message.
 */
package org.renverel.cineamoMp

import android.app.Application
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.renverel.cineamo.TestServer
import org.renverel.cineamo.awaitMain
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.endpoints.ApiCinemaRepository
import org.renverel.cineamoMp.api.endpoints.ApiMeRepository
import org.renverel.cineamoMp.api.endpoints.ApiShowingRepository
import org.renverel.cineamoMp.api.endpoints.ApiUserRepository
import org.renverel.cineamoMp.api.formError.ApiFormError
import org.renverel.cineamoMp.api.helper.ApiHelper
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.cinema.CinemaList
import org.renverel.cineamoMp.api.models.showing.ShowingList
import org.renverel.cineamoMp.api.models.user.UserInputDto
import org.renverel.cineamoMp.api.models.user.UserMeDto
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters
import org.renverel.cineamoMp.http.AuthClient
import org.renverel.cineamoMp.storage.BearerTokenStorage
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.nio.file.Files

/** The API client against the stand-in server: HAL paging, the query string, form errors, token refresh. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiClientTest {
    private lateinit var tokens: BearerTokenStorage

    @Before
    fun setUp() {
        TestServer.server
        // A fresh temporary folder for each test keeps one test's stored token from reaching the
        // next test.
        tokens = BearerTokenStorage(Files.createTempDirectory("tokens").toFile())
        // Seeds the storage with a client token, so the repositories can authenticate without a
        // signed-in user.
        tokens.store(requireNotNull(runBlocking { AuthClient.getConfidentialClientAccessToken() }))
    }

    /**
     * Runs a paged call and returns its HAL response. The result can arrive after runBlocking
     * returns, so the main looper runs until it is set.
     */
    private fun <T> list(call: suspend (ApiResultHandler<T>) -> Unit): HalResponse<T> {
        var result: HalResponse<T>? = null
        runBlocking { call(ApiResultHandler.createPagination({ result = it }, { m, c -> throw AssertionError("$c $m") })) }
        awaitMain { result != null }
        return result!!
    }

    @Test
    fun pagesThroughAHalList() {
        fun page(n: Int) = list<CinemaList> {
            ApiCinemaRepository(tokens).get(UrlQueryParameters().apply {
                // With one item per page, the page count equals the item count. For example, 3
                // cinemas give 3 pages.
                this[UrlQueryParameterKey.PerPage] = 1
                this[UrlQueryParameterKey.Page] = n
            }, it)
        }
        val first = page(1)
        val second = page(2)
        assertEquals(first._total_items, first._page_count)
        assertEquals(2, second._page)
        assertNotEquals(first._embedded!!.cinemas!!.single().id, second._embedded!!.cinemas!!.single().id)
    }

    @Test
    fun collectsEveryPageInServerOrder() {
        // The unpaged list, with null parameters, gives the server's order that the paged
        // collection must match.
        val expected = list<CinemaList> { ApiCinemaRepository(tokens).get(null, it) }._embedded!!.cinemas!!.map { it.id }
        val onePerPage = UrlQueryParameters().apply { this[UrlQueryParameterKey.PerPage] = 1 }
        var collected: List<Int>? = null
        // getAllListItems fetches page after page and joins the items. A page without an embedded
        // list adds nothing, because the extractor returns an empty list for it.
        ApiHelper.getAllListItems(ApiCinemaRepository(tokens), onePerPage, { it?.cinemas.orEmpty() }) { all -> collected = all.map { it.id } }
        awaitMain { collected != null }
        // Comparing the whole id list catches items that are missing, repeated or out of order.
        assertEquals(expected, collected)
    }

    @Test
    fun sendsArraysDatesAndSpacesInTheQuery() {
        val all = list<CinemaList> { ApiCinemaRepository(tokens).get(null, it) }._embedded!!.cinemas!!
        val cinema = all.first()
        val query = UrlQueryParameters().apply {
            this[UrlQueryParameterKey.CinemaIds] = cinema.id
            // Setting CinemaIds a second time adds a value instead of replacing the first. Each
            // value gets its own "[]" entry in the string.
            this[UrlQueryParameterKey.CinemaIds] = all.last().id
        }
        assertEquals("?cinemaIds[]=${cinema.id}&cinemaIds[]=${all.last().id}", query.toString())
        val byName = list<CinemaList> {
            ApiCinemaRepository(tokens).get(UrlQueryParameters().apply { this[UrlQueryParameterKey.Query] = cinema.name }, it)
        }
        // A search by the first cinema's exact name must list that cinema first.
        assertEquals(cinema.id, byName._embedded!!.cinemas!!.first().id)
        val showings = list<ShowingList> { ApiShowingRepository(tokens).get(query, it) }
        assertNotEquals(0, showings._total_items)
    }

    @Test
    fun aFormErrorReachesTheForm() {
        var error: ApiFormError? = null
        runBlocking {
            // The empty input is expected to fail validation. Only the form callback may receive
            // it; any other error fails the test.
            ApiUserRepository(tokens).create(UserInputDto(), ApiResultHandler.createForm({ _, e -> error = e }, { m, c -> throw AssertionError("$c $m") }))
        }
        awaitMain { error != null }
        assertNotNull(error)
    }

    @Test
    fun refreshesAnExpiredTokenForMe() {
        val login = requireNotNull(runBlocking { AuthClient().authenticateUser("anna", "Kinoabend1") })
        // Only the access token is overwritten, so the rest of the login response stays in
        // storage.
        login.accessToken = "expired"
        tokens.store(login)
        var me: UserMeDto? = null
        runBlocking { ApiMeRepository(tokens).getMe(ApiResultHandler.createSingle({ me = it }, { m, c -> throw AssertionError("$c $m") })) }
        awaitMain { me != null }
        assertEquals("anna", me!!.username)
        // A changed stored token shows that the repository saved the renewed token back into the
        // same storage.
        assertNotEquals("expired", tokens.load()!!.accessToken)
    }
}
