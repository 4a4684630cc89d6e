package org.renverel.cineamo.view.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.JvmStatic
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.bottomSheet.manageFavoriteGenres.ManageFavoriteGenresBottomSheet
import org.renverel.cineamo.custom.view.bottomSheet.profileSettings.ProfileSettingsBottomSheet
import org.renverel.cineamo.custom.view.helpOverlay.HelpOverlay
import org.renverel.cineamo.custom.view.helpOverlay.HelpPopupElement
import org.renverel.cineamo.custom.view.profileImage.ProfileImage
import org.renverel.cineamo.databinding.FragmentProfileBinding
import org.renverel.cineamo.view.android.AbstractApiContentFragment
import org.renverel.cineamo.view.android.fragment.BottomNavigationFragmentInterface
import org.renverel.cineamo.view.android.fragment.menu.OptionsMenuInterface
import org.renverel.cineamo.view.profile.adapter.ProfileRowsAdapter
import org.renverel.cineamo.view.profile.rows.myFavoriteGenres.ProfileMyFavoriteGenresRow
import org.renverel.cineamoMp.api.models.user.UserDto
import org.renverel.cineamoMp.api.models.user.UserInputDto

/**
 * Shows one user's profile. The user comes from the USER_ID argument and is loaded as a UserDto;
 * the content rows are filled by ProfileRowsAdapter.
 */
