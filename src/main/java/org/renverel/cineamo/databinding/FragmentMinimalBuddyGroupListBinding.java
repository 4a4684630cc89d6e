/*
 * Binds the buddy-group list layout to a RecyclerView, an included empty-list placeholder and a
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

public final class FragmentMinimalBuddyGroupListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView list;

  /**
   * Holds the binding of the included placeholder layout, not the raw view, so its inner views are
   * reached through it.
   */
  @NonNull
  public final EmptyListPlaceholderBinding noBuddyGroup;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentMinimalBuddyGroupListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView list, @NonNull EmptyListPlaceholderBinding noBuddyGroup,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.list = list;
    this.noBuddyGroup = noBuddyGroup;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMinimalBuddyGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root's layout_ attributes wait until the caller adds the view
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMinimalBuddyGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the inflater returns the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_minimal_buddy_group_list, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMinimalBuddyGroupListBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves the id of the first missing view in id.
    int id;
    missingId: {
      // The list must carry the platform id android.R.id.list, not an app-defined id.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.no_buddy_group;
      View noBuddyGroup = ViewBindings.findChildViewById(rootView, id);
      if (noBuddyGroup == null) {
        break missingId;
      }
      // The nested binding is built before swipe_container is checked. A layout lacking only the
      // swipe container still reaches this call.
      EmptyListPlaceholderBinding binding_noBuddyGroup = EmptyListPlaceholderBinding.bind(noBuddyGroup);

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // This is reached only after all three lookups succeed. The cast requires a
      // CoordinatorLayout root.
      return new FragmentMinimalBuddyGroupListBinding((CoordinatorLayout) rootView, list,
          binding_noBuddyGroup, swipeContainer);
    }
    // For example, a missing no_buddy_group view gives a message with its full package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
