/*
 * Wraps the movie_list_item layout: a root LinearLayout with a poster ImageView and a title
 * TextView. inflate creates the tree from the layout and bind looks up both children, returning a
 * binding that holds all three or throwing a NullPointerException naming the missing id.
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

public final class MovieListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView moviePoster;

  @NonNull
  public final TextView movieTitle;

  private MovieListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView moviePoster,
      @NonNull TextView movieTitle) {
    this.rootView = rootView;
    this.moviePoster = moviePoster;
    this.movieTitle = movieTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MovieListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MovieListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's root; adding it to parent is left to
    // the check below, which needs parent non-null.
    View root = inflater.inflate(R.layout.movie_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MovieListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // If movie_poster is absent the block is left right away and movie_title is never searched.
    missingId: {
      id = R.id.movie_poster;
      ImageView moviePoster = ViewBindings.findChildViewById(rootView, id);
      if (moviePoster == null) {
        break missingId;
      }

      id = R.id.movie_title;
      TextView movieTitle = ViewBindings.findChildViewById(rootView, id);
      if (movieTitle == null) {
        break missingId;
      }

      // Casting to LinearLayout means this binding only fits a layout whose top-level element is a
      // LinearLayout.
      return new MovieListItemBinding((LinearLayout) rootView, moviePoster, movieTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
