/*
 * Inflates the home popular-movies list layout and exposes its RecyclerView and its
 * DotSeparatedLabel heading as final fields. inflate turns the layout into a view tree and hands
 * its root to bind. bind can also be called on an existing tree, and it either returns a filled
 * binding or throws a NullPointerException naming the missing ID.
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

public final class ViewHomePopularMoviesListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the platform ID android.R.id.list, not an ID defined in the app's own R class.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final DotSeparatedLabel popularMoviesListLabel;

  private ViewHomePopularMoviesListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView list, @NonNull DotSeparatedLabel popularMoviesListLabel) {
    this.rootView = rootView;
    this.list = list;
    this.popularMoviesListLabel = popularMoviesListLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomePopularMoviesListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent the root is built without container
    // layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomePopularMoviesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_home_popular_movies_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomePopularMoviesListBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error can name the missing view.
    int id;
    missingId: {
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.popular_movies_list_label;
      DotSeparatedLabel popularMoviesListLabel = ViewBindings.findChildViewById(rootView, id);
      if (popularMoviesListLabel == null) {
        break missingId;
      }

      return new ViewHomePopularMoviesListBinding((LinearLayout) rootView, list,
          popularMoviesListLabel);
    }
    // For the list lookup the name comes from the platform package, for example "android:id/list",
    // while a missing label is reported under the app package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
