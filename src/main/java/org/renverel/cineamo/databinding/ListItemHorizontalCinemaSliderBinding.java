/*
 * Holds typed references into the list_item_horizontal_cinema_slider layout: a LinearLayout root
 * and its RoundCinemaImage child. Both inflate overloads build the view tree and pass it to bind.
 * bind can also wrap a root inflated elsewhere, and it fails at once if the child is absent.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.roundCinemaImage.RoundCinemaImage;

public final class ListItemHorizontalCinemaSliderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundCinemaImage cinemaImage;

  private ListItemHorizontalCinemaSliderBinding(@NonNull LinearLayout rootView,
      @NonNull RoundCinemaImage cinemaImage) {
    this.rootView = rootView;
    this.cinemaImage = cinemaImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemHorizontalCinemaSliderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to resolve against, and the row
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemHorizontalCinemaSliderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params. The addView below does
    // the attaching, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_horizontal_cinema_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemHorizontalCinemaSliderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cinema_image;
      RoundCinemaImage cinemaImage = ViewBindings.findChildViewById(rootView, id);
      if (cinemaImage == null) {
        break missingId;
      }

      return new ListItemHorizontalCinemaSliderBinding((LinearLayout) rootView, cinemaImage);
    }
    // Reached only through the break. The id is turned into its resource name, ending in
    // id/cinema_image, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
