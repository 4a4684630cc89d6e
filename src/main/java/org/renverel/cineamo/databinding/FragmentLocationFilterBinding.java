/*
 * Gives typed access to the fragment_location_filter layout, which has a CoordinatorLayout root.
 * The inflate overloads build the tree and hand its root to bind. bind looks up ten views in a
 * fixed order, wraps the placeholder view in an EmptyListPlaceholderBinding, and passes the
 * results to the private constructor. The first lookup that returns null stops the process, and
 * bind throws a NullPointerException carrying that view's resource name. getRoot returns the root
 * that bind was given.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.infoBoxLocationWarning.InfoBoxLocationWarning;
import org.renverel.cineamo.custom.view.titleAndSubtitleView.TitleAndSubtitleView;
import org.renverel.cineamo.view.locationFilter.LinearLayoutWithTouchInterceptor;

public final class FragmentLocationFilterBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView cinemasFoundLabel;

  /**
   * Looked up with the framework id android.R.id.list, not with an id from the app's own
   * resources.
   */
  @NonNull
  public final RecyclerView list;

  /**
   * Holds a binding built from the placeholder view, not the view itself.
   */
  @NonNull
  public final EmptyListPlaceholderBinding locationFilterCinemaListPlaceholder;

  @NonNull
  public final LinearLayoutWithTouchInterceptor locationFilterContainer;

  @NonNull
  public final Slider radiusSlider;

  @NonNull
  public final TextView sliderValueLabel;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TitleAndSubtitleView titleAndSubtitleView;

  @NonNull
  public final SwitchMaterial useLocationSwitch;

  @NonNull
  public final InfoBoxLocationWarning usePreciseLocationInfoBox;

  /**
   * Private: bind calls it only after all ten lookups have returned non-null.
   */
  private FragmentLocationFilterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView cinemasFoundLabel, @NonNull RecyclerView list,
      @NonNull EmptyListPlaceholderBinding locationFilterCinemaListPlaceholder,
      @NonNull LinearLayoutWithTouchInterceptor locationFilterContainer,
      @NonNull Slider radiusSlider, @NonNull TextView sliderValueLabel,
      @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull TitleAndSubtitleView titleAndSubtitleView, @NonNull SwitchMaterial useLocationSwitch,
      @NonNull InfoBoxLocationWarning usePreciseLocationInfoBox) {
    this.rootView = rootView;
    this.cinemasFoundLabel = cinemasFoundLabel;
    this.list = list;
    this.locationFilterCinemaListPlaceholder = locationFilterCinemaListPlaceholder;
    this.locationFilterContainer = locationFilterContainer;
    this.radiusSlider = radiusSlider;
    this.sliderValueLabel = sliderValueLabel;
    this.swipeContainer = swipeContainer;
    this.titleAndSubtitleView = titleAndSubtitleView;
    this.useLocationSwitch = useLocationSwitch;
    this.usePreciseLocationInfoBox = usePreciseLocationInfoBox;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets it set the root's layout params; attaching is left
    // to the check below.
    View root = inflater.inflate(R.layout.fragment_location_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationFilterBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw after it; finding every
    // view reaches the return inside.
    missingId: {
      id = R.id.cinemas_found_label;
      TextView cinemasFoundLabel = ViewBindings.findChildViewById(rootView, id);
      if (cinemasFoundLabel == null) {
        break missingId;
      }

      // The layout must give its RecyclerView the framework's list id for this lookup to succeed.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.location_filter_cinema_list_placeholder;
      View locationFilterCinemaListPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (locationFilterCinemaListPlaceholder == null) {
        break missingId;
      }
      // Built only once the placeholder view is known to exist, so the nested bind never gets
      // null.
      EmptyListPlaceholderBinding binding_locationFilterCinemaListPlaceholder = EmptyListPlaceholderBinding.bind(locationFilterCinemaListPlaceholder);

      id = R.id.location_filter_container;
      LinearLayoutWithTouchInterceptor locationFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (locationFilterContainer == null) {
        break missingId;
      }

      id = R.id.radius_slider;
      Slider radiusSlider = ViewBindings.findChildViewById(rootView, id);
      if (radiusSlider == null) {
        break missingId;
      }

      id = R.id.slider_value_label;
      TextView sliderValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (sliderValueLabel == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.title_and_subtitle_view;
      TitleAndSubtitleView titleAndSubtitleView = ViewBindings.findChildViewById(rootView, id);
      if (titleAndSubtitleView == null) {
        break missingId;
      }

      id = R.id.use_location_switch;
      SwitchMaterial useLocationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (useLocationSwitch == null) {
        break missingId;
      }

      // The last check: if, say, radius_slider and usePreciseLocationInfoBox are both absent, the
      // block leaves at radius_slider and only that id is reported.
      id = R.id.usePreciseLocationInfoBox;
      InfoBoxLocationWarning usePreciseLocationInfoBox = ViewBindings.findChildViewById(rootView, id);
      if (usePreciseLocationInfoBox == null) {
        break missingId;
      }

      // The cast requires the view handed to bind to be a CoordinatorLayout; any other root type
      // fails with ClassCastException.
      return new FragmentLocationFilterBinding((CoordinatorLayout) rootView, cinemasFoundLabel, list,
          binding_locationFilterCinemaListPlaceholder, locationFilterContainer, radiusSlider,
          sliderValueLabel, swipeContainer, titleAndSubtitleView, useLocationSwitch,
          usePreciseLocationInfoBox);
    }
    // id holds the id of the lookup that failed, and getResourceName turns it into a name such as
    // org.renverel.cineamo:id/radius_slider for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
