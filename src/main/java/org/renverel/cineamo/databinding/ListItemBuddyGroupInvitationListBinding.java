/*
 * Wraps the list_item_buddy_group_invitation_list layout in a holder whose root is a LinearLayout
 * and whose only exposed child is a BuddyGroupInvitationCard. Both inflate overloads end in bind.
 * bind looks the card up once and keeps it in a final field, so callers read the field instead of
 * searching the view tree again. If the card's id is absent, bind throws a NullPointerException
 * naming that resource, so a layout edit that drops or renames it fails as soon as the item is
 * bound.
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
import org.renverel.cineamo.custom.view.buddyGroupInvitationCard.BuddyGroupInvitationCard;

public final class ListItemBuddyGroupInvitationListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BuddyGroupInvitationCard buddyGroupInvitationCard;

  private ListItemBuddyGroupInvitationListBinding(@NonNull LinearLayout rootView,
      @NonNull BuddyGroupInvitationCard buddyGroupInvitationCard) {
    this.rootView = rootView;
    this.buddyGroupInvitationCard = buddyGroupInvitationCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBuddyGroupInvitationListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and stays detached; use
    // the three-argument form inside an adapter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBuddyGroupInvitationListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root itself rather
    // than the parent, and parent only supplies layout params; attaching happens separately below.
    View root = inflater.inflate(R.layout.list_item_buddy_group_invitation_list, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this line throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBuddyGroupInvitationListBinding bind(@NonNull View rootView) {
    // When a required child is missing, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.buddy_group_invitation_card;
      BuddyGroupInvitationCard buddyGroupInvitationCard = ViewBindings.findChildViewById(rootView, id);
      if (buddyGroupInvitationCard == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, for example a view
      // inflated from another layout.
      return new ListItemBuddyGroupInvitationListBinding((LinearLayout) rootView,
          buddyGroupInvitationCard);
    }
    // Turns the numeric id left in id into its full resource name, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
