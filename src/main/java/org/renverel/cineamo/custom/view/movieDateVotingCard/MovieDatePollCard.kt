/*
 * Shows one movie-date poll as a card with a title, a creator line and option rows built by
 * MovieDateOptionList, and turns the user's radio-button changes into vote create and delete API
 * calls. update() has to run first: it stores the MovieDateWithPolls, rebuilds optionCards and
 * wires each row. Rows get voting handlers while no winner exists, and a ratings-button handler
 * once one does. Vote responses are merged into the stored model's per-option vote lists, then
 * pushed back to the rows by updateOptionsVoteProgress, which pairs rows and options by position.
 * While a vote creation is pending, every row's radio button is disabled.
 */
package org.renverel.cineamo.custom.view.movieDateVotingCard

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import java.io.Serializable
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

import org.renverel.cineamo.R
import org.renverel.cineamo.backend.ApplicationController
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.custom.view.movieDateOptionList.MovieDateOptionList
import org.renverel.cineamo.custom.view.movieDateOptionList.MovieDateOptionListItem
import org.renverel.cineamo.databinding.ViewMovieDatePollCardBinding
import org.renverel.cineamo.system.extensions.DateExtension.Functions.fromString_yyyyMMddTHHmmssZ
import org.renverel.cineamo.system.extensions.getString
import org.renverel.cineamo.util.date._formatDateCustom
import org.renverel.cineamo.view.android.activity.AbstractFragmentStackActivity
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.buddyGroup.components.MovieDateRatingListItemData
import org.renverel.cineamo.view.buddyGroup.components.MovieDateRatingListItemState
import org.renverel.cineamo.view.buddyGroup.lastVisits.BuddyGroupLastVisitsAdapter
import org.renverel.cineamo.view.layout.CustomTypefaceSpan
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.custom.MovieDateOptionWithVotes
import org.renverel.cineamoMp.api.custom.MovieDateWithPolls
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.analytics.MovieRatingsAverageDto
import org.renverel.cineamoMp.api.models.movieDate.MovieDateDto
import org.renverel.cineamoMp.api.models.movieDateRating.MovieDateRatingList
import org.renverel.cineamoMp.api.models.movieDateVote.MovieDateVoteDto
import org.renverel.cineamoMp.api.models.movieDateVote.MovieDateVoteInputDto
import org.renverel.cineamoMp.api.models.movieRating.MovieRatingDto
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameter
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters

/**
 * The host sets applicationController before calling update(). Without it the menu button stays
 * hidden, no vote requests are made and the ratings lookup reports no data.
 */
