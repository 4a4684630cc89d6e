/*
 * Binds the view_user_movie_list_list layout, a CoordinatorLayout with a RecyclerView and an
 * included placeholder layout. bind looks up the list, then the placeholder's root view, and wraps
 * that view in its own EmptyListPlaceholderBinding. Callers therefore reach the placeholder's
 * children through a nested binding.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;

public final class ViewUserMovieListListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView list;

  /**
   * A nested binding for the included placeholder, not a View. Its root is the view found under
   * R.id.no_movie_search_result.
   */
  @NonNull
  public final EmptyListPlaceholderBinding noMovieSearchResult;

  private ViewUserMovieListListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView list, @NonNull EmptyListPlaceholderBinding noMovieSearchResult) {
    this.rootView = rootView;
    this.list = list;
    this.noMovieSearchResult = noMovieSearchResult;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserMovieListListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserMovieListListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_user_movie_list_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserMovieListListBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      // The list uses the platform id android.R.id.list, not an id from the app's R class.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.no_movie_search_result;
      View noMovieSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (noMovieSearchResult == null) {
        break missingId;
      }
      // The found view is handed to EmptyListPlaceholderBinding.bind, and the field stores that
      // result, not the raw view.
      EmptyListPlaceholderBinding binding_noMovieSearchResult = EmptyListPlaceholderBinding.bind(noMovieSearchResult);

      return new ViewUserMovieListListBinding((CoordinatorLayout) rootView, list,
          binding_noMovieSearchResult);
    }
    // Reached only through a break, with id naming list or no_movie_search_result depending on
    // which lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
