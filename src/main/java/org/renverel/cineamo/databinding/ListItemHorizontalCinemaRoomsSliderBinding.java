/*
 * Binds the list_item_horizontal_cinema_rooms_slider layout: a LinearLayout root with a single
 * SmallCinemaRoomCard child. Both inflate overloads build the tree and pass its root to bind. bind
 * finds the card by id once and keeps it in a final field. A missing card makes bind throw a
 * NullPointerException that names the resource.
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
import org.renverel.cineamo.custom.view.smallCinemaRoomCard.SmallCinemaRoomCard;

public final class ListItemHorizontalCinemaRoomsSliderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmallCinemaRoomCard smallCinemaRoomCard;

  private ListItemHorizontalCinemaRoomsSliderBinding(@NonNull LinearLayout rootView,
      @NonNull SmallCinemaRoomCard smallCinemaRoomCard) {
    this.rootView = rootView;
    this.smallCinemaRoomCard = smallCinemaRoomCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemHorizontalCinemaRoomsSliderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemHorizontalCinemaRoomsSliderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater; it returns the item root, while parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.list_item_horizontal_cinema_rooms_slider, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemHorizontalCinemaRoomsSliderBinding bind(@NonNull View rootView) {
    // When a required child is missing, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.small_cinema_room_card;
      SmallCinemaRoomCard smallCinemaRoomCard = ViewBindings.findChildViewById(rootView, id);
      if (smallCinemaRoomCard == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ListItemHorizontalCinemaRoomsSliderBinding((LinearLayout) rootView,
          smallCinemaRoomCard);
    }
    // Converts the failed id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
