/*
 * Fills one event request list cell: the title, the release year, the poster or a category
 * placeholder, and a block of showtime tags. The second addShowtimes fetches showtimes on an IO
 * coroutine and posts them to the UI thread, where showtimesCallback chooses either the final date
 * or the suggested dates. It then hands them to the first addShowtimes, which builds the TagViews.
 * resetBeforeLoad should run before a recycled cell is rebound, because it clears the cover and
 * empties and hides the showtime list that the later steps fill and make visible.
 */
package org.renverel.cineamo.view.request.adapter

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.renverel.cineamo.R
import org.renverel.cineamo.system.android.image.ImageLoader
import org.renverel.cineamo.system.extensions.DateExtension
import org.renverel.cineamo.system.extensions.setImageResourceOptimized
import org.renverel.cineamo.util.date._formatDateCustom
import org.renverel.cineamo.util.date._formatTimeFromDate
import org.renverel.cineamo.view.android.helper.ContextProvider
import org.renverel.cineamo.view.layout.tagView.Tag
import org.renverel.cineamo.view.layout.tagView.TagView
import org.renverel.cineamo.view.request.CategoryHelper
import org.renverel.cineamo.view.util.EventTypeHelper
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.eventRequest.EventRequestDto
import org.renverel.cineamoMp.api.models.eventRequestDate.EventRequestDateDto
import org.renverel.cineamoMp.api.models.movie.ReleaseDateType
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameter
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters

/**
 * Implementers supply getContext through ContextProvider. It is used for image loading, for
 * placeholder images and, through an Activity, for posting fetched showtimes to the UI thread.
 */
interface RequestAdapterHelper<RequestType : EventRequestDto> : ContextProvider {
    /**
     * Rebuilds toView from scratch with one TagView per distinct list of special event types. Each
     * TagView holds at most four tags plus one trailing "..." tag.
     */
    fun addShowtimes(context: Context, toView: LinearLayout, request: EventRequestDto, showtimes: List<Date>) {
        val hasFinalDate = request.finalDatetime != null
        var dataIsVisible = false
        // This single instance is shared, so the contains check below finds it again and "..." is
        // added only once per TagView.
        val moreTag = Tag.createPlaytimeTag(context, "...")

        toView.removeAllViews()

        val timeTags = mutableMapOf<List<EventTypeHelper.EventTypeSpecial>, TagView>()
        timeTags.clear()

        showtimes.forEach { playtime ->
            val eventTypes = EventTypeHelper.eventTypeSpecial(request)
            if (timeTags[eventTypes] == null) {
                timeTags[eventTypes] = TagView(context)
                timeTags[eventTypes]!!.readOnly = true
                timeTags[eventTypes]!!.tagMargin = 8f
                timeTags[eventTypes]!!.removeAllTags()
                toView.addView(timeTags[eventTypes]!!)

                // Event type labels appear only when the request has a final date, and they count
                // toward the four-tag limit below.
                if (hasFinalDate) {
                    eventTypes.forEach { type ->
                        val eventTypeTag = Tag.createEventTypeTag(context, type)
                        timeTags[eventTypes]?.addTag(eventTypeTag)
                    }
                }
            }
            // The weekday abbreviation has its dots stripped and is upper-cased, so a locale that
            // gives "Mo." yields "MO".
            val day = _formatDateCustom("EEE", playtime).replace(".", "").uppercase(Locale.ROOT)
            val date = _formatDateCustom("dd.MM.yy", playtime).uppercase(Locale.ROOT)
            var time = _formatTimeFromDate(playtime)
            // For these requests the tag reads weekday, date as dd.MM.yy, then time, instead of
            // the time alone.
            if (eventTypes.contains(EventTypeHelper.EventTypeSpecial._CINEAMO)) {
                time = "$day $date $time"
            }
            with(timeTags[eventTypes]) {
                val tags = this?.tags
                // Worked case with no event type tags: showtimes one to four are added while the
                // size is 0 to 3. The fifth sees size 4 and adds "..." once, and every later
                // showtime is dropped.
                if (this != null && tags != null && tags.size > 3) {
                    if (this != null && tags != null && !tags.contains(moreTag)) {
                        timeTags[eventTypes]?.addTag(moreTag)
                    }
                } else {
                    val tag = Tag.createPlaytimeTag(context, time)
                    timeTags[eventTypes]?.addTag(tag)
                }
            }
            dataIsVisible = true
        }
        // This only ever makes the list visible. Hiding it is left to resetBeforeLoad, so an empty
        // showtimes list leaves toView's visibility unchanged.
        if (dataIsVisible) {
            toView.visibility = View.VISIBLE
        }
    }


