/*
 * Inflates the movie ratings slider layout and binds its rating list, three MovieRatingRound
 * views, a heading label, a RateMovieCard and a placeholder wrapped in its own
 * EmptyListPlaceholderBinding. inflate delegates to bind, which checks each ID in turn and throws
 * with the first missing one's resource name. The placeholder is bound in the middle of that
 * sequence, so its binding exists before the last lookup runs. All references are final and fixed
 * at construction.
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
import org.renverel.cineamo.custom.view.movieRatingRound.MovieRatingRound;
import org.renverel.cineamo.custom.view.rateMovieCard.RateMovieCard;

public final class ViewHorizontalMovieRatingsSliderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  /**
   * One of three MovieRatingRound fields. They are told apart only by their IDs
   * movieRatingCineamo, movieRatingMp and movieRatingTmdb, which use camel case unlike the other
   * IDs here.
   */
  @NonNull
  public final MovieRatingRound movieRatingCineamo;

  @NonNull
  public final DotSeparatedLabel movieRatingListLabel;

  @NonNull
  public final MovieRatingRound movieRatingMp;

  @NonNull
  public final MovieRatingRound movieRatingTmdb;

  /**
   * Holds a nested binding, not a View: the view found under no_movie_ratings is handed to
   * EmptyListPlaceholderBinding.bind, and the result is stored here.
   */
  @NonNull
  public final EmptyListPlaceholderBinding noMovieRatings;

  @NonNull
  public final RateMovieCard rateMovieCard;

  private ViewHorizontalMovieRatingsSliderBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView list, @NonNull MovieRatingRound movieRatingCineamo,
      @NonNull DotSeparatedLabel movieRatingListLabel, @NonNull MovieRatingRound movieRatingMp,
      @NonNull MovieRatingRound movieRatingTmdb,
      @NonNull EmptyListPlaceholderBinding noMovieRatings,
      @NonNull RateMovieCard rateMovieCard) {
    this.rootView = rootView;
    this.list = list;
    this.movieRatingCineamo = movieRatingCineamo;
    this.movieRatingListLabel = movieRatingListLabel;
    this.movieRatingMp = movieRatingMp;
    this.movieRatingTmdb = movieRatingTmdb;
    this.noMovieRatings = noMovieRatings;
    this.rateMovieCard = rateMovieCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHorizontalMovieRatingsSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHorizontalMovieRatingsSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_horizontal_movie_ratings_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHorizontalMovieRatingsSliderBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error can name the missing view.
    int id;
    // Checks run with list first and rate_movie_card last. For example, a layout missing only
    // movieRatingMp fails after list, movieRatingCineamo and movie_rating_list_label have been
    // found, and the message names movieRatingMp.
    missingId: {
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.movieRatingCineamo;
      MovieRatingRound movieRatingCineamo = ViewBindings.findChildViewById(rootView, id);
      if (movieRatingCineamo == null) {
        break missingId;
      }

      id = R.id.movie_rating_list_label;
      DotSeparatedLabel movieRatingListLabel = ViewBindings.findChildViewById(rootView, id);
      if (movieRatingListLabel == null) {
        break missingId;
      }

      id = R.id.movieRatingMp;
      MovieRatingRound movieRatingMp = ViewBindings.findChildViewById(rootView, id);
      if (movieRatingMp == null) {
        break missingId;
      }

      id = R.id.movieRatingTmdb;
      MovieRatingRound movieRatingTmdb = ViewBindings.findChildViewById(rootView, id);
      if (movieRatingTmdb == null) {
        break missingId;
      }

      id = R.id.no_movie_ratings;
      // Only the placeholder's root is checked here; its inner views are left to
      // EmptyListPlaceholderBinding.bind on the next line.
      View noMovieRatings = ViewBindings.findChildViewById(rootView, id);
      if (noMovieRatings == null) {
        break missingId;
      }
      // Any exception thrown by this nested bind propagates directly, bypasses the missing-ID
      // message below, and happens before rate_movie_card is looked up.
      EmptyListPlaceholderBinding binding_noMovieRatings = EmptyListPlaceholderBinding.bind(noMovieRatings);

      id = R.id.rate_movie_card;
      RateMovieCard rateMovieCard = ViewBindings.findChildViewById(rootView, id);
      if (rateMovieCard == null) {
        break missingId;
      }

      return new ViewHorizontalMovieRatingsSliderBinding((LinearLayout) rootView, list,
          movieRatingCineamo, movieRatingListLabel, movieRatingMp, movieRatingTmdb,
          binding_noMovieRatings, rateMovieCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
