/*
 * Binds list_item_my_movie_rating_slider's layout, a LinearLayout root holding a MovieRatingCard
 * with id movie_rating_card. inflate creates the tree and bind validates and wraps it, so a holder
 * never exists without its card.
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
import org.renverel.cineamo.custom.view.movieRatingCard.MovieRatingCard;

public final class ListItemHorizontalMyMovieRatingSliderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MovieRatingCard movieRatingCard;

  private ListItemHorizontalMyMovieRatingSliderBinding(@NonNull LinearLayout rootView,
      @NonNull MovieRatingCard movieRatingCard) {
    this.rootView = rootView;
    this.movieRatingCard = movieRatingCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that inflate created or that bind received.
    return rootView;
  }

  @NonNull
  public static ListItemHorizontalMyMovieRatingSliderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Yields a detached row, as no parent is given to inflate against or to add to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemHorizontalMyMovieRatingSliderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_horizontal_my_movie_rating_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemHorizontalMyMovieRatingSliderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is assigned before the lookup so the error path below can name exactly this view.
      id = R.id.movie_rating_card;
      MovieRatingCard movieRatingCard = ViewBindings.findChildViewById(rootView, id);
      if (movieRatingCard == null) {
        break missingId;
      }

      // The cast follows the successful lookup; a root of another type throws ClassCastException
      // here.
      return new ListItemHorizontalMyMovieRatingSliderBinding((LinearLayout) rootView,
          movieRatingCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
