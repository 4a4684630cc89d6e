/*
 * Wraps the backdrop gallery list item layout, whose root is a RoundView holding one ImageView, so
 * callers can reach the image without looking it up again. Both inflate overloads create the view
 * and pass it to bind. bind finds the child by id and either returns a binding that holds the root
 * and the image or throws an exception naming the missing id.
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

public final class ListItemMovieDetailBackdropImageGalleryListBinding implements ViewBinding {
  @NonNull
  private final RoundView rootView;

  @NonNull
  public final ImageView imageView;

  private ListItemMovieDetailBackdropImageGalleryListBinding(@NonNull RoundView rootView,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public RoundView getRoot() {
    return rootView;
  }

  /**
   * Convenience overload: a null parent with no attaching, so the root gets no layout params from
   * a parent.
   */
  @NonNull
  public static ListItemMovieDetailBackdropImageGalleryListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMovieDetailBackdropImageGalleryListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params without attaching the
    // view. Attaching happens below instead, so passing attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.list_item_movie_detail_backdrop_image_gallery_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMovieDetailBackdropImageGalleryListBinding bind(@NonNull View rootView) {

    int id;
    // Every failed lookup breaks out of this labeled block to one shared error path, and id keeps
    // the id that was last tried, so the message names the missing view.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RoundView.
      return new ListItemMovieDetailBackdropImageGalleryListBinding((RoundView) rootView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
