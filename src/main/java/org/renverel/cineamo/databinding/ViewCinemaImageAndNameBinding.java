/*
 * Wraps a small LinearLayout that pairs a RoundCinemaImage with a TextView for the cinema name.
 * Callers either inflate the layout or pass an existing view to bind. bind looks up the image
 * first and then the label, and returns a binding only when both are present. Otherwise it throws
 * a NullPointerException naming the missing id by its resource name.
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
import org.renverel.cineamo.custom.view.roundCinemaImage.RoundCinemaImage;

public final class ViewCinemaImageAndNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundCinemaImage cinemaImage;

  @NonNull
  public final TextView cinemaNameLabel;

  private ViewCinemaImageAndNameBinding(@NonNull LinearLayout rootView,
      @NonNull RoundCinemaImage cinemaImage, @NonNull TextView cinemaNameLabel) {
    this.rootView = rootView;
    this.cinemaImage = cinemaImage;
    this.cinemaNameLabel = cinemaNameLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCinemaImageAndNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCinemaImageAndNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root, not parent; attaching
    // is done separately and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.view_cinema_image_and_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCinemaImageAndNameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null result breaks out of this block with id set to the failed lookup. If both views are
    // missing, only cinema_image is named, because the label is never looked up.
    missingId: {
      id = R.id.cinema_image;
      RoundCinemaImage cinemaImage = ViewBindings.findChildViewById(rootView, id);
      if (cinemaImage == null) {
        break missingId;
      }

      id = R.id.cinema_name_label;
      TextView cinemaNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (cinemaNameLabel == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type throws ClassCastException here.
      return new ViewCinemaImageAndNameBinding((LinearLayout) rootView, cinemaImage,
          cinemaNameLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
