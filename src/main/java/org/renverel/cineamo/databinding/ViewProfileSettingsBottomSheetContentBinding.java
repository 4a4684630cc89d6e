/*
 * Inflates or wraps the profile settings bottom-sheet content and exposes its six SettingsItem
 * entries, from account settings to logout, as final fields on a LinearLayout root. Callers use
 * inflate to create the layout or bind to wrap an already inflated one; both paths end in the same
 * bind lookups. bind resolves the entries one by one in a fixed order and refuses to build the
 * binding unless every entry is present, so every field of an instance is non-null.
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

public final class ViewProfileSettingsBottomSheetContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingsItem accountSettings;

  @NonNull
  public final SettingsItem changeEmail;

  @NonNull
  public final SettingsItem changePassword;

  @NonNull
  public final SettingsItem editProfile;

  @NonNull
  public final SettingsItem inviteFriends;

  @NonNull
  public final SettingsItem logout;

  /**
   * Only bind calls this constructor, after all six lookups succeeded; the fields are final and
   * hold references to views that stay inside the inflated hierarchy.
   */
  private ViewProfileSettingsBottomSheetContentBinding(@NonNull LinearLayout rootView,
      @NonNull SettingsItem accountSettings, @NonNull SettingsItem changeEmail,
      @NonNull SettingsItem changePassword, @NonNull SettingsItem editProfile,
      @NonNull SettingsItem inviteFriends, @NonNull SettingsItem logout) {
    this.rootView = rootView;
    this.accountSettings = accountSettings;
    this.changeEmail = changeEmail;
    this.changePassword = changePassword;
    this.editProfile = editProfile;
    this.inviteFriends = inviteFriends;
    this.logout = logout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileSettingsBottomSheetContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent the root gets no parent layout params, so sizing falls back to whatever
    // defaults the host applies when it later adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileSettingsBottomSheetContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and only then added when attachToParent is true, so
    // bind sees the same detached-or-added tree in both cases; a true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_profile_settings_bottom_sheet_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileSettingsBottomSheetContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Up to six lookups run in the order account settings, change email, change password, edit
    // profile, invite friends, logout; with change password and logout both missing, the exception
    // reports only change_password, the earlier of the two.
    missingId: {
      id = R.id.account_settings;
      SettingsItem accountSettings = ViewBindings.findChildViewById(rootView, id);
      if (accountSettings == null) {
        break missingId;
      }

      id = R.id.change_email;
      SettingsItem changeEmail = ViewBindings.findChildViewById(rootView, id);
      if (changeEmail == null) {
        break missingId;
      }

      id = R.id.change_password;
      SettingsItem changePassword = ViewBindings.findChildViewById(rootView, id);
      if (changePassword == null) {
        break missingId;
      }

      id = R.id.edit_profile;
      SettingsItem editProfile = ViewBindings.findChildViewById(rootView, id);
      if (editProfile == null) {
        break missingId;
      }

      id = R.id.invite_friends;
      SettingsItem inviteFriends = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriends == null) {
        break missingId;
      }

      id = R.id.logout;
      SettingsItem logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      // Building the binding casts the root to LinearLayout, so wrapping a view of another type
      // ends in a ClassCastException instead of the missing-id message.
      return new ViewProfileSettingsBottomSheetContentBinding((LinearLayout) rootView,
          accountSettings, changeEmail, changePassword, editProfile, inviteFriends, logout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
