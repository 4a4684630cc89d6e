/*
 * Inflates the horizontal cast and crew list layout and exposes its single RecyclerView. inflate
 * delegates to bind, which has exactly one lookup, so the only missing-view error it can raise
 * names android:id/list.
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

public final class ViewHorizontalCastCrewListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved by the platform ID android.R.id.list, the same ID the popular-movies, cinema-rooms
   * and movie-ratings bindings use for their lists.
   */
  @NonNull
  public final RecyclerView list;

  private ViewHorizontalCastCrewListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHorizontalCastCrewListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHorizontalCastCrewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_horizontal_cast_crew_list, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent cannot be null here; above, the root was inflated against
      // parent only for its layout params.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHorizontalCastCrewListBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error can name the missing view.
    int id;
    missingId: {
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's root element must be one.
      return new ViewHorizontalCastCrewListBinding((LinearLayout) rootView, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
