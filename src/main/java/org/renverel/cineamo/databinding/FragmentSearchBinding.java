/*
 * Binds the search screen layout, whose root is a CoordinatorLayout, to a TextInputLayout, a
 * TextInputEditText, a ViewPagerSearchResults pager and an empty-result placeholder. The inflate
 * overloads create the tree and call bind. bind checks the four views in alphabetical field order,
 * wraps the placeholder in its own binding and builds the instance. A missing view ends the
 * process with a NullPointerException naming its ID.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.renverel.cineamo.R;
import org.renverel.cineamo.view.search.ViewPagerSearchResults;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextInputLayout containerName;

  /**
   * A nested binding for the placeholder, created by bind from the view found under
   * no_movie_search_result.
   */
  @NonNull
  public final EmptyListPlaceholderBinding noMovieSearchResult;

  @NonNull
  public final TextInputEditText searchInput;

  @NonNull
  public final ViewPagerSearchResults viewPagerSearchResults;

  private FragmentSearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextInputLayout containerName,
      @NonNull EmptyListPlaceholderBinding noMovieSearchResult, @NonNull TextInputEditText searchInput,
      @NonNull ViewPagerSearchResults viewPagerSearchResults) {
    this.rootView = rootView;
    this.containerName = containerName;
    this.noMovieSearchResult = noMovieSearchResult;
    this.searchInput = searchInput;
    this.viewPagerSearchResults = viewPagerSearchResults;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only to get LayoutParams, then attaches by hand so that bind
    // gets the inflated root. Passing true with a null parent is not supported.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id always holds the ID of the current lookup, so after any break the error below names
      // exactly that view.
      id = R.id.container_name;
      TextInputLayout containerName = ViewBindings.findChildViewById(rootView, id);
      if (containerName == null) {
        break missingId;
      }

      id = R.id.no_movie_search_result;
      View noMovieSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (noMovieSearchResult == null) {
        break missingId;
      }
      // Wrapped only after the null check above, so the nested binding is built from an existing
      // view.
      EmptyListPlaceholderBinding binding_noMovieSearchResult = EmptyListPlaceholderBinding.bind(noMovieSearchResult);

      id = R.id.search_input;
      TextInputEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.view_pager_search_results;
      // The generic lookup casts to the declared type, so a view with this ID but of another class
      // fails with ClassCastException rather than the missing-view error.
      ViewPagerSearchResults viewPagerSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerSearchResults == null) {
        break missingId;
      }

      // The cast requires the bound root to be a CoordinatorLayout.
      return new FragmentSearchBinding((CoordinatorLayout) rootView, containerName,
          binding_noMovieSearchResult, searchInput, viewPagerSearchResults);
    }
    // Produces the full resource name of the failed ID. For example, if only search_input is
    // absent, the message ends in id/search_input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
