/*
 * A bottom sheet for creating a user movie list, or editing one when an id is given. The optional
 * id fixes isNew, which picks the header title, and it is forwarded to the "user_movie_list_edit"
 * fragment as a parameter. The footer button delegates to that fragment's
 * onCreateUserMovieListClick with separate create and update callbacks. On success, each callback
 * shows a matching notification, hands the resulting list to afterCreationCallback and dismisses
 * the sheet. The header and footer views are built once, with the sheet, and reconfigured each
 * time their getters run.
 */
package org.renverel.cineamo.custom.view.bottomSheet.createUserMovieList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.bottomSheet.AbstractBottomSheet
import org.renverel.cineamo.custom.view.bottomSheet.SimpleBottomSheetButtonFooter
import org.renverel.cineamo.custom.view.bottomSheet.SimpleBottomSheetHeader
import org.renverel.cineamo.custom.view.notification.Notification
import org.renverel.cineamo.view.android.activity.AbstractFragmentStackActivity
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.talk.TalkEditFragment
import org.renverel.cineamo.view.userMovieList.CreateUserMovieListFragment
import org.renverel.cineamoMp.api.models.userMovieList.UserMovieListDto

class CreateUserMovieListBottomSheet(
    stackActivity: AbstractFragmentStackActivity<*>,
    val userMovieListId: Int? = null,
    var afterCreationCallback: ((UserMovieListDto) -> Unit)? = null
) : AbstractBottomSheet(stackActivity) {
    /**
     * Built from stackActivity rather than requireContext, so both views exist before the sheet is
     * attached.
     */
    private val headerView = SimpleBottomSheetHeader(stackActivity)
    private val footerView = SimpleBottomSheetButtonFooter(stackActivity)
    /**
     * Fixed at construction: for example, an id of 42 gives isNew false and the edit title, while
     * null gives the create title.
     */
    private val isNew = userMovieListId == null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Set before calling super so the value is already in place when the base class builds the
        // view.
        showDivider = false
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun getHeaderView(): View {
        headerView.title = getString(if (isNew) R.string.create_new_movie_list else R.string.edit_movie_list)

        headerView.onTrailingIconClick = {
            dismiss()
        }

        return headerView
    }

    override fun setContentView() {
        val fragmentIntent = FragmentIntent("user_movie_list_edit")

        // Only an existing list adds the parameter; a new list opens the fragment without it.
        this.userMovieListId?.let {
            fragmentIntent.setParameter("user_movie_list_id", it)
        }

        openFragment(fragmentIntent)
    }

    override fun getFooterView(): View {
        val contentFragment = getFragment() as? TalkEditFragment

        if (contentFragment?.isNewThread == true) {
            footerView.buttonTitle = getString(R.string.create_talk)
            footerView.buttonIcon = ContextCompat.getDrawable(stackActivity, R.drawable.ic_plus_16pt)
        } else {
            footerView.buttonTitle = getString(R.string.save)
        }

        // If the hosted fragment is not a CreateUserMovieListFragment, the safe cast makes the
        // click do nothing.
        footerView.onButtonClick = {
            (getFragment() as? CreateUserMovieListFragment)?.onCreateUserMovieListClick(
                createCallback = { success, userMovieList ->
                    if (success && userMovieList != null) {
                        Notification.create(
                            stackActivity,
                            title = getString(R.string.movie_list_has_been_created)
                        ).show()

                        afterCreationCallback?.invoke(userMovieList)
                        dismiss()
                    }
                },
                updateCallback = { success, userMovieList ->
                    if (success && userMovieList != null) {
                        Notification.create(
                            stackActivity,
                            title = getString(R.string.movie_list_has_been_updated)
                        ).show()

                        // The update path passes the edited list to the same callback the create
                        // path uses.
                        afterCreationCallback?.invoke(userMovieList)
                        dismiss()
                    }
                })
        }

        return footerView
    }
}
