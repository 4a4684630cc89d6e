/*
 * Holds typed references to the views of a buddy group invitation card: accept and decline image
 * buttons, the group name, a member count and a compact user list, all inside a CardView root.
 * inflate creates the view tree and hands it to bind. bind fetches the five children by ID and
 * either builds the object or throws with the first absent ID. Callers attach click handling to
 * the two buttons and fill the text fields through the public members.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.buddyGroupUserListCompact.BuddyGroupUserListCompact;

public final class ViewBuddyGroupInvitationCardBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns the CardView type so callers need no cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton acceptButton;

  @NonNull
  public final ImageButton declineButton;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final TextView membersNumber;

  @NonNull
  public final BuddyGroupUserListCompact userListCompact;

  private ViewBuddyGroupInvitationCardBinding(@NonNull CardView rootView,
      @NonNull ImageButton acceptButton, @NonNull ImageButton declineButton,
      @NonNull TextView groupName, @NonNull TextView membersNumber,
      @NonNull BuddyGroupUserListCompact userListCompact) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.declineButton = declineButton;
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
  public static ViewBuddyGroupInvitationCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent-derived layout params and no attachment. The caller must add
    // getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBuddyGroupInvitationCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the card itself for bind. When
    // attachToParent is true, the card is added to parent afterwards, which therefore must not be
    // null in that case.
    View root = inflater.inflate(R.layout.view_buddy_group_invitation_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBuddyGroupInvitationCardBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // The buttons are looked up first. If both are missing, only accept_button is named in the
      // exception.
      id = R.id.accept_button;
      ImageButton acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.decline_button;
      ImageButton declineButton = ViewBindings.findChildViewById(rootView, id);
      if (declineButton == null) {
        break missingId;
      }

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

      // The root is cast to CardView only after every child is found. A non-CardView root fails
      // here with ClassCastException rather than with the missing-view message.
      return new ViewBuddyGroupInvitationCardBinding((CardView) rootView, acceptButton,
          declineButton, groupName, membersNumber, userListCompact);
    }
    // Reached only through a break, so id is the ID that was not found. For example, a layout
    // lacking members_number reports that name even though the three earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
