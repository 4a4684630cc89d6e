/*
 * Binds one carousel item card, R.layout.view_rent_cinema_card_carousel_item, whose root is a
 * CardView. Besides the background image, rent button and title, it has a trailing ImageView.
 * inflate creates the tree and passes it to bind. bind resolves the four children by ID in a fixed
 * order and stops at the first one it cannot find, throwing with that ID's name.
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
import org.renverel.cineamo.custom.view.buttons.ButtonCyanFilled;

public final class ViewRentCinemaCardCarouselItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ButtonCyanFilled rentButton;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final ImageView trailingImage;

  private ViewRentCinemaCardCarouselItemBinding(@NonNull CardView rootView,
      @NonNull ImageView backgroundImage, @NonNull ButtonCyanFilled rentButton,
      @NonNull TextView titleLabel, @NonNull ImageView trailingImage) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.rentButton = rentButton;
    this.titleLabel = titleLabel;
    this.trailingImage = trailingImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRentCinemaCardCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRentCinemaCardCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here. The inflated card is returned, and it is
    // attached below only if requested, in which case parent must not be null.
    View root = inflater.inflate(R.layout.view_rent_cinema_card_carousel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRentCinemaCardCarouselItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is background_image, rent_button, title_label, trailing_image. The block is
    // left early on the first null, so later IDs are never searched and id names the failed one.
    missingId: {
      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.rent_button;
      ButtonCyanFilled rentButton = ViewBindings.findChildViewById(rootView, id);
      if (rentButton == null) {
        break missingId;
      }

      id = R.id.title_label;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // Last lookup. If only trailing_image is missing, the first three checks pass and id is
      // R.id.trailing_image when the exception is raised.
      id = R.id.trailing_image;
      ImageView trailingImage = ViewBindings.findChildViewById(rootView, id);
      if (trailingImage == null) {
        break missingId;
      }

      // The root must be a CardView for this cast; any other root type throws ClassCastException.
      return new ViewRentCinemaCardCarouselItemBinding((CardView) rootView, backgroundImage,
          rentButton, titleLabel, trailingImage);
    }
    // Built only after a break, using the root's Resources to turn the int ID into its
    // "package:id/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
