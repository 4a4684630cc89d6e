/*
 * Binds the small cinema card layout: a CardView root with address, distance and name labels, a
 * cinema image and a round logo. inflate inflates the layout and hands the root to bind, which
 * finds the five children by id one after another. The first missing one stops the search and is
 * reported in a NullPointerException, so any returned instance has all fields non-null.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.roundCinemaImage.RoundCinemaImage;

public final class ViewSmallCinemaCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView cinemaAddressLabel;

  @NonNull
  public final TextView cinemaDistanceLabel;

  @NonNull
  public final ImageView cinemaImage;

  @NonNull
  public final RoundCinemaImage cinemaLogo;

  @NonNull
  public final TextView cinemaNameLabel;

  private ViewSmallCinemaCardBinding(@NonNull CardView rootView,
      @NonNull TextView cinemaAddressLabel, @NonNull TextView cinemaDistanceLabel,
      @NonNull ImageView cinemaImage, @NonNull RoundCinemaImage cinemaLogo,
      @NonNull TextView cinemaNameLabel) {
    this.rootView = rootView;
    this.cinemaAddressLabel = cinemaAddressLabel;
    this.cinemaDistanceLabel = cinemaDistanceLabel;
    this.cinemaImage = cinemaImage;
    this.cinemaLogo = cinemaLogo;
    this.cinemaNameLabel = cinemaNameLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSmallCinemaCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSmallCinemaCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here and handled after inflation. This way bind receives
    // the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.view_small_cinema_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSmallCinemaCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The labelled block acts as an early exit: each break jumps past the constructor call to the
    // throw, with id still holding the lookup that failed. cinema_address_label is tried first and
    // cinema_name_label last.
    missingId: {
      id = R.id.cinema_address_label;
      TextView cinemaAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (cinemaAddressLabel == null) {
        break missingId;
      }

      id = R.id.cinema_distance_label;
      TextView cinemaDistanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (cinemaDistanceLabel == null) {
        break missingId;
      }

      id = R.id.cinema_image;
      ImageView cinemaImage = ViewBindings.findChildViewById(rootView, id);
      if (cinemaImage == null) {
        break missingId;
      }

      id = R.id.cinema_logo;
      RoundCinemaImage cinemaLogo = ViewBindings.findChildViewById(rootView, id);
      if (cinemaLogo == null) {
        break missingId;
      }

      id = R.id.cinema_name_label;
      TextView cinemaNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (cinemaNameLabel == null) {
        break missingId;
      }

      // Casting to CardView assumes the layout's root is a CardView; any other root type throws
      // ClassCastException.
      return new ViewSmallCinemaCardBinding((CardView) rootView, cinemaAddressLabel,
          cinemaDistanceLabel, cinemaImage, cinemaLogo, cinemaNameLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
