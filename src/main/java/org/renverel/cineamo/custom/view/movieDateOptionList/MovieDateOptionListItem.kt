/*
 * A list row that shows one movie date option (a showing) with its date, cinema and showing
 * details, its share of votes and its voters, plus a radio button for the current user's vote.
 * Callers push data in through update(). It assigns properties whose setters re-run updateView(),
 * which restyles the row for rescheduled, deleted, winner and "none of the above" states. It then
 * animates the vote progress bar and picks the ticket or ratings button. User actions go out only
 * through the nullable callback properties, which the click listeners set up in setupView()
 * invoke.
 */
package org.renverel.cineamo.custom.view.movieDateOptionList

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.res.TypedArray
import android.graphics.Paint
import android.net.Uri
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import java.util.Locale

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.databinding.ViewMovieDateOptionListItemBinding
import org.renverel.cineamo.system.extensions.DateExtension
import org.renverel.cineamo.system.extensions.getQuantityString
import org.renverel.cineamo.system.extensions.getString
import org.renverel.cineamo.util.date._dpToPx
import org.renverel.cineamo.util.date._formatDateCustom
import org.renverel.cineamo.util.date._formatTimeFromDate
import org.renverel.cineamoMp.api.custom.MovieDateOptionWithVotes
import org.renverel.cineamoMp.api.models.movieDateVote.MovieDateVoteDto
import org.renverel.cineamoMp.api.models.showing.ShowingDto
import org.renverel.cineamoMp.api.models.user.UserDto
import org.renverel.cineamoMp.backend.ApplicationControllerInterface
import org.renverel.cineamoMp.util.helper.ShowingsInfoHelper
import org.renverel.cineamoMp.util.helper.TicketPurchaseIntentHelper

class MovieDateOptionListItem : CustomView<ViewMovieDateOptionListItemBinding> {
    /**
     * initValues maps the XML integer attribute to these entries by position, so reordering them
     * changes which status a given attribute value selects.
     */
    enum class ShowingStatus {
        PLANNED,
        RESCHEDULED,
        DELETED
    }

    /**
     * Every assignment re-runs updateView(), so the whole row is restyled, not just the label.
     */
    var labelText: String? = null
        set(value) {
            field = value
            updateView()
        }

    /**
     * Assigned only in update(); the winner and ratings click handlers read it at click time, so
     * they always report the latest option.
     */
    var movieDateOption: MovieDateOptionWithVotes? = null
        private set
    /**
     * When true, updateView() turns the row into a "none of the above" entry with extra vertical
     * padding and no date, cinema, info or divider.
     */
    var noAcceptable: Boolean = false
        set(value) {
            field = value
            updateView()
        }
    var onMovieRatingsButtonClick: ((option: MovieDateOptionWithVotes) -> Unit)? = null
    var onTicketButtonClick: ((showing: ShowingDto) -> Unit)? = null
    var onUserDidChangeSelection: ((isSelected: Boolean) -> Unit)? = null
    var onUserWillChangeSelection: ((willBeSelected: Boolean) -> Unit)? = null
    var onWinnerSelected: ((movieDateOption: MovieDateOptionWithVotes) -> Unit)? = null

    /**
     * Drives both the user list's member count and the pluralised vote text in updateView().
     */
    var voteCount: Int = 0
        set(value) {
            field = value
            updateView()
        }

    /**
     * Set only by update(); a winner row swaps the radio button for the schedule icon and may show
     * the ticket or ratings button.
     */
    private var isWinner: Boolean = false
        set(value) {
            field = value
            updateView()
        }

    var showingStatus: ShowingStatus = ShowingStatus.PLANNED
        set(value) {
            field = value
            updateView()
        }
    var voters: List<UserDto> = emptyList()
        set(value) {
            field = value
            updateView()
        }

    var applicationController: ApplicationControllerInterface? = null

    /**
     * Only pushes the value to the widget; it neither calls updateView() nor fires any selection
     * callback.
     */
    var isRadioButtonChecked = false
        set(value) {
            field = value
            radioButton.isChecked = value
        }

    /**
     * Has no backing field and reads and writes the widget's enabled state directly.
     */
    var isRadioButtonEnabled: Boolean
        get() = radioButton.isEnabled
        set(value) {
            radioButton.isEnabled = value
        }

