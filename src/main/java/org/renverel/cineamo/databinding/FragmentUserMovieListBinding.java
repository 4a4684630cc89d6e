/*
 * Binds the fragment_user_movie_list layout: a CoordinatorLayout root holding a RecyclerView, an
 * empty-list placeholder and a swipe-to-refresh container. The inflate overloads inflate the
 * layout and pass the root to bind. bind looks up the three children in order and throws a
 * NullPointerException naming the first missing one.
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

public final class FragmentUserMovieListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView list;

  /**
   * Holds a nested binding for the placeholder view, not the view itself, so callers reach the
   * placeholder's children through it.
   */
  @NonNull
  public final EmptyListPlaceholderBinding noUserMovie;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentUserMovieListBinding(@NonNull CoordinatorLayout rootView,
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
  public static FragmentUserMovieListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserMovieListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params without attaching. addView attaches the root, so
    // it is attached once, and a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.fragment_user_movie_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserMovieListBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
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
      // The placeholder view is wrapped in its own binding before the next lookup, so the swipe
      // container is searched only after the placeholder was found and bound.
      EmptyListPlaceholderBinding binding_noUserMovie = EmptyListPlaceholderBinding.bind(noUserMovie);

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // Casting fails with ClassCastException unless the layout root is a CoordinatorLayout.
      return new FragmentUserMovieListBinding((CoordinatorLayout) rootView, list,
          binding_noUserMovie, swipeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
