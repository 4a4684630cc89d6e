/*
 * Binds the small buddy-group card layout: a CardView root holding two TextViews for the group
 * name and member count, plus a compact user list. Each inflate path ends in bind, which resolves
 * the three children by id in order. If one is absent, bind throws with that id's resource name
 * instead of returning a partial object.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.buddyGroupUserListCompact.BuddyGroupUserListCompact;

public final class ViewSmallBuddyGroupCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final TextView membersNumber;

  @NonNull
  public final BuddyGroupUserListCompact userListCompact;

  private ViewSmallBuddyGroupCardBinding(@NonNull CardView rootView, @NonNull TextView groupName,
      @NonNull TextView membersNumber, @NonNull BuddyGroupUserListCompact userListCompact) {
    this.rootView = rootView;
    this.groupName = groupName;
    this.membersNumber = membersNumber;
    this.userListCompact = userListCompact;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSmallBuddyGroupCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSmallBuddyGroupCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params. The add below runs only when
    // attachToParent is true, and then it requires a non-null parent.
    View root = inflater.inflate(R.layout.view_small_buddy_group_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSmallBuddyGroupCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // id is assigned before every lookup, so after a break it names the missing view. group_name
    // is checked first, then members_number, then user_list_compact.
    missingId: {
      id = R.id.group_name;
      TextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.members_number;
      TextView membersNumber = ViewBindings.findChildViewById(rootView, id);
      if (membersNumber == null) {
        break missingId;
      }

      id = R.id.user_list_compact;
      BuddyGroupUserListCompact userListCompact = ViewBindings.findChildViewById(rootView, id);
      if (userListCompact == null) {
        break missingId;
      }

      return new ViewSmallBuddyGroupCardBinding((CardView) rootView, groupName, membersNumber,
          userListCompact);
    }
    // Converts the numeric id into its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
