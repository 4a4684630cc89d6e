/*
 * Wraps list_item_last_visits, a LinearLayout row containing a Compose host view with id
 * movie_date_rating_list_item. inflate builds the row and calls bind. bind finds the ComposeView
 * or throws, so callers only get a holder whose Compose host is present.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;

public final class ListItemLastVisitsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ComposeView, which draws nothing until content is set on it.
   */
  @NonNull
  public final ComposeView movieDateRatingListItem;

  private ListItemLastVisitsBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView movieDateRatingListItem) {
    this.rootView = rootView;
    this.movieDateRatingListItem = movieDateRatingListItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLastVisitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLastVisitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params may come from the parent, but the root is attached only by the addView below.
    // That step requires a parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_last_visits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLastVisitsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.movie_date_rating_list_item;
      ComposeView movieDateRatingListItem = ViewBindings.findChildViewById(rootView, id);
      // Null means the layout has no such ComposeView below the root, and the break carries
      // control to the exception.
      if (movieDateRatingListItem == null) {
        break missingId;
      }

      return new ListItemLastVisitsBinding((LinearLayout) rootView, movieDateRatingListItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
