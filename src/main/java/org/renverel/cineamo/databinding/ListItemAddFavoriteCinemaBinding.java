/*
 * Inflates or wraps the list_item_add_favorite_cinema layout and exposes its root LinearLayout
 * plus six children: address, name and distance labels, a distance container, a favourite icon and
 * a RoundCinemaImage. The inflate overloads inflate the layout, optionally attach it, and call
 * bind. bind looks up each child in a fixed order and builds the binding only if all are found.
 * Otherwise it throws a NullPointerException naming the first missing id, so any instance has
 * every field non-null.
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

public final class ListItemAddFavoriteCinemaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressLabel;

  /**
   * Declared as the RoundCinemaImage type, so the view found under cinema_image must be that type
   * at runtime.
   */
  @NonNull
  public final RoundCinemaImage cinemaImage;

  /**
   * Holds distanceLabel among its children, judging by the lookup order. Both are looked up from
   * the root, so neither depends on the other being found first.
   */
  @NonNull
  public final LinearLayout distanceContainer;

  @NonNull
  public final TextView distanceLabel;

  @NonNull
  public final ImageView isFavoriteIcon;

  @NonNull
  public final TextView nameLabel;

  private ListItemAddFavoriteCinemaBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressLabel, @NonNull RoundCinemaImage cinemaImage,
      @NonNull LinearLayout distanceContainer, @NonNull TextView distanceLabel,
      @NonNull ImageView isFavoriteIcon, @NonNull TextView nameLabel) {
    this.rootView = rootView;
    this.addressLabel = addressLabel;
    this.cinemaImage = cinemaImage;
    this.distanceContainer = distanceContainer;
    this.distanceLabel = distanceLabel;
    this.isFavoriteIcon = isFavoriteIcon;
    this.nameLabel = nameLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAddFavoriteCinemaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAddFavoriteCinemaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root, which bind expects, and uses
    // parent only for layout params. The addView below then attaches it if requested, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.list_item_add_favorite_cinema, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAddFavoriteCinemaBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Six lookups run in this order, each breaking to the throw on failure. If both distance views
    // are absent, only distance_container is reported, because distance_label is never reached.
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

      id = R.id.is_favorite_icon;
      ImageView isFavoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (isFavoriteIcon == null) {
        break missingId;
      }

      id = R.id.name_label;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ListItemAddFavoriteCinemaBinding((LinearLayout) rootView, addressLabel, cinemaImage,
          distanceContainer, distanceLabel, isFavoriteIcon, nameLabel);
    }
    // getResourceName converts the failed int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
