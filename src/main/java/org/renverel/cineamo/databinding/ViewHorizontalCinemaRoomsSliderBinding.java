/*
 * Inflates the horizontal cinema-rooms slider, a LinearLayout holding a DotSeparatedLabel heading
 * and a RecyclerView, and returns typed references to both. bind checks cinema_list_label before
 * android.R.id.list, so when both are missing the error names the label. Callers use inflate for a
 * new tree or call bind on a tree built elsewhere.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.dotSeparatedLabel.DotSeparatedLabel;

public final class ViewHorizontalCinemaRoomsSliderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DotSeparatedLabel cinemaListLabel;

  @NonNull
  public final RecyclerView list;

  private ViewHorizontalCinemaRoomsSliderBinding(@NonNull LinearLayout rootView,
      @NonNull DotSeparatedLabel cinemaListLabel, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.cinemaListLabel = cinemaListLabel;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHorizontalCinemaRoomsSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params; the caller must attach getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHorizontalCinemaRoomsSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_horizontal_cinema_rooms_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHorizontalCinemaRoomsSliderBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error can name the missing view.
    int id;
    // The labeled block lets every failed lookup jump to one shared throw below instead of
    // repeating it for each view.
    missingId: {
      id = R.id.cinema_list_label;
      DotSeparatedLabel cinemaListLabel = ViewBindings.findChildViewById(rootView, id);
      if (cinemaListLabel == null) {
        break missingId;
      }

      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Reached only once every lookup above has returned non-null, so no field of the binding is
      // ever null.
      return new ViewHorizontalCinemaRoomsSliderBinding((LinearLayout) rootView, cinemaListLabel,
          list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
