/*
 * Shows a movie's poster, title, release year and genres above a list of the user's movie lists,
 * and adds the movie to or removes it from a list when a row is tapped. Setting movie refreshes
 * the header, and onViewCreated wires the row clicks before refreshing the header again. A tapped
 * row's checked state picks the direction: unchecked creates a list item, checked looks up the
 * matching items and deletes each. Each API result sets the row's checked state, can show a
 * notification and calls the host's callbacks.
 */
package org.renverel.cineamo.custom.view.bottomSheet.addMovieToMovieList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import java.util.Locale

import kotlinx.coroutines.launch

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.bottomSheet.AbstractBottomSheet
import org.renverel.cineamo.custom.view.dotSeparatedLabel.DotSeparatedLabel
import org.renverel.cineamo.custom.view.notification.Notification
import org.renverel.cineamo.custom.view.titleAndSubtitleView.TitleAndSubtitleView
import org.renverel.cineamo.databinding.FragmentAddMovieToMovieListBottomSheetContentBinding
import org.renverel.cineamo.system.android.image.ImageLoader
import org.renverel.cineamo.system.extensions.getStringByName
import org.renverel.cineamo.system.extensions.setImageResourceOptimized
import org.renverel.cineamo.view.android.AbstractFragment
import org.renverel.cineamoMp.api.ApiListControllerInterface
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.helper.ApiHelper
import org.renverel.cineamoMp.api.models.movie.MovieDto
import org.renverel.cineamoMp.api.models.movie.ReleaseDateType
import org.renverel.cineamoMp.api.models.movie.TmdbGenreDto
import org.renverel.cineamoMp.api.models.userMovieList.UserMovieListDto
import org.renverel.cineamoMp.api.models.userMovieListItem.UserMovieListItemInputDto
import org.renverel.cineamoMp.api.models.userMovieListItem.UserMovieListItemList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameter
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters

import org.renverel.cineamo.system.extensions.LocaleExtension

/**
 * This fragment shows the content of the Add to list bottom sheet.
 */
class AddMovieToMovieListBottomSheetContentFragment: AbstractFragment<FragmentAddMovieToMovieListBottomSheetContentBinding>() {
    private var userMovieListId: Int? = null
    private var userMovieListTitle: String? = null

    var parentBottomSheet: AbstractBottomSheet? = null

    /**
     * The setter redraws the header at once. Before the view exists every binding accessor is
     * null, so this only stores the value and onViewCreated draws it later.
     */
    var movie: MovieDto? = null
        set(value) {
            field = value
            updateView()
        }

    /**
     * Called for each handled tap, whatever the outcome of the add or remove request.
     */
    var onUserMovieListClick: ((userMovieListDto: UserMovieListDto) -> Unit)? = null
    /**
     * Called only when the create request returns an item and no exception.
     */
    var afterMovieAddedToMovieList: (() -> Unit)? = null
    /**
     * Called once per deleted entry, so it can fire several times if the list holds the movie more
     * than once.
     */
    var afterMovieRemovedFromMovieList: (() -> Unit)? = null

    override fun getFragmentId(): String = FRAGMENT_ID

    companion object {
        const val FRAGMENT_ID = "add_movie_to_movie_list_bottom_sheet_content"

        @JvmStatic
        fun newInstance(): AddMovieToMovieListBottomSheetContentFragment {
            val fragment = AddMovieToMovieListBottomSheetContentFragment()

            val args = Bundle()

            fragment.arguments = args
            return fragment
        }
    }

    override fun init() {

    }

    override fun initReAttach() {

    }

    override fun notify(success: Boolean, resultValue: String?, requestId: String) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->

        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentAddMovieToMovieListBottomSheetContentBinding {
        return FragmentAddMovieToMovieListBottomSheetContentBinding.inflate(inflater, container, attachToRoot)
    }

    override fun getScreenName(): String = "add_movie_to_movie_list_bottom_sheet_content"

    /**
     * These accessors read the nullable _binding, so each returns null once the view binding is
     * released and all callers stay null-safe.
     */
    private val titleAndSubtitleView: TitleAndSubtitleView?
        get() = _binding?.titleAndSubtitleView
    private val moviePoster: ImageView?
        get() = _binding?.moviePoster
    private val movieTitle: TextView?
        get() = _binding?.movieTitle
    private val movieReleaseYearAndGenres: DotSeparatedLabel?
        get() = _binding?.movieReleaseYearAndGenres
    private val userMovieListList: UserMovieListList?
        get() = _binding?.userMovieListList

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no list title set, the generic heading is shown; otherwise the title is formatted
        // into the add_movie_to_list_xyz string.
        titleAndSubtitleView?.setTitle(if (userMovieListTitle.isNullOrEmpty()) (getString(R.string.add_movie_to_list)) else getString(R.string.add_movie_to_list_xyz, userMovieListTitle))

        // The list reports the row's view holder along with the list, so the handler can flip that
        // row's check mark after the request.
        userMovieListList?.onUserMovieListClick = { userMovieListDto, rowView ->
            onUserMovieListClick(userMovieListDto, rowView)
        }
        userMovieListList?.initialize(this)

