/*
 * Binds the small user-movie-list card layout: a ConstraintLayout root holding two
 * FadingEdgeLayouts, a LinearLayout container, a dot-separated info label, an image and a name
 * TextView. inflate hands the inflated root to bind, which looks up the six children by id in a
 * fixed order. It either returns a binding with every field set or throws naming the first id it
 * could not find.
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

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.dotSeparatedLabel.DotSeparatedLabel;
import org.renverel.cineamo.custom.view.fadingEdgeLayout.FadingEdgeLayout;

public final class ViewSmallUserMovieListCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FadingEdgeLayout card1;

  @NonNull
  public final FadingEdgeLayout card2;

  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final DotSeparatedLabel infoLabel;

  @NonNull
  public final ImageView userMovieListImage;

  @NonNull
  public final TextView userMovieListNameLabel;

  private ViewSmallUserMovieListCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull FadingEdgeLayout card1, @NonNull FadingEdgeLayout card2,
      @NonNull LinearLayout container1, @NonNull DotSeparatedLabel infoLabel,
      @NonNull ImageView userMovieListImage, @NonNull TextView userMovieListNameLabel) {
    this.rootView = rootView;
    this.card1 = card1;
    this.card2 = card2;
    this.container1 = container1;
    this.infoLabel = infoLabel;
    this.userMovieListImage = userMovieListImage;
    this.userMovieListNameLabel = userMovieListNameLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSmallUserMovieListCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so no layout params come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSmallUserMovieListCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false and handled after inflation, so the returned view stays
    // the layout's own root. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_small_user_movie_list_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSmallUserMovieListCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each step records its id before searching, so a break carries that id to the throw below.
    // card_1 is tried first and user_movie_list_name_label last, and when several views are
    // missing only the earliest is reported.
    missingId: {
      id = R.id.card_1;
      FadingEdgeLayout card1 = ViewBindings.findChildViewById(rootView, id);
      if (card1 == null) {
        break missingId;
      }

      id = R.id.card_2;
      FadingEdgeLayout card2 = ViewBindings.findChildViewById(rootView, id);
      if (card2 == null) {
        break missingId;
      }

      id = R.id.container_1;
      LinearLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.info_label;
      DotSeparatedLabel infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      id = R.id.user_movie_list_image;
      ImageView userMovieListImage = ViewBindings.findChildViewById(rootView, id);
      if (userMovieListImage == null) {
        break missingId;
      }

      id = R.id.user_movie_list_name_label;
      TextView userMovieListNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (userMovieListNameLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ViewSmallUserMovieListCardBinding((ConstraintLayout) rootView, card1, card2,
          container1, infoLabel, userMovieListImage, userMovieListNameLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
