/*
 * Wraps the movie rating list item layout: a LinearLayout root holding one RatingCard. Each
 * inflate path ends in bind, which finds the card by id and returns a binding. If the card is
 * absent, bind throws a NullPointerException naming the id.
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

public final class ListItemMovieRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RatingCard ratingCard;

  private ListItemMovieRatingBinding(@NonNull LinearLayout rootView,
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
  public static ListItemMovieRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMovieRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that parent only sizes the view. The optional addView below does
    // the attaching.
    View root = inflater.inflate(R.layout.list_item_movie_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMovieRatingBinding bind(@NonNull View rootView) {

    int id;
    // id is set before each lookup, so the error path after this block can name whichever view was
    // not found.
    missingId: {
      id = R.id.rating_card;
      RatingCard ratingCard = ViewBindings.findChildViewById(rootView, id);
      if (ratingCard == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ListItemMovieRatingBinding((LinearLayout) rootView, ratingCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
