/*
 * Gives typed access to a profile image layout whose root is a MaterialCardView holding one
 * ImageView. The root is exposed twice, through getRoot and as profileImageContainer, and only the
 * image is looked up. Both inflate methods end in bind, which returns the binding when the image
 * is found and otherwise throws NullPointerException naming its id.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import org.renverel.cineamo.R;

public final class ViewProfileImageBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView profileImageContainer;

  @NonNull
  public final ImageView viewProfileImageImageViewProfileImage;

  private ViewProfileImageBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView profileImageContainer,
      @NonNull ImageView viewProfileImageImageViewProfileImage) {
    this.rootView = rootView;
    this.profileImageContainer = profileImageContainer;
    this.viewProfileImageImageViewProfileImage = viewProfileImageImageViewProfileImage;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; the flag below does, and true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.view_profile_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileImageBinding bind(@NonNull View rootView) {
    // id holds the view that could not be found, for the error message.
    int id;
    missingId: {
      // The container is the root itself, so this cast throws ClassCastException before any lookup
      // if the root is not a MaterialCardView.
      MaterialCardView profileImageContainer = (MaterialCardView) rootView;

      // Only this lookup can fail, so on a break id always holds this image's id.
      id = R.id.view_profile_image_image_view_profile_image;
      ImageView viewProfileImageImageViewProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (viewProfileImageImageViewProfileImage == null) {
        break missingId;
      }

      return new ViewProfileImageBinding((MaterialCardView) rootView, profileImageContainer,
          viewProfileImageImageViewProfileImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
