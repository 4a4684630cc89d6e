/*
 * Wraps the cinema tab layout, a LinearLayout holding a description, a statistics view and a rooms
 * slider, so callers get typed references instead of repeated id lookups. Both inflate overloads
 * end in bind. bind finds each child by id in a fixed order. It either returns a binding with all
 * three views or throws, naming the first id it could not find. Every reference is final and set
 * once, so a binding stays tied to the single view tree it was built from.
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
import org.renverel.cineamo.custom.view.cinemaStatistics.CinemaStatistics;
import org.renverel.cineamo.custom.view.expandableTextView.ExpandableTextView;
import org.renverel.cineamo.custom.view.horizontalCinemaRoomsSlider.HorizontalCinemaRoomsSlider;

public final class ViewCinemaDetailsTabCinemaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableTextView cinemaDescription;

  @NonNull
  public final CinemaStatistics cinemaStatistics;

  @NonNull
  public final HorizontalCinemaRoomsSlider horizontalCinemaRoomsSlider;

  private ViewCinemaDetailsTabCinemaBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableTextView cinemaDescription,
      @NonNull CinemaStatistics cinemaStatistics,
      @NonNull HorizontalCinemaRoomsSlider horizontalCinemaRoomsSlider) {
    this.rootView = rootView;
    this.cinemaDescription = cinemaDescription;
    this.cinemaStatistics = cinemaStatistics;
    this.horizontalCinemaRoomsSlider = horizontalCinemaRoomsSlider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCinemaDetailsTabCinemaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCinemaDetailsTabCinemaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // parent, which bind needs in order to cast it to LinearLayout; attaching is then done by
    // hand. When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.view_cinema_details_tab_cinema, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCinemaDetailsTabCinemaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block and skips the constructor, leaving id set
    // to the id that failed. For example, if the statistics view is absent, id is
    // R.id.cinema_statistics when control reaches the throw, and the slider is never looked up.
    missingId: {
      id = R.id.cinema_description;
      ExpandableTextView cinemaDescription = ViewBindings.findChildViewById(rootView, id);
      if (cinemaDescription == null) {
        break missingId;
      }

      id = R.id.cinema_statistics;
      CinemaStatistics cinemaStatistics = ViewBindings.findChildViewById(rootView, id);
      if (cinemaStatistics == null) {
        break missingId;
      }

      id = R.id.horizontal_cinema_rooms_slider;
      HorizontalCinemaRoomsSlider horizontalCinemaRoomsSlider = ViewBindings.findChildViewById(rootView, id);
      if (horizontalCinemaRoomsSlider == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ViewCinemaDetailsTabCinemaBinding((LinearLayout) rootView, cinemaDescription,
          cinemaStatistics, horizontalCinemaRoomsSlider);
    }
    // getResourceName gives the id's full "package:type/entry" name, so the message points at the
    // layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
