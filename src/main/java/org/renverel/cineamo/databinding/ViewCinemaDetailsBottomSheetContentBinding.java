/*
 * Binds the content of the cinema details bottom sheet: a LinearLayout holding the cinema's name,
 * address and round image, and three large buttons for deals, event requests and info. inflate
 * creates the tree and passes the root to bind. bind finds the six children by ID in a fixed order
 * and builds the object, or throws naming the first one missing. Callers fill the texts and image
 * and wire the three buttons through the public fields.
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
import org.renverel.cineamo.custom.view.buttonLarge.ButtonLarge;
import org.renverel.cineamo.custom.view.roundCinemaImage.RoundCinemaImage;

public final class ViewCinemaDetailsBottomSheetContentBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cinemaAddress;

  @NonNull
  public final RoundCinemaImage cinemaImage;

  @NonNull
  public final TextView cinemaName;

  @NonNull
  public final ButtonLarge dealsButton;

  @NonNull
  public final ButtonLarge eventRequestButton;

  @NonNull
  public final ButtonLarge infoButton;

  private ViewCinemaDetailsBottomSheetContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cinemaAddress, @NonNull RoundCinemaImage cinemaImage,
      @NonNull TextView cinemaName, @NonNull ButtonLarge dealsButton,
      @NonNull ButtonLarge eventRequestButton, @NonNull ButtonLarge infoButton) {
    this.rootView = rootView;
    this.cinemaAddress = cinemaAddress;
    this.cinemaImage = cinemaImage;
    this.cinemaName = cinemaName;
    this.dealsButton = dealsButton;
    this.eventRequestButton = eventRequestButton;
    this.infoButton = infoButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCinemaDetailsBottomSheetContentBinding inflate(@NonNull
      LayoutInflater inflater) {
    // Without a parent, the content is neither attached nor given params from a container. The
    // caller adds getRoot to the sheet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCinemaDetailsBottomSheetContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the LinearLayout that bind expects. The optional
    // addView afterwards requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_cinema_details_bottom_sheet_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCinemaDetailsBottomSheetContentBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // Checked in ID name order: cinema_address, cinema_image, cinema_name, deals_button,
      // event_request_button, info_button. The earliest missing one is reported.
      id = R.id.cinema_address;
      TextView cinemaAddress = ViewBindings.findChildViewById(rootView, id);
      if (cinemaAddress == null) {
        break missingId;
      }

      id = R.id.cinema_image;
      RoundCinemaImage cinemaImage = ViewBindings.findChildViewById(rootView, id);
      if (cinemaImage == null) {
        break missingId;
      }

      id = R.id.cinema_name;
      TextView cinemaName = ViewBindings.findChildViewById(rootView, id);
      if (cinemaName == null) {
        break missingId;
      }

      id = R.id.deals_button;
      // The three buttons share the ButtonLarge type. Each is found by its own ID, so swapping IDs
      // in the layout would swap which field holds which button.
      ButtonLarge dealsButton = ViewBindings.findChildViewById(rootView, id);
      if (dealsButton == null) {
        break missingId;
      }

      id = R.id.event_request_button;
      ButtonLarge eventRequestButton = ViewBindings.findChildViewById(rootView, id);
      if (eventRequestButton == null) {
        break missingId;
      }

      id = R.id.info_button;
      ButtonLarge infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all six lookups succeed. A root of another type
      // throws ClassCastException here.
      return new ViewCinemaDetailsBottomSheetContentBinding((LinearLayout) rootView, cinemaAddress,
          cinemaImage, cinemaName, dealsButton, eventRequestButton, infoButton);
    }
    // id holds the ID of the lookup that broke out. For example, a layout lacking info_button
    // reports that name after the five earlier lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
