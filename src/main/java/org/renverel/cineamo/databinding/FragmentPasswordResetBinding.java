/*
 * Binds the password reset layout, whose ConstraintLayout root holds a change-password button and
 * two text inputs for the new password and its confirmation. inflate loads
 * R.layout.fragment_password_reset and passes the root to bind. bind resolves the three children
 * and throws on the first one that is absent. getRoot returns that root.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.buttons.ButtonCyanFilled;
import org.renverel.cineamo.custom.view.textinput.textInputOnGradientBg.TextInputOnGradientBg;

public final class FragmentPasswordResetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonCyanFilled buttonChangePassword;

  @NonNull
  public final TextInputOnGradientBg containerPasswordNew;

  @NonNull
  public final TextInputOnGradientBg containerPasswordNewConfirm;

  private FragmentPasswordResetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonCyanFilled buttonChangePassword,
      @NonNull TextInputOnGradientBg containerPasswordNew,
      @NonNull TextInputOnGradientBg containerPasswordNewConfirm) {
    this.rootView = rootView;
    this.buttonChangePassword = buttonChangePassword;
    this.containerPasswordNew = containerPasswordNew;
    this.containerPasswordNewConfirm = containerPasswordNewConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasswordResetBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left unattached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswordResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so it happens at most once; attachToParent true with a
    // null parent throws there.
    View root = inflater.inflate(R.layout.fragment_password_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasswordResetBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it holds the one that was not found.
    missingId: {
      id = R.id.button_change_password;
      ButtonCyanFilled buttonChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (buttonChangePassword == null) {
        break missingId;
      }

      // Mixed-case resource names such as container_passwordNew are matched exactly as declared;
      // renaming either id in the layout makes this lookup fail.
      id = R.id.container_passwordNew;
      TextInputOnGradientBg containerPasswordNew = ViewBindings.findChildViewById(rootView, id);
      if (containerPasswordNew == null) {
        break missingId;
      }

      id = R.id.container_passwordNewConfirm;
      TextInputOnGradientBg containerPasswordNewConfirm = ViewBindings.findChildViewById(rootView, id);
      if (containerPasswordNewConfirm == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, unlike the CoordinatorLayout roots of the other
      // bindings here.
      return new FragmentPasswordResetBinding((ConstraintLayout) rootView, buttonChangePassword,
          containerPasswordNew, containerPasswordNewConfirm);
    }
    // For example, a missing confirmation input gives a message ending in
    // id/container_passwordNewConfirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
