/*
 * Wraps the movie trailer list item layout: a LinearLayout root holding one MovieTrailerThumbnail.
 * The inflate overloads build the view and delegate to bind. bind looks up the thumbnail by id and
 * returns a binding, or throws a NullPointerException naming the missing id.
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
import org.renverel.cineamo.custom.view.cineamo.movieDetail.movieTrailerThumbnail.MovieTrailerThumbnail;

public final class ListItemMovieTrailerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MovieTrailerThumbnail movieTrailerThumbnail;

  private ListItemMovieTrailerBinding(@NonNull LinearLayout rootView,
      @NonNull MovieTrailerThumbnail movieTrailerThumbnail) {
    this.rootView = rootView;
    this.movieTrailerThumbnail = movieTrailerThumbnail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMovieTrailerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root gets no layout params from a container until a
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMovieTrailerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes the layout params. attachToParent true with a
    // null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.list_item_movie_trailer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMovieTrailerBinding bind(@NonNull View rootView) {

    int id;
    // The only lookup stores its id first, so the error path after the block reports
    // movie_trailer_thumbnail if it is absent.
    missingId: {
      id = R.id.movie_trailer_thumbnail;
      MovieTrailerThumbnail movieTrailerThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (movieTrailerThumbnail == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ListItemMovieTrailerBinding((LinearLayout) rootView, movieTrailerThumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
