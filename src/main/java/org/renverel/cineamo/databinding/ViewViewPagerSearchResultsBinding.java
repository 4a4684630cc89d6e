/*
 * Binds the search results layout: a LinearLayout root holding the result tabs and two FrameLayout
 * containers, one for cinema results and one for movie results. bind looks up the cinemas
 * container, then the movies container, then the tabs, and throws naming the first one it cannot
 * find; inflate creates the view tree and passes it to bind. Callers fill the containers and drive
 * the tabs through the public fields.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import org.renverel.cineamo.R;

/**
 * Binding for view_view_pager_search_results: the result tabs and one container per result list.
 */
public final class ViewViewPagerSearchResultsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout containerSearchResultsCinemas;

  @NonNull
  public final FrameLayout containerSearchResultsMovies;

  @NonNull
  public final TabLayout tabsSearchResults;

  private ViewViewPagerSearchResultsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout containerSearchResultsCinemas,
      @NonNull FrameLayout containerSearchResultsMovies, @NonNull TabLayout tabsSearchResults) {
    this.rootView = rootView;
    this.containerSearchResultsCinemas = containerSearchResultsCinemas;
    this.containerSearchResultsMovies = containerSearchResultsMovies;
    this.tabsSearchResults = tabsSearchResults;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewViewPagerSearchResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewViewPagerSearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached; with attachToParent true it is added to parent afterwards,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_view_pager_search_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewViewPagerSearchResultsBinding bind(@NonNull View rootView) {
    int id;
    // Because id is reassigned before every lookup, a tree with both containers but no tabs
    // reaches the throw with id equal to R.id.tabs_search_results.
    missingId: {
      id = R.id.container_search_results_cinemas;
      FrameLayout containerSearchResultsCinemas = ViewBindings.findChildViewById(rootView, id);
      if (containerSearchResultsCinemas == null) {
        break missingId;
      }

      id = R.id.container_search_results_movies;
      FrameLayout containerSearchResultsMovies = ViewBindings.findChildViewById(rootView, id);
      if (containerSearchResultsMovies == null) {
        break missingId;
      }

      id = R.id.tabs_search_results;
      TabLayout tabsSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (tabsSearchResults == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other type throws ClassCastException.
      return new ViewViewPagerSearchResultsBinding((LinearLayout) rootView,
          containerSearchResultsCinemas, containerSearchResultsMovies, tabsSearchResults);
    }
    // The message carries the resource name of the missing ID rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
