/*
 * Shows a bottom sheet whose content is the movie search fragment, passing it the target list's id
 * and its title when one is given. After the fragment is opened, the sheet hands it a reference to
 * itself and a callback that forwards to afterCreationCallback, so a created list item is reported
 * back to whoever opened the sheet.
 */
package org.renverel.cineamo.custom.view.bottomSheet.addMovieToListWithSearch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import org.renverel.cineamo.custom.view.bottomSheet.AbstractBottomSheet
import org.renverel.cineamo.view.android.activity.AbstractFragmentStackActivity
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent

class AddMovieToListWithSearchBottomSheet(
    stackActivity: AbstractFragmentStackActivity<*>,
    val userMovieListId: Int,
    val userMovieListTitle: String?,
    val afterCreationCallback: (() -> Unit)? = null
) : AbstractBottomSheet(stackActivity) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Set before delegating to the base class so the sheet's view is created without its
        // divider.
        showDivider = false

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun setContentView() {
        val fragmentIntent = FragmentIntent(AddMovieToListWithSearchBottomSheetContentFragment.FRAGMENT_ID, false).apply {
            setParameter(AddMovieToListWithSearchBottomSheetContentFragment.USER_MOVIE_LIST_ID, userMovieListId)
            userMovieListTitle?.let { setParameter(AddMovieToListWithSearchBottomSheetContentFragment.USER_MOVIE_LIST_TITLE, it) }
        }
        // The fragment is opened first because both casts below act on whatever getFragment
        // returns afterwards; if that is not the content fragment they do nothing. The lambda
        // handed over is never null, even when afterCreationCallback is.
        openFragment(fragmentIntent)

        (getFragment() as? AddMovieToListWithSearchBottomSheetContentFragment)?.setParentBottomSheet(this)
        (getFragment() as? AddMovieToListWithSearchBottomSheetContentFragment)?.setAfterCreationCallback { afterCreationCallback?.invoke() }
    }
}
