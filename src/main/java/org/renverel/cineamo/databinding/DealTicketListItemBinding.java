/*
 * Wraps one deal ticket row, a LinearLayout with date and name texts. inflate creates the row and
 * bind finds both texts, so callers can fill them through the two fields.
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

public final class DealTicketListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ticketDate;

  @NonNull
  public final TextView ticketName;

  private DealTicketListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView ticketDate,
      @NonNull TextView ticketName) {
    this.rootView = rootView;
    this.ticketDate = ticketDate;
    this.ticketName = ticketName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DealTicketListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DealTicketListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached and added only when attachToParent is true; passing true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.deal_ticket_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DealTicketListItemBinding bind(@NonNull View rootView) {
    int id;
    // The date is checked before the name, so when both are missing the message names the date.
    missingId: {
      id = R.id.ticket_date;
      TextView ticketDate = ViewBindings.findChildViewById(rootView, id);
      if (ticketDate == null) {
        break missingId;
      }

      id = R.id.ticket_name;
      TextView ticketName = ViewBindings.findChildViewById(rootView, id);
      if (ticketName == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the row's root is not a LinearLayout.
      return new DealTicketListItemBinding((LinearLayout) rootView, ticketDate, ticketName);
    }
    // id still holds whichever of the two IDs failed, and its resource name goes into the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
