/*
 * Gives typed access to a movie rating card: a ConstraintLayout root holding a LinearLayout, an
 * ImageView, a TextView and a MaterialRatingBar. The inflate overloads turn the layout into views
 * and pass the root to bind. bind finds each of the four children by id, in order. It returns a
 * binding only if none is missing; otherwise it throws an exception naming the first id that
 * failed. Callers then work with the public fields and getRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.renverel.cineamo.R;

public final class ViewMovieRatingCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final ImageView movieImage;

  @NonNull
  public final TextView movieNameLabel;

  @NonNull
  public final MaterialRatingBar movieRatingStars;

  /**
   * Only bind creates instances, and it passes only views it has verified.
   */
  private ViewMovieRatingCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout container1, @NonNull ImageView movieImage,
      @NonNull TextView movieNameLabel, @NonNull MaterialRatingBar movieRatingStars) {
    this.rootView = rootView;
    this.container1 = container1;
    this.movieImage = movieImage;
    this.movieNameLabel = movieNameLabel;
    this.movieRatingStars = movieRatingStars;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMovieRatingCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the card with no parent, so no parent layout params are applied and it is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMovieRatingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent for its layout params but is never attached by the
    // inflater. The addView call below does the attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.view_movie_rating_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMovieRatingCardBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The first absent view ends the lookups. So if container_1 is missing, movie_rating_stars is
    // never checked, and the exception names container_1.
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

      id = R.id.movie_name_label;
      TextView movieNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (movieNameLabel == null) {
        break missingId;
      }

      id = R.id.movie_rating_stars;
      // The stars widget comes from the materialratingbar library. A view with this id of another
      // class fails with ClassCastException at this assignment.
      MaterialRatingBar movieRatingStars = ViewBindings.findChildViewById(rootView, id);
      if (movieRatingStars == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ViewMovieRatingCardBinding((ConstraintLayout) rootView, container1, movieImage,
          movieNameLabel, movieRatingStars);
    }
    // The full resource name is looked up so that the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
