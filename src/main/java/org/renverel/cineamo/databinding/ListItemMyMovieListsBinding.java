/*
 * Wraps the my movie lists list item layout: a LinearLayout root holding a SmallUserMovieListCard.
 * The inflate overloads build the view from the layout and call bind. bind finds the card by id
 * and returns a binding that holds root and card, or throws a NullPointerException with the name
 * of the missing id.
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
import org.renverel.cineamo.custom.view.smallUserMovieListCard.SmallUserMovieListCard;

public final class ListItemMyMovieListsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmallUserMovieListCard smallUserMovieListCard;

  private ListItemMyMovieListsBinding(@NonNull LinearLayout rootView,
      @NonNull SmallUserMovieListCard smallUserMovieListCard) {
    this.rootView = rootView;
    this.smallUserMovieListCard = smallUserMovieListCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMyMovieListsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller is responsible for adding the
    // view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMyMovieListsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent set layout params. The separate addView attaches
    // the view only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_my_movie_lists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMyMovieListsBinding bind(@NonNull View rootView) {

    int id;
    // id is recorded before the lookup, so breaking out of this block reports
    // small_user_movie_list_card in the exception.
    missingId: {
      id = R.id.small_user_movie_list_card;
      SmallUserMovieListCard smallUserMovieListCard = ViewBindings.findChildViewById(rootView, id);
      if (smallUserMovieListCard == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or it throws ClassCastException.
      return new ListItemMyMovieListsBinding((LinearLayout) rootView, smallUserMovieListCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
