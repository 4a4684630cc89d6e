/*
 * Binds the list_item_event_request_cinema layout: a LinearLayout root with a RoundCinemaImage, an
 * ImageView, four TextViews and two nested LinearLayout containers. Callers go through one of the
 * inflate overloads, both of which end in bind, or they call bind directly with an existing view.
 * bind looks up the eight children by id in field order and builds the holder only when all of
 * them are present. The nested containers are exposed as fields next to the icon and labels, so
 * callers can reach both a group and the views inside it without further lookups. The first child
 * that is not found stops binding with a NullPointerException naming its resource.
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
import org.renverel.cineamo.custom.view.roundCinemaImage.RoundCinemaImage;

public final class ListItemEventRequestCinemaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressLabel;

  @NonNull
  public final RoundCinemaImage cinemaImage;

  /**
   * A nested LinearLayout looked up by id, separate from the root, even though both have the same
   * type.
   */
  @NonNull
  public final LinearLayout cinemaStatusContainer;

  @NonNull
  public final ImageView cinemaStatusIcon;

  @NonNull
  public final TextView cinemaStatusLabel;

  /**
   * A second nested LinearLayout, which bind requires just like the labels.
   */
  @NonNull
  public final LinearLayout distanceContainer;

  @NonNull
  public final TextView distanceLabel;

  @NonNull
  public final TextView nameLabel;

  private ListItemEventRequestCinemaBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressLabel, @NonNull RoundCinemaImage cinemaImage,
      @NonNull LinearLayout cinemaStatusContainer, @NonNull ImageView cinemaStatusIcon,
      @NonNull TextView cinemaStatusLabel, @NonNull LinearLayout distanceContainer,
      @NonNull TextView distanceLabel, @NonNull TextView nameLabel) {
    this.rootView = rootView;
    this.addressLabel = addressLabel;
    this.cinemaImage = cinemaImage;
    this.cinemaStatusContainer = cinemaStatusContainer;
    this.cinemaStatusIcon = cinemaStatusIcon;
    this.cinemaStatusLabel = cinemaStatusLabel;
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
  public static ListItemEventRequestCinemaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root carries no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemEventRequestCinemaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the item root; parent serves only to
    // build its layout params.
    View root = inflater.inflate(R.layout.list_item_event_request_cinema, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, or this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemEventRequestCinemaBinding bind(@NonNull View rootView) {
    // When a required child is missing, id holds the id that was not found.
    int id;
    // Lookups follow the order address, image, status container, status icon, status label,
    // distance container, distance label, name. For example, if cinema_status_icon and name_label
    // are both missing, the search stops at the fourth lookup, so only cinema_status_icon is
    // reported.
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

      id = R.id.cinema_status_container;
      // Because the container is looked up by id, a layout whose top element carries
      // cinema_status_container may not satisfy this lookup, depending on how findChildViewById
      // searches.
      LinearLayout cinemaStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (cinemaStatusContainer == null) {
        break missingId;
      }

      id = R.id.cinema_status_icon;
      ImageView cinemaStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (cinemaStatusIcon == null) {
        break missingId;
      }

      id = R.id.cinema_status_label;
      TextView cinemaStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (cinemaStatusLabel == null) {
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

      // Reached only after all eight lookups return views; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ListItemEventRequestCinemaBinding((LinearLayout) rootView, addressLabel,
          cinemaImage, cinemaStatusContainer, cinemaStatusIcon, cinemaStatusLabel,
          distanceContainer, distanceLabel, nameLabel);
    }
    // Turns the id that failed into its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
