/*
 * Binds each pending buddy-group invitation to a list row that shows the recipient's picture, name
 * and username, and lets the user withdraw the invitation. getViewBinding and buildViewHolder
 * supply the row binding and holder to the base adapter, and loadView fills one holder from one
 * invitation. Deleting goes through a confirmation popup, and only a confirmed choice reaches
 * onDeleteInvite, so removing the invitation is left to the caller.
 */
package org.renverel.cineamo.custom.view.bottomSheet.buddyGroupMembers.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import org.renverel.cineamo.R
import org.renverel.cineamo.backend.ApplicationController
import org.renverel.cineamo.custom.view.buttons.ButtonCyanFilled
import org.renverel.cineamo.custom.view.cinPopup.CINPopup
import org.renverel.cineamo.custom.view.cinPopup.CINPopupButton
import org.renverel.cineamo.custom.view.profileImage.ProfileImage
import org.renverel.cineamo.databinding.ListItemBuddyGroupInvitationBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.system.extensions.getString
import org.renverel.cineamoMp.api.models.buddyGroupInvitation.BuddyGroupInvitationDto

class BuddyGroupInvitationAdapter(
  context: Context?,
  val applicationController: ApplicationController,
  list: ArrayList<BuddyGroupInvitationDto>,
  private val onDeleteInvite: (buddyGroupInvite: BuddyGroupInvitationDto) -> Unit,
) : AbstractRecycleAdapter<ListItemBuddyGroupInvitationBinding, BuddyGroupInvitationDto, BuddyGroupInvitationAdapter.ViewHolder>(context, list) {

  override fun loadView(viewHolder: ViewHolder, model: BuddyGroupInvitationDto, position: Int) {
    // The recipient comes from the embedded data and may be null. Every later read uses safe
    // calls, so a missing recipient gives a null image URL and a null username.
    val recipient = model._embedded?.recipient

    // A real name counts only when the recipient opted in and the name is non-empty. For example,
    // enabled with realName "" gives null, so the display name is used instead.
    val recipientDisplayedRealName = if (recipient?.isRealNameDisplayEnabled == true) recipient.realName?.takeIf { it.isNotEmpty() } else null

    viewHolder.profileImage.setProfileImage(recipient?.profileImageUrl)
    // Without a context the name label is not written at all, because both fallback strings are
    // resources that need one.
    getContext()?.let { context ->
      viewHolder.fullNameLabel.text = recipientDisplayedRealName ?: recipient?.getDisplayName(getString(context, R.string.guest),  getString(context, R.string.deleted_user))
    }

    viewHolder.usernameLabel.text = recipient?.username

    // The username is shown as a second line only when the full-name label holds a real name.
    // Otherwise that label already shows the display name, so the username is hidden.
    viewHolder.usernameLabel.isVisible = !recipientDisplayedRealName.isNullOrEmpty()

    // The listener is set on every bind, so a recycled row's button acts on the invitation the row
    // now shows, not the earlier one.
    viewHolder.buttonDeleteInvitation.setOnClickListener {
      getContext()?.let {
        showDeleteInviteConfirmationPopup(it) {
          onDeleteInvite(model)
        }
      }
    }
  }

  /**
   * Asks for confirmation before deleting. The close button is hidden, so the popup ends only
   * through its two buttons.
   */
  private fun showDeleteInviteConfirmationPopup(context: Context, onInviteDeleteConfirmed: () -> Unit) {
    val popup = CINPopup(context)
    popup.setDescription(getString(context, R.string.delete_invite_alert_title))
    // The delete action uses the Cancel button style. It runs the callback first and then
    // dismisses the popup.
    popup.addButton(getString(context, R.string.label_delete), CINPopupButton.ButtonStyle.Cancel) {
      onInviteDeleteConfirmed()
      popup.dismiss()
    }
    popup.addButton(getString(context, R.string.button_cancel)) {
      popup.dismiss()
    }
    popup.showCloseButton = false
    popup.show()
  }

  override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): ListItemBuddyGroupInvitationBinding {
    return ListItemBuddyGroupInvitationBinding.inflate(inflater, container, attachToParent)
  }

  override fun buildViewHolder(rowViewBinding: ListItemBuddyGroupInvitationBinding): ViewHolder {
    return ViewHolder(rowViewBinding)
  }

  /**
   * rowView defaults to the binding's root, which is the view RecyclerView manages for this row.
   */
  class ViewHolder(val rowViewBinding: ListItemBuddyGroupInvitationBinding, val rowView: View = rowViewBinding.root) : RecyclerView.ViewHolder(rowView) {
    var profileImage: ProfileImage = rowViewBinding.profileImage
    var fullNameLabel: TextView = rowViewBinding.fullNameLabel
    var usernameLabel: TextView = rowViewBinding.usernameLabel
    var buttonDeleteInvitation: ButtonCyanFilled = rowViewBinding.buttonDeleteInvitation
  }
}
