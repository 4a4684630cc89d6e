/*
 * Holds the list_item_user_movie_list_item layout's root LinearLayout together with its
 * MovieInfoHeader and MovieImageAndTrailerCard children. Callers either inflate the layout,
 * optionally adding it to a parent, or pass an existing view to bind; both paths end in bind,
 * which checks that both children exist before building the instance.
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
import org.renverel.cineamo.custom.view.movieImageAndTrailerCard.MovieImageAndTrailerCard;
import org.renverel.cineamo.custom.view.movieInfoHeader.MovieInfoHeader;

public final class ListItemUserMovieListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MovieInfoHeader header;

  @NonNull
  public final MovieImageAndTrailerCard movieImageAndTrailerCard;

  private ListItemUserMovieListItemBinding(@NonNull LinearLayout rootView,
      @NonNull MovieInfoHeader header,
      @NonNull MovieImageAndTrailerCard movieImageAndTrailerCard) {
    this.rootView = rootView;
    this.header = header;
    this.movieImageAndTrailerCard = movieImageAndTrailerCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemUserMovieListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemUserMovieListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false regardless of the flag, so root is the layout's own top view and not
    // parent, which the inflater would return if it attached.
    View root = inflater.inflate(R.layout.list_item_user_movie_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemUserMovieListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Lookups run in a fixed order, header first; if both children are absent, only header is
    // reported, since the block is left at the first null.
    missingId: {
      id = R.id.header;
      MovieInfoHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.movieImageAndTrailerCard;
      MovieImageAndTrailerCard movieImageAndTrailerCard = ViewBindings.findChildViewById(rootView, id);
      if (movieImageAndTrailerCard == null) {
        break missingId;
      }

      return new ListItemUserMovieListItemBinding((LinearLayout) rootView, header,
          movieImageAndTrailerCard);
    }
    // Reached only through a break, so id is always the id of the child whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
