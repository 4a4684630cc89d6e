/*
 * Holds the list_item_cinema layout: a LinearLayout root whose one exposed child is a CinemaCard.
 * Callers inflate through either inflate overload, or pass an existing view to bind. bind finds
 * the card by id once and keeps it in a final field. An absent card makes bind throw a
 * NullPointerException carrying the resource name.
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
import org.renverel.cineamo.custom.view.cinemaCard.CinemaCard;

public final class ListItemCinemaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CinemaCard cinemaCard;

  private ListItemCinemaBinding(@NonNull LinearLayout rootView, @NonNull CinemaCard cinemaCard) {
    this.rootView = rootView;
    this.cinemaCard = cinemaCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCinemaBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is returned without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCinemaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the inflater is told not to attach, it returns the item root rather than the parent,
    // which is what bind must receive.
    View root = inflater.inflate(R.layout.list_item_cinema, parent, false);
    if (attachToParent) {
      // A null parent here throws a NullPointerException when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCinemaBinding bind(@NonNull View rootView) {
    // When a required child is missing, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.cinema_card;
      CinemaCard cinemaCard = ViewBindings.findChildViewById(rootView, id);
      if (cinemaCard == null) {
        break missingId;
      }

      // Casting throws ClassCastException if the root is not a LinearLayout.
      return new ListItemCinemaBinding((LinearLayout) rootView, cinemaCard);
    }
    // The message uses the resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
