/*
 * Holds the two text views of the date from-to layout, fromValue and toValue, found by id under a
 * LinearLayout root. inflate builds R.layout.view_date_from_to_view and defers to bind. bind
 * either returns a complete binding or throws with the name of the missing id.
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

public final class ViewDateFromToViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind makes it a LinearLayout by casting the view it was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fromValue;

  @NonNull
  public final TextView toValue;

  private ViewDateFromToViewBinding(@NonNull LinearLayout rootView, @NonNull TextView fromValue,
      @NonNull TextView toValue) {
    this.rootView = rootView;
    this.fromValue = fromValue;
    this.toValue = toValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDateFromToViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so that layout params still come from parent, then adds the root
   * itself only when asked.
   */
  @NonNull
  public static ViewDateFromToViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_date_from_to_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDateFromToViewBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      // from_value is checked first, so when both views are absent the message names from_value,
      // not to_value.
      id = R.id.from_value;
      TextView fromValue = ViewBindings.findChildViewById(rootView, id);
      if (fromValue == null) {
        break missingId;
      }

      id = R.id.to_value;
      TextView toValue = ViewBindings.findChildViewById(rootView, id);
      if (toValue == null) {
        break missingId;
      }

      return new ViewDateFromToViewBinding((LinearLayout) rootView, fromValue, toValue);
    }
    // Example message: "Missing required view with ID: org.renverel.cineamo:id/to_value".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