        updateView()
    }

    fun reload() {
        userMovieListList?.reloadList()
    }

    /**
     * Taps are ignored while movie is null. Removal sets checked to !success, so a failed delete
     * leaves the row checked; adding sets checked to success, so a failed create leaves it
     * unchecked.
     */
    private fun onUserMovieListClick(userMovieListDto: UserMovieListDto, rowView: AddMovieToMovieListAdapter.ViewHolder) {
        movie?.let { movieDto ->
            if (rowView.checked) {
                removeFromUserMovieList(userMovieListDto, movieDto) {
                    rowView.checked = !it
                }
            } else {
                addToUserMovieList(userMovieListDto, movieDto) {
                    rowView.checked = it
                }
            }
            onUserMovieListClick?.invoke(userMovieListDto)
        }
    }

    private fun addToUserMovieList(userMovieListDto: UserMovieListDto, movieDto: MovieDto, callback: (success: Boolean) -> Unit) {
        val cineamoId = movieDto.cineamoId
        // Without a cineamoId nothing is sent and the callback is never called, so the row keeps
        // its current state.
        if (cineamoId == null) {
            return
        }

        val userMovieListItem = UserMovieListItemInputDto()
        userMovieListItem.cineamoMovieId = cineamoId
        userMovieListItem.userMovieList = userMovieListDto.id
        mainScope.launch {
            applicationController.apiUserMovieListItemRepository.create(userMovieListItem, ApiResultHandler.createForm({ createdMovieListItem, exception ->
                val success = (createdMovieListItem != null && exception == null)

                if (success) {
                    afterMovieAddedToMovieList?.invoke()
                    // The notification needs a resolvable title and an attached context; if either
                    // is missing, the add still succeeds silently.
                    val movieTitle = movieDto.getTitle(LocaleExtension.getCurrentLocale(Locale.getDefault()), null)
                    if (movieTitle != null) {
                        context?.let { nonNullContext ->
                            Notification.create(
                                nonNullContext,
                                R.drawable.ic_bookmark_24pt,
                                getString(R.string.added_to_list),
                                getString(R.string.movie_added_to_list, movieTitle, userMovieListDto.name)
                            ).show()
                        }
                    }
                }

                callback(success)
            }, { _, _ ->
                callback(false)
            }))
        }

    }

    private fun removeFromUserMovieList(userMovieListDto: UserMovieListDto, movieDto: MovieDto, callback: (success: Boolean) -> Unit) {
        // Fetches every list item filtered by both the list id and the movie's cineamoId, so only
        // entries linking this movie to this list are deleted.
        ApiHelper.getAllListItems(
            applicationController.apiUserMovieListItemRepository as ApiListControllerInterface<UserMovieListItemList>,
            UrlQueryParameters(listOf(
                UrlQueryParameter(UrlQueryParameterKey.UserMovieListId, userMovieListDto.id),
                UrlQueryParameter(UrlQueryParameterKey.CineamoMovieId, movieDto.cineamoId)
            )),
            {
                // A null response becomes an empty list; the loop then runs zero times, the
                // callback is never called and the row stays checked.
                it?.userMovieListItems ?: listOf()
            },
            { entries ->
                for (entry in entries) {
                    // Each entry is deleted in its own coroutine and reports to the callback on
                    // its own, so the row's final state follows whichever delete completes last.
                    mainScope.launch {
                        applicationController.apiUserMovieListItemRepository
                            .delete(
                                entry,
                                ApiResultHandler.createSuccess({
                                    if (it) {
                                        afterMovieRemovedFromMovieList?.invoke()
                                        val movieTitle = movieDto.getTitle(LocaleExtension.getCurrentLocale(Locale.getDefault()), null)
                                        if (movieTitle != null) {
                                            context?.let { nonNullContext ->
                                                Notification.create(
                                                    nonNullContext,
                                                    R.drawable.ic_bookmark_24pt,
                                                    getString(R.string.removed_from_list),
                                                    getString(R.string.movie_removed_from_list, movieTitle, userMovieListDto.name)
                                                ).show()
                                            }
                                        }
                                    }
                                    // Passes the delete result straight through: true unchecks the
                                    // row, false keeps it checked.
                                    callback(it)
                                }, { _, _ ->
                                    callback(false)
                                }))
                    }
                }
            }
        )
    }

    private fun updateView() {
        moviePoster?.let { _moviePoster ->
            val posterImage = movie?.getPosterImage(true, Locale.getDefault().language)
            // A null or empty poster URL shows the bundled film placeholder without going through
            // ImageLoader.
            if (posterImage.isNullOrEmpty()) {
                _moviePoster.setImageResourceOptimized(context, R.drawable.im_poster_film)
            } else {
                // The remote poster is loaded only while a context is available, with the same
                // placeholder shown until it arrives.
                context?.let {
                    ImageLoader(it).load(
                        url = posterImage,
                        imageView = _moviePoster,
                        placeholder = R.drawable.im_poster_film
                    )
                }
            }
        }

        movieTitle?.let { _movieTitle ->
            _movieTitle.text = movie?.getTitle(LocaleExtension.getCurrentLocale(Locale.getDefault()), null)
        }

        // Uses the theatrical release year for the device's country, which may be null.
        val movieReleaseYear = movie?.getReleaseYear(ReleaseDateType.THEATRICAL, Locale.getDefault().country)

        val movieGenres: List<String?>?
        if (movie?.genres == null) {
            movieGenres = null
        } else {
            // Only the first three genres are shown. Each name is looked up from a string resource
            // named tmdb_genre_<id>, with the genre's own name passed as the fallback; for
            // example, a genre with id 18 looks up tmdb_genre_18. Without a context the entry
            // becomes null.
            val genres: List<TmdbGenreDto>? = movie?.genres?.take(3)
            movieGenres = genres?.map {
                context?.run {
                    getStringByName("tmdb_genre_${it.id}", it.name)
                }
            }
        }

        // Both parts may be null, for example no year and no genres. A movie with genres [Drama,
        // Crime] and year 1994 passes "1994" and "Drama, Crime".
        movieReleaseYearAndGenres?.setParts(
            listOf(
                movieReleaseYear,
                movieGenres?.joinToString(", ")
            )
        )
    }
}
