/*
 * Inflates the horizontal cinema slider layout, a HorizontalScrollView wrapping one LinearLayout,
 * and exposes that LinearLayout as cinemasContainer. inflate produces the tree, and bind checks
 * for cinemas_container. bind returns the binding or throws a NullPointerException with that ID's
 * resource name.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;

public final class ViewHorizontalCinemaSliderBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  /**
   * Found by cinemas_container beneath the scroll view root; getRoot() returns the scroll view,
   * not this container.
   */
  @NonNull
  public final LinearLayout cinemasContainer;

  private ViewHorizontalCinemaSliderBinding(@NonNull HorizontalScrollView rootView,
      @NonNull LinearLayout cinemasContainer) {
    this.rootView = rootView;
    this.cinemasContainer = cinemasContainer;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHorizontalCinemaSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHorizontalCinemaSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent even when not attaching, so its root's layout params
    // match the parent's type.
    View root = inflater.inflate(R.layout.view_horizontal_cinema_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHorizontalCinemaSliderBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.cinemas_container;
      LinearLayout cinemasContainer = ViewBindings.findChildViewById(rootView, id);
      if (cinemasContainer == null) {
        break missingId;
      }

      // Casts the root to HorizontalScrollView; a different root type throws a ClassCastException.
      return new ViewHorizontalCinemaSliderBinding((HorizontalScrollView) rootView, cinemasContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
