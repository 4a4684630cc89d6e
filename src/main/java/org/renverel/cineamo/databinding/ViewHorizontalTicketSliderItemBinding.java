/*
 * Holds the view_horizontal_ticket_slider_item layout, a ConstraintLayout root with seven required
 * children that include custom RoundLabel, RoundCinemaImage, Ticket and DotSeparatedLabel views.
 * Inflation always goes through bind. bind looks up each child by ID in a fixed order and stops at
 * the first one missing. The constructor only stores references, and every field is final, so one
 * binding stays tied to one inflated tree.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.dotSeparatedLabel.DotSeparatedLabel;
import org.renverel.cineamo.custom.view.horizontalTicketSlider.Ticket;
import org.renverel.cineamo.custom.view.roundCinemaImage.RoundCinemaImage;
import org.renverel.cineamo.custom.view.roundLabel.RoundLabel;

public final class ViewHorizontalTicketSliderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundLabel cinemaCount;

  @NonNull
  public final RoundCinemaImage firstCinema;

  /**
   * Its field name comes from the camelCase ID linearLayout, unlike the snake_case IDs used by
   * most of the other children here.
   */
  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Uses the same RoundCinemaImage type as firstCinema. The two are told apart only by their IDs,
   * first_cinema and second_cinema.
   */
  @NonNull
  public final RoundCinemaImage secondCinema;

  @NonNull
  public final Ticket ticket;

  @NonNull
  public final TextView timeLabel;

  @NonNull
  public final DotSeparatedLabel typeLabel;

  private ViewHorizontalTicketSliderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundLabel cinemaCount, @NonNull RoundCinemaImage firstCinema,
      @NonNull LinearLayout linearLayout, @NonNull RoundCinemaImage secondCinema,
      @NonNull Ticket ticket, @NonNull TextView timeLabel, @NonNull DotSeparatedLabel typeLabel) {
    this.rootView = rootView;
    this.cinemaCount = cinemaCount;
    this.firstCinema = firstCinema;
    this.linearLayout = linearLayout;
    this.secondCinema = secondCinema;
    this.ticket = ticket;
    this.timeLabel = timeLabel;
    this.typeLabel = typeLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHorizontalTicketSliderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHorizontalTicketSliderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that any parent only supplies layout params. When attachToParent is
    // true the root is added to the parent afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_horizontal_ticket_slider_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHorizontalTicketSliderItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // The lookups run in field order: cinema_count, first_cinema, linearLayout, second_cinema,
      // ticket, time_label, typeLabel. Only the first missing ID is reported. For example, if both
      // first_cinema and ticket are absent, the message names first_cinema.
      RoundLabel cinemaCount = ViewBindings.findChildViewById(rootView, R.id.cinema_count);
      if (cinemaCount == null) {
        id = R.id.cinema_count;
        break missingId;
      }

      RoundCinemaImage firstCinema = ViewBindings.findChildViewById(rootView, R.id.first_cinema);
      if (firstCinema == null) {
        id = R.id.first_cinema;
        break missingId;
      }

      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, R.id.linearLayout);
      if (linearLayout == null) {
        id = R.id.linearLayout;
        break missingId;
      }

      RoundCinemaImage secondCinema = ViewBindings.findChildViewById(rootView, R.id.second_cinema);
      if (secondCinema == null) {
        id = R.id.second_cinema;
        break missingId;
      }

      // findChildViewById returns the found view cast to Ticket. A view with this ID but of
      // another type throws ClassCastException here, not the NullPointerException below.
      Ticket ticket = ViewBindings.findChildViewById(rootView, R.id.ticket);
      if (ticket == null) {
        id = R.id.ticket;
        break missingId;
      }

      TextView timeLabel = ViewBindings.findChildViewById(rootView, R.id.time_label);
      if (timeLabel == null) {
        id = R.id.time_label;
        break missingId;
      }

      DotSeparatedLabel typeLabel = ViewBindings.findChildViewById(rootView, R.id.typeLabel);
      if (typeLabel == null) {
        id = R.id.typeLabel;
        break missingId;
      }

      // Runs only after all seven lookups are non-null. The root must be a ConstraintLayout, or
      // the cast throws.
      return new ViewHorizontalTicketSliderItemBinding((ConstraintLayout) rootView, cinemaCount,
          firstCinema, linearLayout, secondCinema, ticket, timeLabel, typeLabel);
    }
    // getResourceName turns the int ID into package:id/name form, so the error names the view by
    // its ID name instead of printing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
