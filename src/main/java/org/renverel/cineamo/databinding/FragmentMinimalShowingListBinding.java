/*
 * Binds the showing list layout to a RecyclerView, an included empty-list placeholder and a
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

public final class FragmentMinimalShowingListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView list;

  /**
   * Holds the placeholder's own binding object rather than the included view.
   */
  @NonNull
  public final EmptyListPlaceholderBinding noShowing;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentMinimalShowingListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView list, @NonNull EmptyListPlaceholderBinding noShowing,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.list = list;
    this.noShowing = noShowing;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMinimalShowingListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are applied only when the caller
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMinimalShowingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout root, not the parent.
    View root = inflater.inflate(R.layout.fragment_minimal_showing_list, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMinimalShowingListBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves the id of the first missing view in id.
    int id;
    missingId: {
      // The list must use the platform id android.R.id.list for this lookup to find it.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.no_showing;
      View noShowing = ViewBindings.findChildViewById(rootView, id);
      if (noShowing == null) {
        break missingId;
      }
      // Built before swipe_container is checked, so it is created even when that last lookup
      // fails.
      EmptyListPlaceholderBinding binding_noShowing = EmptyListPlaceholderBinding.bind(noShowing);

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // Reached only if every lookup succeeds. The cast requires the bound root to be a
      // CoordinatorLayout.
      return new FragmentMinimalShowingListBinding((CoordinatorLayout) rootView, list,
          binding_noShowing, swipeContainer);
    }
    // For example, if the list itself is absent, the message names list and no other view is
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
