/*
 * Binds the password reset request layout: a back button, a send button and one text input, all
 * typed and non-null. inflate loads R.layout.fragment_password_reset_request and hands the root to
 * bind, which must find every child before the private constructor runs. getRoot returns the
 * CoordinatorLayout root.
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
import org.renverel.cineamo.custom.view.textinput.textInputOnGradientBg.TextInputOnGradientBg;

public final class FragmentPasswordResetRequestBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ButtonCyanOutlined buttonBack;

  @NonNull
  public final ButtonCyanFilled buttonSendPasswordResetRequest;

  /**
   * Bound from the view with id container_usernameOrEmail, so the field name differs from the id.
   */
  @NonNull
  public final TextInputOnGradientBg containerUsername;

  private FragmentPasswordResetRequestBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ButtonCyanOutlined buttonBack,
      @NonNull ButtonCyanFilled buttonSendPasswordResetRequest,
      @NonNull TextInputOnGradientBg containerUsername) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonSendPasswordResetRequest = buttonSendPasswordResetRequest;
    this.containerUsername = containerUsername;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasswordResetRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree unattached, with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswordResetRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches with addView instead of through the inflater; attachToParent true with parent null
    // throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_password_reset_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasswordResetRequestBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so it is the missing one once control breaks out of
    // the block.
    int id;
    // Checks button_back, then the send button, then container_usernameOrEmail. Only the first missing
    // one is reported.
    missingId: {
      id = R.id.button_back;
      ButtonCyanOutlined buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_send_password_reset_request;
      ButtonCyanFilled buttonSendPasswordResetRequest = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendPasswordResetRequest == null) {
        break missingId;
      }

      id = R.id.container_usernameOrEmail;
      // A view found under this id but of another class fails with a ClassCastException at this
      // assignment, not with the missing-view exception.
      TextInputOnGradientBg containerUsername = ViewBindings.findChildViewById(rootView, id);
      if (containerUsername == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root.
      return new FragmentPasswordResetRequestBinding((CoordinatorLayout) rootView, buttonBack,
          buttonSendPasswordResetRequest, containerUsername);
    }
    // For example, a layout lacking the back button yields a message ending in id/button_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
