/*
 * Binds list_item_movie_date_voting, a LinearLayout row holding a MovieDatePollCard under id
 * movie_date_item. The inflate overloads build the row and delegate to bind, which wraps it only
 * if the card is found and throws otherwise.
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
import org.renverel.cineamo.custom.view.movieDateVotingCard.MovieDatePollCard;

public final class ListItemMovieDateVotingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed MovieDatePollCard under the id movie_date_item, which the draft binding reads as a
   * MovieDateDraftCard.
   */
  @NonNull
  public final MovieDatePollCard movieDateItem;

  private ListItemMovieDateVotingBinding(@NonNull LinearLayout rootView,
      @NonNull MovieDatePollCard movieDateItem) {
    this.rootView = rootView;
    this.movieDateItem = movieDateItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMovieDateVotingBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached row; nothing supplies layout params or a parent to join.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMovieDateVotingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_movie_date_voting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMovieDateVotingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.movie_date_item;
      // The result is cast to MovieDatePollCard; a view of another type under this id throws
      // ClassCastException instead of returning null.
      MovieDatePollCard movieDateItem = ViewBindings.findChildViewById(rootView, id);
      if (movieDateItem == null) {
        break missingId;
      }

      return new ListItemMovieDateVotingBinding((LinearLayout) rootView, movieDateItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
