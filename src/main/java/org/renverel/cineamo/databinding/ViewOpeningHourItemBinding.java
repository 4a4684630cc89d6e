/*
 * Gives typed access to an opening-hour row: a LinearLayout root holding a day label and a value
 * text. Inflation goes through bind, which checks the day label first and then the value. It
 * returns the binding only when both exist and otherwise throws NullPointerException for the first
 * missing one.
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

public final class ViewOpeningHourItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textviewDayLabel;

  @NonNull
  public final TextView textviewValue;

  private ViewOpeningHourItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textviewDayLabel, @NonNull TextView textviewValue) {
    this.rootView = rootView;
    this.textviewDayLabel = textviewDayLabel;
    this.textviewValue = textviewValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOpeningHourItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the row detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOpeningHourItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the flag below decides, and attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.view_opening_hour_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOpeningHourItemBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.textview_day_label;
      TextView textviewDayLabel = ViewBindings.findChildViewById(rootView, id);
      if (textviewDayLabel == null) {
        break missingId;
      }

      id = R.id.textview_value;
      TextView textviewValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewValue == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout, even when both
      // children were found.
      return new ViewOpeningHourItemBinding((LinearLayout) rootView, textviewDayLabel,
          textviewValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, such as "org.renverel.cineamo:id/textview_value".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
