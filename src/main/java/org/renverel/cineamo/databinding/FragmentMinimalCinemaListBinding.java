/*
 * Binds the cinema list layout to a RecyclerView, an included empty-list placeholder and a
 * SwipeRefreshLayout, under a CoordinatorLayout root. inflate creates the layout and delegates to
 * bind. bind checks the three ids in order, wraps the placeholder in its own binding, and throws
 * naming the first id it cannot find.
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

public final class FragmentMinimalCinemaListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView list;

  /**
   * Holds the placeholder's own binding object rather than the included view itself.
   */
  @NonNull
  public final EmptyListPlaceholderBinding noCinema;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentMinimalCinemaListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView list, @NonNull EmptyListPlaceholderBinding noCinema,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.list = list;
    this.noCinema = noCinema;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMinimalCinemaListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root's layout_ attributes unapplied until it is added
    // to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMinimalCinemaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attach false, so it returns the layout root instead of the parent.
    View root = inflater.inflate(R.layout.fragment_minimal_cinema_list, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMinimalCinemaListBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves the id of the first missing view in id.
    int id;
    missingId: {
      // Uses the platform id android.R.id.list, so the layout must declare the list under that id.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.no_cinema;
      View noCinema = ViewBindings.findChildViewById(rootView, id);
      if (noCinema == null) {
        break missingId;
      }
      // Runs before swipe_container is checked, so a layout lacking only the swipe container still
      // builds this nested binding.
      EmptyListPlaceholderBinding binding_noCinema = EmptyListPlaceholderBinding.bind(noCinema);

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // Reached only when every lookup succeeds. The cast requires the bound root to be a
      // CoordinatorLayout.
      return new FragmentMinimalCinemaListBinding((CoordinatorLayout) rootView, list,
          binding_noCinema, swipeContainer);
    }
    // For example, if the list is found but no_cinema is not, the message names no_cinema.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
