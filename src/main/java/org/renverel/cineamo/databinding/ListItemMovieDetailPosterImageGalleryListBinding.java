/*
 * Wraps the poster gallery list item layout: a RoundView root with a single ImageView child. The
 * inflate overloads build the view from the layout and call bind. bind resolves image_view under
 * the root and returns a binding that holds both, or throws a NullPointerException that carries
 * the resource name of the id it could not find.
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

public final class ListItemMovieDetailPosterImageGalleryListBinding implements ViewBinding {
  @NonNull
  private final RoundView rootView;

  @NonNull
  public final ImageView imageView;

  private ListItemMovieDetailPosterImageGalleryListBinding(@NonNull RoundView rootView,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public RoundView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMovieDetailPosterImageGalleryListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMovieDetailPosterImageGalleryListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Adding the view is a separate step, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_movie_detail_poster_image_gallery_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMovieDetailPosterImageGalleryListBinding bind(@NonNull View rootView) {

    int id;
    // Breaking out of this block skips the return, so control reaches the exception with id still
    // set to the lookup that failed.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root is cast unchecked, so a layout whose root is not a RoundView fails here with
      // ClassCastException rather than with the missing-id error.
      return new ListItemMovieDetailPosterImageGalleryListBinding((RoundView) rootView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
