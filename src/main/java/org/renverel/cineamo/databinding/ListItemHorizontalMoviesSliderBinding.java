/*
 * Binds the list_item_horizontal_movies_slider layout and exposes its LinearLayout root twice, as
 * the private root and as itemSearchListContainer, plus the MoviePoster inside it. inflate creates
 * the tree and delegates to bind. bind casts the root first, then looks up the poster, and throws
 * if the poster is absent.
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
import org.renverel.cineamo.custom.view.moviePoster.MoviePoster;

public final class ListItemHorizontalMoviesSliderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, since bind casts the root itself into this field.
   */
  @NonNull
  public final LinearLayout itemSearchListContainer;

  @NonNull
  public final MoviePoster moviePoster;

  private ListItemHorizontalMoviesSliderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemSearchListContainer, @NonNull MoviePoster moviePoster) {
    this.rootView = rootView;
    this.itemSearchListContainer = itemSearchListContainer;
    this.moviePoster = moviePoster;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemHorizontalMoviesSliderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemHorizontalMoviesSliderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params here. The addView call below does
    // any attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_horizontal_movies_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemHorizontalMoviesSliderBinding bind(@NonNull View rootView) {
    // Because this cast runs before the lookup, a non-LinearLayout root throws ClassCastException
    // even when the poster is present.
    LinearLayout itemSearchListContainer = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.movie_poster;
      MoviePoster moviePoster = ViewBindings.findChildViewById(rootView, id);
      if (moviePoster == null) {
        break missingId;
      }

      return new ListItemHorizontalMoviesSliderBinding((LinearLayout) rootView,
          itemSearchListContainer, moviePoster);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
