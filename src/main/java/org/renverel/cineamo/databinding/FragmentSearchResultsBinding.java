/*
 * Binds the search results layout, with a CoordinatorLayout root, to a RecyclerView, a
 * swipe-to-refresh container and an empty-result placeholder. Both inflate overloads end in bind.
 * bind finds the three children in alphabetical field order, wraps the placeholder in a nested
 * binding and constructs the instance. If any view is missing, it throws a NullPointerException
 * naming the first missing ID.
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

public final class FragmentSearchResultsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView list;

  /**
   * A nested binding rather than a View, so the placeholder's children are reached through it.
   */
  @NonNull
  public final EmptyListPlaceholderBinding noSearchResults;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentSearchResultsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView list, @NonNull EmptyListPlaceholderBinding noSearchResults,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.list = list;
    this.noSearchResults = noSearchResults;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams during inflation. The manual addView keeps the
    // inflated root as the value passed to bind, and it requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_search_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Uses the platform list ID, not one from the app's R class.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.no_search_results;
      View noSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (noSearchResults == null) {
        break missingId;
      }
      // Built only once the placeholder view is known to exist.
      EmptyListPlaceholderBinding binding_noSearchResults = EmptyListPlaceholderBinding.bind(noSearchResults);

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // Requires the bound root to be a CoordinatorLayout, otherwise a ClassCastException is
      // raised.
      return new FragmentSearchResultsBinding((CoordinatorLayout) rootView, list,
          binding_noSearchResults, swipeContainer);
    }
    // Reports the first failed lookup. For example, if both no_search_results and swipe_container
    // are absent, only no_search_results is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
