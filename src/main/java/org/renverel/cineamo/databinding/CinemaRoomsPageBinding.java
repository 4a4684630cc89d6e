/*
 * Wraps one cinema room page, made of an image, a name, a note and a properties container, in
 * typed fields. inflate creates the tree from the page layout and bind resolves the four children
 * in a fixed order, failing on the first one that is absent. A pager or list can call inflate once
 * per page and then fill the fields.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;

public final class CinemaRoomsPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cinemaRoomImage;

  @NonNull
  public final TextView cinemaRoomName;

  @NonNull
  public final TextView cinemaRoomNote;

  /**
   * This container takes the room's property rows; bind only requires that it exists, whatever its
   * contents.
   */
  @NonNull
  public final LinearLayout cinemaRoomProperties;

  private CinemaRoomsPageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cinemaRoomImage, @NonNull TextView cinemaRoomName,
      @NonNull TextView cinemaRoomNote, @NonNull LinearLayout cinemaRoomProperties) {
    this.rootView = rootView;
    this.cinemaRoomImage = cinemaRoomImage;
    this.cinemaRoomName = cinemaRoomName;
    this.cinemaRoomNote = cinemaRoomNote;
    this.cinemaRoomProperties = cinemaRoomProperties;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CinemaRoomsPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CinemaRoomsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached and only added to parent when attachToParent is true, so a
    // null parent is allowed only with false.
    View root = inflater.inflate(R.layout.cinema_rooms_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CinemaRoomsPageBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order image, name, note, properties. For example, if the image is found
    // but the name is missing, id still holds the name's ID when the block is left.
    missingId: {
      id = R.id.cinema_room_image;
      ImageView cinemaRoomImage = ViewBindings.findChildViewById(rootView, id);
      if (cinemaRoomImage == null) {
        break missingId;
      }

      id = R.id.cinema_room_name;
      TextView cinemaRoomName = ViewBindings.findChildViewById(rootView, id);
      if (cinemaRoomName == null) {
        break missingId;
      }

      id = R.id.cinema_room_note;
      TextView cinemaRoomNote = ViewBindings.findChildViewById(rootView, id);
      if (cinemaRoomNote == null) {
        break missingId;
      }

      id = R.id.cinema_room_properties;
      LinearLayout cinemaRoomProperties = ViewBindings.findChildViewById(rootView, id);
      if (cinemaRoomProperties == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose root is not a LinearLayout fails here
      // with ClassCastException.
      return new CinemaRoomsPageBinding((LinearLayout) rootView, cinemaRoomImage, cinemaRoomName,
          cinemaRoomNote, cinemaRoomProperties);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
