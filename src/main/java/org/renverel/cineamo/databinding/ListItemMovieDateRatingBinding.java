/*
 * Wraps list_item_movie_date_rating, a LinearLayout row that hosts one ComposeView with id
 * compose_view. inflate creates the row and passes it to bind. bind returns a holder only when the
 * ComposeView is found and throws otherwise.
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

public final class ListItemMovieDateRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Shows nothing until Compose content is set on it.
   */
  @NonNull
  public final ComposeView composeView;

  private ListItemMovieDateRatingBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMovieDateRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMovieDateRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is consulted for layout params only. Attaching waits for the explicit addView,
    // which needs a parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_movie_date_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMovieDateRatingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // The LinearLayout cast happens after the lookup succeeds; a root of another type throws
      // ClassCastException.
      return new ListItemMovieDateRatingBinding((LinearLayout) rootView, composeView);
    }
    // Names the view as package:id/compose_view in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
