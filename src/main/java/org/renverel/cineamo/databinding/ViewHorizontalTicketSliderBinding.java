/*
 * Holds the view_horizontal_ticket_slider layout as a LinearLayout root with two required
 * children: a RecyclerView and a TextView placeholder. The inflate overloads inflate the layout,
 * optionally attach it, and hand the root to bind. bind looks up each child in turn and builds the
 * holder only if both are present.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;

public final class ViewHorizontalTicketSliderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView horizontalTicketSliderList;

  /**
   * The binding keeps both views; deciding which of them is shown is left to the code that uses
   * this binding.
   */
  @NonNull
  public final TextView placeholderView;

  private ViewHorizontalTicketSliderBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView horizontalTicketSliderList, @NonNull TextView placeholderView) {
    this.rootView = rootView;
    this.horizontalTicketSliderList = horizontalTicketSliderList;
    this.placeholderView = placeholderView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHorizontalTicketSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHorizontalTicketSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent but not attached, so layout params come from the parent. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.view_horizontal_ticket_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHorizontalTicketSliderBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // The list is checked first. If both views are absent, the message names
      // horizontal_ticket_slider_list and the placeholder is never looked up.
      RecyclerView horizontalTicketSliderList = ViewBindings.findChildViewById(rootView, R.id.horizontal_ticket_slider_list);
      if (horizontalTicketSliderList == null) {
        id = R.id.horizontal_ticket_slider_list;
        break missingId;
      }

      TextView placeholderView = ViewBindings.findChildViewById(rootView, R.id.placeholder_view);
      if (placeholderView == null) {
        id = R.id.placeholder_view;
        break missingId;
      }

      // Reached only after both lookups succeed. The cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new ViewHorizontalTicketSliderBinding((LinearLayout) rootView,
          horizontalTicketSliderList, placeholderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
