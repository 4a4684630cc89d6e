/*
 * Binds the showtime detail layout: an event header, an expandable description, a filled button
 * that creates an event request, and a text button for movie details. The movie details button
 * sits with a plain LinearLayout that is bound as its own field. The inflate overloads inflate the
 * layout and pass its root to bind. bind finds all five views or throws, naming the first one
 * absent.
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
import org.renverel.cineamo.custom.view.buttons.ButtonCyan20Filled;
import org.renverel.cineamo.custom.view.buttons.ButtonTextOnly;
import org.renverel.cineamo.custom.view.eventHeader.EventHeader;
import org.renverel.cineamo.custom.view.expandableTextView.ExpandableTextView;

public final class FragmentShowTimeDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ButtonCyan20Filled buttonCreateEventRequest;

  @NonNull
  public final ButtonTextOnly buttonMovieDetails;

  @NonNull
  public final EventHeader eventHeader;

  /**
   * Bound as a plain LinearLayout, so callers get only the generic ViewGroup operations on it,
   * such as changing visibility or child views.
   */
  @NonNull
  public final LinearLayout movieRelatedButtonsContainer;

  @NonNull
  public final ExpandableTextView showtimeDetailsDescription;

  /**
   * Keeps the five views in fields for the caller to reach directly. bind must pass them in this
   * parameter order; since their types differ, a wrong order here fails to compile.
   */
  private FragmentShowTimeDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ButtonCyan20Filled buttonCreateEventRequest,
      @NonNull ButtonTextOnly buttonMovieDetails, @NonNull EventHeader eventHeader,
      @NonNull LinearLayout movieRelatedButtonsContainer,
      @NonNull ExpandableTextView showtimeDetailsDescription) {
    this.rootView = rootView;
    this.buttonCreateEventRequest = buttonCreateEventRequest;
    this.buttonMovieDetails = buttonMovieDetails;
    this.eventHeader = eventHeader;
    this.movieRelatedButtonsContainer = movieRelatedButtonsContainer;
    this.showtimeDetailsDescription = showtimeDetailsDescription;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShowTimeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Omits the parent and attachment, so the returned root is detached and lacks parent-based
    // layout params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShowTimeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the optional parent is used only to derive
    // layout params. When attachToParent is true, addView below does the attaching and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_show_time_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShowTimeDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups set id and then search, in this order: create-event button, movie details
    // button, event header, button container, description. A null result breaks out with id naming
    // that view. So a layout lacking event_header reports event_header, and the container and
    // description are never looked up.
    missingId: {
      id = R.id.button_create_event_request;
      ButtonCyan20Filled buttonCreateEventRequest = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreateEventRequest == null) {
        break missingId;
      }

      id = R.id.button_movie_details;
      ButtonTextOnly buttonMovieDetails = ViewBindings.findChildViewById(rootView, id);
      if (buttonMovieDetails == null) {
        break missingId;
      }

      id = R.id.event_header;
      EventHeader eventHeader = ViewBindings.findChildViewById(rootView, id);
      if (eventHeader == null) {
        break missingId;
      }

      id = R.id.movie_related_buttons_container;
      LinearLayout movieRelatedButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (movieRelatedButtonsContainer == null) {
        break missingId;
      }

      id = R.id.showtime_details_description;
      ExpandableTextView showtimeDetailsDescription = ViewBindings.findChildViewById(rootView, id);
      if (showtimeDetailsDescription == null) {
        break missingId;
      }

      // Requires the layout root to be a CoordinatorLayout; any other root throws
      // ClassCastException here instead of returning.
      return new FragmentShowTimeDetailBinding((CoordinatorLayout) rootView, buttonCreateEventRequest,
          buttonMovieDetails, eventHeader, movieRelatedButtonsContainer, showtimeDetailsDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the id held at the break, which is the first
    // missing view in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
