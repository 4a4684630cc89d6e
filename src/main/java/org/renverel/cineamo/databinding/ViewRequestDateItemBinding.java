/*
 * Binds one requested-date row, R.layout.view_request_date_item. Unlike the other child views,
 * buttonOpenDateDialog is taken from the root rather than looked up. bind then finds the remove
 * icon, the priority label and the selected date label by ID, and throws naming the first one
 * missing. inflate creates the row and passes it to bind.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;

public final class ViewRequestDateItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonOpenDateDialog;

  @NonNull
  public final ImageView buttonRemoveDate;

  @NonNull
  public final TextView priorityValue;

  @NonNull
  public final TextView selectedDate;

  private ViewRequestDateItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonOpenDateDialog, @NonNull ImageView buttonRemoveDate,
      @NonNull TextView priorityValue, @NonNull TextView selectedDate) {
    this.rootView = rootView;
    this.buttonOpenDateDialog = buttonOpenDateDialog;
    this.buttonRemoveDate = buttonRemoveDate;
    this.priorityValue = priorityValue;
    this.selectedDate = selectedDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRequestDateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRequestDateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated LinearLayout, since attachToRoot is false. Attaching is left to addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_request_date_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRequestDateItemBinding bind(@NonNull View rootView) {
    int id;
    // The cast inside runs before any ID lookup, so a non-LinearLayout root fails with
    // ClassCastException before a missing child could be reported. After it, rootView and
    // buttonOpenDateDialog refer to the same object.
    missingId: {
      // The root layout itself acts as the open-date-dialog button.
      LinearLayout buttonOpenDateDialog = (LinearLayout) rootView;

      // Because the dialog button needs no lookup, button_remove_date is the first ID that can be
      // reported missing. The order continues with priority_value, then selectedDate.
      id = R.id.button_remove_date;
      ImageView buttonRemoveDate = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemoveDate == null) {
        break missingId;
      }

      id = R.id.priority_value;
      TextView priorityValue = ViewBindings.findChildViewById(rootView, id);
      if (priorityValue == null) {
        break missingId;
      }

      id = R.id.selectedDate;
      TextView selectedDate = ViewBindings.findChildViewById(rootView, id);
      if (selectedDate == null) {
        break missingId;
      }

      // Both the root field and buttonOpenDateDialog receive the same view, so listeners set
      // through either reach the same object.
      return new ViewRequestDateItemBinding((LinearLayout) rootView, buttonOpenDateDialog,
          buttonRemoveDate, priorityValue, selectedDate);
    }
    // id is always one of the three looked-up IDs here, never the root's own ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
