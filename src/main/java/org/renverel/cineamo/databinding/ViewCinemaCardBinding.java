/*
 * Binds the cinema card layout, a CardView holding nine required children. These are a favorite
 * button, name and address labels, a cinema image, a round logo, an info container, a distance
 * container with its label, and a fading edge layout. Both inflate overloads end in bind, which
 * looks up every child by ID in a fixed order and builds the object only if all nine are found.
 * Otherwise it throws, naming the first missing ID. Callers fill the card through the public
 * fields and place it through getRoot.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.fadingEdgeLayout.FadingEdgeLayout;
import org.renverel.cineamo.custom.view.roundCinemaImage.RoundCinemaImage;

public final class ViewCinemaCardBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot typed as CardView, so adapters can use card-specific
   * methods without casting.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton buttonFavorite;

  @NonNull
  public final TextView cinemaAddressLabel;

  @NonNull
  public final ImageView cinemaImage;

  @NonNull
  public final RoundCinemaImage cinemaLogo;

  @NonNull
  public final TextView cinemaNameLabel;

  @NonNull
  public final LinearLayout containerInfo;

  @NonNull
  public final LinearLayout distanceContainer;

  @NonNull
  public final TextView distanceLabel;

  @NonNull
  public final FadingEdgeLayout fadingEdgeLayout;

  private ViewCinemaCardBinding(@NonNull CardView rootView, @NonNull ImageButton buttonFavorite,
      @NonNull TextView cinemaAddressLabel, @NonNull ImageView cinemaImage,
      @NonNull RoundCinemaImage cinemaLogo, @NonNull TextView cinemaNameLabel,
      @NonNull LinearLayout containerInfo, @NonNull LinearLayout distanceContainer,
      @NonNull TextView distanceLabel, @NonNull FadingEdgeLayout fadingEdgeLayout) {
    this.rootView = rootView;
    this.buttonFavorite = buttonFavorite;
    this.cinemaAddressLabel = cinemaAddressLabel;
    this.cinemaImage = cinemaImage;
    this.cinemaLogo = cinemaLogo;
    this.cinemaNameLabel = cinemaNameLabel;
    this.containerInfo = containerInfo;
    this.distanceContainer = distanceContainer;
    this.distanceLabel = distanceLabel;
    this.fadingEdgeLayout = fadingEdgeLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCinemaCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout params from the layout's root are not resolved against a
    // container and the card is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCinemaCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the card that bind needs. Attachment happens
    // below through addView and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_cinema_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCinemaCardBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // Lookups run in ID name order, from button_favorite to fading_edge_layout. A layout missing
      // both cinema_logo and distance_label reports cinema_logo, because that lookup comes first.
      id = R.id.button_favorite;
      ImageButton buttonFavorite = ViewBindings.findChildViewById(rootView, id);
      if (buttonFavorite == null) {
        break missingId;
      }

      id = R.id.cinema_address_label;
      TextView cinemaAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (cinemaAddressLabel == null) {
        break missingId;
      }

      id = R.id.cinema_image;
      ImageView cinemaImage = ViewBindings.findChildViewById(rootView, id);
      if (cinemaImage == null) {
        break missingId;
      }

      id = R.id.cinema_logo;
      // cinemaLogo and fadingEdgeLayout are custom view types. findChildViewById returns the found
      // view as the variable's declared type, so a view of a different class under that ID fails
      // with ClassCastException instead of returning null.
      RoundCinemaImage cinemaLogo = ViewBindings.findChildViewById(rootView, id);
      if (cinemaLogo == null) {
        break missingId;
      }

      id = R.id.cinema_name_label;
      TextView cinemaNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (cinemaNameLabel == null) {
        break missingId;
      }

      id = R.id.container_info;
      LinearLayout containerInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerInfo == null) {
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

      id = R.id.fading_edge_layout;
      FadingEdgeLayout fadingEdgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (fadingEdgeLayout == null) {
        break missingId;
      }

      // Built only after all nine checks pass. The CardView cast then throws ClassCastException if
      // the layout's root has a different type.
      return new ViewCinemaCardBinding((CardView) rootView, buttonFavorite, cinemaAddressLabel,
          cinemaImage, cinemaLogo, cinemaNameLabel, containerInfo, distanceContainer, distanceLabel,
          fadingEdgeLayout);
    }
    // Reached only by a break. id therefore holds the failed ID, and getResourceName renders it as
    // a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
