/*
 * Inflates the cinema-slider-with-actions layout and binds seven of its children around a
 * HorizontalCinemaSlider: cards, icons, a distance text and a divider. inflate builds the tree and
 * bind looks up each child in a fixed order. bind stops at the first missing child and throws with
 * its resource name; the binding is created only when all seven are found. All fields are final,
 * so a binding never switches to another tree.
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

import com.google.android.material.card.MaterialCardView;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.horizontalCinemaSlider.HorizontalCinemaSlider;

public final class ViewHorizontalCinemaSliderWithActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Card found by cinema_list_wrapper, the first ID checked in bind, so it is the one reported if
   * the layout lacks several views.
   */
  @NonNull
  public final MaterialCardView cinemaListWrapper;

  @NonNull
  public final TextView distanceFilterValue;

  @NonNull
  public final HorizontalCinemaSlider horizontalCinemaSlider;

  @NonNull
  public final MaterialCardView locationFilter;

  @NonNull
  public final ImageView locationFilterIcon;

  /**
   * Typed as plain View, so only View methods are available on the divider without a cast.
   */
  @NonNull
  public final View manageCinemasDivider;

  @NonNull
  public final ImageView manageCinemasIcon;

  private ViewHorizontalCinemaSliderWithActionsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cinemaListWrapper, @NonNull TextView distanceFilterValue,
      @NonNull HorizontalCinemaSlider horizontalCinemaSlider,
      @NonNull MaterialCardView locationFilter, @NonNull ImageView locationFilterIcon,
      @NonNull View manageCinemasDivider, @NonNull ImageView manageCinemasIcon) {
    this.rootView = rootView;
    this.cinemaListWrapper = cinemaListWrapper;
    this.distanceFilterValue = distanceFilterValue;
    this.horizontalCinemaSlider = horizontalCinemaSlider;
    this.locationFilter = locationFilter;
    this.locationFilterIcon = locationFilterIcon;
    this.manageCinemasDivider = manageCinemasDivider;
    this.manageCinemasIcon = manageCinemasIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHorizontalCinemaSliderWithActionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHorizontalCinemaSliderWithActionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false even when the caller wants it attached; the addView below
    // does the attaching, then bind runs on the same root.
    View root = inflater.inflate(R.layout.view_horizontal_cinema_slider_with_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHorizontalCinemaSliderWithActionsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error can name the missing view.
    int id;
    // Seven checks run in field order. For example, if location_filter is absent,
    // cinema_list_wrapper, distance_filter_value and horizontal_cinema_slider have already been
    // found, and the exception names location_filter.
    missingId: {
      id = R.id.cinema_list_wrapper;
      MaterialCardView cinemaListWrapper = ViewBindings.findChildViewById(rootView, id);
      if (cinemaListWrapper == null) {
        break missingId;
      }

      id = R.id.distance_filter_value;
      TextView distanceFilterValue = ViewBindings.findChildViewById(rootView, id);
      if (distanceFilterValue == null) {
        break missingId;
      }

      id = R.id.horizontal_cinema_slider;
      // The result is assigned to HorizontalCinemaSlider through type inference. A view of another
      // class with this ID would fail with a ClassCastException at this assignment rather than
      // reach the null check.
      HorizontalCinemaSlider horizontalCinemaSlider = ViewBindings.findChildViewById(rootView, id);
      if (horizontalCinemaSlider == null) {
        break missingId;
      }

      id = R.id.location_filter;
      MaterialCardView locationFilter = ViewBindings.findChildViewById(rootView, id);
      if (locationFilter == null) {
        break missingId;
      }

      id = R.id.location_filter_icon;
      ImageView locationFilterIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationFilterIcon == null) {
        break missingId;
      }

      id = R.id.manage_cinemas_divider;
      // Declared as View, so any view class carrying manage_cinemas_divider satisfies this lookup.
      View manageCinemasDivider = ViewBindings.findChildViewById(rootView, id);
      if (manageCinemasDivider == null) {
        break missingId;
      }

      id = R.id.manage_cinemas_icon;
      ImageView manageCinemasIcon = ViewBindings.findChildViewById(rootView, id);
      if (manageCinemasIcon == null) {
        break missingId;
      }

      return new ViewHorizontalCinemaSliderWithActionsBinding((LinearLayout) rootView,
          cinemaListWrapper, distanceFilterValue, horizontalCinemaSlider, locationFilter,
          locationFilterIcon, manageCinemasDivider, manageCinemasIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
