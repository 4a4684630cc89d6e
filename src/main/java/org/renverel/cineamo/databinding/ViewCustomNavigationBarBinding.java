/*
 * Holds the custom navigation bar's views: a nearby-cinemas count label, a horizontal cinema
 * slider with actions and a dot-separated title label. inflate builds
 * R.layout.view_custom_navigation_bar and hands the root to bind. bind finds the three children by
 * id and keeps them, with the LinearLayout root, in final fields.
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
import org.renverel.cineamo.custom.view.dotSeparatedLabel.DotSeparatedLabel;
import org.renverel.cineamo.custom.view.horizontalCinemaSliderWithActions.HorizontalCinemaSliderWithActions;

public final class ViewCustomNavigationBarBinding implements ViewBinding {
  /**
   * Exposed only via getRoot, which returns it as a LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cinemasNearbyCountLabel;

  @NonNull
  public final HorizontalCinemaSliderWithActions horizontalCinemaSliderWithActions;

  @NonNull
  public final DotSeparatedLabel titleLabel;

  private ViewCustomNavigationBarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cinemasNearbyCountLabel,
      @NonNull HorizontalCinemaSliderWithActions horizontalCinemaSliderWithActions,
      @NonNull DotSeparatedLabel titleLabel) {
    this.rootView = rootView;
    this.cinemasNearbyCountLabel = cinemasNearbyCountLabel;
    this.horizontalCinemaSliderWithActions = horizontalCinemaSliderWithActions;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a root with no parent; the caller must add getRoot() to a container before it can
   * be shown.
   */
  @NonNull
  public static ViewCustomNavigationBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the root is added to it by hand
   * after inflation.
   */
  @NonNull
  public static ViewCustomNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_custom_navigation_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Succeeds only if all three ids are found beneath rootView and rootView is itself a
   * LinearLayout; otherwise it throws instead of returning a partial binding.
   */
  @NonNull
  public static ViewCustomNavigationBarBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.cinemas_nearby_count_label;
      TextView cinemasNearbyCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (cinemasNearbyCountLabel == null) {
        break missingId;
      }

      id = R.id.horizontal_cinema_slider_with_actions;
      HorizontalCinemaSliderWithActions horizontalCinemaSliderWithActions = ViewBindings.findChildViewById(rootView, id);
      if (horizontalCinemaSliderWithActions == null) {
        break missingId;
      }

      // Checked last, so if both the slider and the title label are missing, only
      // horizontal_cinema_slider_with_actions is named in the error.
      id = R.id.title_label;
      DotSeparatedLabel titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      return new ViewCustomNavigationBarBinding((LinearLayout) rootView, cinemasNearbyCountLabel,
          horizontalCinemaSliderWithActions, titleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
