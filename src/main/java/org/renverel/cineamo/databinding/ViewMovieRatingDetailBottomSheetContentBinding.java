/*
 * Gives typed access to the content of a rating detail bottom sheet: a LinearLayout root with two
 * MaterialTextViews and the app's own MoviePoster and RatingStarsOnWhiteBg views. The inflate
 * overloads build the layout and pass its root to bind. bind finds the four children by id, in
 * order. It yields a binding when every one is present, and otherwise throws an exception with the
 * first missing id.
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

import com.google.android.material.textview.MaterialTextView;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.moviePoster.MoviePoster;
import org.renverel.cineamo.custom.view.ratingStars.RatingStarsOnWhiteBg;

public final class ViewMovieRatingDetailBottomSheetContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView containerHeadline;

  @NonNull
  public final MaterialTextView containerText;

  @NonNull
  public final MoviePoster moviePoster;

  @NonNull
  public final RatingStarsOnWhiteBg ratingStars;

  /**
   * Called only from bind, with references it has checked for null.
   */
  private ViewMovieRatingDetailBottomSheetContentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView containerHeadline, @NonNull MaterialTextView containerText,
      @NonNull MoviePoster moviePoster, @NonNull RatingStarsOnWhiteBg ratingStars) {
    this.rootView = rootView;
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

  @NonNull
  public static ViewMovieRatingDetailBottomSheetContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent: no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMovieRatingDetailBottomSheetContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attachment happens below and throws
    // a NullPointerException if attachToParent is true while the parent is null.
    View root = inflater.inflate(R.layout.view_movie_rating_detail_bottom_sheet_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMovieRatingDetailBottomSheetContentBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Checking stops at the first gap. If container_text and rating_stars are both absent, only
    // container_text is named in the exception.
    missingId: {
      id = R.id.container_headline;
      MaterialTextView containerHeadline = ViewBindings.findChildViewById(rootView, id);
      if (containerHeadline == null) {
        break missingId;
      }

      id = R.id.container_text;
      MaterialTextView containerText = ViewBindings.findChildViewById(rootView, id);
      if (containerText == null) {
        break missingId;
      }

      // ViewMoviePosterBinding binds the same movie_poster id as an ImageView. Here it must be a
      // MoviePoster, or this assignment throws ClassCastException, because the type depends only
      // on this layout.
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

      // The root is expected to be a LinearLayout, and this cast throws if it is not.
      return new ViewMovieRatingDetailBottomSheetContentBinding((LinearLayout) rootView,
          containerHeadline, containerText, moviePoster, ratingStars);
    }
    // The numeric id is resolved to its resource name so the exception text shows which child is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
