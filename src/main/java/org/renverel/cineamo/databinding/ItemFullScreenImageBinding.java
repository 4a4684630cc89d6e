/*
 * Binds item_full_screen_image, a layout whose root is itself a PhotoView, so the binding's single
 * field and its root are the same view object.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;

import org.renverel.cineamo.R;

public final class ItemFullScreenImageBinding implements ViewBinding {
  @NonNull
  private final PhotoView rootView;

  @NonNull
  public final PhotoView fullscreenImageView;

  /**
   * Both parameters receive the same PhotoView from bind.
   */
  private ItemFullScreenImageBinding(@NonNull PhotoView rootView,
      @NonNull PhotoView fullscreenImageView) {
    this.rootView = rootView;
    this.fullscreenImageView = fullscreenImageView;
  }

  @Override
  @NonNull
  public PhotoView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFullScreenImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFullScreenImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_full_screen_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFullScreenImageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup and no missing-id path: the root is cast directly, and a root that
    // is not a PhotoView throws ClassCastException.
    PhotoView fullscreenImageView = (PhotoView) rootView;

    return new ItemFullScreenImageBinding((PhotoView) rootView, fullscreenImageView);
  }
}
