/*
 * Renders one draft movie date from a MovieDateWithPolls: its name, how many showings were added,
 * who drafted it, and a menu button. Callers set applicationController and onMenuClick, then call
 * update for each item. update does nothing when movieDate is null, which leaves earlier content
 * in place. The menu click is wired in setupView and forwards to whatever onMenuClick holds at
 * click time. setCreatedBy builds a styled by-line in which the author's name is highlighted.
 */
package org.renverel.cineamo.custom.view.movieDateDraftCard

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import org.renverel.cineamo.R
import org.renverel.cineamo.backend.ApplicationController
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.databinding.ViewMovieDateDraftCardBinding
import org.renverel.cineamo.system.extensions.getQuantityString
import org.renverel.cineamo.system.extensions.getString as getStringExtension
import org.renverel.cineamo.view.layout.CustomTypefaceSpan
import org.renverel.cineamoMp.api.custom.MovieDateWithPolls

class MovieDateDraftCard(context: Context, attrs: AttributeSet? = null) :
    CustomView<ViewMovieDateDraftCardBinding>(context, intArrayOf(), attrs) {

    /**
     * Used only to look up the current user id. While it is null, the menu button stays hidden.
     */
    var applicationController: ApplicationController? = null
    var onMenuClick: ((view: View) -> Unit)? = null

    private val nameTextView get() = _binding.name
    private val draftByTextView get() = _binding.draftBy
    private val nShowingsAddedTextView get() = _binding.nShowingsAdded
    private val menuButton get() = _binding.menu

    override fun setupView(view: View) {
        // onMenuClick is read on each click, so it can be set after setup, and while it is null
        // clicks do nothing.
        menuButton.setOnClickListener {
            onMenuClick?.invoke(it)
        }
    }

    fun update(movieDateWithPolls: MovieDateWithPolls) {
        movieDateWithPolls.movieDate?.let { movieDate ->
            nameTextView.text = movieDate.name

            // The option count drives both the plural choice and the number shown. For example, 3
            // picks the plural form for three, and 0 hides the line.
            val nShowingsAdded = movieDateWithPolls.movieDateOptionsWithVotes.size
            nShowingsAddedTextView.text = context.getQuantityString(
                R.plurals.n_showings_added,
                nShowingsAdded,
                nShowingsAdded
            )
            nShowingsAddedTextView.visibility = if (nShowingsAdded == 0) View.GONE else View.VISIBLE

            // If this chain yields null, setCreatedBy is skipped and draftByTextView keeps its
            // previous text.
            movieDate._embedded?.creator?.getDisplayName(
                context.getStringExtension(R.string.guest),
                context.getStringExtension(R.string.deleted_user)
            )?.let {
                setCreatedBy(it)
            }

            val currentUserId = applicationController?.dataService?.user?.id
            val isCurrentUserMovieDateCreator =
                (currentUserId != null && currentUserId == movieDate.creatorId)

            // Shown only to the creator and only while no option is selected. For example, the
            // creator of a date with selectedOptionId set still gets GONE.
            menuButton.visibility =
                if (!isCurrentUserMovieDateCreator || movieDate.selectedOptionId != null) View.GONE else View.VISIBLE
        }
    }

    private fun setCreatedBy(author: String) {
        val string = context.getStringExtension(R.string.by_xyz, author)
        val spannable = SpannableString(string)
        // indexOf returns the first occurrence, which may fall inside the template's own words. It
        // returns -1 when the author is absent, and then no highlight is applied.
        val start = string.indexOf(author)
        val end = start + author.length

        // Order matters: the whole line first gets the dimmed colour, and the cyan span set later
        // colours the author range over it.
        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorWhite50)),
            0,
            string.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // getFont returns null when the font can't be loaded, so the platform bold face is used
        // instead.
        val font =
            ResourcesCompat.getFont(
                context,
                R.font.montserrat_bold
            ) ?: Typeface.DEFAULT_BOLD
        spannable.setSpan(
            CustomTypefaceSpan("sans-serif", font),
            0,
            string.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val boldFont =
            ResourcesCompat.getFont(
                context,
                R.font.montserrat_bold
            ) ?: Typeface.DEFAULT_BOLD
        // Skipped when the author is not found, since -1 would be an invalid span start.
        if (start != -1)
            spannable.setSpan(
                CustomTypefaceSpan("sans-serif", boldFont),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

        if (start != -1)
            spannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorCyan)),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        draftByTextView.text = spannable
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ViewMovieDateDraftCardBinding {
        return ViewMovieDateDraftCardBinding.inflate(inflater, container, attachToParent)
    }

    override fun initValues(typedArray: TypedArray) {

    }
}
