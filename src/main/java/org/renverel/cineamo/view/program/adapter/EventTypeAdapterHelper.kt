/*
 * Fills one program row from a ContentDto: poster, bold title, theatrical release year and a block
 * of showtime tags. The adapter calls resetBeforeLoad and then the setters in turn. setShowtimes
 * passes the showings to addShowtimes, which groups them by special event type into TagViews.
 * Context comes from getContext() of ContextProvider; when it is null, poster loading and showtime
 * building are skipped.
 */
package org.renverel.cineamo.view.program.adapter

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import java.util.Locale

import org.renverel.cineamo.R
import org.renverel.cineamo.system.android.image.ImageLoader
import org.renverel.cineamo.system.extensions.DateExtension
import org.renverel.cineamo.system.extensions.setImageResourceOptimized
import org.renverel.cineamo.util.date._formatDateCustom
import org.renverel.cineamo.util.date._formatTimeFromDate
import org.renverel.cineamo.util.date._pxToSp
import org.renverel.cineamo.view.android.helper.ContextProvider
import org.renverel.cineamo.view.layout.CustomTypefaceSpan
import org.renverel.cineamo.view.layout.tagView.Tag
import org.renverel.cineamo.view.layout.tagView.TagView
import org.renverel.cineamo.view.util.EventTypeHelper
import org.renverel.cineamoMp.api.models.content.ContentDto
import org.renverel.cineamoMp.api.models.movie.ReleaseDateType
import org.renverel.cineamoMp.api.models.showing.ShowingDto

interface EventTypeAdapterHelper: ContextProvider {

