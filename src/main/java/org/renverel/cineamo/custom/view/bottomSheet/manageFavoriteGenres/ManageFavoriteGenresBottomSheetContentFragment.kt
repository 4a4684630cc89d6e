/*
 * Shows every genre from the genre repository as a colored badge in a flexbox and lets the
 * signed-in user toggle favourites. init fetches the genres, sorts them by localized name and
 * passes them to setContent, which stores them in content and adds one badge per genre. A badge
 * click flips isFavorite on the shared GenreDto, launches an add or delete request, recolors the
 * badge and recounts the subtitle from content.
 */
package org.renverel.cineamo.custom.view.bottomSheet.manageFavoriteGenres

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.google.android.flexbox.FlexboxLayout

import kotlinx.coroutines.launch

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.badge.Badge
import org.renverel.cineamo.custom.view.titleAndSubtitleView.TitleAndSubtitleView
import org.renverel.cineamo.databinding.FragmentManageFavoriteGenresBottomSheetBinding
import org.renverel.cineamo.system.extensions.getStringByName
import org.renverel.cineamo.view.android.AbstractApiContentFragment
import org.renverel.cineamoMp.api.helper.ApiHelper
import org.renverel.cineamoMp.api.models.genre.GenreDto
import org.renverel.cineamoMp.api.models.genre.GenreList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters

class ManageFavoriteGenresBottomSheetContentFragment :
    AbstractApiContentFragment<FragmentManageFavoriteGenresBottomSheetBinding, GenreDto, GenreDto>() {

    /**
     * Holds the same GenreDto instances the badges mutate on click, so counts taken from here
     * reflect each toggle.
     */
    private var content: List<GenreDto> = emptyList()

    private val genresList: FlexboxLayout?
        get() = _binding?.genresList

    private val titleAndSubtitleView: TitleAndSubtitleView?
        get() = _binding?.titleAndSubtitleView

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentManageFavoriteGenresBottomSheetBinding {
        return FragmentManageFavoriteGenresBottomSheetBinding.inflate(
            inflater,
            container,
            attachToParent
        )
    }

    override fun getFragmentId(): String = FRAGMENT_ID

    override fun getScreenName(): String = FRAGMENT_ID

    override fun notify(success: Boolean, resultValue: String?, requestId: String) {
    }

    override fun initReAttach() {
    }

    /**
     * The single-item overload is empty; the list overload below does the rendering.
     */
    override fun setContent(content: GenreDto) {
    }

    override fun init() {
        // Shows a dash as the count until the genres arrive.
        titleAndSubtitleView?.setSubtitle(getString(R.string.n_picked, "-"))
        // The mapper turns each GenreList response into its genres, with a null response giving an
        // empty list; the final callback receives the gathered items.
        ApiHelper.getAllListItems(
            applicationController.apiGenreRepository, UrlQueryParameters(),
            { list: GenreList? -> list?.genres ?: emptyList() }
        ) { items ->
            // Sort by the localized genre name
            setContent(items.sortedBy { genre ->
                context?.getStringByName("tmdb_genre_" + genre.id, genre.name)
            })
        }
    }

    fun setContent(content: List<GenreDto>) {
        this.content = content
        // With no binding, the list is stored but nothing is drawn and the subtitle is left as it
        // was.
        val genresList = genresList ?: return
        updateGenreCountSubtitle()
        content.forEach { genre ->
            val isFavorite = genre.isFavorite ?: false
            Badge(context ?: return@forEach).apply {
                isFocusable = true
                isClickable = true
                badgeColor = if (isFavorite)
                    ContextCompat.getColor(context, R.color.colorCyanOnWhiteBg)
                else
                    ContextCompat.getColor(context, R.color.colorLightGrey)
                badgeTextColor = ContextCompat.getColor(context, R.color.colorDarkBlue)
                badgeTextSize = context.resources.getDimension(R.dimen.font_size_12)
                // The label is looked up by a name built from the id, e.g. tmdb_genre_28 for id
                // 28, with genre.name passed alongside.
                badgeText = context.getStringByName("tmdb_genre_" + genre.id, genre.name)
                setOnClickListener { onBadgeClick(this, genre) }
                genresList.addView(this)
            }
        }
    }

    private fun onBadgeClick(badge: Badge, genre: GenreDto) {
        // Without a signed-in user or a genre id the click changes nothing; otherwise the flag and
        // color change at once, while the request runs on mainScope without being awaited.
        val userId = applicationController.dataService.user?.id ?: return
        val genreId = genre.id ?: return
        val isFavorite = genre.isFavorite ?: false
        genre.isFavorite = !isFavorite
        if (genre.isFavorite ?: false) {
            mainScope.launch { applicationController.apiUserRepository.addFavoriteGenre(userId, genreId, null) }
            context?.let { badge.badgeColor = ContextCompat.getColor(it, R.color.colorCyanOnWhiteBg) }
        } else {
            mainScope.launch { applicationController.apiUserRepository.deleteFavoriteGenre(userId, genreId, null) }
            context?.let { badge.badgeColor = ContextCompat.getColor(it, R.color.colorLightGrey) }
        }
        updateGenreCountSubtitle()
    }

    private fun updateGenreCountSubtitle() {
        // Only flags equal to true count: flags of true, false and null give 1.
        val count = content.count { it.isFavorite == true }
        titleAndSubtitleView?.setSubtitle(context?.getString(R.string.n_picked, count.toString()))
    }

    companion object {
        /**
         * Used as the fragment id, as the screen name and as the id the bottom sheet opens.
         */
        const val FRAGMENT_ID = "manage_favorite_genres_bottom_sheet_content"

        @JvmStatic
        fun newInstance(): ManageFavoriteGenresBottomSheetContentFragment {
            return ManageFavoriteGenresBottomSheetContentFragment().apply {
                arguments = Bundle()
            }
        }
    }
}
