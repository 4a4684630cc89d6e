/*
 * Lets the user pick a movie from a search list and adds it to one user movie list through the
 * API. The list id and title are read from the fragment arguments in onCreate, and the title sets
 * the header in onViewCreated. A click on a search result builds a UserMovieListItemInputDto and
 * sends it from the main coroutine scope. On success the callback set by the parent sheet runs and
 * a notification names the movie; on failure a notification shows the error details or the status
 * code.
 */
package org.renverel.cineamo.custom.view.bottomSheet.addMovieToListWithSearch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import java.util.Locale

import kotlinx.coroutines.launch

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.bottomSheet.AbstractBottomSheet
import org.renverel.cineamo.custom.view.notification.Notification
import org.renverel.cineamo.custom.view.titleAndSubtitleView.TitleAndSubtitleView
import org.renverel.cineamo.databinding.FragmentAddMovieToListWithSearchBottomSheetContentBinding
import org.renverel.cineamo.view.android.AbstractFragment
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.movie.MovieDto
import org.renverel.cineamoMp.api.models.userMovieListItem.UserMovieListItemInputDto

import org.renverel.cineamo.system.extensions.LocaleExtension

class AddMovieToListWithSearchBottomSheetContentFragment: AbstractFragment<FragmentAddMovieToListWithSearchBottomSheetContentBinding>() {
    companion object {
        const val FRAGMENT_ID = "add_movie_to_list_with_search_bottom_sheet_content"

        internal const val USER_MOVIE_LIST_ID = "user_movie_list_id"
        internal const val USER_MOVIE_LIST_TITLE = "user_movie_list_title"

        /**
         * The title is stored only together with an id: newInstance(null, "Favs") gives an empty
         * bundle, so onCreate leaves both fields null and later clicks add nothing.
         */
        @JvmStatic
        fun newInstance(
            userMovieListId: Int?,
            userMovieListTitle: String? = null): AddMovieToListWithSearchBottomSheetContentFragment {

            val fragment = AddMovieToListWithSearchBottomSheetContentFragment()
            val args = Bundle()
            userMovieListId?.let {
                args.putInt(USER_MOVIE_LIST_ID, userMovieListId)
                args.putString(USER_MOVIE_LIST_TITLE, userMovieListTitle)
            }

            fragment.arguments = args

            return fragment
        }
    }

    /**
     * Reference to the hosting sheet, set from outside after the fragment has been opened.
     */
    private var parentBottomSheet: AbstractBottomSheet? = null
    fun getParentBottomSheet() = parentBottomSheet
    fun setParentBottomSheet(bottomSheet: AbstractBottomSheet?) { parentBottomSheet = bottomSheet }

    /**
     * Runs once for each list item created successfully, before the success notification; when it
     * is null nothing runs.
     */
    private var afterCreationCallback: (() -> Unit)? = null
    fun getAfterCreationCallback() = afterCreationCallback
    fun setAfterCreationCallback(callback: (() -> Unit)?) { this.afterCreationCallback = callback }

    /**
     * Stays null when the arguments carry no id, and then every result click does nothing.
     */
    private var userMovieListId: Int? = null
    private var userMovieListTitle: String? = null


    /**
     * Both views are resolved through the nullable binding, so they are null, and calls on them
     * are skipped, while no view exists.
     */
    private val titleAndSubtitleView: TitleAndSubtitleView? get() = _binding?.titleAndSubtitleView
    private val movieSearchResultList: MovieSearchResultList? get() = _binding?.movieSearchResultList

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { args ->
            args.getInt(USER_MOVIE_LIST_ID, -1).let { id ->
                if (id != -1) {
                    userMovieListId = id
                }
            }
            userMovieListTitle = args.getString(USER_MOVIE_LIST_TITLE)
        }
    }

    public override fun init() {

    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        titleAndSubtitleView?.setTitle(
            if (userMovieListTitle?.isNotEmpty() == true) {
                getString(R.string.add_movie_to_list_xyz, userMovieListTitle)
            } else {
                getString(R.string.add_movie_to_list)
            }
        )

        // The click handler is set before initialize so that it is already in place when the list
        // is wired to this fragment.
        movieSearchResultList?.onMovieClick = { movie -> onMovieSearchResultClick(movie) }
        movieSearchResultList?.initialize(this)
    }

    private fun onMovieSearchResultClick(movie: MovieDto) {
        // Results without a cineamoId cannot be added and are ignored, as are all clicks when no
        // list id was given.
        val movieId = movie.cineamoId ?: return

        userMovieListId?.let { movieListId ->
            UserMovieListItemInputDto().apply {
                    cineamoMovieId = movieId
                    userMovieList = movieListId
                }.also { input ->
                    mainScope.launch {
                        // The request runs asynchronously in mainScope, and both handlers check
                        // context because the fragment may be detached by the time the result
                        // arrives. A failure shows the details when present, otherwise the numeric
                        // status code.
                        applicationController.apiUserMovieListItemRepository.create(
                            input,
                            ApiResultHandler.createForm(
                                { userMovieListItemDto, error ->
                                    if (userMovieListItemDto != null && error == null) {
                                        // Runs only when the item came back and no error was
                                        // reported.
                                        afterCreationCallback?.invoke()

                                        // The notification needs a non-empty title for the current
                                        // locale; without one the item is still added and the
                                        // callback still runs, but no notification is shown.
                                        movie.getTitle(LocaleExtension.getCurrentLocale(Locale.getDefault()), null)?.let { movieTitle ->
                                            if (movieTitle.isNotEmpty()) {
                                                context?.let { context ->
                                                    Notification.create(
                                                        context,
                                                        R.drawable.ic_bookmark_24pt,
                                                        getString(R.string.add_movie_to_list),
                                                        getString(R.string.movie_added_to_list, movieTitle, userMovieListTitle)
                                                    ).show()
                                                }
                                            }
                                        }
                                    }
                                },
                                { details, statusCode ->
                                    context?.let { context ->
                                        Notification.create(
                                            context,
                                            R.drawable.ic_bookmark_24pt,
                                            getString(R.string.add_movie_to_list),
                                            details?.toString() ?: statusCode.toString()
                                        ).show()
                                    }
                                }
                            )
                        )
                    }
                }
        }
    }


    public override fun initReAttach() {

    }

    /**
     * The fragment id and the screen name are the same constant.
     */
    public override fun getFragmentId(): String = FRAGMENT_ID

    public override fun getScreenName(): String = FRAGMENT_ID


    public override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentAddMovieToListWithSearchBottomSheetContentBinding {
        return FragmentAddMovieToListWithSearchBottomSheetContentBinding.inflate(inflater, container, attachToParent)
    }

    public override fun notify(success: Boolean, resultValue: String?, requestId: String) {

    }

}
