/*
 * Inflates or wraps the list_item_buddy_group layout, whose root LinearLayout holds a single
 * BuddyGroupCard. The inflate overloads inflate the layout, optionally attach it, and then call
 * bind. bind either returns the binding or throws, naming the card's id.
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
import org.renverel.cineamo.custom.view.buddyGroupCard.BuddyGroupCard;

public final class ListItemBuddyGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BuddyGroupCard buddyGroupCard;

  private ListItemBuddyGroupBinding(@NonNull LinearLayout rootView,
      @NonNull BuddyGroupCard buddyGroupCard) {
    this.rootView = rootView;
    this.buddyGroupCard = buddyGroupCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBuddyGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBuddyGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout root rather than the parent. The parent
    // only supplies layout params, and attaching with attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_buddy_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBuddyGroupBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // With a single lookup, any failure reaches the throw with id equal to buddy_group_card.
    missingId: {
      id = R.id.buddy_group_card;
      BuddyGroupCard buddyGroupCard = ViewBindings.findChildViewById(rootView, id);
      if (buddyGroupCard == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ListItemBuddyGroupBinding((LinearLayout) rootView, buddyGroupCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
