/*
 * Wraps the favorite genres list item layout: a LinearLayout root holding one LabelCard. Inflating
 * goes through bind, which looks up the card by id and returns a binding. If the card is missing,
 * bind throws a NullPointerException naming its id.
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
import org.renverel.cineamo.custom.view.labelCard.LabelCard;

public final class ListItemMyFavoriteGenresBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LabelCard labelCard;

  private ListItemMyFavoriteGenresBinding(@NonNull LinearLayout rootView,
      @NonNull LabelCard labelCard) {
    this.rootView = rootView;
    this.labelCard = labelCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMyFavoriteGenresBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is created detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMyFavoriteGenresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout params. Attaching is done by addView when attachToParent
    // is true, and that step fails with NullPointerException if the parent is null.
    View root = inflater.inflate(R.layout.list_item_my_favorite_genres, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMyFavoriteGenresBinding bind(@NonNull View rootView) {

    int id;
    // The labeled block gives the single lookup an early exit to the error path, with id already
    // holding label_card.
    missingId: {
      id = R.id.label_card;
      LabelCard labelCard = ViewBindings.findChildViewById(rootView, id);
      if (labelCard == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ListItemMyFavoriteGenresBinding((LinearLayout) rootView, labelCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
