/*
 * Wraps the list_item_home_popular_movies_list layout, whose top element is itself a
 * SmallMovieCard. No child lookups are needed, so the holder exposes only getRoot, typed as
 * SmallMovieCard. Both inflate overloads pass the inflated root to bind, which checks it and casts
 * it.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.smallMovieCard.SmallMovieCard;

public final class ListItemHomePopularMoviesListBinding implements ViewBinding {
  @NonNull
  private final SmallMovieCard rootView;

  private ListItemHomePopularMoviesListBinding(@NonNull SmallMovieCard rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SmallMovieCard getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemHomePopularMoviesListBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies no parent, so the card is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemHomePopularMoviesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so this returns the card itself rather than the parent.
    View root = inflater.inflate(R.layout.list_item_home_popular_movies_list, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemHomePopularMoviesListBinding bind(@NonNull View rootView) {
    // @NonNull does not stop a null argument at runtime, so null is rejected here with a
    // NullPointerException carrying the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a SmallMovieCard.
    return new ListItemHomePopularMoviesListBinding((SmallMovieCard) rootView);
  }
}
