/*
 * Binds list_item_image_gallery_list, whose root is a RoundView rather than a LinearLayout, and
 * the ImageView inside it with id image_view. inflate creates the tree and calls bind, which
 * throws when the image view is absent.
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

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.roundView.RoundView;

public final class ListItemImageGalleryListBinding implements ViewBinding {
  @NonNull
  private final RoundView rootView;

  @NonNull
  public final ImageView imageView;

  private ListItemImageGalleryListBinding(@NonNull RoundView rootView,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public RoundView getRoot() {
    // Declared narrower than View, so callers get the RoundView without casting.
    return rootView;
  }

  @NonNull
  public static ListItemImageGalleryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemImageGalleryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params. Attaching is the separate addView below, which is valid
    // only with a non-null parent.
    View root = inflater.inflate(R.layout.list_item_image_gallery_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemImageGalleryListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The RoundView cast runs after the lookup; any other root type throws ClassCastException
      // here.
      return new ListItemImageGalleryListBinding((RoundView) rootView, imageView);
    }
    // Names the missing id as package:id/image_view for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
