/*
 * A bottom sheet that hosts the talk edit screen and lets the user save it from a footer button.
 * The header shows a comment icon and title, and its trailing icon closes the sheet.
 * setContentView opens the "thread_edit" fragment, passing the optional talk id and the global
 * flag. The footer reads that opened fragment to choose its label. On click, it hands the fragment
 * a success callback and then starts the save, so a successful result notifies the caller and
 * closes the sheet.
 */
package org.renverel.cineamo.custom.view.bottomSheet.createTalk

import android.view.View
import androidx.core.content.ContextCompat
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.bottomSheet.AbstractBottomSheet
import org.renverel.cineamo.custom.view.bottomSheet.SimpleBottomSheetButtonFooter
import org.renverel.cineamo.custom.view.bottomSheet.SimpleBottomSheetHeader
import org.renverel.cineamo.view.android.activity.AbstractFragmentStackActivity
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.talk.TalkEditFragment
import org.renverel.cineamoMp.api.models.cinema.CinemaDto

class CreateTalkBottomSheet(stackActivity: AbstractFragmentStackActivity<*>) :
    AbstractBottomSheet(stackActivity) {
    /**
     * Read only when setContentView builds the fragment intent, so set it and global before the
     * sheet is shown; null means no "thread_id" is passed.
     */
    var talkId: Int? = null
    var global = false
    /**
     * Runs only after the hosted fragment reports success, and just before the sheet dismisses
     * itself.
     */
    var onTalkCreatedOrUpdated: (() -> Unit)? = null

    private var dataLoadedCallback: ((List<CinemaDto>) -> Unit)? = null

    private var headerView: SimpleBottomSheetHeader? = null
    private var footerView: SimpleBottomSheetButtonFooter? = null

    override fun willShow() =
        loadData { }

    private fun loadData(callback: (() -> Unit)) {
    }

    override fun getHeaderView(): View {
        headerView = SimpleBottomSheetHeader(requireContext()).also {
            it.leadingIcon = R.drawable.ic_comment_24pt
            it.title = getString(R.string.new_talk)
            it.onTrailingIconClick = {
                dismiss()
            }
        }

        return headerView!!
    }

    override fun isInitiallyExpanded() = true

    override fun setContentView() {
        val fragmentIntent = FragmentIntent("thread_edit")

        // A null talkId leaves the parameter out entirely instead of passing null.
        talkId?.let {
            fragmentIntent.setParameter("thread_id", it)
        }
        fragmentIntent.setParameter("global_thread", global)

        openFragment(fragmentIntent)
    }

    override fun getFooterView(): View {
        footerView = SimpleBottomSheetButtonFooter(requireContext()).also {
            // The label depends on the fragment that setContentView already opened; if it is not a
            // TalkEditFragment, the null-safe check falls through to the "save" label.
            val contentFragment = getFragment() as? TalkEditFragment

            if (contentFragment?.isNewThread == true) {
                it.buttonTitle = getString(R.string.create_talk)
                it.buttonIcon = ContextCompat.getDrawable(stackActivity, R.drawable.ic_plus_16pt)
            } else {
                it.buttonTitle = getString(R.string.save)
            }

            it.onButtonClick = {
                val fragmentContent = getFragment() as? TalkEditFragment
                fragmentContent?.let { fragment ->
                    fragment.successCallback = { success ->
                        if (success) {
                            onTalkCreatedOrUpdated?.invoke()
                            dismiss()
                        }
                    }

                    fragment.onCreateTalkClick()
                }
            }
        }

        return footerView!!
    }
}