class ProfileFragment :
    AbstractApiContentFragment<FragmentProfileBinding, UserInputDto, UserDto>(),
    BottomNavigationFragmentInterface, OptionsMenuInterface
{
    companion object {
        const val FRAGMENT_ID = "profile"

        /**
         * Bundle key written by newInstance and read back in onCreate.
         */
        const val USER_ID = "person_data_id"

        @JvmStatic
        fun newInstance(userId: Int): ProfileFragment {
            // Passing -1 here means the same as passing no ID: onCreate then falls back to the
            // logged-in user.
            val profileFragment = ProfileFragment()
            val args = Bundle().apply {
                putInt(USER_ID, userId)
            }
            profileFragment.arguments = args
            return profileFragment
        }
    }

    // -1 means no user is known. initReAttach skips loading in that case, so the screen keeps its
    // empty views.
    private var userId: Int = -1

    /* ****************************************************************************************** *
     * Options menu related methods (overridden)
     * ****************************************************************************************** */

    override fun setupOptionsMenu() {
        super.setupOptionsMenu()
    }

    // The only menu holding the settings item handled in onOptionsItemSelected.
    override fun getMenuResourceId(): Int = R.menu.options_menu_buddy_group_detail

    /* ****************************************************************************************** *
     * Properties
     * ****************************************************************************************** */

    private val firstNameLastNameLabel: TextView?
        get() = _binding?.firstNameLastNameLabel

    private val usernameLabel: TextView?
        get() = _binding?.usernameLabel

    private val imageViewProfileImage: ProfileImage?
        get() = _binding?.imageViewProfileImage

    private val profileRows: RecyclerView?
        get() = _binding?.profileRows

    /* ****************************************************************************************** *
     * Initialization methods (overridden)
     * ****************************************************************************************** */

    /**
     * Initializes the fragment view.
     *
     * Override this method only to perform initializing logic for this screen that is not already
     * handled by the base class.
     */
    override fun init() {
        // Nothing to do here
    }

    /**
     * Handles the fragment's arguments.
     *
     * @param savedInstanceState The saved instance state
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only runs when an arguments bundle exists. A fragment created without one keeps -1, even
        // if a user is logged in, and loads nothing.
        arguments?.let {
            // We are determining the user ID by taking the passed ID or, if the argument is not
            // present, by taking the ID of the person who is currently logged in. If both is not
            // possible, an explicit, but not valid, user ID (-1) is taken.
            userId = it.getInt(USER_ID, -1)
                .takeIf { it != -1 }
                ?: (applicationController.dataService.user?.id ?: -1)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The overlay is only built while the fragment has a context. Both popups go into the
        // overlay registered as "help_overlay_profile" and appear in the order they are added.
        context?.let {
            HelpOverlay(it).create(
                applicationController,
                "help_overlay_profile"
            ).apply {
                addElement(
                    null,
                    HelpPopupElement(
                        getString(R.string.set_up_your_profile_title),
                        getString(R.string.set_up_your_profile_text)
                    )
                )
                // Confirming this popup opens the favourite genres sheet directly.
                addElement(
                    null,
                    HelpPopupElement(
                        getString(R.string.add_your_favourite_genres_title),
                        getString(R.string.add_your_favourite_genres_text),
                        onNextClick = { _, _ ->
                            showManageFavoriteGenresBottomSheet()

                            true
                        },
                        nextButtonTitle = getString(R.string.set_up)
                    )
                )
                present()
            }
        }
    }

    private fun showManageFavoriteGenresBottomSheet() {
        ManageFavoriteGenresBottomSheet(
            stackActivity
        ).also {
            // Only the favourite genres row is reloaded after the sheet closes. If setContent has
            // not set the adapter yet, the safe cast yields null and nothing happens.
            it.onClose = {
                (profileRows?.adapter as? ProfileRowsAdapter)?.reloadRows(
                    listOf(ProfileMyFavoriteGenresRow::class)
                )
            }
            it.show(childFragmentManager)
        }
    }

    /* ****************************************************************************************** *
     * Cycle methods (overridden)
     * ****************************************************************************************** */

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The settings item is consumed here by returning true, so the base class never sees it.
        if (item.itemId == R.id.settings) {
            ProfileSettingsBottomSheet(
                stackActivity
            ).also {
                it.show(childFragmentManager)
            }

            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /* ****************************************************************************************** *
     * Fetch methods (overridden)
     * ****************************************************************************************** */

    override fun initReAttach() {
        // The header shows the user whose rows are shown. With -1 no request is made at all.
        if (userId != -1) {
            loadSingleById(userId.toString(), applicationController.apiUserRepository)
        }
    }

    override fun processError(message: String, code: Int) {
        // A 400 response is treated as "no profile for this user": a toast plus hiding the overlay
        // replace the base error handling.
        if (code == 400) {
            Toast.makeText(context, getString(R.string.no_profile_available), Toast.LENGTH_LONG).show()
            hideLoadingOverlay()
        } else {
            super.processError(message, code)
        }
    }

    override fun setContent(content: UserDto) {
        // A null real name is shown as an empty label rather than the text "null".
        firstNameLastNameLabel?.text = if (content.realName.isNullOrEmpty())
            "" else content.realName

        val username = content.username
        // Adds the "@" prefix, for example "user" becomes "@user". A null username would print
        // "@null", but the next line hides the label then.
        usernameLabel?.text = String.format("@%s", username)
        usernameLabel?.visibility = if (username.isNullOrEmpty()) View.GONE else View.VISIBLE

        imageViewProfileImage?.setProfileImage(content.profileImageUrl)

        // Each call builds a new layout manager and adapter, so every row is created again and
        // re-initialized with userId. Without a context the old rows stay as they are.
        context?.let {
            profileRows?.layoutManager = LinearLayoutManager(it)
            profileRows?.adapter = ProfileRowsAdapter(it, this, userId)
        }
    }

    override fun notify(success: Boolean, resultValue: String?, requestId: String) {
        TODO("not implemented")
    }

    /* ****************************************************************************************** *
     * View binding methods (overridden)
     * ****************************************************************************************** */

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentProfileBinding {
        return FragmentProfileBinding.inflate(inflater, container, attachToParent)
    }

    /* ****************************************************************************************** *
     * Navigation related methods (overridden)
     * ****************************************************************************************** */

    /**
     * Returns the id of the bottom navigation menu item that belongs to this fragment.
     *
     * @return The bottom navigation item's id
     */
    override fun getBottomNavigationId(): Int {
        return R.id.navigation_profile
    }

    /* ****************************************************************************************** *
     * Tracking related methods (overridden)
     * ****************************************************************************************** */

    /**
     * Returns the ID of the fragment being actually displayed.
     *
     * @return The unique fragment id
     */
    override fun getFragmentId(): String {
        return FRAGMENT_ID
    }

    /**
     * Returns the name of this screen.
     *
     * @return the screen name
     */
    override fun getScreenName(): String = FRAGMENT_ID
}
