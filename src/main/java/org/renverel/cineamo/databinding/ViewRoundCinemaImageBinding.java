/*
 * Binds the view_round_cinema_image layout, rooted at a ConstraintLayout, to typed fields for six
 * children: three MaterialCardView instances, an ImageView, a RoundLabel and a plain View. Both
 * inflate overloads produce the view tree and pass it to bind. bind resolves every child by id and
 * builds the binding only when all are found, so no field of a returned instance is null.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.roundLabel.RoundLabel;

public final class ViewRoundCinemaImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView borderView;

  @NonNull
  public final ImageView cinemaImage;

  @NonNull
  public final RoundLabel cinemaInitialsView;

  /**
   * Typed only as View, so callers get no widget-specific methods through this field, and any view
   * class under this id satisfies the lookup.
   */
  @NonNull
  public final View clickableView;

  @NonNull
  public final MaterialCardView container1;

  @NonNull
  public final MaterialCardView container2;

  private ViewRoundCinemaImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView borderView, @NonNull ImageView cinemaImage,
      @NonNull RoundLabel cinemaInitialsView, @NonNull View clickableView,
      @NonNull MaterialCardView container1, @NonNull MaterialCardView container2) {
    this.rootView = rootView;
    this.borderView = borderView;
    this.cinemaImage = cinemaImage;
    this.cinemaInitialsView = cinemaInitialsView;
    this.clickableView = clickableView;
    this.container1 = container1;
    this.container2 = container2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoundCinemaImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoundCinemaImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created without attaching, so bind always receives the layout root itself.
    // Attaching to the parent happens only when asked.
    View root = inflater.inflate(R.layout.view_round_cinema_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoundCinemaImageBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Six lookups run in declaration order and the first null ends the block. For example, if
    // cinema_initials_view is absent, border_view and cinema_image were found, id holds
    // cinema_initials_view, and the three later ids are never searched.
    missingId: {
      id = R.id.border_view;
      MaterialCardView borderView = ViewBindings.findChildViewById(rootView, id);
      if (borderView == null) {
        break missingId;
      }

      id = R.id.cinema_image;
      ImageView cinemaImage = ViewBindings.findChildViewById(rootView, id);
      if (cinemaImage == null) {
        break missingId;
      }

      id = R.id.cinema_initials_view;
      RoundLabel cinemaInitialsView = ViewBindings.findChildViewById(rootView, id);
      if (cinemaInitialsView == null) {
        break missingId;
      }

      id = R.id.clickable_view;
      View clickableView = ViewBindings.findChildViewById(rootView, id);
      if (clickableView == null) {
        break missingId;
      }

      id = R.id.container_1;
      MaterialCardView container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.container_2;
      MaterialCardView container2 = ViewBindings.findChildViewById(rootView, id);
      if (container2 == null) {
        break missingId;
      }

      // Reached only when all six children were found. The cast requires any view passed to bind
      // to be a ConstraintLayout; otherwise a ClassCastException is thrown here.
      return new ViewRoundCinemaImageBinding((ConstraintLayout) rootView, borderView, cinemaImage,
          cinemaInitialsView, clickableView, container1, container2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
