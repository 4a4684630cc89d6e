/*
 * Bottom sheet that hosts a ProfileSettingsBottomSheetContent built from the given stack activity.
 * When the sheet asks for its content, it passes the activity to the content if it is a
 * MainActivity, which makes the content rebuild its rows. It also wires each of the content's six
 * click callbacks to dismiss the sheet, so picking any row closes it while the content does the
 * navigation.
 */
package org.renverel.cineamo.custom.view.bottomSheet.profileSettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.renverel.cineamo.custom.view.bottomSheet.AbstractBottomSheet
import org.renverel.cineamo.view.MainActivity
import org.renverel.cineamo.view.android.activity.AbstractFragmentStackActivity

class ProfileSettingsBottomSheet(
    stackActivity: AbstractFragmentStackActivity<*>
) : AbstractBottomSheet(stackActivity) {

    /**
     * Created once per sheet, so repeated getContentView calls reuse and rewire the same view.
     */
    private val content = ProfileSettingsBottomSheetContent(stackActivity)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        showDivider = false
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun getContentView(): View {
        // Set the activity for the content to enable navigation
        (stackActivity as? MainActivity)?.let {
            content.activity = it
        }

        // Setup click listeners to dismiss bottom sheet after action
        content.onEditProfileClick = {
            dismiss()
        }

        content.onChangeEmailClick = {
            dismiss()
        }

        content.onChangePasswordClick = {
            dismiss()
        }

        content.onAccountSettingsClick = {
            dismiss()
        }

        content.onInviteFriendsClick = {
            dismiss()
        }

        content.onLogoutClick = {
            dismiss()
        }

        return content
    }
}
