/*
 * Holds typed references to the views of a buddy group card: a card root with a group name, a last
 * movie date line, a member count and a compact user list. Both inflate overloads end in bind,
 * which looks up each child by ID in a fixed order and builds the object only when all four are
 * found. If any is absent it throws, naming the first missing ID. Callers place the card through
 * getRoot and fill it through the public fields.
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

public final class ViewBuddyGroupCardBinding implements ViewBinding {
  /**
   * Kept private so the root is reached only through getRoot, which returns it typed as a CardView
   * rather than a plain View.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final TextView lastMovieDateInfo;

  @NonNull
  public final TextView membersNumber;

  @NonNull
  public final BuddyGroupUserListCompact userListCompact;

  private ViewBuddyGroupCardBinding(@NonNull CardView rootView, @NonNull TextView groupName,
      @NonNull TextView lastMovieDateInfo, @NonNull TextView membersNumber,
      @NonNull BuddyGroupUserListCompact userListCompact) {
    this.rootView = rootView;
    this.groupName = groupName;
    this.lastMovieDateInfo = lastMovieDateInfo;
    this.membersNumber = membersNumber;
    this.userListCompact = userListCompact;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBuddyGroupCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBuddyGroupCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the layout's root params are resolved against it, but attach is
    // always false here. Attaching through the inflater would return the parent instead of the
    // card, and bind needs the card itself. So attachToParent true needs a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.view_buddy_group_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBuddyGroupCardBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.group_name;
      // IDs are checked in name order (group_name, last_movie_date_info, members_number,
      // user_list_compact), and that order decides which ID gets reported when several are
      // missing.
      TextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.last_movie_date_info;
      TextView lastMovieDateInfo = ViewBindings.findChildViewById(rootView, id);
      if (lastMovieDateInfo == null) {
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

      // The cast assumes the layout's top view is a CardView; any other root type throws
      // ClassCastException at this point.
      return new ViewBuddyGroupCardBinding((CardView) rootView, groupName, lastMovieDateInfo,
          membersNumber, userListCompact);
    }
    // id still holds the last ID tried. So a layout that has group_name but lacks
    // last_movie_date_info reports that entry, in the resource name's package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
