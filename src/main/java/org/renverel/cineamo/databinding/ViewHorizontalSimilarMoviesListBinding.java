/*
 * Holds the view tree inflated from view_horizontal_similar_movies_list and exposes its one
 * required child, a plain RecyclerView under the platform list ID. Both inflate overloads route
 * through bind. bind either returns a holder of the LinearLayout root and that list, or throws
 * NullPointerException naming the ID it could not find.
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

public final class ViewHorizontalSimilarMoviesListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  private ViewHorizontalSimilarMoviesListBinding(@NonNull LinearLayout rootView,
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
  public static ViewHorizontalSimilarMoviesListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root keeps none of its XML layout_ params until a
    // caller adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHorizontalSimilarMoviesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are resolved. Adding the root happens
    // next, by hand, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_horizontal_similar_movies_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHorizontalSimilarMoviesListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // Finds the list by the platform list ID. If the list is absent, getResourceName gives
      // android:id/list for the error message.
      RecyclerView list = ViewBindings.findChildViewById(rootView, android.R.id.list);
      if (list == null) {
        id = android.R.id.list;
        break missingId;
      }

      return new ViewHorizontalSimilarMoviesListBinding((LinearLayout) rootView,  list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
