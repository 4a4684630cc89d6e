/*
 * Gives typed access to a profile row for buddy groups: a LinearLayout root with a
 * DotSeparatedLabel, the LinearLayout around that label and a RecyclerView under the platform list
 * id. Both inflate methods pass the root to bind, which checks label, container and list in that
 * order and returns the binding only when all three exist. The first missing view stops the
 * search, and its resource name is thrown in a NullPointerException.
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
import org.renverel.cineamo.custom.view.dotSeparatedLabel.DotSeparatedLabel;

public final class ViewProfileMyBuddyGroupsRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DotSeparatedLabel buddyGroupListLabel;

  @NonNull
  public final LinearLayout buddyGroupListLabelContainer;

  @NonNull
  public final RecyclerView list;

  private ViewProfileMyBuddyGroupsRowBinding(@NonNull LinearLayout rootView,
      @NonNull DotSeparatedLabel buddyGroupListLabel,
      @NonNull LinearLayout buddyGroupListLabelContainer, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.buddyGroupListLabel = buddyGroupListLabel;
    this.buddyGroupListLabelContainer = buddyGroupListLabelContainer;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileMyBuddyGroupsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileMyBuddyGroupsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the flag below instead of the inflater, so parent only provides layout
    // params; true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_profile_my_buddy_groups_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileMyBuddyGroupsRowBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.buddy_group_list_label;
      DotSeparatedLabel buddyGroupListLabel = ViewBindings.findChildViewById(rootView, id);
      if (buddyGroupListLabel == null) {
        break missingId;
      }

      id = R.id.buddy_group_list_label_container;
      LinearLayout buddyGroupListLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (buddyGroupListLabelContainer == null) {
        break missingId;
      }

      // The list uses the platform id rather than an app id, so a missing list is reported under
      // the android package name rather than the app's.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for a root that is not a LinearLayout.
      return new ViewProfileMyBuddyGroupsRowBinding((LinearLayout) rootView, buddyGroupListLabel,
          buddyGroupListLabelContainer, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
