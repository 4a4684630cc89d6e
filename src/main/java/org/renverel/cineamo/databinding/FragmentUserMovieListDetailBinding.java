/*
 * Binds the fragment_user_movie_list_detail layout, whose fields match those of the movie-list
 * binding but are read from a separate layout resource. Inflation leads into bind, which resolves
 * the RecyclerView, the empty-list placeholder and the swipe container in that order. The first
 * absent view stops the search, and its resource name goes into the thrown NullPointerException.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;

public final class FragmentUserMovieListDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView list;

  /**
   * Nested binding built from the view found under no_user_movie.
   */
  @NonNull
  public final EmptyListPlaceholderBinding noUserMovie;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentUserMovieListDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView list, @NonNull EmptyListPlaceholderBinding noUserMovie,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.list = list;
    this.noUserMovie = noUserMovie;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserMovieListDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserMovieListDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The addView below applies attachToParent, not the inflater, so a caller passing true must
    // also pass a non-null parent.
    View root = inflater.inflate(R.layout.fragment_user_movie_list_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserMovieListDetailBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      // This platform id means the RecyclerView is looked up by android.R.id.list, not by an
      // app-defined id.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.no_user_movie;
      View noUserMovie = ViewBindings.findChildViewById(rootView, id);
      if (noUserMovie == null) {
        break missingId;
      }
      // id still holds R.id.no_user_movie here and moves on only once this wrapping call returns.
      EmptyListPlaceholderBinding binding_noUserMovie = EmptyListPlaceholderBinding.bind(noUserMovie);

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // ClassCastException if the root of this layout is not a CoordinatorLayout.
      return new FragmentUserMovieListDetailBinding((CoordinatorLayout) rootView, list,
          binding_noUserMovie, swipeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
