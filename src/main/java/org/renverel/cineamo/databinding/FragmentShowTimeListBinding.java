/*
 * Binds the show-time list layout to typed references. The layout has a coordinator root holding a
 * navigation bar, a filter button, a horizontal calendar strip, a list, an included empty-list
 * placeholder and a swipe-to-refresh container. A caller gets an instance from either inflate
 * method or by passing an already inflated view to bind. Both paths end in bind, which finds each
 * child by id and throws rather than return a partly filled binding.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.customNavigationBar.CustomNavigationBar;
import org.renverel.cineamo.custom.view.fadingEdgeView.FadingEdgeRecyclerView;
import org.renverel.cineamo.custom.view.floatingFilterButton.programFilterButton.ProgramFilterButton;
import org.renverel.cineamo.custom.view.horizontalCalendarScrollList.HorizontalCalendarScrollList;

public final class FragmentShowTimeListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CustomNavigationBar customNavigationBar;

  @NonNull
  public final ProgramFilterButton floatingFilterButton;

  @NonNull
  public final HorizontalCalendarScrollList horizontalCalendarScrollList;

  @NonNull
  public final FadingEdgeRecyclerView list;

  /**
   * Holds a binding for the included placeholder layout rather than a bare view, so the
   * placeholder's own children are reached through it.
   */
  @NonNull
  public final EmptyListPlaceholderBinding showtimeplaceholder;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private FragmentShowTimeListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CustomNavigationBar customNavigationBar,
      @NonNull ProgramFilterButton floatingFilterButton,
      @NonNull HorizontalCalendarScrollList horizontalCalendarScrollList,
      @NonNull FadingEdgeRecyclerView list,
      @NonNull EmptyListPlaceholderBinding showtimeplaceholder,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.customNavigationBar = customNavigationBar;
    this.floatingFilterButton = floatingFilterButton;
    this.horizontalCalendarScrollList = horizontalCalendarScrollList;
    this.list = list;
    this.showtimeplaceholder = showtimeplaceholder;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShowTimeListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to build layout params from, so the root's
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShowTimeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because inflate with true returns the parent
    // instead of the new root, and bind needs the root; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_show_time_list, parent, false);
    // Passing true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShowTimeListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the return and landing on the
    // throw while id still holds the id that was not found.
    missingId: {
      id = R.id.custom_navigation_bar;
      CustomNavigationBar customNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (customNavigationBar == null) {
        break missingId;
      }

      id = R.id.floating_filter_button;
      ProgramFilterButton floatingFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingFilterButton == null) {
        break missingId;
      }

      id = R.id.horizontal_calendar_scroll_list;
      HorizontalCalendarScrollList horizontalCalendarScrollList = ViewBindings.findChildViewById(rootView, id);
      if (horizontalCalendarScrollList == null) {
        break missingId;
      }

      // Uses the platform id android.R.id.list, not an app id, so a failure here reports a name
      // under the android package.
      id = android.R.id.list;
      FadingEdgeRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.showtimeplaceholder;
      // Found as a plain View, then wrapped by EmptyListPlaceholderBinding.bind so the included
      // layout's children are bound as well.
      View showtimeplaceholder = ViewBindings.findChildViewById(rootView, id);
      if (showtimeplaceholder == null) {
        break missingId;
      }
      EmptyListPlaceholderBinding binding_showtimeplaceholder = EmptyListPlaceholderBinding.bind(showtimeplaceholder);

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a CoordinatorLayout; any other root type throws
      // ClassCastException here.
      return new FragmentShowTimeListBinding((CoordinatorLayout) rootView, customNavigationBar,
          floatingFilterButton, horizontalCalendarScrollList, list, binding_showtimeplaceholder,
          swipeContainer);
    }
    // For example, if the calendar strip is absent, id is R.id.horizontal_calendar_scroll_list and
    // the message ends with its full name in package:id/name form. Lookups run in a fixed order,
    // so when several views are absent only the first is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
