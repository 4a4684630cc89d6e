/*
 * Gives typed access to a profile row listing cinemas: a LinearLayout root with a
 * DotSeparatedLabel, the LinearLayout that contains it and a RecyclerView under the platform list
 * id. Each inflate method hands the root to bind, which resolves label, container and list in turn
 * and builds the binding only if none is missing. Otherwise the first missing view's resource name
 * goes into a NullPointerException.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.dotSeparatedLabel.DotSeparatedLabel;

public final class ViewProfileMyCinemasRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DotSeparatedLabel cinemaListLabel;

  @NonNull
  public final LinearLayout cinemasListLabelContainer;

  @NonNull
  public final RecyclerView list;

  private ViewProfileMyCinemasRowBinding(@NonNull LinearLayout rootView,
      @NonNull DotSeparatedLabel cinemaListLabel,
      @NonNull LinearLayout cinemasListLabelContainer, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.cinemaListLabel = cinemaListLabel;
    this.cinemasListLabelContainer = cinemasListLabelContainer;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileMyCinemasRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileMyCinemasRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attachment under attachToParent while parent still supplies layout
    // params; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_profile_my_cinemas_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileMyCinemasRowBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.cinema_list_label;
      DotSeparatedLabel cinemaListLabel = ViewBindings.findChildViewById(rootView, id);
      if (cinemaListLabel == null) {
        break missingId;
      }

      // If the label was found but its container is missing, the break happens here and id names
      // the container.
      id = R.id.cinemas_list_label_container;
      LinearLayout cinemasListLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (cinemasListLabelContainer == null) {
        break missingId;
      }

      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when it is not a LinearLayout, even after all
      // three lookups succeed.
      return new ViewProfileMyCinemasRowBinding((LinearLayout) rootView, cinemaListLabel,
          cinemasListLabelContainer, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
