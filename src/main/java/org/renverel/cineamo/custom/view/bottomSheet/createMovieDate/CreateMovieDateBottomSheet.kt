/*
 * Hosts a bottom sheet that creates or edits a movie date by embedding a content fragment and
 * wiring a Compose footer to it. A null movieDateId means a new date, and the ids given to the
 * constructor become fragment parameters in setContentView. Footer clicks come back through
 * onCreatePollClick and onSaveDraftClick, which look up the content fragment and call its create,
 * publish or update method. Each of those calls reports to onMovieDateSaved, which runs the
 * callback and dismisses on success.
 */
package org.renverel.cineamo.custom.view.bottomSheet.createMovieDate

import android.view.View
import androidx.compose.ui.platform.ComposeView
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.bottomSheet.AbstractBottomSheet
import org.renverel.cineamo.custom.view.bottomSheet.SimpleBottomSheetHeader
import org.renverel.cineamo.custom.view.notification.Notification
import org.renverel.cineamo.view.android.activity.AbstractFragmentStackActivity
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent

class CreateMovieDateBottomSheet(stackActivity: AbstractFragmentStackActivity<*>, private val buddyGroupId: Int? = null, private val movieDateId: Int? = null, private val afterMovieDateCreationCallback: (() -> Unit)? = null, ) : AbstractBottomSheet(stackActivity) {

    private val headerView = SimpleBottomSheetHeader(stackActivity)
	/**
	 * Fixed at construction; it picks both the header title and which fragment method the footer
	 * buttons call.
	 */
	private val isNew = movieDateId == null

    init {
        showDragBar = false
        showDivider = false
    }

    override fun getHeaderView(): View {
        headerView.title = getString(if (isNew) R.string.new_movie_date else R.string.edit_movie_date)
        headerView.trailingIcon = R.drawable.ic_close_24pt
        headerView.onTrailingIconClick = { dismiss() }
        return headerView
    }

    override fun setContentView() {
        val intent = FragmentIntent(
            fragmentId = "create_movie_date_bottom_sheet_content",
        )

		// Only non-null ids are set, so for a new date the fragment gets no movie_date_id key at
		// all.
		if(movieDateId != null) {
			intent.setParameter("movie_date_id", movieDateId)
		}

		if(buddyGroupId != null) {
			intent.setParameter("buddy_group_id", buddyGroupId)
		}

        openFragment(intent)
    }

    override fun getFooterView(): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // An anonymous subclass forwards the footer's clicks to this sheet, so the
                // composable only depends on the view model type.
                CreateMovieDateBottomSheetFooter(object : CreateMovieDateBottomSheetFooterViewModel() {
                    override fun onCreatePollClick() {
                        this@CreateMovieDateBottomSheet.onCreatePollClick()
                    }

                    override fun onSaveDraftClick() {
                        this@CreateMovieDateBottomSheet.onSaveDraftClick()
                    }
                })
            }
        }
    }

    fun onCreatePollClick() {
        // Nothing happens if the hosted fragment is not a
        // CreateMovieDateBottomSheetContentFragment.
        val contentFragment = (getFragment() as? CreateMovieDateBottomSheetContentFragment) ?: return

		if(isNew) {
			// The flag is true here and false in onSaveDraftClick, which otherwise makes the same
			// call.
			contentFragment.createMovieDate(buddyGroupId, true) { _, success -> onMovieDateSaved(success) }
		} else {
			if(movieDateId != null) {
				// When isNew is false, movieDateId is non-null, so this check only serves the
				// smart cast.
				contentFragment.publishMovieDate(movieDateId) { _, success -> onMovieDateSaved(success) }
			}
		}
    }

    fun onSaveDraftClick() {
		val contentFragment = (getFragment() as? CreateMovieDateBottomSheetContentFragment) ?: return

		if(isNew) {
			contentFragment.createMovieDate(buddyGroupId, false) { _, success -> onMovieDateSaved(success) }
		} else {
			if(movieDateId != null) {
				// An existing date saved as a draft is updated in place with the same false flag
				// as a new draft.
				contentFragment.updateMovieDate(buddyGroupId, movieDateId, false) { _, success -> onMovieDateSaved(success) }

			}
		}
    }

	/**
	 * Closes the sheet after a successful create, publish or update; otherwise shows an error
	 * notification. context is null once the sheet is detached, and the notification is then skipped.
	 */
	private fun onMovieDateSaved(success: Boolean) {
		if(success) {
			afterMovieDateCreationCallback?.invoke()
			dismiss()
		} else {
			context?.let {
				Notification.create(
					context = it,
					title = getString(R.string.ooops),
					message = getString(R.string.something_went_wrong)
				).show()
			}
		}
	}
}
