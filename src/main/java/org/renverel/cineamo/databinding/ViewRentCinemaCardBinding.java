/*
 * Binds the rent cinema card, R.layout.view_rent_cinema_card, whose root is a CardView. inflate
 * builds the tree and hands it to bind. bind resolves the background ImageView, the
 * ButtonCyanFilled rent button and the title label, and keeps them in public final fields with the
 * root. A failed lookup ends binding with an exception naming that view's ID.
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

public final class ViewRentCinemaCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ButtonCyanFilled rentButton;

  @NonNull
  public final TextView titleLabel;

  private ViewRentCinemaCardBinding(@NonNull CardView rootView,
      @NonNull ImageView backgroundImage, @NonNull ButtonCyanFilled rentButton,
      @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.rentButton = rentButton;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRentCinemaCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRentCinemaCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the CardView itself. The parent, if any, is used only
    // to build layout params.
    View root = inflater.inflate(R.layout.view_rent_cinema_card, parent, false);
    // Attaching happens here instead of inside the inflater. A true flag with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRentCinemaCardBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress: background_image, then rent_button, then title_label. A
    // break keeps its last value, so when background_image is found but rent_button is not, id is
    // R.id.rent_button.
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

      // All three children were found. The root must be a CardView, or the cast throws
      // ClassCastException.
      return new ViewRentCinemaCardBinding((CardView) rootView, backgroundImage, rentButton,
          titleLabel);
    }
    // This thrown NullPointerException carries the full resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
