/*
 * Binds the view_requested_by layout, a LinearLayout root holding a profile image and a username
 * label, to typed fields. inflate creates the view tree and hands it to bind, which can also wrap
 * a tree inflated elsewhere. bind throws an exception naming the missing id if either child is
 * absent.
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

public final class ViewRequestedByBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProfileImage profileImage;

  @NonNull
  public final TextView usernameLabel;

  private ViewRequestedByBinding(@NonNull LinearLayout rootView,
      @NonNull ProfileImage profileImage, @NonNull TextView usernameLabel) {
    this.rootView = rootView;
    this.profileImage = profileImage;
    this.usernameLabel = usernameLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRequestedByBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent layout params, so the caller must add it to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRequestedByBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_requested_by, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRequestedByBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // profile_image is checked first, so when both children are missing only profile_image is
    // named in the exception.
    missingId: {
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

      return new ViewRequestedByBinding((LinearLayout) rootView, profileImage, usernameLabel);
    }
    // This line is reached only through a break, so id always names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
