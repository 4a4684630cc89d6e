/*
 * Binds the cinema-rooms screen: a ViewPager for the room pages, previous and next image buttons,
 * and a LinearLayout step indicator. inflate builds the tree from the screen layout and bind
 * resolves all four views before constructing the holder. A missing view stops binding with a
 * NullPointerException that names it. The holder only exposes the views; paging, click handling
 * and indicator updates are done by whoever owns it.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import org.renverel.cineamo.R;

public final class CinemaRoomsScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonNext;

  @NonNull
  public final ImageView buttonPrevious;

  /**
   * This plain LinearLayout is meant to hold one marker per step; nothing here adds or updates the
   * markers.
   */
  @NonNull
  public final LinearLayout cinemaRoomStepIndicator;

  @NonNull
  public final ViewPager cinemaRoomViewpager;

  private CinemaRoomsScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonNext, @NonNull ImageView buttonPrevious,
      @NonNull LinearLayout cinemaRoomStepIndicator, @NonNull ViewPager cinemaRoomViewpager) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.buttonPrevious = buttonPrevious;
    this.cinemaRoomStepIndicator = cinemaRoomStepIndicator;
    this.cinemaRoomViewpager = cinemaRoomViewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CinemaRoomsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CinemaRoomsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the screen root rather than parent, which the
    // bind call needs.
    View root = inflater.inflate(R.layout.cinema_rooms_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CinemaRoomsScreenBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which ID is reported. If both buttons are absent, only
    // buttonNext appears in the message, because the block is left at the first failure.
    missingId: {
      id = R.id.buttonNext;
      ImageView buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.buttonPrevious;
      ImageView buttonPrevious = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrevious == null) {
        break missingId;
      }

      id = R.id.cinema_room_step_indicator;
      LinearLayout cinemaRoomStepIndicator = ViewBindings.findChildViewById(rootView, id);
      if (cinemaRoomStepIndicator == null) {
        break missingId;
      }

      id = R.id.cinema_room_viewpager;
      // The pager is typed as androidx ViewPager, so a view with this ID of another type makes the
      // assignment fail with a ClassCastException rather than a null.
      ViewPager cinemaRoomViewpager = ViewBindings.findChildViewById(rootView, id);
      if (cinemaRoomViewpager == null) {
        break missingId;
      }

      // This is reached only after all four lookups return non-null views.
      return new CinemaRoomsScreenBinding((ConstraintLayout) rootView, buttonNext, buttonPrevious,
          cinemaRoomStepIndicator, cinemaRoomViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
