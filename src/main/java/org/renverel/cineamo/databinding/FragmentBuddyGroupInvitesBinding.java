/*
 * Binds the buddy group invites layout: a LinearLayout root holding a RecyclerView under the
 * platform list id and an included empty-list placeholder. The inflate overloads create the root
 * view and pass it to bind. bind checks the list first and then the placeholder, which it wraps in
 * an EmptyListPlaceholderBinding. A missing view ends binding with a NullPointerException that
 * carries that view's resource name.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;

public final class FragmentBuddyGroupInvitesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final EmptyListPlaceholderBinding noBuddyGroupInvitesPlaceholder;

  private FragmentBuddyGroupInvitesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView list,
      @NonNull EmptyListPlaceholderBinding noBuddyGroupInvitesPlaceholder) {
    this.rootView = rootView;
    this.list = list;
    this.noBuddyGroupInvitesPlaceholder = noBuddyGroupInvitesPlaceholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuddyGroupInvitesBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers with no parent: no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuddyGroupInvitesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_buddy_group_invites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuddyGroupInvitesBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so the error names the missing one.
    int id;
    missingId: {
      // The list is looked up first, so when both views are missing the error names the list's
      // resource, not the placeholder's.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.no_buddy_group_invites_placeholder;
      View noBuddyGroupInvitesPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (noBuddyGroupInvitesPlaceholder == null) {
        break missingId;
      }
      // The nested binding is built after the null check, so the placeholder field never wraps a
      // null view.
      EmptyListPlaceholderBinding binding_noBuddyGroupInvitesPlaceholder = EmptyListPlaceholderBinding.bind(noBuddyGroupInvitesPlaceholder);

      // The root must be a LinearLayout; another root type throws ClassCastException here.
      return new FragmentBuddyGroupInvitesBinding((LinearLayout) rootView, list,
          binding_noBuddyGroupInvitesPlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
