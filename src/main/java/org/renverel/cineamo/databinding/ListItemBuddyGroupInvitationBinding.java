/*
 * Inflates or wraps the list_item_buddy_group_invitation layout and exposes its root LinearLayout
 * plus a delete button, a profile image and full-name and username labels. Both inflate overloads
 * lead to bind. bind looks up the four children in a fixed order and either builds the binding or
 * throws, naming the first missing id. The private constructor is reached only after all lookups
 * succeed, so every public field is non-null.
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
import org.renverel.cineamo.custom.view.buttons.ButtonCyanFilled;
import org.renverel.cineamo.custom.view.profileImage.ProfileImage;

public final class ListItemBuddyGroupInvitationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as ButtonCyanFilled, so the view found under button_delete_invitation must be of that
   * type at runtime.
   */
  @NonNull
  public final ButtonCyanFilled buttonDeleteInvitation;

  @NonNull
  public final TextView fullNameLabel;

  @NonNull
  public final ProfileImage profileImage;

  @NonNull
  public final TextView usernameLabel;

  private ListItemBuddyGroupInvitationBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonCyanFilled buttonDeleteInvitation, @NonNull TextView fullNameLabel,
      @NonNull ProfileImage profileImage, @NonNull TextView usernameLabel) {
    this.rootView = rootView;
    this.buttonDeleteInvitation = buttonDeleteInvitation;
    this.fullNameLabel = fullNameLabel;
    this.profileImage = profileImage;
    this.usernameLabel = usernameLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBuddyGroupInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBuddyGroupInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attachToRoot is false, and it uses parent for
    // layout params only. The addView below attaches when requested, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.list_item_buddy_group_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBuddyGroupInvitationBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Lookups stop at the first failure and jump to the throw. For example, a missing
    // profile_image leaves id at that value and username_label is never checked.
    missingId: {
      id = R.id.button_delete_invitation;
      ButtonCyanFilled buttonDeleteInvitation = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeleteInvitation == null) {
        break missingId;
      }

      id = R.id.full_name_label;
      TextView fullNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (fullNameLabel == null) {
        break missingId;
      }

      id = R.id.profile_image;
      ProfileImage profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.username_label;
      TextView usernameLabel = ViewBindings.findChildViewById(rootView, id);
      if (usernameLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ListItemBuddyGroupInvitationBinding((LinearLayout) rootView,
          buttonDeleteInvitation, fullNameLabel, profileImage, usernameLabel);
    }
    // getResourceName maps the failed int id back to its resource name so the exception message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
