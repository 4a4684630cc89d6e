/*
 * Builds movie dates enriched with poll data: it first fetches a single movie date or a page of
 * them, then loads each date's creator and its options in parallel coroutines. Each option is in
 * turn enriched with its showing and its votes. getById and get hand the base fetch to the movie
 * date repository reached through the application controller. They push either the enriched result
 * or that fetch's failure to the caller's handler. Enrichment runs in a new MainScope launch on
 * Dispatchers.IO, so the handler receives content after the base callback has already returned.
 */
package org.renverel.cineamoMp.api.custom

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.renverel.cineamoMp.api.ApiListControllerInterface
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.ApiSingleControllerInterface
import org.renverel.cineamoMp.api.helper.ApiHelper
import org.renverel.cineamoMp.api.models.movieDate.MovieDateDto
import org.renverel.cineamoMp.api.models.movieDateOption.MovieDateOptionDto
import org.renverel.cineamoMp.api.models.movieDateVote.MovieDateVoteDto
import org.renverel.cineamoMp.api.models.showing.ShowingDto
import org.renverel.cineamoMp.api.models.user.UserDto
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameter
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters
import org.renverel.cineamoMp.backend.ApplicationControllerInterface

class ApiMovieDatesWithPollsRepository(val applicationController: ApplicationControllerInterface)  :
    ApiSingleControllerInterface<MovieDateWithPolls>,
    ApiListControllerInterface<MovieDatesWithPollsList> {

    /**
     * On error apiResultHandler receives the failure.
     */
    override suspend fun getById(
        id: String,
        apiResultHandler: ApiResultHandler<MovieDateWithPolls>?
    ) {

        // The caller's handler is only touched from inside this callback, so nothing reaches it
        // before the base movie date request has finished.
        applicationController.apiMovieDateRepository.getById(
            id,
            ApiResultHandler.createSingle(callback = { movieDate ->
                MainScope().launch(Dispatchers.IO) {
                    // A one-element list goes through the batch helper, which returns one entry
                    // per input in input order, so first() is the enriched requested date.
                    val movieDateWithPolls = getAllMovieDateWithPolls(listOf(movieDate))
                    apiResultHandler?.setContent(movieDateWithPolls.first())
                }
            }, failureCallback = { message, code ->
                // errors are passed on to the caller
                apiResultHandler?.failure(message, code)
            })
        )

    }

    override suspend fun get(
        parameters: UrlQueryParameters?,
        apiResultHandler: ApiResultHandler<MovieDatesWithPollsList>?
    ) {

        applicationController.apiMovieDateRepository.get(
            parameters,
            ApiResultHandler.createPagination(callback = { halResponseMovieDateList ->
                val movieDates = halResponseMovieDateList._embedded?.movieDates ?: emptyList()
                MainScope().launch(Dispatchers.IO) {
                    val movieDateWithPolls = getAllMovieDateWithPolls(movieDates)
                    // reformat response object
                    val halResponseMovieWithPolls = HalResponseMovieDateWithPolls().apply {
                        _page_count = halResponseMovieDateList._page_count
                        _page = halResponseMovieDateList._page
                        _total_items = halResponseMovieDateList._total_items
                        detail = halResponseMovieDateList.detail
                        title = halResponseMovieDateList.title
                        type = halResponseMovieDateList.type
                        _links = halResponseMovieDateList._links
                        _embedded = MovieDatesWithPollsList().apply {
                            this.movieDatesWithPolls = movieDateWithPolls
                        }
                    }
                    apiResultHandler?.setContentList(halResponseMovieWithPolls)
                }
            }, failureCallback = { message, code ->
                // errors are passed on to the caller
                apiResultHandler?.failure(message, code)
            })
        )

    }

    /**
     * Each movie date gets its own child coroutine, and inside it the options and the creator are
     * fetched concurrently. coroutineScope waits for all children, and the outer awaitAll keeps
     * input order. An empty input yields an empty list without any request, and an exception in
     * one child cancels its siblings and propagates.
     */
    internal suspend fun getAllMovieDateWithPolls(movieDates: List<MovieDateDto>): List<MovieDateWithPolls> {
        return coroutineScope {
            movieDates.map { movieDate ->
                async {
                    val movieDateOptionsAsync = async { getMovieDateOptionsForMovieDate(movieDate) }
                    val creatorAsync = async { getMovieDateCreator(movieDate) }
                    // awaitAll over two Deferreds of different types gives a List of Any?, so the
                    // destructured values are cast back below. A failed cast leaves the creator
                    // null or the options empty.
                    val (movieDateOptions, creator) = listOf(movieDateOptionsAsync, creatorAsync).awaitAll()
                    MovieDateWithPolls().apply {
                        this.movieDate = movieDate
                        this.creator = creator as? UserDto?
                        this.movieDateOptionsWithVotes =
                            movieDateOptions as? List<MovieDateOptionWithVotes> ?: emptyList()
                    }
                }
            }.awaitAll()
        }
    }

    private suspend fun getMovieDateCreator(movieDate: MovieDateDto): UserDto? = withContext(Dispatchers.IO) {

        val apiUserRepository = applicationController.apiUserRepository
        // A movie date without creatorId yields a null creator and sends no user request.
        return@withContext movieDate.creatorId?.toString()?.let {
            apiUserRepository.getById(
                it
            )
        }

    }

    private suspend fun getMovieDateOptionsForMovieDate(movieDate: MovieDateDto): List<MovieDateOptionWithVotes> =
        withContext(Dispatchers.IO) {

            val apiMovieDateOptionRepository = applicationController.apiMovieDateOptionRepository

            val parameters = UrlQueryParameters(listOf(UrlQueryParameter(UrlQueryParameterKey.MovieDateId, movieDate.id)))
            // Options are filtered by this movie date's id, and the lambda takes the option list
            // from each embedded response, treating a null one as empty.
            ApiHelper.getAllListItemsSync(apiMovieDateOptionRepository, parameters) { it?.movieDateOptions ?: emptyList() }
                .let { movieDateOptions ->
                    return@withContext movieDateOptions.map {
                        // As with the movie dates, each option gets a child coroutine in which the
                        // showing and the votes load concurrently, and results keep the option
                        // order.
                        async {
                            val showingAsync = async { getShowingForMovieDateOption(it) }
                            val votesAsync = async { getMovieDateOptionVotes(it) }
                            val (showing, votes) = listOf(showingAsync, votesAsync).awaitAll()
                            MovieDateOptionWithVotes().apply {
                                this.movieDateOption = it
                                this.showing = showing as? ShowingDto?
                                this.votes = votes as? List<MovieDateVoteDto> ?: emptyList()
                            }
                        }
                    }.awaitAll()
                }

        }

    private suspend fun getShowingForMovieDateOption(movieDateOption: MovieDateOptionDto): ShowingDto? =
        withContext(Dispatchers.IO) {
            val apiShowingRepository = applicationController.apiShowingRepository
            // An option without showingId yields a null showing and sends no showing request.
            return@withContext movieDateOption.showingId?.toString()?.let { showingId ->
                apiShowingRepository.getById(showingId)
            }
        }

    private suspend fun getMovieDateOptionVotes(movieDateOption: MovieDateOptionDto): List<MovieDateVoteDto> =
        withContext(Dispatchers.IO) {
            val parameters =
                UrlQueryParameters(
                    listOf(
                        UrlQueryParameter(
                            UrlQueryParameterKey.OptionId,
                            movieDateOption.id
                        )
                    )
                )

            // Votes are requested with an OptionId filter equal to this option's id, and a null
            // embedded response counts as no votes.
            return@withContext ApiHelper.getAllListItemsSync(
                applicationController.apiMovieDateVotesRepository,
                parameters
            ) { it?.movieDateVotes ?: emptyList() }

        }
}
