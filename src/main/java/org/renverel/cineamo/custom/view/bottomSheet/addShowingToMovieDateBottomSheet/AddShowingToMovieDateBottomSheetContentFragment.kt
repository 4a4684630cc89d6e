/*
 * Hosts the Compose screen on which a showing is added to a movie date. onCreate builds the
 * screen's view model, and onCreateView adds a ComposeView that renders the screen to the inflated
 * root. The showing and reload requests are passed on to the model. The showing may be set before
 * or after the model exists: the setter passes it on when the model is present, and onCreate
 * copies in any value already stored.
 */
package org.renverel.cineamo.custom.view.bottomSheet.addShowingToMovieDateBottomSheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import org.renverel.cineamo.custom.view.bottomSheet.addShowingToMovieDateBottomSheet.components.AddShowingToMovieDateScreen
import org.renverel.cineamo.custom.view.bottomSheet.addShowingToMovieDateBottomSheet.components.AddShowingToMovieDateScreenViewModel
import org.renverel.cineamo.databinding.ComposeBinding
import org.renverel.cineamo.view.android.AbstractApiContentFragment
import org.renverel.cineamoMp.api.models.showing.ShowingDto
import org.renverel.cineamoMp.api.models.user.UserDto

class AddShowingToMovieDateBottomSheetContentFragment :
    AbstractApiContentFragment<ComposeBinding, UserDto, UserDto>() {

    companion object {
        /**
         * Used by the parent sheet's FragmentIntent to open this fragment, and returned as both
         * the fragment id and the screen name.
         */
        const val FRAGMENT_ID = "add_showing_to_movie_date_bottom_sheet_content"
        @JvmStatic
        fun newInstance(): AddShowingToMovieDateBottomSheetContentFragment {
            val fragment = AddShowingToMovieDateBottomSheetContentFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Kept in the field as well as pushed to the model, so a value set before onCreate is not
     * lost; after onCreate, setting it updates the model directly.
     */
    var showing: ShowingDto? = null
        set(value) {
            field = value
            viewModel?.showing = value
        }

    private var viewModel: AddShowingToMovieDateScreenViewModel? = null

    override fun setContent(content: UserDto) {
    }

    override fun notify(success: Boolean, resultValue: String?, requestId: String) {
        TODO("Not yet implemented")
    }

    override fun init() {
    }

    override fun initReAttach() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }

        // Built in onCreate, ahead of onCreateView, so the Compose content finds it.
        viewModel = AddShowingToMovieDateScreenViewModel(
            applicationController,
        )
        // Picks up a showing assigned before onCreate; if none was set, null is passed.
        viewModel?.showing = showing
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        var view =  super.onCreateView(inflater, container, savedInstanceState)

        (view as? ViewGroup)?.addView(
            ComposeView(requireContext()).apply {
                setContent {
                    // If the model is null when composing, the content stays empty instead of
                    // rendering the screen.
                    AddShowingToMovieDateScreen(viewModel ?: return@setContent)
                }
            })

        return view
    }

    override fun getFragmentId(): String {
        return FRAGMENT_ID
    }

    override fun getScreenName(): String {
        return FRAGMENT_ID
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean,
    ): ComposeBinding {
        return ComposeBinding.inflate(inflater, container, attachToParent)
    }

    /**
     * Called by the parent sheet after a movie date is created; has no effect until onCreate has
     * built the model.
     */
    fun reloadList() {
        viewModel?.reload()
    }
}
