/*
 * Wraps list_item_horizontal_similar_movie: its LinearLayout root, exposed as rootView and again
 * as itemSearchListContainer, and a MovieGalleryListItem child. inflate delegates to bind, which
 * casts the root before the lookup and throws if movie_gallery_list_item is missing.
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
import org.renverel.cineamo.view.movie.similar.MovieGalleryListItem;

public final class ListItemHorizontalSimilarMovieBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same view as rootView; bind fills both from the one root.
   */
  @NonNull
  public final LinearLayout itemSearchListContainer;

  @NonNull
  public final MovieGalleryListItem movieGalleryListItem;

  private ListItemHorizontalSimilarMovieBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemSearchListContainer,
      @NonNull MovieGalleryListItem movieGalleryListItem) {
    this.rootView = rootView;
    this.itemSearchListContainer = itemSearchListContainer;
    this.movieGalleryListItem = movieGalleryListItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemHorizontalSimilarMovieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemHorizontalSimilarMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that only layout params come from the parent. Any attaching is done
    // by the explicit addView below, which needs the parent to be non-null.
    View root = inflater.inflate(R.layout.list_item_horizontal_similar_movie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemHorizontalSimilarMovieBinding bind(@NonNull View rootView) {
    // This cast precedes the child lookup, so a root of another type fails with ClassCastException
    // before any missing-view check.
    LinearLayout itemSearchListContainer = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.movie_gallery_list_item;
      MovieGalleryListItem movieGalleryListItem = ViewBindings.findChildViewById(rootView, id);
      if (movieGalleryListItem == null) {
        break missingId;
      }

      return new ListItemHorizontalSimilarMovieBinding((LinearLayout) rootView,
          itemSearchListContainer, movieGalleryListItem);
    }
    // Reached only by the break above; the message carries the resource name ending in
    // id/movie_gallery_list_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
