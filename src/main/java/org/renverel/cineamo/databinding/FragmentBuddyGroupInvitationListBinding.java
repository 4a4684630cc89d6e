/*
 * Binds the buddy group invitation list layout: a CoordinatorLayout root, a RecyclerView under the
 * platform list id, a swipe-to-refresh container and an included empty-list placeholder. Inflation
 * always ends in bind. bind resolves the children in order and wraps the placeholder view in its
 * own EmptyListPlaceholderBinding before construction. Any missing child makes bind throw a
 * NullPointerException naming that resource, so no partly filled object is ever returned.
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

public final class FragmentBuddyGroupInvitationListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView list;

  /**
   * Holds the nested binding for the included placeholder rather than the bare view, so its inner
   * views are reached through this field.
   */
  @NonNull
  public final EmptyListPlaceholderBinding noBuddyGroupInvitations;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentBuddyGroupInvitationListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView list,
      @NonNull EmptyListPlaceholderBinding noBuddyGroupInvitations,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.list = list;
    this.noBuddyGroupInvitations = noBuddyGroupInvitations;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuddyGroupInvitationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuddyGroupInvitationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind always receives the layout's own root; attaching, when
    // requested, is a separate addView that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_buddy_group_invitation_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuddyGroupInvitationListBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so the error names the missing one.
    int id;
    missingId: {
      // Uses the framework id android.R.id.list rather than an app id, so the layout must give the
      // RecyclerView that id.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.no_buddy_group_invitations;
      View noBuddyGroupInvitations = ViewBindings.findChildViewById(rootView, id);
      if (noBuddyGroupInvitations == null) {
        break missingId;
      }
      // The placeholder is wrapped only after its root view passes the null check, so a missing
      // placeholder reports its own id instead of failing inside the nested bind.
      EmptyListPlaceholderBinding binding_noBuddyGroupInvitations = EmptyListPlaceholderBinding.bind(noBuddyGroupInvitations);

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // The cast means bind accepts only a CoordinatorLayout root; any other root type throws
      // ClassCastException.
      return new FragmentBuddyGroupInvitationListBinding((CoordinatorLayout) rootView, list,
          binding_noBuddyGroupInvitations, swipeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
