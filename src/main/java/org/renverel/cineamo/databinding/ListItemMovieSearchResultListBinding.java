/*
 * Wraps the search result row layout and exposes a container, two text views, a dot-separated info
 * label and a movie poster to the code that fills the row. The inflate overloads build the row and
 * hand it to bind. bind resolves the four children in a fixed order and stops at the first missing
 * one. The container field is the root itself, so it and getRoot() return the same LinearLayout.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.dotSeparatedLabel.DotSeparatedLabel;
import org.renverel.cineamo.custom.view.moviePoster.MoviePoster;

public final class ListItemMovieSearchResultListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, because bind assigns the cast root here instead of looking
   * up a child.
   */
  @NonNull
  public final LinearLayout itemSearchListContainer;

  @NonNull
  public final TextView labelScreeningsNearby;

  @NonNull
  public final DotSeparatedLabel movieInfoLabel;

  @NonNull
  public final MoviePoster moviePoster;

  @NonNull
  public final TextView movieSearchItemTitle;

  private ListItemMovieSearchResultListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemSearchListContainer,
      @NonNull TextView labelScreeningsNearby, @NonNull DotSeparatedLabel movieInfoLabel,
      @NonNull MoviePoster moviePoster, @NonNull TextView movieSearchItemTitle) {
    this.rootView = rootView;
    this.itemSearchListContainer = itemSearchListContainer;
    this.labelScreeningsNearby = labelScreeningsNearby;
    this.movieInfoLabel = movieInfoLabel;
    this.moviePoster = moviePoster;
    this.movieSearchItemTitle = movieSearchItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMovieSearchResultListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMovieSearchResultListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. The row is attached by addView when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_movie_search_result_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMovieSearchResultListBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block, and id still holds the id that was not
    // found.
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any child id is checked.
      LinearLayout itemSearchListContainer = (LinearLayout) rootView;

      // The lookups run in this order. If both movie_info_label and movie_poster are absent, the
      // exception names movie_info_label, because it is tried first and the method stops there.
      id = R.id.label_screenings_nearby;
      TextView labelScreeningsNearby = ViewBindings.findChildViewById(rootView, id);
      if (labelScreeningsNearby == null) {
        break missingId;
      }

      id = R.id.movie_info_label;
      DotSeparatedLabel movieInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (movieInfoLabel == null) {
        break missingId;
      }

      id = R.id.movie_poster;
      MoviePoster moviePoster = ViewBindings.findChildViewById(rootView, id);
      if (moviePoster == null) {
        break missingId;
      }

      id = R.id.movie_search_item_title;
      TextView movieSearchItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (movieSearchItemTitle == null) {
        break missingId;
      }

      // Both rootView and itemSearchListContainer refer to the same view.
      return new ListItemMovieSearchResultListBinding((LinearLayout) rootView,
          itemSearchListContainer, labelScreeningsNearby, movieInfoLabel, moviePoster,
          movieSearchItemTitle);
    }
    // getResourceName turns the int id into its readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