    private val labelTextView            get() =    _binding.label
    private val statusTextView           get() = _binding.status

    private val dateContainer            get() = _binding.dateContainer
    private val weekdayTextView          get() =   _binding.weekday
    private val monthTextView            get() =   _binding.date
    private val timeTextView             get() =   _binding.time

    private val dividerView              get() =  _binding.divider
    private val showingInfoContainer     get() =   _binding.showingInfoContainer

    private val showingNameTextView      get() =    _binding.showingName
    private val cinemaNameTextView       get() =     _binding.cinemaName
    private val showingInfoTextView      get() =    _binding.showingInfo
    private val userList                 get() =    _binding.userList

    private val voteCountTextView        get() =    _binding.voteCount
    private val radioButton              get() =    _binding.radioButton
    private val scheduleIcon             get() =   _binding.scheduleIcon

    private val progressBar              get() =    _binding.progressBar
    private val votesInfo                get() =    _binding.votesInfo

    private val selectWinnerCard         get() =   _binding.selectWinnerCard
    private val selectWinnerButton       get() = _binding.selectWinnerButton

    private val ticketButton             get() = _binding.ticketButton
    private val movieRatingsButton       get() = _binding.movieRatingsButton

    /**
     * Unlike the attribute constructor, this one calls setupView itself, so rows built in code get
     * their click listeners and first render here.
     */
    constructor(context: Context, applicationController: ApplicationControllerInterface) : this(context, null) {
        this.applicationController = applicationController
        setupView(rootView)
    }

