/*
 * Holds the view tree inflated from the view_horizontal_movies_slider layout, with its one
 * required child: a CenterRecyclerView stored under the platform list ID. Both inflate overloads
 * end in bind. bind looks the child up and either stores the LinearLayout root and the child in a
 * holder whose fields cannot be reassigned, or throws with the missing ID's resource name.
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
import org.renverel.cineamo.view.home.rows.homeMoviesInCinemas.CenterRecyclerView;

public final class ViewHorizontalMoviesSliderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;


  /**
   * Looked up by android.R.id.list instead of an app ID, so a missing list is reported as
   * android:id/list.
   */
  @NonNull
  public final CenterRecyclerView list;

  private ViewHorizontalMoviesSliderBinding(@NonNull LinearLayout rootView,
      @NonNull CenterRecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHorizontalMoviesSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no parent supplies layout params, so the root's layout_ attributes in
    // the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHorizontalMoviesSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params. Attaching is done
    // below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_horizontal_movies_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHorizontalMoviesSliderBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      CenterRecyclerView list = ViewBindings.findChildViewById(rootView, android.R.id.list);
      if (list == null) {
        id = android.R.id.list;
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ViewHorizontalMoviesSliderBinding((LinearLayout) rootView,  list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
