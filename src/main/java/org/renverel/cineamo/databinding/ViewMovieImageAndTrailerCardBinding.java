/*
 * Gives typed access to the five views of the movie image card layout: a CardView root, two
 * ImageViews and two plain Views. Both inflate overloads build the view tree from the layout and
 * pass its root to bind. bind looks up each child by id in a fixed order. It either returns a
 * binding that holds all four children, or it throws an exception naming the first id it could not
 * find. Callers then read the public fields or getRoot, and the binding holds no other state.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;

public final class ViewMovieImageAndTrailerCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView backdropImage;

  @NonNull
  public final View backdropInsetView;

  @NonNull
  public final View horizontalGradient;

  @NonNull
  public final ImageView posterImage;

  /**
   * Private, so the only way to get an instance is through bind. The references are stored exactly
   * as bind found them, with no further checks.
   */
  private ViewMovieImageAndTrailerCardBinding(@NonNull CardView rootView,
      @NonNull ImageView backdropImage, @NonNull View backdropInsetView,
      @NonNull View horizontalGradient, @NonNull ImageView posterImage) {
    this.rootView = rootView;
    this.backdropImage = backdropImage;
    this.backdropInsetView = backdropInsetView;
    this.horizontalGradient = horizontalGradient;
    this.posterImage = posterImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMovieImageAndTrailerCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMovieImageAndTrailerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the parent supply layout params, while
    // attaching is left to the explicit step below. Passing attachToParent as true with a null
    // parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.view_movie_image_and_trailer_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMovieImageAndTrailerCardBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Any failed lookup jumps past the return to the error code below. Because the lookups run in
    // order, if both backdrop_image and poster_image are missing, only backdrop_image is reported.
    missingId: {
      id = R.id.backdrop_image;
      ImageView backdropImage = ViewBindings.findChildViewById(rootView, id);
      if (backdropImage == null) {
        break missingId;
      }

      id = R.id.backdrop_inset_view;
      View backdropInsetView = ViewBindings.findChildViewById(rootView, id);
      if (backdropInsetView == null) {
        break missingId;
      }

      id = R.id.horizontal_gradient;
      View horizontalGradient = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGradient == null) {
        break missingId;
      }

      id = R.id.poster_image;
      ImageView posterImage = ViewBindings.findChildViewById(rootView, id);
      if (posterImage == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a CardView, so binding a root of another type
      // throws ClassCastException here.
      return new ViewMovieImageAndTrailerCardBinding((CardView) rootView, backdropImage,
          backdropInsetView, horizontalGradient, posterImage);
    }
    // getResourceName turns the numeric id into its full package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
