/*
 * Gives typed access to the views of the fragment_event_ticket_list_bottom_sheet layout. Either
 * inflate overload builds the layout's view tree and hands its root to bind. bind looks up
 * eighteen views by id under that root, wraps the placeholder view in an
 * EmptyListPlaceholderBinding, and passes the results to the private constructor, which stores
 * them in public final fields. If any lookup comes back null, no binding is built and bind throws,
 * naming the first missing id. getRoot returns the root that bind was given, cast to LinearLayout.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.bottomSheet.DragBarBottomSheetHeader;
import org.renverel.cineamo.custom.view.countWithLabel.CountWithLabel;
import org.renverel.cineamo.custom.view.dotSeparatedLabel.DotSeparatedLabel;
import org.renverel.cineamo.custom.view.floatingFilterButton.programFilterButton.ProgramFilterButton;
import org.renverel.cineamo.custom.view.horizontalCalendarScrollList.HorizontalCalendarScrollList;
import org.renverel.cineamo.custom.view.horizontalCinemaSliderWithActions.HorizontalCinemaSliderWithActions;

public final class FragmentEventTicketListBottomSheetBinding implements ViewBinding {
  /**
   * Holds the root passed to bind, after the cast to LinearLayout; getRoot is the only way out of
   * this instance.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cinemaSliderHeadline;

  @NonNull
  public final TextView cinemasNearbyCount;

  @NonNull
  public final DragBarBottomSheetHeader dragBar;

  /**
   * A nested binding rather than a view: bind finds the placeholder view first and then builds
   * this from it with EmptyListPlaceholderBinding.bind.
   */
  @NonNull
  public final EmptyListPlaceholderBinding eventTicketListPlaceholder;

  @NonNull
  public final ProgramFilterButton floatingFilterButton;

  @NonNull
  public final HorizontalCalendarScrollList horizontalCalendarScrollList;

  @NonNull
  public final HorizontalCinemaSliderWithActions horizontalCinemaSliderWithActions;

  /**
   * Found under the platform id android.R.id.list, not an id of the app's own resources.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView locationStatus;

  @NonNull
  public final DotSeparatedLabel moreShowtimes;

  @NonNull
  public final CountWithLabel nearbyShowtimesCount;

  @NonNull
  public final LinearLayout preselectedShowtimesContainer;

  @NonNull
  public final DotSeparatedLabel selectedCinemasCount;

  @NonNull
  public final MaterialCardView selectedShowingContainer;

  @NonNull
  public final MaterialTextView selectedShowtimesTitle;

  @NonNull
  public final TextView showingTitleView;

  @NonNull
  public final CountWithLabel showtimesCount;

  @NonNull
  public final LinearLayout stats;

  /**
   * Private, so the shown bind is the only way to create an instance, and it calls this only after
   * every id lookup has returned non-null.
   */
  private FragmentEventTicketListBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cinemaSliderHeadline, @NonNull TextView cinemasNearbyCount,
      @NonNull DragBarBottomSheetHeader dragBar,
      @NonNull EmptyListPlaceholderBinding eventTicketListPlaceholder,
      @NonNull ProgramFilterButton floatingFilterButton,
      @NonNull HorizontalCalendarScrollList horizontalCalendarScrollList,
      @NonNull HorizontalCinemaSliderWithActions horizontalCinemaSliderWithActions,
      @NonNull RecyclerView list, @NonNull TextView locationStatus,
      @NonNull DotSeparatedLabel moreShowtimes, @NonNull CountWithLabel nearbyShowtimesCount,
      @NonNull LinearLayout preselectedShowtimesContainer,
      @NonNull DotSeparatedLabel selectedCinemasCount,
      @NonNull MaterialCardView selectedShowingContainer,
      @NonNull MaterialTextView selectedShowtimesTitle, @NonNull TextView showingTitleView,
      @NonNull CountWithLabel showtimesCount, @NonNull LinearLayout stats) {
    this.rootView = rootView;
    this.cinemaSliderHeadline = cinemaSliderHeadline;
    this.cinemasNearbyCount = cinemasNearbyCount;
    this.dragBar = dragBar;
    this.eventTicketListPlaceholder = eventTicketListPlaceholder;
    this.floatingFilterButton = floatingFilterButton;
    this.horizontalCalendarScrollList = horizontalCalendarScrollList;
    this.horizontalCinemaSliderWithActions = horizontalCinemaSliderWithActions;
    this.list = list;
    this.locationStatus = locationStatus;
    this.moreShowtimes = moreShowtimes;
    this.nearbyShowtimesCount = nearbyShowtimesCount;
    this.preselectedShowtimesContainer = preselectedShowtimesContainer;
    this.selectedCinemasCount = selectedCinemasCount;
    this.selectedShowingContainer = selectedShowingContainer;
    this.selectedShowtimesTitle = selectedShowtimesTitle;
    this.showingTitleView = showingTitleView;
    this.showtimesCount = showtimesCount;
    this.stats = stats;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object that bind received, so the caller puts this view into the window or
    // fragment.
    return rootView;
  }

  @NonNull
  public static FragmentEventTicketListBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventTicketListBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so LayoutInflater uses it only to build the
    // root's layout params; attaching happens separately below, and inflate then returns the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_event_ticket_list_bottom_sheet, parent, false);
    if (attachToParent) {
      // Runs after inflation, so bind below receives the inflated root whether or not it was added
      // to the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventTicketListBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A labeled block: a failed lookup breaks to the code after the block, while success returns
    // from inside it, so the throw below runs only when a view is missing.
    missingId: {
      id = R.id.cinemaSliderHeadline;
      // findChildViewById searches the views under rootView for this id and returns null when it
      // finds none.
      LinearLayout cinemaSliderHeadline = ViewBindings.findChildViewById(rootView, id);
      if (cinemaSliderHeadline == null) {
        break missingId;
      }

      id = R.id.cinemasNearbyCount;
      TextView cinemasNearbyCount = ViewBindings.findChildViewById(rootView, id);
      if (cinemasNearbyCount == null) {
        break missingId;
      }

      id = R.id.dragBar;
      DragBarBottomSheetHeader dragBar = ViewBindings.findChildViewById(rootView, id);
      if (dragBar == null) {
        break missingId;
      }

      id = R.id.eventTicketListPlaceholder;
      View eventTicketListPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (eventTicketListPlaceholder == null) {
        break missingId;
      }
      // Built only after the null check above, so the nested bind is never handed a null view.
      EmptyListPlaceholderBinding binding_eventTicketListPlaceholder = EmptyListPlaceholderBinding.bind(eventTicketListPlaceholder);

      id = R.id.floatingFilterButton;
      ProgramFilterButton floatingFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingFilterButton == null) {
        break missingId;
      }

      id = R.id.horizontal_calendar_scroll_list;
      HorizontalCalendarScrollList horizontalCalendarScrollList = ViewBindings.findChildViewById(rootView, id);
      if (horizontalCalendarScrollList == null) {
        break missingId;
      }

      id = R.id.horizontal_cinema_slider_with_actions;
      HorizontalCinemaSliderWithActions horizontalCinemaSliderWithActions = ViewBindings.findChildViewById(rootView, id);
      if (horizontalCinemaSliderWithActions == null) {
        break missingId;
      }

      // The layout must declare this RecyclerView with the framework's list id, or the lookup
      // fails here.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.locationStatus;
      TextView locationStatus = ViewBindings.findChildViewById(rootView, id);
      if (locationStatus == null) {
        break missingId;
      }

      id = R.id.moreShowtimes;
      DotSeparatedLabel moreShowtimes = ViewBindings.findChildViewById(rootView, id);
      if (moreShowtimes == null) {
        break missingId;
      }

      id = R.id.nearbyShowtimesCount;
      CountWithLabel nearbyShowtimesCount = ViewBindings.findChildViewById(rootView, id);
      if (nearbyShowtimesCount == null) {
        break missingId;
      }

      id = R.id.preselected_showtimes_container;
      LinearLayout preselectedShowtimesContainer = ViewBindings.findChildViewById(rootView, id);
      if (preselectedShowtimesContainer == null) {
        break missingId;
      }

      id = R.id.selectedCinemasCount;
      DotSeparatedLabel selectedCinemasCount = ViewBindings.findChildViewById(rootView, id);
      if (selectedCinemasCount == null) {
        break missingId;
      }

      id = R.id.selected_showing_container;
      MaterialCardView selectedShowingContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectedShowingContainer == null) {
        break missingId;
      }

      id = R.id.selectedShowtimesTitle;
      MaterialTextView selectedShowtimesTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectedShowtimesTitle == null) {
        break missingId;
      }

      id = R.id.showingTitleView;
      TextView showingTitleView = ViewBindings.findChildViewById(rootView, id);
      if (showingTitleView == null) {
        break missingId;
      }

      id = R.id.showtimesCount;
      CountWithLabel showtimesCount = ViewBindings.findChildViewById(rootView, id);
      if (showtimesCount == null) {
        break missingId;
      }

      // The order of these checks decides what is reported: if both dragBar and stats are missing,
      // the block exits at dragBar and the message names that id.
      id = R.id.stats;
      LinearLayout stats = ViewBindings.findChildViewById(rootView, id);
      if (stats == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a LinearLayout; any other root type fails
      // here with ClassCastException, after all the lookups have passed.
      return new FragmentEventTicketListBottomSheetBinding((LinearLayout) rootView,
          cinemaSliderHeadline, cinemasNearbyCount, dragBar, binding_eventTicketListPlaceholder,
          floatingFilterButton, horizontalCalendarScrollList, horizontalCinemaSliderWithActions,
          list, locationStatus, moreShowtimes, nearbyShowtimesCount, preselectedShowtimesContainer,
          selectedCinemasCount, selectedShowingContainer, selectedShowtimesTitle, showingTitleView,
          showtimesCount, stats);
    }
    // id still holds the last value assigned, which is the failing lookup's id, and
    // getResourceName turns it into a readable name such as org.renverel.cineamo:id/stats.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as a NullPointerException whose message ends with the resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
