/*
 * Binds the profile screen's layout to typed view references. inflate builds the view tree from
 * the layout resource and passes its root to bind. bind looks up the name label, the profile
 * image, the rows list and the username label. It packs them with the root into one holder whose
 * fields never change. Callers can either inflate fresh views or bind a tree they already have.
 * Both paths end in the same lookups, so a layout lacking any of these four ids fails the same
 * way.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.profileImage.ProfileImage;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView firstNameLastNameLabel;

  @NonNull
  public final ProfileImage imageViewProfileImage;

  @NonNull
  public final RecyclerView profileRows;

  @NonNull
  public final TextView usernameLabel;

  /**
   * The constructor is private, so within this class bind is the only caller. Every field is set
   * once here and never reassigned.
   */
  private FragmentProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView firstNameLastNameLabel, @NonNull ProfileImage imageViewProfileImage,
      @NonNull RecyclerView profileRows, @NonNull TextView usernameLabel) {
    this.rootView = rootView;
    this.firstNameLastNameLabel = firstNameLastNameLabel;
    this.imageViewProfileImage = imageViewProfileImage;
    this.profileRows = profileRows;
    this.usernameLabel = usernameLabel;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching is done by hand below,
    // so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.first_name_last_name_label;
      TextView firstNameLastNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLastNameLabel == null) {
        break missingId;
      }

      id = R.id.image_view_profile_image;
      ProfileImage imageViewProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfileImage == null) {
        break missingId;
      }

      id = R.id.profile_rows;
      RecyclerView profileRows = ViewBindings.findChildViewById(rootView, id);
      if (profileRows == null) {
        break missingId;
      }

      id = R.id.username_label;
      TextView usernameLabel = ViewBindings.findChildViewById(rootView, id);
      if (usernameLabel == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a CoordinatorLayout. Any other root type
      // throws ClassCastException here.
      return new FragmentProfileBinding((CoordinatorLayout) rootView, firstNameLastNameLabel,
          imageViewProfileImage, profileRows, usernameLabel);
    }
    // id still holds the lookup that failed. A missing username label, for example, yields a
    // message ending in its full resource name in package:id/name form, such as
    // ...:id/username_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
