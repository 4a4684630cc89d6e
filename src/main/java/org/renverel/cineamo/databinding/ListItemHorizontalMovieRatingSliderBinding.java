/*
 * Gives typed access to list_item_horizontal_movie_rating_slider, whose LinearLayout root must
 * contain a RatingCard with id rating_card. inflate builds the tree and hands it to bind. bind
 * alone suits a root that already exists, and either path throws if the card cannot be found.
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
import org.renverel.cineamo.custom.view.ratingCard.RatingCard;

public final class ListItemHorizontalMovieRatingSliderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found once in bind and final afterwards, so callers can hold it instead of searching the row
   * again.
   */
  @NonNull
  public final RatingCard ratingCard;

  private ListItemHorizontalMovieRatingSliderBinding(@NonNull LinearLayout rootView,
      @NonNull RatingCard ratingCard) {
    this.rootView = rootView;
    this.ratingCard = ratingCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemHorizontalMovieRatingSliderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemHorizontalMovieRatingSliderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_horizontal_movie_rating_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemHorizontalMovieRatingSliderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rating_card;
      // The search looks below rootView, so the root itself never matches rating_card. A null
      // result means the layout lacks the card.
      RatingCard ratingCard = ViewBindings.findChildViewById(rootView, id);
      if (ratingCard == null) {
        break missingId;
      }

      // The root is cast only after the card is found; a root that is not a LinearLayout fails
      // here with ClassCastException.
      return new ListItemHorizontalMovieRatingSliderBinding((LinearLayout) rootView, ratingCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
