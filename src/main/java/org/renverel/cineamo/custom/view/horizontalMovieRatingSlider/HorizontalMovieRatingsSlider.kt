/*
 * Shows the ratings of one movie as a horizontal slider: up to three average-rating rounds, a card
 * for the signed-in user's own rating, and a paged list of individual ratings. initialize stores
 * the movie and sets the list query (movie id, newest first) before the base initialization runs.
 * setupView then requests the averages and the user's own rating, and wires the label, submit and
 * delete callbacks. Each loaded page passes through embeddedListItemsAccessor, which records the
 * response and refreshes the label. The shared fields content, movie and movieRatingMe are synced
 * to the views by updateView, which is called after every change to them.
 */
package org.renverel.cineamo.custom.view.horizontalMovieRatingSlider

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import java.math.BigDecimal
import java.math.RoundingMode

import kotlinx.coroutines.launch

import org.renverel.cineamo.R
import org.renverel.cineamo.backend.ApplicationController
import org.renverel.cineamo.custom.view.bottomSheet.movieRating.CreateMovieRatingBottomSheet
import org.renverel.cineamo.custom.view.bottomSheet.movieRating.MovieRatingDetailBottomSheet
import org.renverel.cineamo.custom.view.cinPopup.CINPopup
import org.renverel.cineamo.custom.view.dotSeparatedLabel.DotSeparatedLabel
import org.renverel.cineamo.custom.view.dotSeparatedLabel.DotSeparatedLabelPart
import org.renverel.cineamo.custom.view.movieRatingRound.MovieRatingRound
import org.renverel.cineamo.custom.view.rateMovieCard.RateMovieCard
import org.renverel.cineamo.databinding.ViewHorizontalMovieRatingsSliderBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.system.extensions.getString
import org.renverel.cineamo.util.view.list.EmptyListPlaceholderStyle
import org.renverel.cineamo.view.android.AbstractApiHorizontalListContent
import org.renverel.cineamo.view.android.AbstractFragment
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.movie.MovieDto
import org.renverel.cineamoMp.api.models.movieRating.MovieRatingDto
import org.renverel.cineamoMp.api.models.movieRating.MovieRatingList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameter
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterValue
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters

/**
 * Each list item is a MovieRatingDto, drawn by HorizontalMovieRatingSliderAdapter; tapping one
 * opens a detail bottom sheet.
 */
class HorizontalMovieRatingsSlider constructor(context: Context, attrs: AttributeSet? = null) : AbstractApiHorizontalListContent<ViewHorizontalMovieRatingsSliderBinding, MovieRatingList, MovieRatingDto, MovieRatingDto>(context, attrs) {
    override val emptyListPlaceholderStyle = EmptyListPlaceholderStyle.Light50
    /* Content */
    override fun getItemModelClass(): Class<MovieRatingDto> = MovieRatingDto::class.java

    /**
     * Holds the most recent page response, or null before the first page arrives; updateView reads
     * its _total_items to decide whether the list is shown.
     */
    private var content: HalResponse<MovieRatingList>? = null
    /**
     * Set only by initialize; while it is null the external rounds are hidden, no API requests are
     * made, and item taps and rating submits do nothing.
     */
    private var movie: MovieDto? = null

    /**
     * The user's own rating: filled by getMovieRatingMe, replaced after a create or update, and
     * cleared after a delete; updateView copies it into the rate card.
     */
    internal var movieRatingMe: MovieRatingDto? = null

    private val movieRatingCineamoView: MovieRatingRound
        get() = this@HorizontalMovieRatingsSlider._binding.movieRatingCineamo
    private val movieRatingMpView: MovieRatingRound
        get() = this@HorizontalMovieRatingsSlider._binding.movieRatingMp
    private val movieRatingTmdbView: MovieRatingRound
        get() = this@HorizontalMovieRatingsSlider._binding.movieRatingTmdb
    private val meRatingContainer: RateMovieCard
        get() = this@HorizontalMovieRatingsSlider._binding.rateMovieCard
    private val movieRatingListLabel: DotSeparatedLabel
        get() = this@HorizontalMovieRatingsSlider._binding.movieRatingListLabel

    /**
     * The getter throws when the view has no stackActivity, so any API call made before it is
     * attached fails; assignments are ignored.
     */
    override var applicationController: ApplicationController
        get() = this.stackActivity?.applicationController ?: throw Exception()
        set(value) { }

    /**
     * The tap is ignored unless there is a current fragment, whose child fragment manager hosts
     * the sheet, and a movie.
     */
    override fun onListItemClick(list: RecyclerView?, view: View?, model: MovieRatingDto, index: Int) {
        val stackActivity = this.stackActivity ?: return
        val fragmentManager = stackActivity.currentFragment?.childFragmentManager
        val movie = this.movie

        if (fragmentManager != null && movie != null) {
            val bottomSheet = MovieRatingDetailBottomSheet(stackActivity, movie, model)

            bottomSheet.show(fragmentManager)
        }
    }

