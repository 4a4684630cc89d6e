/*
 * Binds the movie-rating bottom sheet layout to typed fields: a rate button, two text inputs, a
 * movie poster and rating stars. Both inflate overloads build
 * R.layout.view_create_movie_rating_bottom_sheet_content and pass its root to bind. bind looks up
 * each child by id and stores it, together with the LinearLayout root, in final fields. It can
 * also be called alone on a tree inflated elsewhere, and it throws rather than return an instance
 * with a view missing.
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
import org.renverel.cineamo.custom.view.buttons.ButtonCyanFilledOnWhiteBg;
import org.renverel.cineamo.custom.view.moviePoster.MoviePoster;
import org.renverel.cineamo.custom.view.ratingStars.RatingStarsOnWhiteBg;
import org.renverel.cineamo.custom.view.textinput.textInputOnWhiteBg.TextInputOnWhiteBg;

public final class ViewCreateMovieRatingBottomSheetContentBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; typed as LinearLayout because bind casts the
   * inflated root to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonCyanFilledOnWhiteBg buttonRateMovie;

  @NonNull
  public final TextInputOnWhiteBg containerHeadline;

  @NonNull
  public final TextInputOnWhiteBg containerText;

  @NonNull
  public final MoviePoster moviePoster;

  @NonNull
  public final RatingStarsOnWhiteBg ratingStars;

  /**
   * Private, so instances come only from bind, which has already checked that each view argument
   * was found.
   */
  private ViewCreateMovieRatingBottomSheetContentBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonCyanFilledOnWhiteBg buttonRateMovie,
      @NonNull TextInputOnWhiteBg containerHeadline, @NonNull TextInputOnWhiteBg containerText,
      @NonNull MoviePoster moviePoster, @NonNull RatingStarsOnWhiteBg ratingStars) {
    this.rootView = rootView;
    this.buttonRateMovie = buttonRateMovie;
    this.containerHeadline = containerHeadline;
    this.containerText = containerText;
    this.moviePoster = moviePoster;
    this.ratingStars = ratingStars;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to derive layout params from, so the root's
   * layout_ attributes take effect only once a caller adds it to a parent.
   */
  @NonNull
  public static ViewCreateMovieRatingBottomSheetContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCreateMovieRatingBottomSheetContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only derives layout params from parent;
    // the root is added below by hand, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.view_create_movie_rating_bottom_sheet_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the five ids under rootView in a fixed order; rootView must be a LinearLayout or the
   * cast at the constructor call throws ClassCastException.
   */
  @NonNull
  public static ViewCreateMovieRatingBottomSheetContentBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.button_rate_movie;
      ButtonCyanFilledOnWhiteBg buttonRateMovie = ViewBindings.findChildViewById(rootView, id);
      if (buttonRateMovie == null) {
        break missingId;
      }

      id = R.id.container_headline;
      TextInputOnWhiteBg containerHeadline = ViewBindings.findChildViewById(rootView, id);
      if (containerHeadline == null) {
        break missingId;
      }

      // If container_text is absent, id holds R.id.container_text when the break runs, so the
      // error names it even though the two earlier lookups succeeded.
      id = R.id.container_text;
      TextInputOnWhiteBg containerText = ViewBindings.findChildViewById(rootView, id);
      if (containerText == null) {
        break missingId;
      }

      id = R.id.movie_poster;
      MoviePoster moviePoster = ViewBindings.findChildViewById(rootView, id);
      if (moviePoster == null) {
        break missingId;
      }

      id = R.id.rating_stars;
      RatingStarsOnWhiteBg ratingStars = ViewBindings.findChildViewById(rootView, id);
      if (ratingStars == null) {
        break missingId;
      }

      return new ViewCreateMovieRatingBottomSheetContentBinding((LinearLayout) rootView,
          buttonRateMovie, containerHeadline, containerText, moviePoster, ratingStars);
    }
    // The message names the full id, e.g. "org.renverel.cineamo:id/button_rate_movie".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
