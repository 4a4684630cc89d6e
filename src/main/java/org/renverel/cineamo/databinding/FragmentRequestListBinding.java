/*
 * Binds the request list layout, whose root is a CoordinatorLayout, to a RecyclerView, a
 * swipe-to-refresh container and an empty-list placeholder. inflate builds the tree and delegates
 * to bind. bind finds the three children in alphabetical order of their fields and fails with a
 * NullPointerException naming the first missing ID.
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

public final class FragmentRequestListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView list;

  /**
   * Holds a nested binding for the placeholder rather than a raw View, so the placeholder's own
   * children are reached through this field.
   */
  @NonNull
  public final EmptyListPlaceholderBinding noRequests;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentRequestListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView list, @NonNull EmptyListPlaceholderBinding noRequests,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.list = list;
    this.noRequests = noRequests;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRequestListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequestListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build LayoutParams. Attaching is done by hand
    // so that bind receives the inflated root, and attachToParent true therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_request_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequestListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The list is looked up by the platform ID android.R.id.list, not an app resource ID, so the
      // layout has to declare it under the android namespace.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.no_requests;
      View noRequests = ViewBindings.findChildViewById(rootView, id);
      if (noRequests == null) {
        break missingId;
      }
      // The placeholder is wrapped only after its null check, so EmptyListPlaceholderBinding.bind
      // never receives null from here.
      EmptyListPlaceholderBinding binding_noRequests = EmptyListPlaceholderBinding.bind(noRequests);

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // The cast requires the bound root to be a CoordinatorLayout.
      return new FragmentRequestListBinding((CoordinatorLayout) rootView, list,
          binding_noRequests, swipeContainer);
    }
    // The name reported is the ID of the first failed lookup: list, then no_requests, then
    // swipe_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
