/*
 * Binds the small cinema-room card layout: a CardView root with a room image and two
 * MaterialTextViews for the room name and seat count. Both inflate overloads go through bind. bind
 * looks the three children up by id in order and throws with the name of the first one that is
 * absent.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import org.renverel.cineamo.R;

public final class ViewSmallCinemaRoomCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView cinemaRoomImage;

  @NonNull
  public final MaterialTextView cinemaRoomNameLabel;

  @NonNull
  public final MaterialTextView seatCountLabel;

  private ViewSmallCinemaRoomCardBinding(@NonNull CardView rootView,
      @NonNull ImageView cinemaRoomImage, @NonNull MaterialTextView cinemaRoomNameLabel,
      @NonNull MaterialTextView seatCountLabel) {
    this.rootView = rootView;
    this.cinemaRoomImage = cinemaRoomImage;
    this.cinemaRoomNameLabel = cinemaRoomNameLabel;
    this.seatCountLabel = seatCountLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSmallCinemaRoomCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSmallCinemaRoomCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached even when attachToParent is true. The explicit addView
    // below does the attaching and needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_small_cinema_room_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSmallCinemaRoomCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Because id is updated before each findChildViewById call, a break leaves it on the failing
    // id. If several views are absent, only the earliest in the order cinema_room_image,
    // cinema_room_name_label, seat_count_label is reported.
    missingId: {
      id = R.id.cinema_room_image;
      ImageView cinemaRoomImage = ViewBindings.findChildViewById(rootView, id);
      if (cinemaRoomImage == null) {
        break missingId;
      }

      id = R.id.cinema_room_name_label;
      MaterialTextView cinemaRoomNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (cinemaRoomNameLabel == null) {
        break missingId;
      }

      id = R.id.seat_count_label;
      MaterialTextView seatCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (seatCountLabel == null) {
        break missingId;
      }

      return new ViewSmallCinemaRoomCardBinding((CardView) rootView, cinemaRoomImage,
          cinemaRoomNameLabel, seatCountLabel);
    }
    // getResourceName yields the full resource name of the id for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