    /**
     * Passes the styleable to the CustomView base, which supplies the typed array that initValues
     * reads.
     */
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, R.styleable.MovieDateOptionListItem, attrs)

    /**
     * Runs once per setter assignment, so a single update() call renders the row several times;
     * each pass must give the same result from the current property values.
     */
    private fun updateView() {
        labelTextView.text = labelText

        when (showingStatus) {
            ShowingStatus.RESCHEDULED -> {
                val orange = ContextCompat.getColor(context, R.color.colorOrange)
                statusTextView.text = context.getString(R.string.showing_rescheduled_by_cinema)
                statusTextView.setTextColor(orange)
                statusTextView.isVisible = true
                // Only the time is tinted orange, since a rescheduled showing keeps its row but
                // its time is what moved.
                timeTextView.setTextColor(orange)
            }
            ShowingStatus.DELETED -> {
                statusTextView.text = context.getString(R.string.showing_deleted_by_cinema)
                statusTextView.setTextColor(ContextCompat.getColor(context, R.color.colorCoralRed))
                statusTextView.isVisible = true

                // The strike-through flag is OR-ed into the existing paint flags, so other flags
                // survive and repeated calls change nothing more.
                setDeletedStyle(weekdayTextView)
                setDeletedStyle(monthTextView)
                setDeletedStyle(timeTextView)
                setDeletedStyle(showingNameTextView)
                setDeletedStyle(cinemaNameTextView)
                setDeletedStyle(showingInfoTextView)

                // This hide is overridden by the winner branch below, which sets radio button
                // visibility again.
                radioButton.isVisible = false
                progressBar.isVisible = false
                votesInfo.isVisible = false
            }
            else -> {
                statusTextView.isVisible = false
            }
        }

        if (noAcceptable) {
            // Top and bottom padding become 16dp while the left and right padding are kept as they
            // are.
            val padding = _dpToPx(16f)
            showingInfoContainer.setPadding(
                showingInfoContainer.paddingLeft, padding,
                showingInfoContainer.paddingRight, padding
            )
            showingNameTextView.text = context.getString(R.string.none_of_above)
            cinemaNameTextView.isVisible = false
            showingInfoTextView.isVisible = false
            dateContainer.isVisible = false
            dividerView.isVisible = false
        }

        // This runs after the status branch, so radio button visibility ends up decided here by
        // isWinner and the showing status.
        if (isWinner) {
            radioButton.isVisible = false
            scheduleIcon.isVisible = true
        }
        else {
            radioButton.isVisible = showingStatus != ShowingStatus.DELETED
            scheduleIcon.isVisible = false
        }

        userList.membersNumber = voteCount
        userList.buddyGroupMembers = voters

        // The count picks the plural form and is also the format argument, so 1 selects the
        // singular string and 5 the plural one showing "5".
        voteCountTextView.text = context.getQuantityString(
            R.plurals.n_votes,
            voteCount,
            voteCount
        )
    }

    private fun setDeletedStyle(textView: TextView) {
        textView.paintFlags = textView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        textView.alpha = 0.6f
    }

    /**
     * Passing null flips the card's current visibility, true hides it and false shows it.
     */
    fun toggleDeclareWinnerView(isHidden: Boolean? = null) {
        if (isHidden != null) {
            selectWinnerCard.isVisible = (isHidden == false)
            return
        }

        selectWinnerCard.isVisible = !selectWinnerCard.isVisible
    }

    /**
     * index is zero-based and is only used for the non-winner label; totalVoteCount is the
     * denominator for this row's progress share.
     */
    fun update(
        movieDateOption: MovieDateOptionWithVotes,
        index: Int = 0,
        totalVoteCount: Int,
        selectedOptionId: Int?
    ) {
        this.movieDateOption = movieDateOption
        val movieDateOptionId = movieDateOption.movieDateOption?.id
        // Without a showing the method returns after storing the option, so the row keeps all its
        // previously displayed values.
        val showing = movieDateOption.showing ?: return
        val votes = movieDateOption.votes
        // A winner needs a non-null selection equal to this option's id, so a null option id never
        // wins. The setter immediately re-renders.
        this.isWinner = (selectedOptionId != null) && (selectedOptionId == movieDateOptionId)

        // weekday, date, time
        showing.startDatetime?.let { dateString ->
            val date = DateExtension.fromString_yyyyMMddTHHmmssZ(dateString)
            if (date != null) {
                // The abbreviated weekday is uppercased and stripped of dots, so an abbreviation
                // such as "Mo." is shown as "MO".
                weekdayTextView.text = _formatDateCustom("EEE", date).uppercase()
                    .replace(".", "")
                monthTextView.text = _formatDateCustom("MMM d", date)
                timeTextView.text = _formatTimeFromDate(date)
            }
        }

        // label
        labelText = if (this.isWinner)
            // The number shown is index + 1, so index 0 is labelled as option 1.
            getString(context, R.string.winner)
        else
            getString(context, R.string.option_n, index + 1)

        // showing name, showing info, and cinema name
        showingNameTextView.text = showing.getName(Locale.getDefault().language)
        // This uses plain let rather than ?.let, so a missing embedded cinema sets the text to
        // null and clears the old name.
        showing._embedded?.cinema.let { cinema -> cinemaNameTextView.text = cinema?.name }
        showingInfoTextView.text = ShowingsInfoHelper
            .getAllProperties(showing, Locale.getDefault().language)
            .joinToString(" • ")

        // votes
        voteCount = votes.size
        // Votes without an embedded voter are dropped here, so the voter list can be shorter than
        // voteCount.
        voters = votes.mapNotNull { vote -> vote._embedded?.voter }

        val currentUserId = applicationController?.dataService?.user?.id
        var isVoted = false
        // With no signed-in user id, isVoted stays false and the radio button is unchecked.
        if (currentUserId != null) {
            isVoted = votes.any {
                    vote -> vote.voterId == currentUserId
            }
        }

        isRadioButtonChecked = isVoted
        updateProgressAndVoters(movieDateOption.votes, totalVoteCount)

        updateActionButtons()
    }

    private fun updateProgressAndVoters(votes: List<MovieDateVoteDto>, totalVoteCount: Int) {
        val currentProgress = progressBar.progress
        // The share is truncated, e.g. 3 votes of 8 gives 37.5 and then 37; a total of 0 yields 0
        // instead of dividing by zero.
        val newProgress = if (totalVoteCount > 0)
            ((votes.size.toFloat() / totalVoteCount) * 100).toInt()
        else
            0

        // The animation starts from the bar's current value, so repeated updates slide from the
        // last shown share over 200 ms.
        val progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", currentProgress, newProgress)
        progressAnimator.duration = 200L
        progressAnimator.start()

        voteCountTextView.text = context.getQuantityString(R.plurals.n_votes, votes.size, votes.size)
        // The whole votes area is hidden for an option nobody has voted for.
        votesInfo.isVisible = votes.isNotEmpty()
    }

    private fun updateActionButtons() {
        if (!isWinner) {
            ticketButton.isVisible = false
            movieRatingsButton.isVisible = false
        }
        else {
            // If the winner's showing, start time or parsed date is missing, the method returns
            // without touching either button's visibility.
            val showing = movieDateOption?.showing ?: return
            val startDatetime = showing.startDatetime ?: return
            val date = DateExtension.fromString_yyyyMMddTHHmmssZ(startDatetime) ?: return
            // showings that started less than 30 minutes ago still count as upcoming
            val thresholdTime = DateExtension.DateNowMinus30Minutes()
            // A showing stays "upcoming" until 30 minutes after its start, so a ticket can still
            // be bought just after it begins.
            val isUpcoming = date > thresholdTime
            if (isUpcoming) {
                ticketButton.setOnClickListener { onTicketButtonClickInternal(showing) }
                ticketButton.isVisible = true
                movieRatingsButton.isVisible = false
            }
            else {
                ticketButton.isVisible = false
                // A blank or missing movie id leaves the ratings button's visibility as it was.
                showing.cineamoMovieId?.let { movieId ->
                    if (movieId.isNotEmpty()) {
                        movieRatingsButton.setOnClickListener {
                            this.onMovieRatingsButtonClick?.invoke(this@MovieDateOptionListItem.movieDateOption ?: return@setOnClickListener)
                        }
                        movieRatingsButton.isVisible = true
                    }
                }

            }
        }
    }

    /**
     * The external callback fires before any purchase attempt. A missing URL becomes an empty
     * string, which URLUtil rejects, so nothing is opened.
     */
    private fun onTicketButtonClickInternal(showing: ShowingDto) {
        this.onTicketButtonClick?.invoke(showing)
        val onlineTicketUrl = showing.getOnlineTicketUrl() ?: ""
        this.buyTicket(onlineTicketUrl, showing)
    }

    private fun buyTicket(tmsUrl: String, showing: ShowingDto) {
        // The purchase intent request is sent only for a valid URL and before the browser is
        // launched.
        if (URLUtil.isValidUrl(tmsUrl)) {
            sendTicketPurchaseIntentRequest(showing)
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(tmsUrl))
            context.startActivity(intent)
        }
    }

    private fun sendTicketPurchaseIntentRequest(showing: ShowingDto) {
        // Without an application controller no purchase intent request is sent, but the ticket URL
        // still opens.
        applicationController?.let {
            TicketPurchaseIntentHelper.sendTicketPurchaseIntentRequest(
                    applicationController = it,
                    showing = showing,
                    null
            )
        }
    }

    override fun initValues(typedArray: TypedArray) {
        labelText = typedArray.getString(R.styleable.MovieDateOptionListItem_labelText)
        // The default is the current status's index, so an unset attribute leaves the status
        // unchanged.
        showingStatus = ShowingStatus.entries[typedArray.getInt(R.styleable.MovieDateOptionListItem_showingStatus, ShowingStatus.entries.indexOf(showingStatus))]
    }

    override fun setupView(view: View) {
        radioButton.setOnClickListener {
            // By the time this listener runs the widget has already toggled, so "will" gets the
            // inverse of the stored state (the state before the click). The stored state is then
            // synced from the widget and "did" receives the new value.
            this.onUserWillChangeSelection?.invoke(!this.isRadioButtonChecked)
            this.isRadioButtonChecked = radioButton.isChecked

            // provides haptic feedback
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)

            this.onUserDidChangeSelection?.invoke(this.isRadioButtonChecked)
        }

        selectWinnerButton.setOnClickListener {
            // Clicks before update() has stored an option are ignored.
            this.onWinnerSelected?.invoke(movieDateOption ?: return@setOnClickListener)
        }

        // Renders the initial state from the current property values once the listeners are
        // attached.
        updateView()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ViewMovieDateOptionListItemBinding =
        ViewMovieDateOptionListItemBinding.inflate(inflater, container, attachToParent)
}