class MovieDatePollCard(
	context: Context,
	attrs: AttributeSet? = null
) : CustomView<ViewMovieDatePollCardBinding>(context, intArrayOf(), attrs) {
	//region VARIABLES
	/** @var MovieDateWithPolls */
	private var movieDateWithPolls: MovieDateWithPolls? = null
	/**
	 * Rows returned by the last update(). updateOptionsVoteProgress pairs entry i with
	 * movieDateOptionsWithVotes[i], so both lists must keep the same order.
	 */
	private var optionCards: List<MovieDateOptionListItem> = listOf()

	/**
	 * Called when a row's declare-winner action fires. Right after it runs, the declare-winner
	 * views of all rows are hidden.
	 */
	var onWinnerSelected: ((MovieDateOptionWithVotes) -> Unit)? = null
	/**
	 * Receives the clicked menu button view.
	 */
	var onMenuClick: ((View) -> Unit)? = null
	var applicationController: ApplicationController? = null
	/**
	 * Used only to open the ratings fragment. If it is null, a ratings click ends after the
	 * network lookups with no visible effect.
	 */
	var stackActivity: AbstractFragmentStackActivity<*>? = null
	/**
	 * When false, checking a row first unchecks every other checked row and deletes its vote.
	 * update() assigns it.
	 */
	private var isMultiSelectAllowed: Boolean = false
	/**
	 * Required for the ratings navigation; if it is null, the click is ignored.
	 */
	var buddyGroupId: Int? = null

	// Disables the option radio buttons while a vote request is running
	private var isMovieDateVotesRequestInProgress: Boolean = false
		set(value) {
			// Each assignment is applied right away to every row currently in optionCards.
			field = value

			this.optionCards.forEach {
				it.isRadioButtonEnabled = !this.isMovieDateVotesRequestInProgress
			}
		}

	//region VIEWS
	private val nameTextView: TextView
		get() = _binding.name
	private val createdByTextView: TextView
		get() = _binding.createdBy
	private val movieDateOptionList: MovieDateOptionList
		get() = _binding.movieDateOptionList
	private val menuButton: ImageButton
		get() = _binding.menu
	//endregion
	//endregion

	//region INITIALISATION
	override fun setupView(view: View) {
		// The listener is attached once during setup, so a callback assigned later still gets the
		// clicks.
		this.menuButton.setOnClickListener {
			this.onMenuClick?.invoke(it)
		}
	}
	//endregion

	//region FUNCTIONS (PUBLIC)
	fun toggleDeclareWinnerView(isHidden: Boolean? = null) {
		// Passes the same flag to every row. A null value is forwarded unchanged, so the row
		// decides what it means.
		this.optionCards.forEach { card ->
			card.toggleDeclareWinnerView(isHidden)
		}
	}

	/**
	 * If movieDate is null, the call returns before changing anything, and the previous data and
	 * rows stay on screen.
	 */
	fun update(movieDateWithPolls: MovieDateWithPolls) {
		val movieDateDto = movieDateWithPolls.movieDate
			?: return
		this.movieDateWithPolls = movieDateWithPolls

		val hasWinner = movieDateDto.selectedOptionId != null
		// The menu shows only when the signed-in user created the poll and no winner is set. For
		// example, creatorId 7 with user.id 7 and no selectedOptionId gives VISIBLE. A missing
		// controller, user or creatorId gives GONE.
		val showMenuButton = this.applicationController?.dataService?.user?.let { user ->
			if (movieDateDto.creatorId == null || user.id != movieDateDto.creatorId) {
				return@let false
			}

			return@let true
		} ?: false

		this.menuButton.visibility = if (showMenuButton && movieDateDto.selectedOptionId == null) {
			VISIBLE
		} else {
			GONE
		}
		this.nameTextView.text = movieDateDto.name
		this.createdByTextView.text = movieDateDto._embedded?.creator?.username

		val totalVoteCount = movieDateWithPolls.totalVoteCount
		this.movieDateOptionList.applicationController = this.applicationController
		// The list rebuilds its rows and returns them. The trailing lambda is the handler for a
		// declared winner.
		this.optionCards = this.movieDateOptionList.update(
			movieDateOptionsWithVotes = movieDateWithPolls.movieDateOptionsWithVotes,
			selectedOptionId = movieDateDto.selectedOptionId,
			totalVoteCount = totalVoteCount
		)
		{ movieDateOption ->
			this.onWinnerSelected?.invoke(movieDateOption)
			this.toggleDeclareWinnerView(true)
		}

		// Every row gets selection wiring. Rows get the ratings handler only once a winner exists.
		this.optionCards.forEach { card ->
			handleSelection(card, hasWinner)

			if (hasWinner) {
				handleWinnerActions(card)
			}
		}

		// The timestamp is parsed and then formatted as weekday name, month name and two-digit
		// day. If it is missing or cannot be parsed, an empty date string is used.
		val date: Date? = movieDateDto.createdDatetime?.let { fromString_yyyyMMddTHHmmssZ(it) }
		val dateString: String? = date?.let {
			return@let _formatDateCustom("EEEE MMMM dd", it)
		}
		val author = movieDateWithPolls.movieDate?._embedded?.creator?.getDisplayName(
			guestUserString = getString(this.context, R.string.guest),
			deletedUserString = getString(this.context, R.string.deleted_user),
		)
		// Missing parts become empty strings, and the visibility check below hides the line when
		// there is no author.
		this.setCreatedBy(
			author = author ?: "",
			date = dateString ?: "",
		)
		this.createdByTextView.visibility = if (author.isNullOrEmpty()) {
			GONE
		} else {
			VISIBLE
		}
		// Only an explicit true enables multi-select; null counts as false. The selection
		// callbacks read this field when they fire, so setting it after the rows are wired still
		// applies.
		this.isMultiSelectAllowed = movieDateDto.isMultiSelectAllowed == true
	}
	//endregion

	//region FUNCTIONS (PRIVATE)
	private fun handleSelection(card: MovieDateOptionListItem, hasWinner: Boolean) {
		// Once a winner exists, voting is locked and no selection callbacks are installed.
		card.isRadioButtonEnabled = !hasWinner

		if (hasWinner) {
			return
		}

		// Runs before the row's checked state changes. Only a row being checked in single-select
		// mode clears the other selections.
		card.onUserWillChangeSelection = onUserWillChangeSelection@{ isSelected ->
			if (!isSelected || this.isMultiSelectAllowed) {
				return@onUserWillChangeSelection
			}

			deselectPreviousOption()
		}

		// Checking a row creates a vote and unchecking it deletes the user's vote. Rows without an
		// option model are ignored.
		card.onUserDidChangeSelection = { isSelected ->
			card.movieDateOption?.let {
				if (isSelected) {
					selected(it)
				} else {
					deselected(it)
				}
			}
		}
	}

	/**
	 * The ratings button opens the movie_date_ratings fragment with the ids of the movie date, the
	 * buddy group and the movie. It returns silently when the stored movie date, buddyGroupId or
	 * the showing's movie id is missing.
	 */
	private fun handleWinnerActions(card: MovieDateOptionListItem) {
		card.onMovieRatingsButtonClick = onMovieRatingsButtonClick@{ movieDateOption ->
			val movieDate = this.movieDateWithPolls?.movieDate
				?: return@onMovieRatingsButtonClick

			val winningShowing = movieDateOption.showing
			val cineamoMovieId = winningShowing?.cineamoMovieId

			val fragmentIntent = FragmentIntent("movie_date_ratings")
			fragmentIntent.setParameter("movie_date_id", movieDateOption.movieDateOption?.movieDateId!!)
			fragmentIntent.setParameter("buddy_group_id",
				this.buddyGroupId
					?: return@onMovieRatingsButtonClick
			)
			fragmentIntent.setParameter("cineamo_movie_id",
				cineamoMovieId
					?: return@onMovieRatingsButtonClick
			)
			// Parameters added above stay in the intent. The callback adds the list item data and
			// state before opening the fragment.
			getMovieRating(movieDate, cineamoMovieId) { isMe, rating, movieDateRatings ->
				val movieDateRatingListItemData = MovieDateRatingListItemData(
					date = winningShowing.startDatetime?.let { fromString_yyyyMMddTHHmmssZ(it) },
					posterUrl = winningShowing.getPosterImageUrl(
						useBackdropAsFallback = true,
						lang = Locale.getDefault().language,
						options = null,
					),
					movieDateName = movieDate.name,
					showingName = winningShowing.getName(Locale.getDefault().language, null) ?: "",
				)
				val movieDateRatingListItemState = MovieDateRatingListItemState().also {
					it.cineamoRating = rating
					// The current user's own rating is left out of the count. For example, 5 total
					// items with isMe true gives 4. A missing total gives 0.
					it.votesCount = movieDateRatings?._total_items?.let { total ->
						if (isMe) total - 1 else total
					} ?: 0
				}
				val model = BuddyGroupLastVisitsAdapter.ItemViewModel(
					movieDateRatingListItemData,
					movieDateRatingListItemState,
				)

				// Both objects are cast to Serializable for the intent, so their types must
				// implement it or the cast throws.
				fragmentIntent.setParameter("movie_date_rating_list_item_data", model.data as Serializable)
				fragmentIntent.setParameter("movie_date_rating_list_item_state", model.state as Serializable)

				this@MovieDatePollCard.stackActivity?.openFragment(fragmentIntent)
			}
		}
	}

	/**
	 * Without a controller, the callback runs at once on the calling thread with false, null and
	 * null.
	 */
	private fun getMovieRating(
		movieDate: MovieDateDto,
		cineamoMovieId: String,
		callback: (isMe: Boolean, rating: Float?, movieDateRatings: HalResponse<MovieDateRatingList>?) -> Unit,
	) {
		val applicationController = this.applicationController
			?: run {
				callback.invoke(
					false,
					null,
					null,
				)
				return
			}

		// The three requests run concurrently on the IO dispatcher, and awaitAll waits for all of
		// them. The results share a common list type, so each one is told apart by the type checks
		// below.
		CoroutineScope(Dispatchers.IO).launch {
			val result = listOf(
				async {
					applicationController.apiMovieRatingRepository.getMovieRatingMe(cineamoMovieId)
				},
				async {
					applicationController.apiAnalyticsRepository.getMovieRatingsAverage(
						UrlQueryParameters(listOf(
							UrlQueryParameter(UrlQueryParameterKey.MovieDateId, movieDate.id),
						)),
					)
				},
				async {
					applicationController.apiMovieDateRepository.getRatings(movieDate.id, null)
				},
			).awaitAll()

			val movieRatingMe = result[0]
			val movieRatingAverage = result[1]
			val movieDateRatings = result[2]

			// The callback is delivered on the main thread, so it can touch views.
			MainScope().launch {
				// The user counts as having rated only if the own-rating call returned a
				// MovieRatingDto. Any other result counts as not rated.
				val isMe = movieRatingMe is MovieRatingDto
				val rating = (movieRatingAverage as? MovieRatingsAverageDto)?.average
				val movieDateRatingsDto = movieDateRatings as? HalResponse<MovieDateRatingList>

				callback.invoke(
					isMe,
					rating,
					movieDateRatingsDto,
				)
			}
		}
	}

	/**
	 * Each checked row is unchecked in code and its vote is deleted on the server.
	 */
	private fun deselectPreviousOption() {
		this.optionCards
			.filter { it.isRadioButtonChecked }
			.forEach { card ->
				card.isRadioButtonChecked = false
				card.movieDateOption?.let {
					deselected(it)
				}
			}
	}

	/**
	 * Options without an id are ignored. The in-progress flag is set before the request starts,
	 * which disables all rows.
	 */
	private fun selected(movieDateOption: MovieDateOptionWithVotes) {
		val movieDateOptionId = movieDateOption.movieDateOption?.id ?: return
		val movieDateVoteRequestData = MovieDateVoteInputDto()

		movieDateVoteRequestData.option = movieDateOptionId

		this.isMovieDateVotesRequestInProgress = true

		CoroutineScope(Dispatchers.IO).launch {
			this@MovieDatePollCard.applicationController?.apiMovieDateVotesRepository?.create(
				movieDateVoteRequestData,
				ApiResultHandler.createForm(
					callback = { response: MovieDateVoteDto?, error ->
						if (response != null && error == null) {
							// On success the vote is added to the local model instead of reloading
							// the poll.
							this@MovieDatePollCard.countIn(response, movieDateOptionId)
						}

						this@MovieDatePollCard.isMovieDateVotesRequestInProgress = false
					},
					failureCallback = { _, _ -> },
				)
			)
		}
	}

	/**
	 * Appends the vote to the option with the matching id and re-renders the rows. If the model,
	 * its options or the option are missing, nothing happens.
	 */
	private fun countIn(vote: MovieDateVoteDto, movieDateOptionId: Int) {
		val movieDateWithPolls = this.movieDateWithPolls
			?: return
		val optionsWithVotes = movieDateWithPolls.movieDateOptionsWithVotes
			?: return
		val movieDateOption = optionsWithVotes.find {
			it.movieDateOption?.id == movieDateOptionId
		} ?: return

		movieDateOption.votes = movieDateOption.votes + vote

		this.updateOptionsVoteProgress()
	}

	/**
	 * Looks up the signed-in user's vote on this option. If the user is unknown or has no vote
	 * there, nothing is sent. Only the first matching vote is deleted.
	 */
	private fun deselected(movieDateOption: MovieDateOptionWithVotes) {
		this.applicationController?.dataService?.user?.let { user ->
			val voteToRemove = movieDateOption.votes.find { it.voterId == user.id } ?: return

			CoroutineScope(Dispatchers.IO).launch {
				this@MovieDatePollCard.applicationController?.apiMovieDateVotesRepository?.delete(
					content = voteToRemove,
					apiResultHandler = ApiResultHandler.createSuccess(
						callback = { success ->
							if (success) {
								// After the server confirms, the vote is removed from the local
								// model.
								this@MovieDatePollCard.countOut(voteToRemove, movieDateOption.movieDateOption!!.id)
							}
						},
						failureCallback = { _, _ -> },
					)
				)
			}

		}
	}

	/**
	 * Removes every local vote whose id matches the deleted vote, then re-renders the rows.
	 */
	private fun countOut(vote: MovieDateVoteDto, movieDateOptionId: Int) {
		val movieDateWithPolls = this.movieDateWithPolls
			?: return
		val optionsWithVotes = movieDateWithPolls.movieDateOptionsWithVotes
			?: return
		val movieDateOption = optionsWithVotes.find {
			it.movieDateOption?.id == movieDateOptionId
		} ?: return

		movieDateOption.votes = movieDateOption.votes.filter {
			it.id != vote.id
		}

		this.updateOptionsVoteProgress()
	}

	/**
	 * Re-reads totalVoteCount after the vote lists change and updates each row with its option.
	 * zip pairs by index and ignores extra entries on the longer side.
	 */
	private fun updateOptionsVoteProgress() {
		val movieDateWithPolls = this.movieDateWithPolls
			?: return
		val totalVoteCount = movieDateWithPolls.totalVoteCount
		this.optionCards.zip(movieDateWithPolls.movieDateOptionsWithVotes).forEachIndexed { index, (card, optionWithVotes) ->
			card.update(
				movieDateOption = optionWithVotes,
				index = index,
				totalVoteCount = totalVoteCount,
				selectedOptionId = movieDateWithPolls.movieDate?.selectedOptionId
			)
		}
	}

	/**
	 * Fills the string resource with the author and date, draws the whole text semi-transparent
	 * white in bold, then colors the author cyan.
	 */
	private fun setCreatedBy(author: String, date: String) {
		val text = getString(this.context, R.string.created_by_xyz_on_date, author, date)
		val spannable = SpannableString(text)

		// indexOf finds only the first occurrence. An empty author gives start 0 and end 0, so the
		// cyan span covers nothing. An author that is not found gives -1 and is skipped below.
		val start = text.indexOf(author) // Char index of the author
		val end = start + author.length  // Char index after the author

		// Make the entire text white with 50% opacity
		val semiTransparentWhite = ContextCompat.getColor(context, R.color.colorWhite50)
		spannable.setSpan(ForegroundColorSpan(semiTransparentWhite), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

		// Set Montserrat Bold for the entire text
		val regularFont = ResourcesCompat.getFont(context, R.font.montserrat_bold) ?: Typeface.DEFAULT_BOLD
		spannable.setSpan(CustomTypefaceSpan("sans-serif", regularFont), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

		val boldFont = ResourcesCompat.getFont(context, R.font.montserrat_bold) ?: Typeface.DEFAULT_BOLD
		spannable.setSpan(CustomTypefaceSpan("sans-serif", boldFont), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

		if (start != -1) {
			val cyanColor = ContextCompat.getColor(context, R.color.colorCyan)
			spannable.setSpan(ForegroundColorSpan(cyanColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
		}

		this.createdByTextView.text = spannable
	}
	//endregion

	//region OVERRIDES
	override fun initValues(typedArray: TypedArray) {
	}

	/**
	 * Inflates the generated binding that backs the view properties above.
	 */
	override fun getViewBinding(
		inflater: LayoutInflater,
		container: ViewGroup?,
		attachToParent: Boolean
	): ViewMovieDatePollCardBinding = ViewMovieDatePollCardBinding.inflate(inflater, container, attachToParent)
	//endregion
}
