/*
 * Binds the list_item_user_movie_list layout, whose root LinearLayout holds one required
 * UserMovieListCard. inflate builds the view tree and hands it to bind, which finds the card and
 * wraps both in an instance, or throws a NullPointerException naming the missing id.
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
import org.renverel.cineamo.custom.view.userMovieListCard.UserMovieListCard;

public final class ListItemUserMovieListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UserMovieListCard userMovieListCard;

  private ListItemUserMovieListBinding(@NonNull LinearLayout rootView,
      @NonNull UserMovieListCard userMovieListCard) {
    this.rootView = rootView;
    this.userMovieListCard = userMovieListCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemUserMovieListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view gets no layout params from a container and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemUserMovieListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_user_movie_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemUserMovieListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // With a single lookup, the block is left early only when user_movie_list_card is absent below
    // rootView.
    missingId: {
      id = R.id.user_movie_list_card;
      UserMovieListCard userMovieListCard = ViewBindings.findChildViewById(rootView, id);
      if (userMovieListCard == null) {
        break missingId;
      }

      // The cast requires the layout's top-level element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new ListItemUserMovieListBinding((LinearLayout) rootView, userMovieListCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