    override fun initAdapter(content: ArrayList<MovieRatingDto>): AbstractRecycleAdapter<*, MovieRatingDto, *> {
        val adapter = HorizontalMovieRatingSliderAdapter(this.context, this, content)

        return adapter
    }

    /**
     * After the base class adds the page, the added items are passed to checkEmptyListPlaceHolder
     * along with the noMovieRatings view and the no_movie_ratings text.
     */
    override fun onContentAdd(content: List<MovieRatingDto>) {
        super.onContentAdd(content)

        this.checkEmptyListPlaceHolder(
                content,
                this._binding.noMovieRatings,
                null,
                this.context.getString(R.string.no_movie_ratings),
                null
        )
    }

    private fun setMovieRatings() {
        // Goes through BigDecimal to round half up to one decimal and always print one digit, e.g.
        // 7.25 gives "7.3" and 6.0 gives "6.0".
        val roundToSingleDecimal: (Double) -> String = { v -> BigDecimal(v).setScale(1, RoundingMode.HALF_UP).toString() }
        // A missing movie or vote average counts as 0, which hides the round.
        val movieVoteAverage = this.movie?.voteAverage ?: 0.0

        // Ratings come on a 0-10 scale, the round view takes 0-100
        if (movieVoteAverage > 0) {
            this.movieRatingTmdbView.let {
                // For example, 7.25 sets the round to 72.5 and its label to "7.3".
                it.setRating((movieVoteAverage * 10).toFloat())
                it.setRatingValue(roundToSingleDecimal(movieVoteAverage))
                it.visibility = View.VISIBLE
            }
        } else {
            this.movieRatingTmdbView.visibility = View.GONE
        }

        val thirdPartyMoviePilotRating = this.movie?.thirdParties?.moviePilot?.voteAverage ?: 0.0

        if (thirdPartyMoviePilotRating > 0) {
            this.movieRatingMpView.let {
                it.setRating((thirdPartyMoviePilotRating * 10).toFloat())
                it.setRatingValue(roundToSingleDecimal(thirdPartyMoviePilotRating))
                it.visibility = View.VISIBLE
            }
        } else {
            this.movieRatingMpView.visibility = View.GONE
        }

        // Without a cineamoId, neither the own average nor the user's rating is requested, so both
        // views keep their current visibility.
        val cineamoId = this.movie?.cineamoId ?: return

        mainScope.launch {
            applicationController.apiAnalyticsRepository.getMovieRatingsAverage(
                    UrlQueryParameters(UrlQueryParameter(UrlQueryParameterKey.CineamoMovieId, cineamoId)),
                    ApiResultHandler.createSingle({
                        // A null or zero average hides the round; a Float such as 8.0f is widened
                        // to Double, giving 80 on the round and "8.0" as the label.
                        val average = it.average ?: 0.0f

                        if (average > 0) {
                            this@HorizontalMovieRatingsSlider.movieRatingCineamoView.let { movieRating ->
                                movieRating.setRating((average.toDouble() * 10).toFloat())
                                movieRating.setRatingValue(roundToSingleDecimal(average.toDouble()))
                                movieRating.visibility = View.VISIBLE
                            }
                        } else {
                            this@HorizontalMovieRatingsSlider.movieRatingCineamoView.visibility = View.GONE
                        }
                    },{ message, status ->
                        this@HorizontalMovieRatingsSlider.movieRatingCineamoView.visibility = View.GONE
                    })
            )

            // On success the rating is stored and the card shown; on failure the card is still
            // shown, and movieRatingMe stays as it was, so the user can create a rating.
            applicationController.apiMovieRatingRepository.getMovieRatingMe(cineamoId, ApiResultHandler.createSingle({
                this@HorizontalMovieRatingsSlider.movieRatingMe = it
                this@HorizontalMovieRatingsSlider.meRatingContainer.visibility = View.VISIBLE

                this@HorizontalMovieRatingsSlider.updateView()
            },{ message, status ->
                this@HorizontalMovieRatingsSlider.meRatingContainer.visibility = View.VISIBLE
            }))
        }
    }

    public fun updateView() {
        // The list is shown only when the response reports more than zero items; a null response
        // or a null total counts as 0.
        this._binding.list.visibility = if (this.content != null && this.content?._total_items ?: 0 > 0) View.VISIBLE else View.GONE
        this.meRatingContainer.movieRatingMe = this.movieRatingMe
    }

