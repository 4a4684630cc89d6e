/*
 * Binds the content layout of a buddy-group actions bottom sheet: a LinearLayout root holding five
 * SettingsItem rows for deleting the group, editing its settings, inviting by email, inviting a
 * user and sharing a link. The inflate overloads create the tree and delegate to bind. bind
 * resolves each row by ID in the fixed order delete, edit, email invite, invite user, share link.
 * The first row that cannot be found stops the search and becomes a NullPointerException naming
 * its ID, so a binding only exists when all five rows do.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.settings.SettingsItem;

public final class ViewBuddyGroupActionsBottomSheetContentBinding implements ViewBinding {
  /**
   * getRoot returns this layout; bind casts its argument to LinearLayout, so a root of another
   * type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The five action rows all share the SettingsItem type; each must be found under the root for
   * bind to succeed.
   */
  @NonNull
  public final SettingsItem deleteGroup;

  @NonNull
  public final SettingsItem editGroupSettings;

  @NonNull
  public final SettingsItem emailInvite;

  @NonNull
  public final SettingsItem inviteUserToGroup;

  @NonNull
  public final SettingsItem shareGroupLink;

  private ViewBuddyGroupActionsBottomSheetContentBinding(@NonNull LinearLayout rootView,
      @NonNull SettingsItem deleteGroup, @NonNull SettingsItem editGroupSettings,
      @NonNull SettingsItem emailInvite, @NonNull SettingsItem inviteUserToGroup,
      @NonNull SettingsItem shareGroupLink) {
    this.rootView = rootView;
    this.deleteGroup = deleteGroup;
    this.editGroupSettings = editGroupSettings;
    this.emailInvite = emailInvite;
    this.inviteUserToGroup = inviteUserToGroup;
    this.shareGroupLink = shareGroupLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBuddyGroupActionsBottomSheetContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Returns a detached root with unresolved XML layout parameters, leaving it to the caller to
    // add the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBuddyGroupActionsBottomSheetContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the parent affects only layout parameters; the addView
    // below attaches it, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_buddy_group_actions_bottom_sheet_content, parent, false
    );
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBuddyGroupActionsBottomSheetContentBinding bind(@NonNull View rootView) {
    // Records the ID of the current lookup so the failure message names the row that was missing.
    int id;
    // Every break jumps past the return to the error path; the constructor runs only after all
    // five lookups have returned a view.
    missingId: {
      id = R.id.delete_group;
      // Lookups start here, so a layout missing both delete_group and share_group_link reports
      // only delete_group.
      SettingsItem deleteGroup = ViewBindings.findChildViewById(rootView, id);
      if (deleteGroup == null) {
        break missingId;
      }

      id = R.id.edit_group_settings;
      SettingsItem editGroupSettings = ViewBindings.findChildViewById(rootView, id);
      if (editGroupSettings == null) {
        break missingId;
      }

      id = R.id.email_invite;
      SettingsItem emailInvite = ViewBindings.findChildViewById(rootView, id);
      if (emailInvite == null) {
        break missingId;
      }

      id = R.id.invite_user_to_group;
      SettingsItem inviteUserToGroup = ViewBindings.findChildViewById(rootView, id);
      if (inviteUserToGroup == null) {
        break missingId;
      }

      id = R.id.share_group_link;
      // This is the last row looked up, so it is reported only when the four earlier rows were all
      // found.
      SettingsItem shareGroupLink = ViewBindings.findChildViewById(rootView, id);
      if (shareGroupLink == null) {
        break missingId;
      }

      return new ViewBuddyGroupActionsBottomSheetContentBinding((LinearLayout) rootView, deleteGroup,
          editGroupSettings, emailInvite, inviteUserToGroup, shareGroupLink);
    }
    // Resolves the failing ID to its resource name for the exception, for example one ending in
    // id/email_invite when that row is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
