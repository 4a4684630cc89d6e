/*
 * Inflates or wraps the movie rating card, whose root is a MaterialCardView, and exposes its add
 * and delete rating buttons, the headline and text of the user's rating with their container, and
 * the rating stars. The inflate overloads produce the card and pass it to bind, the one place
 * where children are resolved. bind checks six ids in a fixed order and builds the binding only
 * when all are present; otherwise it throws a NullPointerException naming the first missing id.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.buttons.ButtonTextOnly;
import org.renverel.cineamo.custom.view.ratingStars.RatingStars;

public final class ViewRateMovieCardBinding implements ViewBinding {
  /**
   * Unlike the other bindings in this package, the root is a MaterialCardView, so getRoot returns
   * that type and callers can use card methods without casting.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ButtonTextOnly addMovieRatingButton;

  @NonNull
  public final ButtonTextOnly deleteMovieRatingButton;

  @NonNull
  public final TextView meRatingHeadline;

  @NonNull
  public final LinearLayout meRatingHeadlineAndTextContainer;

  @NonNull
  public final TextView meRatingText;

  @NonNull
  public final RatingStars ratingStars;

  /**
   * Both buttons share the ButtonTextOnly type and the two texts share TextView, so the argument
   * order must match bind's call exactly, or the add and delete buttons would be swapped without
   * any type error.
   */
  private ViewRateMovieCardBinding(@NonNull MaterialCardView rootView,
      @NonNull ButtonTextOnly addMovieRatingButton,
      @NonNull ButtonTextOnly deleteMovieRatingButton, @NonNull TextView meRatingHeadline,
      @NonNull LinearLayout meRatingHeadlineAndTextContainer, @NonNull TextView meRatingText,
      @NonNull RatingStars ratingStars) {
    this.rootView = rootView;
    this.addMovieRatingButton = addMovieRatingButton;
    this.deleteMovieRatingButton = deleteMovieRatingButton;
    this.meRatingHeadline = meRatingHeadline;
    this.meRatingHeadlineAndTextContainer = meRatingHeadlineAndTextContainer;
    this.meRatingText = meRatingText;
    this.ratingStars = ratingStars;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRateMovieCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment; the caller adds the returned card to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRateMovieCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is decided by the flag below, not by inflate, so the card is inflated once and
    // optionally added; true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.view_rate_movie_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRateMovieCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Order of checks: add button, delete button, headline, headline container, rating text,
    // stars; if the stars alone are missing, five lookups succeed first and the message names
    // rating_stars.
    missingId: {
      id = R.id.add_movie_rating_button;
      ButtonTextOnly addMovieRatingButton = ViewBindings.findChildViewById(rootView, id);
      if (addMovieRatingButton == null) {
        break missingId;
      }

      id = R.id.delete_movie_rating_button;
      ButtonTextOnly deleteMovieRatingButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteMovieRatingButton == null) {
        break missingId;
      }

      id = R.id.me_rating_headline;
      TextView meRatingHeadline = ViewBindings.findChildViewById(rootView, id);
      if (meRatingHeadline == null) {
        break missingId;
      }

      id = R.id.me_rating_headline_and_text_container;
      LinearLayout meRatingHeadlineAndTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (meRatingHeadlineAndTextContainer == null) {
        break missingId;
      }

      id = R.id.me_rating_text;
      TextView meRatingText = ViewBindings.findChildViewById(rootView, id);
      if (meRatingText == null) {
        break missingId;
      }

      id = R.id.rating_stars;
      RatingStars ratingStars = ViewBindings.findChildViewById(rootView, id);
      if (ratingStars == null) {
        break missingId;
      }

      // The root must be a MaterialCardView for this cast; a layout rooted in another view type
      // fails here with a ClassCastException after all six children were found.
      return new ViewRateMovieCardBinding((MaterialCardView) rootView, addMovieRatingButton,
          deleteMovieRatingButton, meRatingHeadline, meRatingHeadlineAndTextContainer, meRatingText,
          ratingStars);
    }
    // Only runs after a break, with id still holding the missing view's id; the resource name
    // makes the message name that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
