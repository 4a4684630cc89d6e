/*
 * Gives typed access to list_item_horizontal_user_slider, whose LinearLayout root must contain a
 * ProfileImage with id user_image. Rows come from inflate, which hands them to bind. bind also
 * wraps roots inflated elsewhere and throws if the image is missing.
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
import org.renverel.cineamo.custom.view.profileImage.ProfileImage;

public final class ListItemHorizontalUserSliderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Final and set only in the constructor, after bind has confirmed the view exists.
   */
  @NonNull
  public final ProfileImage userImage;

  private ListItemHorizontalUserSliderBinding(@NonNull LinearLayout rootView,
      @NonNull ProfileImage userImage) {
    this.rootView = rootView;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemHorizontalUserSliderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemHorizontalUserSliderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent shapes the root's layout params without attaching it; the step below
    // attaches on request.
    View root = inflater.inflate(R.layout.list_item_horizontal_user_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemHorizontalUserSliderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.user_image;
      ProfileImage userImage = ViewBindings.findChildViewById(rootView, id);
      // A null here means no view below the root has id user_image, and control jumps past the
      // return.
      if (userImage == null) {
        break missingId;
      }

      return new ListItemHorizontalUserSliderBinding((LinearLayout) rootView, userImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
