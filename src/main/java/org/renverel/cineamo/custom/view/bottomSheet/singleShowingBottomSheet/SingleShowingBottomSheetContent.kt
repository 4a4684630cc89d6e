/*
 * Shows one showing inside a bottom sheet: a subtitle, a poster, a ticket row and a more-showtimes
 * button. Assigning showing reruns updateView, which binds the ticket row and, when the showing
 * has a movie id, fetches that movie through the activity's repository to fill the subtitle and
 * poster. A ticket press opens the showing's online ticket URL with a VIEW intent, after sending a
 * purchase request tagged with messageId, then passes the showing to onTicketButtonClick. While
 * stackActivity is null, the fetch, the purchase request and the page launch are all skipped
 * without error.
 */
package org.renverel.cineamo.custom.view.bottomSheet.singleShowingBottomSheet

import android.content.Context
import android.content.Intent
import android.content.res.TypedArray
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import kotlinx.coroutines.launch
import java.util.Locale
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.custom.view.buttons.ButtonTextOnly
import org.renverel.cineamo.custom.view.moviePoster.MoviePoster
import org.renverel.cineamo.custom.view.showtimesAndTicketsItem.ShowtimesAndTicketsItemOnWhiteBg
import org.renverel.cineamo.custom.view.titleAndSubtitleView.TitleAndSubtitleView
import org.renverel.cineamo.databinding.ViewSingleShowingBottomSheetContentBinding
import org.renverel.cineamo.view.android.activity.AbstractFragmentStackActivity
import org.renverel.cineamo.view.android.helper.CheckUserInterface
import org.renverel.cineamo.view.android.intent.result.ResultIntent
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.showing.ShowingDto
import org.renverel.cineamoMp.util.helper.TicketPurchaseIntentHelper
import org.renverel.cineamo.system.extensions.LocaleExtension

class SingleShowingBottomSheetContent(context: Context, attrs: AttributeSet? = null) :
    CustomView<ViewSingleShowingBottomSheetContentBinding>(context, IntArray(0), attrs),
    CheckUserInterface {


    /**
     * Each getter reads the current binding, so none of them holds a view of its own.
     */
    private val titleAndSubtitle: TitleAndSubtitleView get() = _binding.titleAndSubtitle
    private val posterImage: MoviePoster get() = _binding.posterImage
    private val ticketItem: ShowtimesAndTicketsItemOnWhiteBg get() = _binding.ticketItem
    private val moreShowtimes: ButtonTextOnly get() = _binding.moreShowtimes

    var stackActivity: AbstractFragmentStackActivity<*>? = null
    /**
     * Only used to tag the purchase request, and null is passed through as is.
     */
    var messageId: String? = null
    var showing: ShowingDto? = null
        set(value) {
            field = value
            // Every assignment, including null or an unchanged value, rebinds all views.
            updateView()
        }
    var onMoreShowtimesClick: (() -> Unit)? = null
    /**
     * Fired on every ticket press, even when the URL was invalid and no page opened.
     */
    var onTicketButtonClick: ((ShowingDto) -> Unit)? = null

    private fun updateView() {
        val movieId = showing?.cineamoMovieId
        // Without a movie id the subtitle falls back to the showing's own name
        if (showing == null || movieId == null || mainScope.launch {
                // On success the subtitle becomes the movie title for the current locale, with the
                // showing's name given as the fallback, and the poster receives the movie.
                // Failures are ignored, so the previous subtitle stays.
                stackActivity?.applicationController?.apiMovieRepository?.getById(
                    movieId,
                    ApiResultHandler.createSingle(
                        { dto ->
                            titleAndSubtitle.setSubtitle(
                                dto.getTitle(
                                    LocaleExtension.getCurrentLocale(Locale.getDefault()),
                                    showing?.getName(Locale.getDefault().language, null)
                                ))
                            posterImage.movie = dto
                        },
                        { _, _ -> }
                    )
                )
            } == null)
            titleAndSubtitle.setSubtitle(showing?.getName(Locale.getDefault().language, null))

        ticketItem.apply {
            showing = this@SingleShowingBottomSheetContent.showing
            // The embedded movie title is preferred over the showing's name. A missing URL becomes
            // "", which fails validation, so nothing opens.
            onTicketButtonClick = { showing ->
                val url = showing.getOnlineTicketUrl() ?: ""
                val title =
                    showing._embedded?.cineamoMovie?.getTitle(
                        LocaleExtension.getCurrentLocale(Locale.getDefault()),
                        null
                    ) ?: showing.getName(Locale.getDefault().language, null)
                buyTicket(url, title)
                this@SingleShowingBottomSheetContent.onTicketButtonClick?.invoke(showing)
            }
        }
    }

    private fun buyTicket(
        tmsUrl: String,
        withTitle: String?
    ) {
        // Anything URLUtil rejects, such as "", skips both the purchase request and the intent.
        if (URLUtil.isValidUrl(tmsUrl)) {
            // The purchase request is sent before the viewer is launched.
            sendTicketPurchaseIntentRequest()
            val intent =
                Intent("android.intent.action.VIEW", Uri.parse(tmsUrl))
            stackActivity?.startActivity(intent)
        }
    }

    private fun sendTicketPurchaseIntentRequest() {
        // Nothing is sent unless both the application controller and the showing are present.
        stackActivity?.applicationController?.let { applicationController ->
            showing?.let {
                TicketPurchaseIntentHelper.sendTicketPurchaseIntentRequest(
                    applicationController,
                    it,
                    messageId
                )
            }
        }
    }

    init {
        // This runs with showing still null, so the first updateView sets a null subtitle and an
        // empty ticket row.
        setupView(this)
    }

    /**
     * This view reads no custom attributes.
     */
    override fun initValues(typedArray: TypedArray) = Unit

    override fun getViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToRoot: Boolean
    ): ViewSingleShowingBottomSheetContentBinding =
        ViewSingleShowingBottomSheetContentBinding.inflate(inflater, this, true)

    override fun finish(resultIntent: ResultIntent?) = Unit

    override fun setupView(view: View) {

        // This only forwards the click. Closing the sheet is left to the owner.
        moreShowtimes.setOnClickListener {
            onMoreShowtimesClick?.invoke()
        }

        updateView()
    }
}
