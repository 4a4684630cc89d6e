/*
 * Wraps the cinema-details layout so that each of its twelve named child views is available as a
 * typed, non-null field. inflate builds the view tree from R.layout.fragment_mycinema and passes
 * its root to bind. bind looks up every required child by id in a fixed order and stops at the
 * first one that is absent. The private constructor runs only after all twelve are found. The root
 * is kept privately and returned through getRoot.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.expandableTextView.ExpandableTextView;
import org.renverel.cineamo.custom.view.settings.SettingsItem;

public final class FragmentMycinemaBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts it to CoordinatorLayout, so a layout whose top element
   * is any other type fails there with a ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ExpandableTextView cinemaDescription;

  @NonNull
  public final TextView cinemaDetailsTodaysOpeningHours;

  @NonNull
  public final SettingsItem cinemaRoomsItem;

  @NonNull
  public final SettingsItem cinemaSpecialItem;

  @NonNull
  public final SettingsItem emailItem;

  @NonNull
  public final SettingsItem facebookItem;

  @NonNull
  public final SettingsItem instagramItem;

  @NonNull
  public final TextView labelCinemaTitleName;

  @NonNull
  public final SettingsItem locationItem;

  @NonNull
  public final SettingsItem openingHoursItem;

  @NonNull
  public final SettingsItem phoneItem;

  @NonNull
  public final SettingsItem portfolioItem;

  /**
   * Private, so instances come only from bind after every child has been found; all fields are
   * final and never reassigned.
   */
  private FragmentMycinemaBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ExpandableTextView cinemaDescription,
      @NonNull TextView cinemaDetailsTodaysOpeningHours, @NonNull SettingsItem cinemaRoomsItem,
      @NonNull SettingsItem cinemaSpecialItem, @NonNull SettingsItem emailItem,
      @NonNull SettingsItem facebookItem, @NonNull SettingsItem instagramItem,
      @NonNull TextView labelCinemaTitleName, @NonNull SettingsItem locationItem,
      @NonNull SettingsItem openingHoursItem, @NonNull SettingsItem phoneItem,
      @NonNull SettingsItem portfolioItem) {
    this.rootView = rootView;
    this.cinemaDescription = cinemaDescription;
    this.cinemaDetailsTodaysOpeningHours = cinemaDetailsTodaysOpeningHours;
    this.cinemaRoomsItem = cinemaRoomsItem;
    this.cinemaSpecialItem = cinemaSpecialItem;
    this.emailItem = emailItem;
    this.facebookItem = facebookItem;
    this.instagramItem = instagramItem;
    this.labelCinemaTitleName = labelCinemaTitleName;
    this.locationItem = locationItem;
    this.openingHoursItem = openingHoursItem;
    this.phoneItem = phoneItem;
    this.portfolioItem = portfolioItem;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static FragmentMycinemaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater whatever attachToParent says, so parent only supplies layout
   * params and attaching happens once, by hand; with attachToParent true and parent null, the
   * addView call throws a NullPointerException.
   */
  @NonNull
  public static FragmentMycinemaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mycinema, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores the id before searching, so when break leaves the labeled block, id still
   * names the view that was not found. ViewBindings.findChildViewById searches the root's
   * descendants rather than the root itself.
   */
  @NonNull
  public static FragmentMycinemaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order only affects the error: if both cinema_description and phoneItem are
      // missing, only cinema_description is reported.
      id = R.id.cinema_description;
      ExpandableTextView cinemaDescription = ViewBindings.findChildViewById(rootView, id);
      if (cinemaDescription == null) {
        break missingId;
      }

      id = R.id.cinema_details_todays_opening_hours;
      TextView cinemaDetailsTodaysOpeningHours = ViewBindings.findChildViewById(rootView, id);
      if (cinemaDetailsTodaysOpeningHours == null) {
        break missingId;
      }

      id = R.id.cinemaRoomsItem;
      SettingsItem cinemaRoomsItem = ViewBindings.findChildViewById(rootView, id);
      if (cinemaRoomsItem == null) {
        break missingId;
      }

      id = R.id.cinemaSpecialItem;
      SettingsItem cinemaSpecialItem = ViewBindings.findChildViewById(rootView, id);
      if (cinemaSpecialItem == null) {
        break missingId;
      }

      id = R.id.emailItem;
      SettingsItem emailItem = ViewBindings.findChildViewById(rootView, id);
      if (emailItem == null) {
        break missingId;
      }

      id = R.id.facebookItem;
      SettingsItem facebookItem = ViewBindings.findChildViewById(rootView, id);
      if (facebookItem == null) {
        break missingId;
      }

      id = R.id.instagramItem;
      SettingsItem instagramItem = ViewBindings.findChildViewById(rootView, id);
      if (instagramItem == null) {
        break missingId;
      }

      id = R.id.label_cinema_title_name;
      TextView labelCinemaTitleName = ViewBindings.findChildViewById(rootView, id);
      if (labelCinemaTitleName == null) {
        break missingId;
      }

      id = R.id.locationItem;
      SettingsItem locationItem = ViewBindings.findChildViewById(rootView, id);
      if (locationItem == null) {
        break missingId;
      }

      id = R.id.openingHoursItem;
      SettingsItem openingHoursItem = ViewBindings.findChildViewById(rootView, id);
      if (openingHoursItem == null) {
        break missingId;
      }

      id = R.id.phoneItem;
      SettingsItem phoneItem = ViewBindings.findChildViewById(rootView, id);
      if (phoneItem == null) {
        break missingId;
      }

      id = R.id.portfolioItem;
      SettingsItem portfolioItem = ViewBindings.findChildViewById(rootView, id);
      if (portfolioItem == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null.
      return new FragmentMycinemaBinding((CoordinatorLayout) rootView, cinemaDescription,
          cinemaDetailsTodaysOpeningHours, cinemaRoomsItem, cinemaSpecialItem, emailItem,
          facebookItem, instagramItem, labelCinemaTitleName, locationItem, openingHoursItem,
          phoneItem, portfolioItem);
    }
    // getResourceName gives the full package:type/entry name, so a missing emailItem yields a
    // message ending in id/emailItem.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
