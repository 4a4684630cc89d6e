/*
 * Binds the sign-in-or-register layout: a coordinator root with three buttons, one each for login,
 * register and continuing without registering. inflate creates the view tree and passes its root
 * to bind, which looks up the three buttons by id and throws a NullPointerException naming the
 * first absent one.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.buttons.ButtonCyanFilled;
import org.renverel.cineamo.custom.view.buttons.ButtonCyanOutlined;
import org.renverel.cineamo.custom.view.buttons.ButtonTextOnly;

public final class FragmentSigninOrRegisterBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ButtonTextOnly loginScreenButtonContinueWithoutRegister;

  @NonNull
  public final ButtonCyanOutlined loginScreenButtonLogin;

  @NonNull
  public final ButtonCyanFilled loginScreenButtonRegister;

  /**
   * Private; bind is the single caller, and it passes only references it has checked.
   */
  private FragmentSigninOrRegisterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ButtonTextOnly loginScreenButtonContinueWithoutRegister,
      @NonNull ButtonCyanOutlined loginScreenButtonLogin,
      @NonNull ButtonCyanFilled loginScreenButtonRegister) {
    this.rootView = rootView;
    this.loginScreenButtonContinueWithoutRegister = loginScreenButtonContinueWithoutRegister;
    this.loginScreenButtonLogin = loginScreenButtonLogin;
    this.loginScreenButtonRegister = loginScreenButtonRegister;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSigninOrRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params come from no parent and its layout_
    // attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSigninOrRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this call returns the layout root, not the parent; attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.fragment_signin_or_register, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSigninOrRegisterBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // Each null result breaks here to the throw, with id left at the failed lookup's id.
    missingId: {
      id = R.id.login_screen_button_continue_without_register;
      ButtonTextOnly loginScreenButtonContinueWithoutRegister = ViewBindings.findChildViewById(rootView, id);
      if (loginScreenButtonContinueWithoutRegister == null) {
        break missingId;
      }

      id = R.id.login_screen_button_login;
      ButtonCyanOutlined loginScreenButtonLogin = ViewBindings.findChildViewById(rootView, id);
      if (loginScreenButtonLogin == null) {
        break missingId;
      }

      id = R.id.login_screen_button_register;
      ButtonCyanFilled loginScreenButtonRegister = ViewBindings.findChildViewById(rootView, id);
      if (loginScreenButtonRegister == null) {
        break missingId;
      }

      // Assumes the layout root is a CoordinatorLayout; a different root throws
      // ClassCastException.
      return new FragmentSigninOrRegisterBinding((CoordinatorLayout) rootView,
          loginScreenButtonContinueWithoutRegister, loginScreenButtonLogin,
          loginScreenButtonRegister);
    }
    // If both the login and register buttons were absent, id would hold
    // R.id.login_screen_button_login, because the lookups stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
