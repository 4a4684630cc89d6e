/*
 * Binds one ticket list entry. The entry is a LinearLayout root that holds labels for the cinema
 * name, date, time and type, a RoundCinemaImage, a FlexboxLayout of tags and a Ticket view. bind
 * looks up the seven children by id in the order the fields are declared and builds the binding
 * only when all of them are found. The inflate overloads create the layout and delegate to bind.
 * If a lookup fails, the exception names the first missing id.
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

import com.google.android.flexbox.FlexboxLayout;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.dotSeparatedLabel.DotSeparatedLabel;
import org.renverel.cineamo.custom.view.horizontalTicketSlider.Ticket;
import org.renverel.cineamo.custom.view.roundCinemaImage.RoundCinemaImage;

public final class BottomSheetTicketListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cinemaNameLabel;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final RoundCinemaImage roundCinemaImage;

  @NonNull
  public final FlexboxLayout tagList;

  @NonNull
  public final Ticket ticketButton;

  @NonNull
  public final TextView timeLabel;

  @NonNull
  public final DotSeparatedLabel typeLabel;

  /**
   * Private, so instances come only from bind, which passes a non-null view for each of the seven
   * fields.
   */
  private BottomSheetTicketListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cinemaNameLabel, @NonNull TextView dateLabel,
      @NonNull RoundCinemaImage roundCinemaImage, @NonNull FlexboxLayout tagList,
      @NonNull Ticket ticketButton, @NonNull TextView timeLabel,
      @NonNull DotSeparatedLabel typeLabel) {
    this.rootView = rootView;
    this.cinemaNameLabel = cinemaNameLabel;
    this.dateLabel = dateLabel;
    this.roundCinemaImage = roundCinemaImage;
    this.tagList = tagList;
    this.ticketButton = ticketButton;
    this.timeLabel = timeLabel;
    this.typeLabel = typeLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetTicketListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetTicketListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; attaching happens below when the
    // flag asks for it, and then parent must be non-null.
    View root = inflater.inflate(R.layout.bottom_sheet_ticket_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetTicketListItemBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it still identifies the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.cinema_name_label;
      TextView cinemaNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (cinemaNameLabel == null) {
        break missingId;
      }

      // If both the date and time labels are missing, this check breaks first, so the message
      // names the date label id and the time label is never looked up.
      id = R.id.dateLabel;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.round_cinema_image;
      RoundCinemaImage roundCinemaImage = ViewBindings.findChildViewById(rootView, id);
      if (roundCinemaImage == null) {
        break missingId;
      }

      id = R.id.tagList;
      FlexboxLayout tagList = ViewBindings.findChildViewById(rootView, id);
      if (tagList == null) {
        break missingId;
      }

      id = R.id.ticket_button;
      // findChildViewById is generic, so a view with this id but of another class fails with
      // ClassCastException at this assignment, not at the null check.
      Ticket ticketButton = ViewBindings.findChildViewById(rootView, id);
      if (ticketButton == null) {
        break missingId;
      }

      id = R.id.timeLabel;
      TextView timeLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeLabel == null) {
        break missingId;
      }

      id = R.id.type_label;
      DotSeparatedLabel typeLabel = ViewBindings.findChildViewById(rootView, id);
      if (typeLabel == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if bind receives a view that is not a
      // LinearLayout.
      return new BottomSheetTicketListItemBinding((LinearLayout) rootView, cinemaNameLabel,
          dateLabel, roundCinemaImage, tagList, ticketButton, timeLabel, typeLabel);
    }
    // Turns the integer id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
