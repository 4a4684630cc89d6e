/*
 * Gives typed access to a profile row of event requests: a LinearLayout root holding a
 * DotSeparatedLabel, its LinearLayout container and a RecyclerView under the platform list id. The
 * inflate methods inflate the layout and end in bind, which looks up the three views in that order
 * and returns the binding only when all are present. The first missing view stops the search, and
 * a NullPointerException carries its full resource name.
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

public final class ViewProfileMyEventRequestsRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DotSeparatedLabel eventRequestsListLabel;

  @NonNull
  public final LinearLayout eventRequestsListLabelContainer;

  @NonNull
  public final RecyclerView list;

  private ViewProfileMyEventRequestsRowBinding(@NonNull LinearLayout rootView,
      @NonNull DotSeparatedLabel eventRequestsListLabel,
      @NonNull LinearLayout eventRequestsListLabelContainer, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.eventRequestsListLabel = eventRequestsListLabel;
    this.eventRequestsListLabelContainer = eventRequestsListLabelContainer;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileMyEventRequestsRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the row is left detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileMyEventRequestsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the check below does, and attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.view_profile_my_event_requests_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileMyEventRequestsRowBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.event_requests_list_label;
      DotSeparatedLabel eventRequestsListLabel = ViewBindings.findChildViewById(rootView, id);
      if (eventRequestsListLabel == null) {
        break missingId;
      }

      id = R.id.event_requests_list_label_container;
      LinearLayout eventRequestsListLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (eventRequestsListLabelContainer == null) {
        break missingId;
      }

      // The list is found by the platform list id, so a missing list is reported under the android
      // package, as android:id/list.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for a root that is not a LinearLayout.
      return new ViewProfileMyEventRequestsRowBinding((LinearLayout) rootView, eventRequestsListLabel,
          eventRequestsListLabelContainer, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