    fun addShowtimes(
        adapter: AbstractRequestAdapter<RequestType>,
        viewHolder: AbstractRequestAdapter.ViewHolder,
        request: EventRequestDto
    ) {
        // The query filters by eventRequestId. The result reaches the UI thread only when
        // getContext is an Activity; otherwise it is discarded. A response without embedded dates
        // becomes an empty list, which showtimesCallback ignores.
        adapter.mainScope.launch(Dispatchers.IO) {
            adapter.parent.applicationController.apiEventRequestDateRepository.get(
                UrlQueryParameters(listOf<UrlQueryParameter<Any?>>(UrlQueryParameter("eventRequestId", request.id))),
                ApiResultHandler.createPagination(
                    callback = { fetchedEventRequestDates ->
                        (getContext() as? Activity)?.runOnUiThread {
                            showtimesCallback(
                                viewHolder,
                                request,
                                fetchedEventRequestDates._embedded?.eventRequestDates
                                    ?: listOf<EventRequestDateDto>()
                            )
                        }
                    },
                    failureCallback = { message, code ->

                    }
                )
            )
        }
    }

    /**
     * Internal method executed after the showtimes have been fetched
     */
    private fun showtimesCallback(
        viewHolder: AbstractRequestAdapter.ViewHolder,
        request: EventRequestDto,
        suggestedDates: List<EventRequestDateDto>
    ) {
        // With no suggested dates nothing is drawn, even when the request has a final date.
        if (suggestedDates.isEmpty()) {
            return
        }
        val finaldate =
            request.finalDatetime?.let { DateExtension.Functions.fromString_yyyyMMddTHHmmssZ(it) }

        // A parsed final date takes priority and is shown as the only showtime. Otherwise each
        // suggested date that parses is shown, and mapNotNull drops the ones that do not parse.
        getContext()?.run {
            if (finaldate != null) {
                addShowtimes(
                    this, viewHolder.showtimesList, request, listOf(finaldate)
                )
            } else {
                addShowtimes(this,
                    viewHolder.showtimesList,
                    request,
                    suggestedDates.mapNotNull {
                        DateExtension.Functions.fromString_yyyyMMddTHHmmssZ(it.datetime)
                    }
                )
            }
        }

        if (finaldate != null) {
            viewHolder.showtimesList.visibility = View.VISIBLE
        }
    }

    /**
     * Clears what a recycled cell shows, so an earlier request's poster or showtimes do not linger
     * while new data loads.
     */
    fun resetBeforeLoad(viewHolder: AbstractRequestAdapter.ViewHolder) {
        viewHolder.cover.setImageDrawable(null)
        viewHolder.showtimesList.removeAllViews()
        viewHolder.showtimesList.visibility = View.GONE
    }

    fun setBackdropImage(
        viewHolder: AbstractRequestAdapter.ViewHolder, request: EventRequestDto
    ) {
        // The remote poster is chosen by the device language. When it is null or empty, a
        // placeholder for the request's category is used instead.
        val imageUrl =
            request.getPosterImage(true, Locale.getDefault().language)
        if (!imageUrl.isNullOrEmpty()) {
            getContext()?.run {
                ImageLoader(this).load(
                    imageUrl,
                    viewHolder.cover,
                    imageUrl,
                    placeholder = R.drawable.im_poster_film
                )
            }
        } else {
            viewHolder.cover.setImageResourceOptimized(
                getContext(), CategoryHelper.posterPlaceholderImageFromCategory(
                    request.category
                )
            )
        }
    }

    fun setReleaseDate(
        viewHolder: AbstractRequestAdapter.ViewHolder, request: EventRequestDto
    ) {
        // Looks up the theatrical release year for the device's country. The view is hidden when
        // the embedded movie or its year is missing or empty.
        val releaseYear =
            request._embedded?.content?._embedded?.cineamoMovie?.getReleaseYear(
                ReleaseDateType.THEATRICAL, Locale.getDefault().country
            )

        if (!releaseYear.isNullOrEmpty()) {
            viewHolder.releaseView.text = releaseYear
            viewHolder.releaseView.visibility = View.VISIBLE
        } else {
            viewHolder.releaseView.visibility = View.GONE
        }
    }

    fun setRequestCellSeparator(
        viewHolder: AbstractRequestAdapter.ViewHolder, list: ArrayList<RequestType>, position: Int
    ) {
    }

    fun setTitle(
        viewHolder: AbstractRequestAdapter.ViewHolder, request: EventRequestDto
    ) {
        // The name is localized by the device language.
        viewHolder.titleView.text = request.getName(Locale.getDefault().language)
    }
}
