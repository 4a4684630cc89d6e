/*
 * Renders one movie rating as a card: the author's profile image and display name, a relative
 * creation time, a round score, and an optional headline and body text. Setting movieRating or
 * stackActivity, and the setupView call, each rebuild the whole card through updateView, so the
 * two properties may be assigned in any order.
 */
package org.renverel.cineamo.custom.view.ratingCard

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.custom.view.movieRatingRound.MovieRatingRound
import org.renverel.cineamo.custom.view.profileImage.ProfileImage
import org.renverel.cineamo.custom.view.textViewEllipsized.TextViewEllipsized
import org.renverel.cineamo.databinding.ViewRatingCardBinding
import org.renverel.cineamo.system.extensions.DateExtension
import org.renverel.cineamo.system.extensions.getString
import org.renverel.cineamo.util.date._timeAgo
import org.renverel.cineamo.view.android.activity.AbstractFragmentStackActivity
import org.renverel.cineamoMp.api.models.movieRating.MovieRatingDto
import org.renverel.cineamoMp.system.date.Date as PlatformDate

class RatingCard(context: Context, attrs: AttributeSet? = null) :
    CustomView<ViewRatingCardBinding>(context, intArrayOf(), attrs) {

    private val userProfileImage: ProfileImage
        get() = _binding.userProfileImage
    private val usernameLabel: TextView
        get() = _binding.usernameLabel
    private val creationDateLabel: TextView
        get() = _binding.creationDateLabel
    private val ratingTitle: TextViewEllipsized
        get() = _binding.ratingTitle
    private val ratingText: TextViewEllipsized
        get() = _binding.ratingText
    private val movieRatingView: MovieRatingRound
        get() = _binding.movieRating

    var movieRating: MovieRatingDto? = null
        set(value) {
            field = value
            updateView()
        }

    var stackActivity: AbstractFragmentStackActivity<*>? = null
        set(value) {
            field = value
            updateView()
        }

    private fun updateView() {
        // The profile image receives the activity and the user id, which is null for a rating
        // without an embedded user.
        userProfileImage.stackActivity = stackActivity
        userProfileImage.userId = movieRating?._embedded?.user?.id
        userProfileImage.setProfileImage(movieRating?._embedded?.user?.profileImageUrl)
        // getDisplayName is given localized fallback labels for the guest and deleted-user cases.
        usernameLabel.text =
            movieRating?._embedded?.user?.getDisplayName(
                getString(context, R.string.guest),
                getString(context, R.string.deleted_user)
            )
        // The label keeps its previous text when the creation date is missing or unparsable
        movieRating?.createdDatetime
            ?.let {
                DateExtension.Functions.fromString_yyyyMMddTHHmmssZ(it)?.let {
                    // The relative time is measured against the moment of rendering, so it is not
                    // refreshed until updateView runs again.
                    creationDateLabel.text = _timeAgo(context, it, PlatformDate())
                        .uppercase()
                }
            }

        // A missing rating is shown as 0 rather than hiding the score.
        val rating = movieRating?.rating ?: 0
        // The round view takes a value ten times the score, so a rating of 7 draws at 70.0 while
        // its label reads 7.
        movieRatingView.setRating(rating * 10.0f)
        movieRatingView.setRatingValue(rating.toString())
        ratingTitle.text = movieRating?.headline
        // Headline and body are collapsed with GONE when null or empty, so they take no space in
        // the layout.
        ratingTitle.visibility = if (!movieRating?.headline.isNullOrEmpty()) View.VISIBLE else View.GONE
        ratingText.text = movieRating?.text
        ratingText.visibility = if (!movieRating?.text.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    override fun initValues(typedArray: TypedArray) {
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ViewRatingCardBinding {
        return ViewRatingCardBinding.inflate(inflater, container, attachToParent)
    }

    override fun setupView(view: View) {
        updateView()
    }
}
