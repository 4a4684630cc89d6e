/*
 * Binds the view_side_menu_header layout, a LinearLayout root, to typed fields for seven children:
 * a RoundView, three ButtonCyanFilledOnWhiteBg buttons, a ProfileImage and two TextViews. Both
 * inflate overloads build the tree and pass it to bind, which may also wrap a tree already
 * inflated. bind resolves the children one after another and returns a binding only when all seven
 * exist. Otherwise it throws naming the first missing id, so every field of a returned instance is
 * set.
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
import org.renverel.cineamo.custom.view.buttons.ButtonCyanFilledOnWhiteBg;
import org.renverel.cineamo.custom.view.profileImage.ProfileImage;
import org.renverel.cineamo.custom.view.roundView.RoundView;

public final class ViewSideMenuHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundView changeProfileImage;

  /**
   * editProfileButton, loginButton and registerButton share one class, so they are told apart only
   * by the id each was found under in bind.
   */
  @NonNull
  public final ButtonCyanFilledOnWhiteBg editProfileButton;

  @NonNull
  public final ButtonCyanFilledOnWhiteBg loginButton;

  @NonNull
  public final TextView notActivatedLabel;

  @NonNull
  public final ButtonCyanFilledOnWhiteBg registerButton;

  @NonNull
  public final ProfileImage userImage;

  @NonNull
  public final TextView usernameLabel;

  private ViewSideMenuHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull RoundView changeProfileImage, @NonNull ButtonCyanFilledOnWhiteBg editProfileButton,
      @NonNull ButtonCyanFilledOnWhiteBg loginButton, @NonNull TextView notActivatedLabel,
      @NonNull ButtonCyanFilledOnWhiteBg registerButton, @NonNull ProfileImage userImage,
      @NonNull TextView usernameLabel) {
    this.rootView = rootView;
    this.changeProfileImage = changeProfileImage;
    this.editProfileButton = editProfileButton;
    this.loginButton = loginButton;
    this.notActivatedLabel = notActivatedLabel;
    this.registerButton = registerButton;
    this.userImage = userImage;
    this.usernameLabel = usernameLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSideMenuHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the root is added as the last child of parent. The caller must then
   * not add it again, since a view can have only one parent.
   */
  @NonNull
  public static ViewSideMenuHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_side_menu_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSideMenuHeaderBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Seven lookups run in declaration order. For a header that lacks only register_button, the
    // first four succeed, id becomes register_button, the break skips user_image and
    // username_label, and that name is reported.
    missingId: {
      id = R.id.change_profile_image;
      RoundView changeProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (changeProfileImage == null) {
        break missingId;
      }

      id = R.id.edit_profile_button;
      ButtonCyanFilledOnWhiteBg editProfileButton = ViewBindings.findChildViewById(rootView, id);
      if (editProfileButton == null) {
        break missingId;
      }

      id = R.id.login_button;
      ButtonCyanFilledOnWhiteBg loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.not_activated_label;
      TextView notActivatedLabel = ViewBindings.findChildViewById(rootView, id);
      if (notActivatedLabel == null) {
        break missingId;
      }

      id = R.id.register_button;
      ButtonCyanFilledOnWhiteBg registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.user_image;
      ProfileImage userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.username_label;
      TextView usernameLabel = ViewBindings.findChildViewById(rootView, id);
      if (usernameLabel == null) {
        break missingId;
      }

      // The three button arguments share a type, so their order must match the constructor's
      // parameters; the compiler cannot catch a swap.
      return new ViewSideMenuHeaderBinding((LinearLayout) rootView, changeProfileImage,
          editProfileButton, loginButton, notActivatedLabel, registerButton, userImage,
          usernameLabel);
    }
    // Only the first missing id is ever named, even if several children are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
