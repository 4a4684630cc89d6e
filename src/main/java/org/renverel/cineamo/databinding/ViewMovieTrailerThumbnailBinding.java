/*
 * Gives typed access to a trailer thumbnail: a LinearLayout root with an ImageView and a TextView.
 * The inflate overloads build the layout and pass its root to bind. bind verifies both children by
 * id and returns a binding only when both exist; otherwise it throws an exception naming the
 * missing id.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;

public final class ViewMovieTrailerThumbnailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView thumbnailImageView;

  @NonNull
  public final TextView thumbnailLabelView;

  /**
   * Only bind creates instances, and only once both children have been found.
   */
  private ViewMovieTrailerThumbnailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView thumbnailImageView, @NonNull TextView thumbnailLabelView) {
    this.rootView = rootView;
    this.thumbnailImageView = thumbnailImageView;
    this.thumbnailLabelView = thumbnailLabelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMovieTrailerThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached thumbnail with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMovieTrailerThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the explicit addView below attaches the root when
    // asked. attachToParent true with a null parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.view_movie_trailer_thumbnail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMovieTrailerThumbnailBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The image is checked before the label, so if both are absent, the exception names
    // thumbnail_image_view.
    missingId: {
      id = R.id.thumbnail_image_view;
      ImageView thumbnailImageView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImageView == null) {
        break missingId;
      }

      id = R.id.thumbnail_label_view;
      TextView thumbnailLabelView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailLabelView == null) {
        break missingId;
      }

      // Binding a root that is not a LinearLayout throws ClassCastException at this cast.
      return new ViewMovieTrailerThumbnailBinding((LinearLayout) rootView, thumbnailImageView,
          thumbnailLabelView);
    }
    // The numeric id is resolved to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
