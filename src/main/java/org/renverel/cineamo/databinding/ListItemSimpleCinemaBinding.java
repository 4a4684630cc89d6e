/*
 * Gives typed access to the views of the list_item_simple_cinema layout: the root LinearLayout and
 * five required children held in final fields. Both inflate overloads funnel into bind, which
 * resolves every child once and calls the private constructor, so bind is the only way an instance
 * is made. A layout missing any required id fails at once with a NullPointerException that names
 * it.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.roundCinemaImage.RoundCinemaImage;

public final class ListItemSimpleCinemaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressLabel;

  @NonNull
  public final RoundCinemaImage cinemaImage;

  @NonNull
  public final LinearLayout distanceContainer;

  @NonNull
  public final TextView distanceLabel;

  @NonNull
  public final TextView nameLabel;

  private ListItemSimpleCinemaBinding(@NonNull LinearLayout rootView, @NonNull TextView addressLabel,
      @NonNull RoundCinemaImage cinemaImage, @NonNull LinearLayout distanceContainer,
      @NonNull TextView distanceLabel, @NonNull TextView nameLabel) {
    this.rootView = rootView;
    this.addressLabel = addressLabel;
    this.cinemaImage = cinemaImage;
    this.distanceContainer = distanceContainer;
    this.distanceLabel = distanceLabel;
    this.nameLabel = nameLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSimpleCinemaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSimpleCinemaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned View as the layout's own root rather
    // than parent, while parent still supplies layout params; attaching is then done by hand. With
    // attachToParent true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.list_item_simple_cinema, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSimpleCinemaBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Every failed lookup breaks out of this labeled block with id still set to the id that was
    // not found; falling through to the return means all five children exist.
    missingId: {
      id = R.id.address_label;
      TextView addressLabel = ViewBindings.findChildViewById(rootView, id);
      if (addressLabel == null) {
        break missingId;
      }

      id = R.id.cinema_image;
      RoundCinemaImage cinemaImage = ViewBindings.findChildViewById(rootView, id);
      if (cinemaImage == null) {
        break missingId;
      }

      id = R.id.distance_container;
      LinearLayout distanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (distanceContainer == null) {
        break missingId;
      }

      id = R.id.distance_label;
      TextView distanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (distanceLabel == null) {
        break missingId;
      }

      id = R.id.name_label;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      return new ListItemSimpleCinemaBinding((LinearLayout) rootView, addressLabel, cinemaImage,
          distanceContainer, distanceLabel, nameLabel);
    }
    // getResourceName turns the numeric id into package:type/entry form, e.g.
    // org.renverel.cineamo:id/name_label when the name_label lookup was the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
