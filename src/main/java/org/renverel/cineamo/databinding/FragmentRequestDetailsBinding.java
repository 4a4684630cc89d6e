/*
 * Holds typed references to the eleven child views of the request-details layout, from the event
 * header and description to the status controls, the three SettingsItem rows and the third-party
 * views. bind resolves them one at a time in field order and returns a binding only when every one
 * was found. Otherwise it throws, naming the first missing ID. Both inflate overloads inflate the
 * layout and then defer to bind, so callers get the same checks whichever entry point they use.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.dropdown.Dropdown;
import org.renverel.cineamo.custom.view.eventHeader.EventHeader;
import org.renverel.cineamo.custom.view.expandableTextView.ExpandableTextView;
import org.renverel.cineamo.custom.view.requestStatusContainer.RequestStatusContainer;
import org.renverel.cineamo.custom.view.requestedBy.RequestedBy;
import org.renverel.cineamo.custom.view.settings.SettingsItem;
import org.renverel.cineamo.custom.view.thirdParty.ThirdParty;

public final class FragmentRequestDetailsBinding implements ViewBinding {
  /**
   * The root is private and reached only through getRoot, which returns it typed as
   * CoordinatorLayout so callers need no cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SettingsItem chatWithCinema;

  @NonNull
  public final SettingsItem comments;

  @NonNull
  public final EventHeader eventHeader;

  @NonNull
  public final ExpandableTextView requestDetailsDescription;

  @NonNull
  public final RequestStatusContainer requestStatusContainer;

  @NonNull
  public final Dropdown requestStatusDropdown;

  @NonNull
  public final RequestedBy requestedBy;

  @NonNull
  public final SettingsItem showMovieDetails;

  @NonNull
  public final LinearLayout thirdPartiesContainer;

  @NonNull
  public final ThirdParty thirdPartiesMoviePilot;

  @NonNull
  public final ThirdParty thirdPartiesTmdb;

  /**
   * The constructor is private, so instances come only from bind, which passes it only views it
   * has already checked for null.
   */
  private FragmentRequestDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SettingsItem chatWithCinema, @NonNull SettingsItem comments,
      @NonNull EventHeader eventHeader, @NonNull ExpandableTextView requestDetailsDescription,
      @NonNull RequestStatusContainer requestStatusContainer,
      @NonNull Dropdown requestStatusDropdown, @NonNull RequestedBy requestedBy,
      @NonNull SettingsItem showMovieDetails, @NonNull LinearLayout thirdPartiesContainer,
      @NonNull ThirdParty thirdPartiesMoviePilot, @NonNull ThirdParty thirdPartiesTmdb) {
    this.rootView = rootView;
    this.chatWithCinema = chatWithCinema;
    this.comments = comments;
    this.eventHeader = eventHeader;
    this.requestDetailsDescription = requestDetailsDescription;
    this.requestStatusContainer = requestStatusContainer;
    this.requestStatusDropdown = requestStatusDropdown;
    this.requestedBy = requestedBy;
    this.showMovieDetails = showMovieDetails;
    this.thirdPartiesContainer = thirdPartiesContainer;
    this.thirdPartiesMoviePilot = thirdPartiesMoviePilot;
    this.thirdPartiesTmdb = thirdPartiesTmdb;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRequestDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater creates no layout params for the root, so its XML layout
    // attributes are not applied until the caller adds it somewhere with params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequestDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_request_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequestDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block turns every failed lookup into a jump to the single error path. id is
    // reassigned before each lookup, so after the jump it holds the ID that failed. For example, a
    // missing request_status_dropdown is reported only after the five lookups before it succeed,
    // and the IDs after it are never checked.
    missingId: {
      id = R.id.chat_with_cinema;
      SettingsItem chatWithCinema = ViewBindings.findChildViewById(rootView, id);
      if (chatWithCinema == null) {
        break missingId;
      }

      id = R.id.comments;
      SettingsItem comments = ViewBindings.findChildViewById(rootView, id);
      if (comments == null) {
        break missingId;
      }

      id = R.id.event_header;
      EventHeader eventHeader = ViewBindings.findChildViewById(rootView, id);
      if (eventHeader == null) {
        break missingId;
      }

      id = R.id.request_details_description;
      ExpandableTextView requestDetailsDescription = ViewBindings.findChildViewById(rootView, id);
      if (requestDetailsDescription == null) {
        break missingId;
      }

      id = R.id.request_status_container;
      RequestStatusContainer requestStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (requestStatusContainer == null) {
        break missingId;
      }

      id = R.id.request_status_dropdown;
      Dropdown requestStatusDropdown = ViewBindings.findChildViewById(rootView, id);
      if (requestStatusDropdown == null) {
        break missingId;
      }

      id = R.id.requested_by;
      RequestedBy requestedBy = ViewBindings.findChildViewById(rootView, id);
      if (requestedBy == null) {
        break missingId;
      }

      id = R.id.show_movie_details;
      SettingsItem showMovieDetails = ViewBindings.findChildViewById(rootView, id);
      if (showMovieDetails == null) {
        break missingId;
      }

      id = R.id.third_parties_container;
      LinearLayout thirdPartiesContainer = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartiesContainer == null) {
        break missingId;
      }

      id = R.id.third_parties_movie_pilot;
      ThirdParty thirdPartiesMoviePilot = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartiesMoviePilot == null) {
        break missingId;
      }

      id = R.id.third_parties_tmdb;
      ThirdParty thirdPartiesTmdb = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartiesTmdb == null) {
        break missingId;
      }

      return new FragmentRequestDetailsBinding((CoordinatorLayout) rootView, chatWithCinema,
          comments, eventHeader, requestDetailsDescription, requestStatusContainer,
          requestStatusDropdown, requestedBy, showMovieDetails, thirdPartiesContainer,
          thirdPartiesMoviePilot, thirdPartiesTmdb);
    }
    // getResourceName turns the int ID into its full package:type/entry name, so the exception
    // message shows a readable name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
