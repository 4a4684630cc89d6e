/*
 * Holds the views of the list_item_buddy_group_member layout: a LinearLayout root with two
 * TextView labels and a ProfileImage. The inflate overloads create the view tree and hand its root
 * to bind. bind resolves each child by id in a fixed order and builds the holder only when all
 * three are found. The first lookup that fails stops the search and is reported by resource name
 * in a NullPointerException, so no holder ever carries a null field.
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
import org.renverel.cineamo.custom.view.profileImage.ProfileImage;

public final class ListItemBuddyGroupMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fullNameLabel;

  @NonNull
  public final ProfileImage profileImage;

  @NonNull
  public final TextView usernameLabel;

  private ListItemBuddyGroupMemberBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fullNameLabel, @NonNull ProfileImage profileImage,
      @NonNull TextView usernameLabel) {
    this.rootView = rootView;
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
  public static ListItemBuddyGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root keeps no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBuddyGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; it returns the new root, which bind needs, while
    // parent only shapes its layout params.
    View root = inflater.inflate(R.layout.list_item_buddy_group_member, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBuddyGroupMemberBinding bind(@NonNull View rootView) {
    // When a required child is missing, id holds the id that was not found.
    int id;
    // The lookups run in field order: if both profile_image and username_label are missing, the
    // exception names profile_image, because the first failure breaks out before the later ones
    // are tried.
    missingId: {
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

      // Reached only after all three lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ListItemBuddyGroupMemberBinding((LinearLayout) rootView, fullNameLabel,
          profileImage, usernameLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
