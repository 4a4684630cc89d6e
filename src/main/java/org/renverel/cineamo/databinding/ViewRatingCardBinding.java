/*
 * Binds the rating card layout to typed fields. inflate builds the view tree from
 * R.layout.view_rating_card and passes its root to bind. bind looks up six required child views by
 * ID and stores them, with the card root, in final fields, so callers reach the labels, rating
 * widget, text views and profile image without further lookups. If any child is not found, bind
 * throws instead of returning a partly filled binding.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.movieRatingRound.MovieRatingRound;
import org.renverel.cineamo.custom.view.profileImage.ProfileImage;
import org.renverel.cineamo.custom.view.textViewEllipsized.TextViewEllipsized;

public final class ViewRatingCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView creationDateLabel;

  @NonNull
  public final MovieRatingRound movieRating;

  @NonNull
  public final TextViewEllipsized ratingText;

  @NonNull
  public final TextViewEllipsized ratingTitle;

  @NonNull
  public final ProfileImage userProfileImage;

  @NonNull
  public final TextView usernameLabel;

  private ViewRatingCardBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView creationDateLabel, @NonNull MovieRatingRound movieRating,
      @NonNull TextViewEllipsized ratingText, @NonNull TextViewEllipsized ratingTitle,
      @NonNull ProfileImage userProfileImage, @NonNull TextView usernameLabel) {
    this.rootView = rootView;
    this.creationDateLabel = creationDateLabel;
    this.movieRating = movieRating;
    this.ratingText = ratingText;
    this.ratingTitle = ratingTitle;
    this.userProfileImage = userProfileImage;
    this.usernameLabel = usernameLabel;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRatingCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is left detached and has no layout params taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRatingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that match it. Because
    // attachToRoot is false, the call returns the inflated root itself rather than the parent, and
    // bind needs that root.
    View root = inflater.inflate(R.layout.view_rating_card, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRatingCardBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress, and a break leaves it set, so the code
    // after the block can name the exact view that is absent. For example, if creation_date_label
    // and movie_rating are found but rating_text is not, the break happens with id equal to
    // R.id.rating_text.
    missingId: {
      id = R.id.creation_date_label;
      // findChildViewById searches the views below the root, not the root itself, and returns null
      // when nothing matches.
      TextView creationDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (creationDateLabel == null) {
        break missingId;
      }

      id = R.id.movie_rating;
      MovieRatingRound movieRating = ViewBindings.findChildViewById(rootView, id);
      if (movieRating == null) {
        break missingId;
      }

      id = R.id.rating_text;
      TextViewEllipsized ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.rating_title;
      TextViewEllipsized ratingTitle = ViewBindings.findChildViewById(rootView, id);
      if (ratingTitle == null) {
        break missingId;
      }

      id = R.id.user_profile_image;
      ProfileImage userProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (userProfileImage == null) {
        break missingId;
      }

      id = R.id.usernameLabel;
      TextView usernameLabel = ViewBindings.findChildViewById(rootView, id);
      if (usernameLabel == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast throws ClassCastException if the root
      // is not a MaterialCardView.
      return new ViewRatingCardBinding((MaterialCardView) rootView, creationDateLabel, movieRating,
          ratingText, ratingTitle, userProfileImage, usernameLabel);
    }
    // getResourceName returns the full "package:type/entry" name, so the message reads like
    // "Missing required view with ID: org.renverel.cineamo:id/rating_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
