/*
 * Wraps the list_item_cinema_minimal layout: a LinearLayout root with one TextView for a name. The
 * inflate overloads build the view tree and then call bind. bind looks the label up once and
 * stores it, so later code reads the field directly. A layout lacking cinema_name_label makes bind
 * throw a NullPointerException naming that id.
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

public final class ListItemCinemaMinimalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cinemaNameLabel;

  private ListItemCinemaMinimalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cinemaNameLabel) {
    this.rootView = rootView;
    this.cinemaNameLabel = cinemaNameLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCinemaMinimalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCinemaMinimalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root, not the parent; parent still sets
    // the root's layout params.
    View root = inflater.inflate(R.layout.list_item_cinema_minimal, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent, or this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCinemaMinimalBinding bind(@NonNull View rootView) {
    // When a required child is missing, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.cinema_name_label;
      TextView cinemaNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (cinemaNameLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ListItemCinemaMinimalBinding((LinearLayout) rootView, cinemaNameLabel);
    }
    // Reports the missing child by its resource name rather than its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