    /**
     * setMovieRatings reads this.movie, which initialize assigns before it calls super.initialize.
     */
    override fun setupView(view: View) {
        this.setMovieRatings()

        // Opens the movie_ratings fragment with movie_id set to the cineamoId; nothing happens if
        // the movie or its id is missing.
        this.movieRatingListLabel.setOnClickListener {
            val movie = this.movie ?: return@setOnClickListener
            val cineamoId = movie.cineamoId ?: return@setOnClickListener

            val intent = FragmentIntent("movie_ratings", false)

            intent.setParameter("movie_id", cineamoId)

            this.stackActivity?.openFragment(intent)
        }

        this.meRatingContainer.onMovieRatingSubmit = onMovieRatingSubmit@{ rating ->
            val stackActivity = this.stackActivity ?: return@onMovieRatingSubmit
            val fragmentManager = stackActivity.currentFragment?.childFragmentManager ?: return@onMovieRatingSubmit

            // If a rating already exists, model is that same object, so a changed value is written
            // straight into movieRatingMe.
            val model = this.movieRatingMe ?: MovieRatingDto()

            // The value is written only when it is non-null and differs from the stored rating.
            if (rating != null && rating != this.movieRatingMe?.rating) {
                model.rating = rating
            }

            // Without a movie the callback returns and no sheet is shown.
            val bottomSheet = CreateMovieRatingBottomSheet(stackActivity, this.movie ?: return@onMovieRatingSubmit, model)

            // Create and update are handled the same way: store the returned rating, reload the
            // list so the new entry appears, then sync the card.
            bottomSheet.onMovieRatingCreated = {
                this.movieRatingMe = it

                this.reload()
                this.updateView()
            }

            bottomSheet.onMovieRatingUpdated = {
                this.movieRatingMe = it

                this.reload()
                this.updateView()
            }

            bottomSheet.show(fragmentManager)
        }

        // Runs only while attached and when a rating exists, and asks for confirmation in a popup
        // before deleting.
        this.meRatingContainer.onMovieRatingDelete = onMovieRatingDelete@{
            val stackActivity = stackActivity ?: return@onMovieRatingDelete
            val movieRatingMe = movieRatingMe ?: return@onMovieRatingDelete
            val context = this.context ?: return@onMovieRatingDelete

            CINPopup(context).let { popup ->
                popup.setDescription(popup.context.getString(R.string.delete_your_movie_rating_title))

                popup.addButton(popup.context.getString(R.string.label_delete)) {
                    mainScope.launch {
                        // If the delete succeeds, the stored rating is cleared and the list
                        // reloaded; if it fails, nothing changes.
                        stackActivity.applicationController.apiMovieRatingRepository.delete(movieRatingMe, ApiResultHandler.createSuccess({
                            this@HorizontalMovieRatingsSlider.movieRatingMe = null

                            this@HorizontalMovieRatingsSlider.reload()
                            this@HorizontalMovieRatingsSlider.updateView()
                        },{ message, status -> }))
                    }
                }

                popup.show()
            }
        }

        // Syncs the list and card with whatever state exists at setup time; async results call
        // updateView again later.
        this.updateView()
    }

    /* Abstract */
    override fun getViewBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToRoot: Boolean): ViewHorizontalMovieRatingsSliderBinding = ViewHorizontalMovieRatingsSliderBinding.inflate(inflater, parent, attachToRoot)
    /**
     * Returning null means this view has no pull-to-refresh container.
     */
    override fun getSwipeContainer(): SwipeRefreshLayout? = null
    /**
     * Uses the progress holder from the hosting activity, or null when the view is not attached.
     */
    override fun getProgressBarHolder(): FrameLayout? = this.stackActivity?.findViewById(R.id.progress_bar_holder)

    private var parent: AbstractFragment<*>? = null
    /**
     * Must run before any load, because the query parameters set here filter and sort every page
     * request.
     */
    fun initialize(parent: AbstractFragment<*>, movie: MovieDto?) {
        this.parent = parent
        this.movie = movie

        // A null cineamoId is passed through to set unchanged.
        this.urlQueryParameters.set(UrlQueryParameterKey.CineamoMovieId, movie?.cineamoId)
        this.urlQueryParameters.set(UrlQueryParameterKey.Sort, UrlQueryParameterValue.CreatedDatetime)
        this.urlQueryParameters.set(UrlQueryParameterKey.Order, UrlQueryParameterValue.Descending)

        super.initialize(parent)
    }

    /**
     * The first load and later pages use the same call, with the same repository and flag.
     */
    override fun initData() { this.processPageLoad(this.applicationController.apiMovieRatingRepository, false) }
    override fun loadMore() { this.processPageLoad(this.applicationController.apiMovieRatingRepository, false) }

    /**
     * Called for each page response; it records the response, updates visibility, and sets the
     * label to the ratings text followed by the total in cyan, or "-" when the total is missing.
     */
    override fun embeddedListItemsAccessor(content: HalResponse<MovieRatingList>): List<MovieRatingDto>? {
        this.content = content

        this.updateView()

        this.context?.let {
            this.movieRatingListLabel.separator = "   "
            this.movieRatingListLabel.setStyledParts(listOf(
                    DotSeparatedLabelPart(it.getString(R.string.ratings)),
                    DotSeparatedLabelPart(content._total_items?.toString() ?: "-", ContextCompat.getColor(it, R.color.colorCyan))
            ))
        }

        // A missing _embedded block yields null instead of an empty list.
        return content._embedded?.movieRatings
    }

    /**
     * No custom XML attributes are read.
     */
    override fun initValues(typedArray: TypedArray) { }
}
