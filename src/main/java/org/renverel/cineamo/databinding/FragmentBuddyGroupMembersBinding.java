/*
 * Binds the buddy group members layout, a LinearLayout root with a RecyclerView under the platform
 * list id and an included empty-list placeholder. The inflate overloads produce the root and pass
 * it to bind. bind requires both views, checking the list first, and wraps the placeholder in an
 * EmptyListPlaceholderBinding. If either view is missing, bind throws a NullPointerException
 * naming that view's resource instead of returning.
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

public final class FragmentBuddyGroupMembersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  /**
   * The placeholder is held as its own nested binding, so its views are reached through this
   * field, not looked up on the root.
   */
  @NonNull
  public final EmptyListPlaceholderBinding noBuddyGroupMembersPlaceholder;

  private FragmentBuddyGroupMembersBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView list,
      @NonNull EmptyListPlaceholderBinding noBuddyGroupMembersPlaceholder) {
    this.rootView = rootView;
    this.list = list;
    this.noBuddyGroupMembersPlaceholder = noBuddyGroupMembersPlaceholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuddyGroupMembersBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching; the caller adds the root to the view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuddyGroupMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_buddy_group_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuddyGroupMembersBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so the error names the missing one.
    int id;
    missingId: {
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Reached only after the list is found, so a missing placeholder is reported only when the
      // list itself is present.
      id = R.id.no_buddy_group_members_placeholder;
      View noBuddyGroupMembersPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (noBuddyGroupMembersPlaceholder == null) {
        break missingId;
      }
      EmptyListPlaceholderBinding binding_noBuddyGroupMembersPlaceholder = EmptyListPlaceholderBinding.bind(noBuddyGroupMembersPlaceholder);

      // Casting the root to LinearLayout limits bind to roots of that type.
      return new FragmentBuddyGroupMembersBinding((LinearLayout) rootView, list,
          binding_noBuddyGroupMembersPlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
