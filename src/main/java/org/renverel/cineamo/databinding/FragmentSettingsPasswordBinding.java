/*
 * Binds the password change layout: three password inputs, a save button and a TextView used as
 * the forgot-password control. The inflate overloads inflate the layout and pass the root to bind.
 * bind searches for five child views in a fixed order and builds the binding only if all are
 * present. A missing view stops binding with an exception that names it, so callers never see a
 * partly filled instance.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.buttons.ButtonCyanFilled;
import org.renverel.cineamo.custom.view.textinput.textInputOnGradientBg.TextInputOnGradientBg;

public final class FragmentSettingsPasswordBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView buttonForgotPassword;

  @NonNull
  public final ButtonCyanFilled buttonSavePassword;

  @NonNull
  public final TextInputOnGradientBg containerNewPassword;

  @NonNull
  public final TextInputOnGradientBg containerNewPasswordConfirm;

  @NonNull
  public final TextInputOnGradientBg containerPassword;

  private FragmentSettingsPasswordBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView buttonForgotPassword, @NonNull ButtonCyanFilled buttonSavePassword,
      @NonNull TextInputOnGradientBg containerNewPassword,
      @NonNull TextInputOnGradientBg containerNewPasswordConfirm,
      @NonNull TextInputOnGradientBg containerPassword) {
    this.rootView = rootView;
    this.buttonForgotPassword = buttonForgotPassword;
    this.buttonSavePassword = buttonSavePassword;
    this.containerNewPassword = containerNewPassword;
    this.containerNewPasswordConfirm = containerNewPasswordConfirm;
    this.containerPassword = containerPassword;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false for attachment, leaving the caller to add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. The parent only supplies layout params, and
    // addView below attaches when asked. That addView call needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_settings_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in this order: forgot-password, save button, new password, new password
    // confirm, current password. If container_newPasswordConfirm and container_password were both
    // missing, the break fires at the fourth lookup with id set to container_newPasswordConfirm,
    // so only that one is reported.
    missingId: {
      id = R.id.button_forgot_password;
      TextView buttonForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (buttonForgotPassword == null) {
        break missingId;
      }

      id = R.id.button_save_password;
      ButtonCyanFilled buttonSavePassword = ViewBindings.findChildViewById(rootView, id);
      if (buttonSavePassword == null) {
        break missingId;
      }

      id = R.id.container_newPassword;
      TextInputOnGradientBg containerNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (containerNewPassword == null) {
        break missingId;
      }

      id = R.id.container_newPasswordConfirm;
      // The id spelling here must match the layout resource exactly, since the lookup compares
      // numeric ids built from those names.
      TextInputOnGradientBg containerNewPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (containerNewPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.container_password;
      TextInputOnGradientBg containerPassword = ViewBindings.findChildViewById(rootView, id);
      if (containerPassword == null) {
        break missingId;
      }

      // Passes the views in constructor parameter order. The last three share the type
      // TextInputOnGradientBg, so swapping two of them would still compile but bind the wrong
      // inputs.
      return new FragmentSettingsPasswordBinding((CoordinatorLayout) rootView,
          buttonForgotPassword, buttonSavePassword, containerNewPassword,
          containerNewPasswordConfirm, containerPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName supplies the full name of the missing view's id for the message, which helps
    // locate it in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
