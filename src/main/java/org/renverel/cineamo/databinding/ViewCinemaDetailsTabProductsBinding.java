/*
 * Wraps the products tab layout, whose single required child is a VerticalCinemaProductsList. That
 * child is exposed under the field horizontalCinemaRoomsSlider and found by the id
 * horizontal_cinema_rooms_slider. inflate creates the view tree and passes its root to bind, which
 * checks the one id and throws if it is absent.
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
import org.renverel.cineamo.custom.view.verticalCinemaProductsList.VerticalCinemaProductsList;

public final class ViewCinemaDetailsTabProductsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VerticalCinemaProductsList horizontalCinemaRoomsSlider;

  private ViewCinemaDetailsTabProductsBinding(@NonNull LinearLayout rootView,
      @NonNull VerticalCinemaProductsList horizontalCinemaRoomsSlider) {
    this.rootView = rootView;
    this.horizontalCinemaRoomsSlider = horizontalCinemaRoomsSlider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCinemaDetailsTabProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCinemaDetailsTabProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false makes the call return the layout root itself for bind to cast.
    // When attachToParent is true, parent must be non-null because it is then attached by hand.
    View root = inflater.inflate(R.layout.view_cinema_details_tab_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCinemaDetailsTabProductsBinding bind(@NonNull View rootView) {
    // With only one view to find, no labeled block is needed: the id is checked once and any
    // failure is reported right away.
    int id = R.id.horizontal_cinema_rooms_slider;
    VerticalCinemaProductsList horizontalCinemaRoomsSlider = ViewBindings.findChildViewById(rootView, id);
    if (horizontalCinemaRoomsSlider == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The layout root must be a LinearLayout, or this cast throws ClassCastException.
    return new ViewCinemaDetailsTabProductsBinding((LinearLayout) rootView,
        horizontalCinemaRoomsSlider);
  }
}
