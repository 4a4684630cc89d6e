/*
 * Binds the buddy group list layout: a CoordinatorLayout root, a RecyclerView under the platform
 * list id, an empty-list placeholder and a swipe-to-refresh container. Both inflate overloads
 * create the root without attaching and call bind. bind resolves the list, the placeholder and
 * then the swipe container, and stops at the first one that is absent. That absent view's resource
 * name goes into a NullPointerException, so a returned binding always has every field set.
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

public final class FragmentBuddyGroupListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView list;

  /**
   * Stores the placeholder's nested binding rather than its root view, so its inner views are
   * reached through this field.
   */
  @NonNull
  public final EmptyListPlaceholderBinding noBuddyGroups;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentBuddyGroupListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView list, @NonNull EmptyListPlaceholderBinding noBuddyGroups,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.list = list;
    this.noBuddyGroups = noBuddyGroups;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuddyGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching; the root keeps only the layout
    // params the layout file gives it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuddyGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so the value returned from
    // inflate is always the layout root, never the parent.
    View root = inflater.inflate(R.layout.fragment_buddy_group_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuddyGroupListBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so the error names the missing one.
    int id;
    missingId: {
      // The platform list id is shared with the other list layouts, so the RecyclerView must carry
      // android:id/list in this layout too.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.no_buddy_groups;
      View noBuddyGroups = ViewBindings.findChildViewById(rootView, id);
      if (noBuddyGroups == null) {
        break missingId;
      }
      // The nested bind runs before the swipe container is checked, so it runs even when binding
      // then fails on a missing swipe container.
      EmptyListPlaceholderBinding binding_noBuddyGroups = EmptyListPlaceholderBinding.bind(noBuddyGroups);

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; another root type throws ClassCastException at this
      // cast.
      return new FragmentBuddyGroupListBinding((CoordinatorLayout) rootView, list,
          binding_noBuddyGroups, swipeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
