/*
 * Gives typed access to a poster tile: a LinearLayout root that holds a MaterialCardView, an
 * ImageView and a TextView. The inflate overloads build the layout and defer to bind. bind checks
 * the three children by id and fails with a named id if one is absent. The container field is not
 * looked up at all; it is the root itself, so it and getRoot refer to the same view.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import org.renverel.cineamo.R;

public final class ViewMoviePosterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final LinearLayout itemSearchListContainer;

  @NonNull
  public final ImageView moviePoster;

  @NonNull
  public final TextView movieTitle;

  /**
   * Only bind calls this, after every looked-up view has been found.
   */
  private ViewMoviePosterBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull LinearLayout itemSearchListContainer,
      @NonNull ImageView moviePoster, @NonNull TextView movieTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.itemSearchListContainer = itemSearchListContainer;
    this.moviePoster = moviePoster;
    this.movieTitle = movieTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMoviePosterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMoviePosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout params here. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.view_movie_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMoviePosterBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A missing child skips the return and reaches the throw below, with id still set to the view
    // that was being sought.
    missingId: {
      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // This line cannot fail: the container is the root cast to LinearLayout, with no lookup. If
      // the root is not a LinearLayout, ClassCastException is thrown here, before movie_poster is
      // ever checked.
      LinearLayout itemSearchListContainer = (LinearLayout) rootView;

      id = R.id.movie_poster;
      ImageView moviePoster = ViewBindings.findChildViewById(rootView, id);
      if (moviePoster == null) {
        break missingId;
      }

      id = R.id.movie_title;
      TextView movieTitle = ViewBindings.findChildViewById(rootView, id);
      if (movieTitle == null) {
        break missingId;
      }

      // The root is cast a second time for the root field, so rootView and itemSearchListContainer
      // hold the same object.
      return new ViewMoviePosterBinding((LinearLayout) rootView, cardView, itemSearchListContainer,
          moviePoster, movieTitle);
    }
    // The message carries the full resource name of the absent view, for example the one for
    // movie_title if only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
