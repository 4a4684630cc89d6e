/*
 * Shows a bottom sheet for adding one movie to the user's movie lists. The body is a content
 * fragment opened inside the sheet and given the movie, this sheet and the callbacks. The footer
 * offers Done and a button for a new list. Done runs the sheet's own callback and then dismisses
 * the sheet. Creating a list opens a second sheet on this sheet's child fragment manager, and once
 * a list is created this sheet's content fragment is reloaded.
 */
package org.renverel.cineamo.custom.view.bottomSheet.addMovieToMovieList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import org.renverel.cineamo.custom.view.bottomSheet.AbstractBottomSheet
import org.renverel.cineamo.custom.view.bottomSheet.createUserMovieList.CreateUserMovieListBottomSheet
import org.renverel.cineamo.view.android.activity.AbstractFragmentStackActivity
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamoMp.api.models.movie.MovieDto

class AddMovieToMovieListBottomSheet(
    stackActivity: AbstractFragmentStackActivity<*>,
    val movie: MovieDto
) : AbstractBottomSheet(stackActivity) {
    private val footerView: AddMovieToMovieListBottomSheetFooter =
        AddMovieToMovieListBottomSheetFooter(stackActivity)

    private var onDoneClick: (() -> Unit)? = null

    private var afterMovieRemovedFromMovieList: (() -> Unit)? = null

    private var afterMovieAddedToMovieList: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Set before delegating, so the base implementation already sees the divider turned off
        // when it builds the view.
        showDivider = false
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun setContentView() {
        // The fragment is wired only if getFragment returns the content fragment type. Any other
        // result leaves it without the movie or the callbacks.
        openFragment(FragmentIntent("add_movie_to_movie_list_bottom_sheet_content", false))
        (getFragment() as? AddMovieToMovieListBottomSheetContentFragment)?.let {
            it.parentBottomSheet = this
            it.afterMovieAddedToMovieList = this.afterMovieAddedToMovieList
            it.afterMovieRemovedFromMovieList = this.afterMovieRemovedFromMovieList
            it.movie = this.movie
        }
    }

    override fun getFooterView(): View {
        return footerView.apply {
            // Invokes the caller's callback first, then closes this sheet.
            onDoneClick = {
                this@AddMovieToMovieListBottomSheet.onDoneClick?.invoke()
                dismiss()
            }
            onCreateNewMovieListClick = {
                createNewMovieList()
            }
        }
    }

    private fun createNewMovieList() {
        // Shown on this sheet's child fragment manager, so the new sheet is a child of this one.
        CreateUserMovieListBottomSheet(stackActivity).apply {
            // Refresh the content of this sheet, not the newly created one
            afterCreationCallback = {
                (this@AddMovieToMovieListBottomSheet.getFragment() as? AddMovieToMovieListBottomSheetContentFragment)?.let {
                    it.reload()
                }
            }
            show(this@AddMovieToMovieListBottomSheet.childFragmentManager)
        }
    }
}
