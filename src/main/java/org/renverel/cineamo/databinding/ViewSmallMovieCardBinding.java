/*
 * Binds the small movie card layout: a CardView root with a LinearLayout container, a movie image,
 * a dot-separated info label and a title TextView. Both inflate overloads delegate to bind, which
 * finds the four children by id in order. If one is missing, it throws a NullPointerException with
 * that id's resource name, so no returned binding has a null field.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.dotSeparatedLabel.DotSeparatedLabel;

public final class ViewSmallMovieCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final ImageView movieImage;

  @NonNull
  public final DotSeparatedLabel movieInfoLabel;

  @NonNull
  public final TextView movieTitleLabel;

  private ViewSmallMovieCardBinding(@NonNull CardView rootView, @NonNull LinearLayout container1,
      @NonNull ImageView movieImage, @NonNull DotSeparatedLabel movieInfoLabel,
      @NonNull TextView movieTitleLabel) {
    this.rootView = rootView;
    this.container1 = container1;
    this.movieImage = movieImage;
    this.movieInfoLabel = movieInfoLabel;
    this.movieTitleLabel = movieTitleLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSmallMovieCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the card is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSmallMovieCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. The add below happens only when
    // attachToParent is true, and then it requires a non-null parent.
    View root = inflater.inflate(R.layout.view_small_movie_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSmallMovieCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // id is set before every lookup so that, on a break, it names the absent view. The order
    // container_1, movie_image, movie_info_label, movie_title_label decides which id is reported.
    missingId: {
      id = R.id.container_1;
      LinearLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.movie_image;
      ImageView movieImage = ViewBindings.findChildViewById(rootView, id);
      if (movieImage == null) {
        break missingId;
      }

      id = R.id.movie_info_label;
      DotSeparatedLabel movieInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (movieInfoLabel == null) {
        break missingId;
      }

      id = R.id.movie_title_label;
      TextView movieTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (movieTitleLabel == null) {
        break missingId;
      }

      return new ViewSmallMovieCardBinding((CardView) rootView, container1, movieImage,
          movieInfoLabel, movieTitleLabel);
    }
    // Builds the readable resource name used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
