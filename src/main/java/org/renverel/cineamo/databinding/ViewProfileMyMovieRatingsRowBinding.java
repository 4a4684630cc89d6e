/*
 * Inflates or wraps the profile row layout for movie ratings and holds its RecyclerView, label and
 * label container as final fields. Inflating and binding are split: either inflate overload
 * delegates to bind, and bind can also be called on a view inflated elsewhere. Lookups go through
 * ViewBindings.findChildViewById, which searches below the root rather than the root itself, and
 * the first absent id aborts binding with a NullPointerException naming that id's resource.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.dotSeparatedLabel.DotSeparatedLabel;

public final class ViewProfileMyMovieRatingsRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the framework id android.R.id.list, the same id as the movie-lists row, so the two
   * layouts cannot be told apart by this id alone.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final DotSeparatedLabel movieRatingsListLabel;

  @NonNull
  public final LinearLayout movieRatingsListLabelContainer;

  private ViewProfileMyMovieRatingsRowBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView list, @NonNull DotSeparatedLabel movieRatingsListLabel,
      @NonNull LinearLayout movieRatingsListLabelContainer) {
    this.rootView = rootView;
    this.list = list;
    this.movieRatingsListLabel = movieRatingsListLabel;
    this.movieRatingsListLabelContainer = movieRatingsListLabelContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileMyMovieRatingsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileMyMovieRatingsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take its layout params, while attachToParent decides separately
    // whether addView runs; true with a null parent fails on the addView call.
    View root = inflater.inflate(R.layout.view_profile_my_movie_ratings_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileMyMovieRatingsRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run list, label, container; if both label views are absent, the message names only
    // movie_ratings_list_label, because the first break ends the search.
    missingId: {
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.movie_ratings_list_label;
      DotSeparatedLabel movieRatingsListLabel = ViewBindings.findChildViewById(rootView, id);
      if (movieRatingsListLabel == null) {
        break missingId;
      }

      id = R.id.movie_ratings_list_label_container;
      LinearLayout movieRatingsListLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (movieRatingsListLabelContainer == null) {
        break missingId;
      }

      return new ViewProfileMyMovieRatingsRowBinding((LinearLayout) rootView, list,
          movieRatingsListLabel, movieRatingsListLabelContainer);
    }
    // getResourceName turns the numeric id into its full resource name for the message, so the
    // exception states which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
