/*
 * Binds the opening-hours layout to two typed fields: a DividerLineContainer for the list and a
 * LinearLayout placeholder. inflate loads R.layout.fragment_opening_hours, and bind finds both
 * children, throwing a NullPointerException that names the first absent id. getRoot returns the
 * CoordinatorLayout root that bind casts to.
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
import org.renverel.cineamo.custom.view.dividerLineContainer.DividerLineContainer;

public final class FragmentOpeningHoursBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final DividerLineContainer openingHoursList;

  @NonNull
  public final LinearLayout openingHoursPlaceholder;

  private FragmentOpeningHoursBinding(@NonNull CoordinatorLayout rootView,
      @NonNull DividerLineContainer openingHoursList,
      @NonNull LinearLayout openingHoursPlaceholder) {
    this.rootView = rootView;
    this.openingHoursList = openingHoursList;
    this.openingHoursPlaceholder = openingHoursPlaceholder;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpeningHoursBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpeningHoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches with addView only when asked; a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_opening_hours, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpeningHoursBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is opening_hours_list, then opening_hours_placeholder; if both are missing,
    // the message names only the list.
    missingId: {
      id = R.id.opening_hours_list;
      DividerLineContainer openingHoursList = ViewBindings.findChildViewById(rootView, id);
      if (openingHoursList == null) {
        break missingId;
      }

      id = R.id.opening_hours_placeholder;
      LinearLayout openingHoursPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (openingHoursPlaceholder == null) {
        break missingId;
      }

      // The cast requires the root to be a CoordinatorLayout, otherwise a ClassCastException is
      // thrown here.
      return new FragmentOpeningHoursBinding((CoordinatorLayout) rootView, openingHoursList,
          openingHoursPlaceholder);
    }
    // Turns the int id into a readable package:type/entry name for the message, such as one ending
    // in id/opening_hours_placeholder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
