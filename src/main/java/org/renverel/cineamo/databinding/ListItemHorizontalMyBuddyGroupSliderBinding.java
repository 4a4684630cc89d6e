/*
 * Wraps list_item_horizontal_my_buddy_group_slider, a LinearLayout row whose SmallBuddyGroupCard
 * is found by id buddy_group_card. Every inflate call ends in bind, and bind alone serves a root
 * inflated elsewhere. A missing card stops binding with an exception naming the id.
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
import org.renverel.cineamo.custom.view.smallBuddyGroupCard.SmallBuddyGroupCard;

public final class ListItemHorizontalMyBuddyGroupSliderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmallBuddyGroupCard buddyGroupCard;

  private ListItemHorizontalMyBuddyGroupSliderBinding(@NonNull LinearLayout rootView,
      @NonNull SmallBuddyGroupCard buddyGroupCard) {
    this.rootView = rootView;
    this.buddyGroupCard = buddyGroupCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemHorizontalMyBuddyGroupSliderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut for a detached row: there is no parent for layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemHorizontalMyBuddyGroupSliderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_horizontal_my_buddy_group_slider, parent, false);
    if (attachToParent) {
      // Runs only after inflation; the row is added after the parent's existing children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemHorizontalMyBuddyGroupSliderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buddy_group_card;
      SmallBuddyGroupCard buddyGroupCard = ViewBindings.findChildViewById(rootView, id);
      // The break skips the return and the constructor, leaving id set to buddy_group_card for the
      // error message below.
      if (buddyGroupCard == null) {
        break missingId;
      }

      return new ListItemHorizontalMyBuddyGroupSliderBinding((LinearLayout) rootView,
          buddyGroupCard);
    }
    // getResourceName turns the int id into text of the form package:id/buddy_group_card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
