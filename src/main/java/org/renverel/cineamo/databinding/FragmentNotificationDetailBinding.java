/*
 * Binds the notification detail layout, giving non-null typed fields for the cinema image-and-name
 * view and the title and description labels. inflate loads R.layout.fragment_notification_detail
 * and delegates to bind. bind checks the three ids in turn and builds the object only when all are
 * present. getRoot returns the CoordinatorLayout root.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.cinemaImageAndName.CinemaImageAndName;

public final class FragmentNotificationDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CinemaImageAndName cinemaView;

  @NonNull
  public final TextView labelNotificationDescription;

  @NonNull
  public final TextView labelNotificationTitle;

  private FragmentNotificationDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CinemaImageAndName cinemaView, @NonNull TextView labelNotificationDescription,
      @NonNull TextView labelNotificationTitle) {
    this.rootView = rootView;
    this.cinemaView = cinemaView;
    this.labelNotificationDescription = labelNotificationDescription;
    this.labelNotificationTitle = labelNotificationTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Parentless inflation: the root keeps only the layout params from its own XML and is attached
   * nowhere.
   */
  @NonNull
  public static FragmentNotificationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here and calling addView afterwards keeps a single attach path; a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_notification_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationDetailBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the id that was not found.
    int id;
    missingId: {
      // The order is cinema_view, then description, then title; only the first missing view is
      // named in the exception.
      id = R.id.cinema_view;
      CinemaImageAndName cinemaView = ViewBindings.findChildViewById(rootView, id);
      if (cinemaView == null) {
        break missingId;
      }

      id = R.id.label_notification_description;
      TextView labelNotificationDescription = ViewBindings.findChildViewById(rootView, id);
      if (labelNotificationDescription == null) {
        break missingId;
      }

      id = R.id.label_notification_title;
      TextView labelNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelNotificationTitle == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root.
      return new FragmentNotificationDetailBinding((CoordinatorLayout) rootView, cinemaView,
          labelNotificationDescription, labelNotificationTitle);
    }
    // For example, a missing title label yields "Missing required view with ID: " followed by a
    // name ending in id/label_notification_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
