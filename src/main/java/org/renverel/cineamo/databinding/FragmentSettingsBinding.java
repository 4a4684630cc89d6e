/*
 * Gives typed access to the settings screen layout: a version TextView and eleven SettingsItem
 * entries under a LinearLayout root. The inflate overloads build the tree and call bind. bind
 * looks up all twelve views in alphabetical field order before building the instance. The login,
 * logout, register and profile entries must therefore all be present in the inflated tree
 * together; leaving any one out of the layout makes bind throw a NullPointerException naming its
 * ID. The binding holds only these view references and no other state.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.settings.SettingsItem;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot with the narrower LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only plain TextView; every other bound child is a SettingsItem.
   */
  @NonNull
  public final TextView labelVersion;

  /**
   * Like every public field here, it is final and set once from a lookup that bind has already
   * checked for null.
   */
  @NonNull
  public final SettingsItem settingsAccountChangeEmail;

  @NonNull
  public final SettingsItem settingsAccountChangePassword;

  @NonNull
  public final SettingsItem settingsAccountDeleteButton;

  @NonNull
  public final SettingsItem settingsAccountLogin;

  @NonNull
  public final SettingsItem settingsAccountLogout;

  @NonNull
  public final SettingsItem settingsAccountProfile;

  @NonNull
  public final SettingsItem settingsAccountRegister;

  @NonNull
  public final SettingsItem settingsIntroduction;

  @NonNull
  public final SettingsItem settingsLibariesButton;

  @NonNull
  public final SettingsItem settingsNotifications;

  @NonNull
  public final SettingsItem settingsRealName;

  /**
   * Private, so the only way to obtain an instance is through bind, directly or via inflate.
   */
  private FragmentSettingsBinding(@NonNull LinearLayout rootView, @NonNull TextView labelVersion,
      @NonNull SettingsItem settingsAccountChangeEmail,
      @NonNull SettingsItem settingsAccountChangePassword,
      @NonNull SettingsItem settingsAccountDeleteButton,
      @NonNull SettingsItem settingsAccountLogin, @NonNull SettingsItem settingsAccountLogout,
      @NonNull SettingsItem settingsAccountProfile, @NonNull SettingsItem settingsAccountRegister,
      @NonNull SettingsItem settingsIntroduction, @NonNull SettingsItem settingsLibariesButton,
      @NonNull SettingsItem settingsNotifications, @NonNull SettingsItem settingsRealName) {
    this.rootView = rootView;
    this.labelVersion = labelVersion;
    this.settingsAccountChangeEmail = settingsAccountChangeEmail;
    this.settingsAccountChangePassword = settingsAccountChangePassword;
    this.settingsAccountDeleteButton = settingsAccountDeleteButton;
    this.settingsAccountLogin = settingsAccountLogin;
    this.settingsAccountLogout = settingsAccountLogout;
    this.settingsAccountProfile = settingsAccountProfile;
    this.settingsAccountRegister = settingsAccountRegister;
    this.settingsIntroduction = settingsIntroduction;
    this.settingsLibariesButton = settingsLibariesButton;
    this.settingsNotifications = settingsNotifications;
    this.settingsRealName = settingsRealName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root is neither attached nor given parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent only for LayoutParams. The manual addView afterwards keeps the
    // inflated root, not the parent, as the input to bind.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Lives outside the labelled block so that after a break it still holds the ID whose lookup
    // failed.
    int id;
    missingId: {
      // Each lookup sets id first and breaks out on null. The twelve checks run in this order, and
      // the first failure ends binding.
      id = R.id.label_version;
      TextView labelVersion = ViewBindings.findChildViewById(rootView, id);
      if (labelVersion == null) {
        break missingId;
      }

      id = R.id.settings_account_change_email;
      SettingsItem settingsAccountChangeEmail = ViewBindings.findChildViewById(rootView, id);
      if (settingsAccountChangeEmail == null) {
        break missingId;
      }

      id = R.id.settings_account_change_password;
      SettingsItem settingsAccountChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (settingsAccountChangePassword == null) {
        break missingId;
      }

      id = R.id.settings_account_delete_button;
      SettingsItem settingsAccountDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsAccountDeleteButton == null) {
        break missingId;
      }

      id = R.id.settings_account_login;
      SettingsItem settingsAccountLogin = ViewBindings.findChildViewById(rootView, id);
      if (settingsAccountLogin == null) {
        break missingId;
      }

      id = R.id.settings_account_logout;
      SettingsItem settingsAccountLogout = ViewBindings.findChildViewById(rootView, id);
      if (settingsAccountLogout == null) {
        break missingId;
      }

      id = R.id.settings_account_profile;
      SettingsItem settingsAccountProfile = ViewBindings.findChildViewById(rootView, id);
      if (settingsAccountProfile == null) {
        break missingId;
      }

      id = R.id.settings_account_register;
      SettingsItem settingsAccountRegister = ViewBindings.findChildViewById(rootView, id);
      if (settingsAccountRegister == null) {
        break missingId;
      }

      id = R.id.settings_introduction;
      SettingsItem settingsIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (settingsIntroduction == null) {
        break missingId;
      }

      id = R.id.settings_libaries_button;
      SettingsItem settingsLibariesButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsLibariesButton == null) {
        break missingId;
      }

      id = R.id.settings_notifications;
      SettingsItem settingsNotifications = ViewBindings.findChildViewById(rootView, id);
      if (settingsNotifications == null) {
        break missingId;
      }

      id = R.id.settings_real_name;
      SettingsItem settingsRealName = ViewBindings.findChildViewById(rootView, id);
      if (settingsRealName == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast requires the root to be a
      // LinearLayout.
      return new FragmentSettingsBinding((LinearLayout) rootView, labelVersion,
          settingsAccountChangeEmail, settingsAccountChangePassword, settingsAccountDeleteButton,
          settingsAccountLogin, settingsAccountLogout, settingsAccountProfile,
          settingsAccountRegister, settingsIntroduction, settingsLibariesButton,
          settingsNotifications, settingsRealName);
    }
    // For example, if settings_real_name is the only absent view, all eleven earlier lookups
    // succeed, id is left at settings_real_name, and the message ends in id/settings_real_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