    /**
     * Each run clears toView and rebuilds it from showtimes, so calling it again for the same row
     * does not duplicate tags. At the end the layout is hidden only when showtimes is empty. It
     * stays visible even if every start date failed to parse.
     */
    fun addShowtimes(context: Context, toView: LinearLayout, showtimes: List<ShowingDto>) {
        val playTimeLabel = "..."
        var moreTag = Tag.createPlaytimeTag(context, playTimeLabel)

        toView.removeAllViewsInLayout()
        // Keys are lists, compared by content and order, so all showings whose special types are
        // equal share one TagView.
        var eventKeys = mutableMapOf<List<EventTypeHelper.EventTypeSpecial>, TagView?>()
        eventKeys.clear()

        // A missing start date becomes an empty string, and a string that DateExtension cannot
        // parse is skipped via return@let, adding no tag.
        showtimes.forEach { showtime ->
            (showtime.startDatetime ?: "").let { startDateString ->
                //GET/UPDATE EventKey
                val startTime = DateExtension.fromString_yyyyMMddTHHmmssZ(startDateString) ?: return@let

                val eventTypes = EventTypeHelper.showingTypeSpecial(showtime)

                // The first showing of a group creates the group's TagView and labels it with one
                // tag per event type, so those label tags count toward the group's tag total
                // below.
                if (eventKeys[eventTypes] == null) {
                    eventKeys[eventTypes] = TagView(context).apply {
                        readOnly = true
                        tagMargin = 8f
                    }

                    toView.addView(eventKeys[eventTypes]!!)
                    eventTypes.forEach { eventType ->
                        eventKeys[eventTypes]?.addTag(
                            Tag.createEventTypeTag(context, eventType)
                        )
                    }
                }

                //DATE/TIME Format
                val dayOfWeek = _formatDateCustom("EEE", startTime).replace(".","").uppercase()
                val date = _formatDateCustom("dd.MM.yy", startTime).uppercase()

                val stringToShow = StringBuilder().apply {
                    append(_formatTimeFromDate(startTime))
                }

                // For showings of the _CINEAMO type, weekday and date are prefixed to the time,
                // e.g. "Mo." becomes "MO" and the label reads "MO 05.03.24 " followed by the time.
                if (eventTypes.contains(EventTypeHelper.EventTypeSpecial._CINEAMO)) {
                    val _stringtoappend = StringBuilder().apply {
                        append(dayOfWeek)
                        append(" $date")
                    }

                    stringToShow.insert(0, _stringtoappend.append(" "))
                }

                //prepare more tag and check if it has to added
                if (eventKeys[eventTypes]?.tags == null || eventKeys[eventTypes]?.tags!!.size <= 3) {
                    // The size check counts the label tags too: with one event type, tag counts 1,
                    // 2 and 3 each let a time in, giving three times. At count 4 the shared
                    // moreTag ("...") is added once, and the contains check keeps later showings
                    // from adding it again.
                    Tag.createPlaytimeTag(context, stringToShow.toString()).run {
                        eventKeys[eventTypes]?.addTag(this)
                    }
                } else if (eventKeys[eventTypes]?.tags?.contains(moreTag) != true) {
                    eventKeys[eventTypes]?.addTag(moreTag)
                }
            }
        }

        // Show the layout only if there are showtimes
        toView.visibility = if (showtimes.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * creates a normal playtime Tag Object
     */
    fun createPlaytimeTag(context: Context, withString: String): Tag {
        // The text size is the 12-size font dimension minus 2 pixels, converted to sp. Both
        // background colours are transparent, so the tag shows white text with no fill.
        return Tag(withString).apply {
            tagFontId = R.font.montserrat_medium
            tagTextSize = _pxToSp(context.resources.getDimension(R.dimen.font_size_12)-2)
            layoutColor = ContextCompat.getColor(context, android.R.color.transparent)
            layoutColorPress = ContextCompat.getColor(context, android.R.color.transparent)
            tagTextColor = ContextCompat.getColor(context, android.R.color.white)
        }
    }

    fun getPosterImage(viewHolder: EventTypeAdapter.ViewHolder, event: ContentDto) {
        // The backdrop is allowed as a fallback, so the placeholder poster appears only when the
        // content has neither image for the device language.
        val _posterUrl = event.getPosterImage(
            useBackdropAsFallback = true,
            lang = Locale.getDefault().language
        )

        // The URL is also given as the third argument to ImageLoader. The same drawable used in
        // the else branch serves as the placeholder while loading.
        if (_posterUrl != null) {
            getContext()?.let {
                ImageLoader(it).load(_posterUrl, viewHolder.cover, _posterUrl, placeholder = R.drawable.im_poster_film)
            }
        } else {
            // Set default image
            viewHolder.cover.setImageResourceOptimized(getContext(), R.drawable.im_poster_film)
        }
    }

    fun setTitle(viewHolder: EventTypeAdapter.ViewHolder, event: ContentDto) {
        val languageCode = Locale.getDefault().language

        // The bold font spans the whole title, from 0 to its length, with exclusive bounds.
        val titleText = event.getName(languageCode).let {_title ->
            val sb = SpannableString(_title)

            getContext()?.let {
                ResourcesCompat.getFont(it, R.font.montserrat_bold)
            }!!.let {
                    typefaceExtraBold ->
                sb.setSpan(CustomTypefaceSpan("sans-serif", typefaceExtraBold),
                    0, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            sb
        }

        viewHolder.titleView.text = titleText
    }

    fun setReleaseDate(viewHolder: EventTypeAdapter.ViewHolder, event: ContentDto) {
        // The year comes from the embedded movie's theatrical release for the device country. It
        // is null when there is no embedded movie.
        val releaseYear = event._embedded?.cineamoMovie?.getReleaseYear(
            ReleaseDateType.THEATRICAL,
            Locale.getDefault().country
        )

        // Both branches set visibility, so a recycled row showing an earlier year is corrected
        // either way.
        if (releaseYear.isNullOrEmpty()) {
            viewHolder.releaseView.visibility = View.GONE
        } else {
            viewHolder.releaseView.text = releaseYear
            viewHolder.releaseView.visibility = View.VISIBLE
        }
    }

    fun setShowtimes(viewHolder: EventTypeAdapter.ViewHolder, event: ContentDto) {
        // Visibility is set to VISIBLE after addShowtimes whether or not a context was available,
        // overriding the value addShowtimes set.
        if (event.showings.isNullOrEmpty()) viewHolder.showtimesList.visibility = View.GONE
        else {
            getContext()?.let {
                val showtimes = event.showings!!

                addShowtimes(it, viewHolder.showtimesList, showtimes)
            }

            viewHolder.showtimesList.visibility = View.VISIBLE
        }
    }

    fun setCommentCounter(viewHolder: EventTypeAdapter.ViewHolder, event: ContentDto) {
        // Checks whether the first showing is not a regular showtime
        if (event.showings?.firstOrNull()?.isRegularShowtime == false) {
        }
    }

    /**
     * Resets only cover, showtime tags and the visibility of the two containers. Title and release
     * text are left for the setters to overwrite.
     */
    fun resetBeforeLoad(viewHolder: EventTypeAdapter.ViewHolder) {
        viewHolder.apply {
            cover.setImageDrawable(null)
            showtimesList.removeAllViews()
            // Set default display to GONE
            showtimesList.visibility = View.GONE
            requestCommentContainer.visibility = View.GONE
        }
    }
}
