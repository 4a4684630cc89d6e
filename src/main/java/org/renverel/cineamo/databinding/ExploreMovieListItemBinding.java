/*
 * Binds one explore_movie_list_item layout to typed fields. Its LinearLayout root holds a bookmark
 * icon, a RelativeLayout item, a poster, a title and a selection view. Both inflate overloads end
 * in bind, which looks each child up by ID and throws on the first one absent, so a returned
 * binding has all five references set.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;

public final class ExploreMovieListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bookmarkView;

  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final ImageView moviePoster;

  @NonNull
  public final TextView movieTitle;

  @NonNull
  public final View selectionView;

  /**
   * Private, so the only path to an instance is through bind and its null checks.
   */
  private ExploreMovieListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bookmarkView, @NonNull RelativeLayout item,
      @NonNull ImageView moviePoster, @NonNull TextView movieTitle, @NonNull View selectionView) {
    this.rootView = rootView;
    this.bookmarkView = bookmarkView;
    this.item = item;
    this.moviePoster = moviePoster;
    this.movieTitle = movieTitle;
    this.selectionView = selectionView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExploreMovieListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExploreMovieListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but not attaching means bind always gets this item's root.
    // Attaching in the same call would make inflate return the parent instead.
    View root = inflater.inflate(R.layout.explore_movie_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExploreMovieListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // The checks run in field order. If both movie_poster and movie_title are missing, id stops at
    // movie_poster and that ID appears in the message.
    missingId: {
      id = R.id.bookmark_view;
      ImageView bookmarkView = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkView == null) {
        break missingId;
      }

      id = R.id.item;
      RelativeLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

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

      id = R.id.selection_view;
      // Typed only as View, so this lookup succeeds for any widget that carries the selection_view
      // ID.
      View selectionView = ViewBindings.findChildViewById(rootView, id);
      if (selectionView == null) {
        break missingId;
      }

      // The cast requires bind to receive the LinearLayout root of this item, not one of its
      // children.
      return new ExploreMovieListItemBinding((LinearLayout) rootView, bookmarkView, item,
          moviePoster, movieTitle, selectionView);
    }
    // Builds a name such as org.renverel.cineamo:id/item from whichever ID made the block exit
    // early.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
