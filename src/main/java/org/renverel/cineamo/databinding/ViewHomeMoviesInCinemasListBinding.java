/*
 * Inflates the home movies-in-cinemas row and keeps typed references to its slider and its header,
 * so callers skip repeated lookups. inflate builds the view tree and passes its root to bind. bind
 * finds each required child by ID and either returns a binding or throws, naming the first ID it
 * could not find.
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
import org.renverel.cineamo.view.home.rows.homeMoviesInCinemas.HorizontalMovieSliderHeader;
import org.renverel.cineamo.view.home.rows.homeMoviesInCinemas.HorizontalMoviesSlider;

public final class ViewHomeMoviesInCinemasListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalMoviesSlider horizontalMoviesSlider;

  @NonNull
  public final HorizontalMovieSliderHeader movieInfoHeader;

  private ViewHomeMoviesInCinemasListBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalMoviesSlider horizontalMoviesSlider,
      @NonNull HorizontalMovieSliderHeader movieInfoHeader) {
    this.rootView = rootView;
    this.horizontalMoviesSlider = horizontalMoviesSlider;
    this.movieInfoHeader = movieInfoHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeMoviesInCinemasListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeMoviesInCinemasListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take the parent's layout params while attaching is
    // left to the step below. When attachToParent is true, parent must be non-null, since addView
    // is called on it.
    View root = inflater.inflate(R.layout.view_home_movies_in_cinemas_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeMoviesInCinemasListBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error can name the missing view.
    int id;
    // Lookups run in this order and the first null breaks out, so only that ID reaches the message
    // even if later views are also absent.
    missingId: {
      id = R.id.horizontal_movies_slider;
      HorizontalMoviesSlider horizontalMoviesSlider = ViewBindings.findChildViewById(rootView, id);
      if (horizontalMoviesSlider == null) {
        break missingId;
      }

      id = R.id.movie_info_header;
      HorizontalMovieSliderHeader movieInfoHeader = ViewBindings.findChildViewById(rootView, id);
      if (movieInfoHeader == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ViewHomeMoviesInCinemasListBinding((LinearLayout) rootView, horizontalMoviesSlider,
          movieInfoHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
