/*
 * Binds the members bottom sheet layout, whose only required child is a tabbed pager under a
 * LinearLayout root. Both inflate overloads inflate without attaching and call bind. bind returns
 * the binding when the pager is found and otherwise throws a NullPointerException naming the
 * pager's resource.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.ViewPagerWithTabs;

public final class FragmentBuddyGroupMembersBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPagerWithTabs container;

  private FragmentBuddyGroupMembersBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPagerWithTabs container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuddyGroupMembersBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses a null parent, so no parent layout params are applied and the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuddyGroupMembersBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so bind always receives the layout root; attaching is
    // a separate addView.
    View root = inflater.inflate(R.layout.fragment_buddy_group_members_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuddyGroupMembersBottomSheetBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after a failed lookup the error message can name it.
    int id;
    // Breaking out of this block skips the return and falls through to the throw below.
    missingId: {
      id = R.id.container;
      ViewPagerWithTabs container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws ClassCastException even
      // when the pager exists.
      return new FragmentBuddyGroupMembersBottomSheetBinding((LinearLayout) rootView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
