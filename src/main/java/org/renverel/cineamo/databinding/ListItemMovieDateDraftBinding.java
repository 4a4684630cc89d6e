/*
 * Binds list_item_movie_date_draft, a LinearLayout row holding a MovieDateDraftCard under id
 * movie_date_item. inflate produces the row and delegates to bind, which either wraps it or throws
 * naming the missing id.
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
import org.renverel.cineamo.custom.view.movieDateDraftCard.MovieDateDraftCard;

public final class ListItemMovieDateDraftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MovieDateDraftCard movieDateItem;

  private ListItemMovieDateDraftBinding(@NonNull LinearLayout rootView,
      @NonNull MovieDateDraftCard movieDateItem) {
    this.rootView = rootView;
    this.movieDateItem = movieDateItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMovieDateDraftBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached row with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMovieDateDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false leaves attachment to the next step, which needs a non-null parent
    // if requested.
    View root = inflater.inflate(R.layout.list_item_movie_date_draft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMovieDateDraftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The same id appears in the voting binding with another view type. Here the found view is
      // cast to MovieDateDraftCard, so a different type under this id throws ClassCastException.
      id = R.id.movie_date_item;
      MovieDateDraftCard movieDateItem = ViewBindings.findChildViewById(rootView, id);
      if (movieDateItem == null) {
        break missingId;
      }

      return new ListItemMovieDateDraftBinding((LinearLayout) rootView, movieDateItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
