/*
 * Wraps the my cinemas list item layout: a LinearLayout root holding a SmallCinemaCard. The
 * inflate overloads create the view and pass it to bind. bind finds the card by id and builds the
 * binding, or throws with the resource name of the missing id.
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
import org.renverel.cineamo.custom.view.smallCinemaCard.SmallCinemaCard;

public final class ListItemMyCinemasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmallCinemaCard smallCinemaCard;

  private ListItemMyCinemasBinding(@NonNull LinearLayout rootView,
      @NonNull SmallCinemaCard smallCinemaCard) {
    this.rootView = rootView;
    this.smallCinemaCard = smallCinemaCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMyCinemasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMyCinemasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The view is attached separately, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_my_cinemas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMyCinemasBinding bind(@NonNull View rootView) {

    int id;
    // Breaking out of this block leads to the exception, and id records which lookup failed.
    missingId: {
      id = R.id.small_cinema_card;
      SmallCinemaCard smallCinemaCard = ViewBindings.findChildViewById(rootView, id);
      if (smallCinemaCard == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ListItemMyCinemasBinding((LinearLayout) rootView, smallCinemaCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
