/*
 * Binds the carousel wrapper layout, R.layout.view_rent_cinema_card_carousel. Its LinearLayout
 * root holds one HorizontalCarouselView that bind looks up by ID. inflate creates the tree and
 * calls bind, which either returns a binding holding the root and the carousel or throws naming
 * the carousel ID.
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
import org.renverel.cineamo.custom.view.carouselView.HorizontalCarouselView;

public final class ViewRentCinemaCardCarouselBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalCarouselView carousel;

  private ViewRentCinemaCardCarouselBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalCarouselView carousel) {
    this.rootView = rootView;
    this.carousel = carousel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRentCinemaCardCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRentCinemaCardCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root, not the parent, because attachToRoot is false. Attaching is done
    // by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_rent_cinema_card_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRentCinemaCardCarouselBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is only one lookup, so a break here always leaves id equal to R.id.carousel.
      id = R.id.carousel;
      HorizontalCarouselView carousel = ViewBindings.findChildViewById(rootView, id);
      if (carousel == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, or it throws ClassCastException.
      return new ViewRentCinemaCardCarouselBinding((LinearLayout) rootView, carousel);
    }
    // The message carries the full resource name, for example ending in "id/carousel".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
