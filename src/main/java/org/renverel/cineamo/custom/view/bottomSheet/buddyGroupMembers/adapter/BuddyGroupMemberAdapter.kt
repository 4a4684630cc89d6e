/*
 * Binds buddy-group members to read-only list rows with a profile picture, name and username. It
 * follows the same naming rules as the invitation rows, but it reads the user directly rather than
 * an embedded recipient, and it has no actions. getViewBinding and buildViewHolder supply the row
 * binding and holder, and loadView fills that holder from one user.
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
import org.renverel.cineamo.custom.view.profileImage.ProfileImage
import org.renverel.cineamo.databinding.ListItemBuddyGroupMemberBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.system.extensions.getString
import org.renverel.cineamoMp.api.models.user.UserDto

class BuddyGroupMemberAdapter(
  context: Context?,
  val applicationController: ApplicationController,
  list: ArrayList<UserDto>,
) : AbstractRecycleAdapter<ListItemBuddyGroupMemberBinding, UserDto, BuddyGroupMemberAdapter.ViewHolder>(context, list) {

  override fun loadView(viewHolder: ViewHolder, model: UserDto, position: Int) {
    // The real name is used only when isRealNameDisplayEnabled is exactly true and the name is
    // non-empty. A null flag counts as off.
    val userDisplayedRealName = if (model.isRealNameDisplayEnabled == true) model.realName?.takeIf { it.isNotEmpty() } else null

    viewHolder.profileImage.setProfileImage(model.profileImageUrl)
    // The name label stays unwritten when no context is available, because the guest and
    // deleted-user fallbacks are string resources.
    getContext()?.let { context ->
      viewHolder.fullNameLabel.text = userDisplayedRealName ?: model.getDisplayName(getString(context, R.string.guest),  getString(context, R.string.deleted_user))
    }

    viewHolder.usernameLabel.text = model.username

    // The username line appears only alongside a real name. Otherwise the full-name label carries
    // the display name alone, and the username line is hidden.
    viewHolder.usernameLabel.isVisible = !userDisplayedRealName.isNullOrEmpty()
  }

  override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): ListItemBuddyGroupMemberBinding {
    return ListItemBuddyGroupMemberBinding.inflate(inflater, container, attachToParent)
  }

  override fun buildViewHolder(rowViewBinding: ListItemBuddyGroupMemberBinding): ViewHolder {
    return ViewHolder(rowViewBinding)
  }

  /**
   * The holder keeps the row's views taken from the binding, so loadView reads fields instead of
   * looking views up on each bind.
   */
  class ViewHolder(val rowViewBinding: ListItemBuddyGroupMemberBinding, val rowView: View = rowViewBinding.root) : RecyclerView.ViewHolder(rowView) {
    var profileImage: ProfileImage = rowViewBinding.profileImage
    var fullNameLabel: TextView = rowViewBinding.fullNameLabel
    var usernameLabel: TextView = rowViewBinding.usernameLabel
  }
}
