/*
 * Keeps direct references to the views of the login layout, so a screen can use them without
 * looking them up again. Both inflate methods create the layout and pass its root to bind. bind
 * finds six required views by id and builds the holder only if every one is present. The root must
 * be a CoordinatorLayout, because bind casts it without checking.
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
import org.renverel.cineamo.custom.view.buttons.IconButton;
import org.renverel.cineamo.custom.view.textinput.textInputOnGradientBg.TextInputOnGradientBg;

/**
 * The constructor is private, so instances come only from bind, and each field is assigned once
 * there.
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final IconButton buttonBack;

  @NonNull
  public final TextView buttonForgotPassword;

  @NonNull
  public final TextView buttonSignIn;

  @NonNull
  public final TextInputOnGradientBg containerPassword;

  @NonNull
  public final TextInputOnGradientBg containerUsername;

  @NonNull
  public final ButtonCyanFilled loginScreenButtonLogin;

  private FragmentLoginBinding(@NonNull CoordinatorLayout rootView, @NonNull IconButton buttonBack,
      @NonNull TextView buttonForgotPassword, @NonNull TextView buttonSignIn,
      @NonNull TextInputOnGradientBg containerPassword,
      @NonNull TextInputOnGradientBg containerUsername,
      @NonNull ButtonCyanFilled loginScreenButtonLogin) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonForgotPassword = buttonForgotPassword;
    this.buttonSignIn = buttonSignIn;
    this.containerPassword = containerPassword;
    this.containerUsername = containerUsername;
    this.loginScreenButtonLogin = loginScreenButtonLogin;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater ignores the root's layout_ attributes until the view is
    // later added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params. Attaching is left to the
    // check below, because inflating with attach set to true would return the parent instead of
    // the layout root that bind needs.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves the id of the first missing view in id.
    int id;
    missingId: {
      id = R.id.button_back;
      IconButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_forgot_password;
      TextView buttonForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (buttonForgotPassword == null) {
        break missingId;
      }

      id = R.id.button_sign_in;
      TextView buttonSignIn = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignIn == null) {
        break missingId;
      }

      id = R.id.container_password;
      TextInputOnGradientBg containerPassword = ViewBindings.findChildViewById(rootView, id);
      if (containerPassword == null) {
        break missingId;
      }

      id = R.id.container_username;
      TextInputOnGradientBg containerUsername = ViewBindings.findChildViewById(rootView, id);
      if (containerUsername == null) {
        break missingId;
      }

      id = R.id.login_screen_button_login;
      ButtonCyanFilled loginScreenButtonLogin = ViewBindings.findChildViewById(rootView, id);
      // Unlike the earlier checks, this one returns from inside the block. A null login button
      // falls out with id still equal to login_screen_button_login.
      if (loginScreenButtonLogin != null) {
        return new FragmentLoginBinding((CoordinatorLayout) rootView, buttonBack,
            buttonForgotPassword, buttonSignIn, containerPassword, containerUsername,
            loginScreenButtonLogin);
      }
    }
    // getResourceName expands the numeric id to its package:type/entry name. For example, if only
    // the password input is absent, the exception names container_password.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
