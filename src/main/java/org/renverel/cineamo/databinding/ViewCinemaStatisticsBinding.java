/*
 * Wraps the cinema statistics layout. Its root is a DividerLineContainer holding three
 * MaterialTextViews for the likes, screens and seats values. bind checks likes, then screens, then
 * seats, and returns a binding only when all three exist. The first missing one is reported by
 * resource name in a NullPointerException. Because bind casts the root to DividerLineContainer,
 * the layout must use that view at its top.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.dividerLineContainer.DividerLineContainer;

public final class ViewCinemaStatisticsBinding implements ViewBinding {
  @NonNull
  private final DividerLineContainer rootView;

  @NonNull
  public final MaterialTextView cinemaLikesValue;

  @NonNull
  public final MaterialTextView cinemaScreensValue;

  @NonNull
  public final MaterialTextView cinemaSeatsValue;

  /**
   * Private, so every instance comes from bind after all three value views have been found.
   */
  private ViewCinemaStatisticsBinding(@NonNull DividerLineContainer rootView,
      @NonNull MaterialTextView cinemaLikesValue, @NonNull MaterialTextView cinemaScreensValue,
      @NonNull MaterialTextView cinemaSeatsValue) {
    this.rootView = rootView;
    this.cinemaLikesValue = cinemaLikesValue;
    this.cinemaScreensValue = cinemaScreensValue;
    this.cinemaSeatsValue = cinemaSeatsValue;
  }

  @Override
  @NonNull
  public DividerLineContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCinemaStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCinemaStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view equal to the layout root that bind casts;
    // attaching is manual and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_cinema_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCinemaStatisticsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The first null lookup breaks out with id still holding that id. For example, if the screens
    // value is missing, the message names cinema_screens_value and the seats lookup never runs.
    missingId: {
      id = R.id.cinema_likes_value;
      MaterialTextView cinemaLikesValue = ViewBindings.findChildViewById(rootView, id);
      if (cinemaLikesValue == null) {
        break missingId;
      }

      id = R.id.cinema_screens_value;
      MaterialTextView cinemaScreensValue = ViewBindings.findChildViewById(rootView, id);
      if (cinemaScreensValue == null) {
        break missingId;
      }

      id = R.id.cinema_seats_value;
      MaterialTextView cinemaSeatsValue = ViewBindings.findChildViewById(rootView, id);
      if (cinemaSeatsValue == null) {
        break missingId;
      }

      // The cast requires a DividerLineContainer root; a plain layout root here would throw
      // ClassCastException.
      return new ViewCinemaStatisticsBinding((DividerLineContainer) rootView, cinemaLikesValue,
          cinemaScreensValue, cinemaSeatsValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
