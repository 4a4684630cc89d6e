/*
 * Wraps the view_user_movie_list_card layout: a ConstraintLayout root holding two FadingEdgeLayout
 * cards, a LinearLayout, a DotSeparatedLabel, an ImageView and a name TextView. Both inflate
 * overloads build the view tree and hand it to bind. bind resolves the six children one after
 * another and builds the binding only when all of them exist. The binding only holds references
 * and changes no view.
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

public final class ViewUserMovieListCardBinding implements ViewBinding {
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

  /**
   * Only bind calls this, and only after all six lookups succeeded, so no field is ever null on a
   * constructed binding.
   */
  private ViewUserMovieListCardBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewUserMovieListCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserMovieListCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching, and calling addView only when attachToParent is true, lets the
    // flag choose; a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_user_movie_list_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserMovieListCardBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // Six lookups run in the order card_1, card_2, container_1, info_label, user_movie_list_image,
    // user_movie_list_name_label, and the first absent one stops the block. For example, a layout
    // missing only info_label and user_movie_list_image reports info_label, because id was last
    // set to R.id.info_label before the break.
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

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ViewUserMovieListCardBinding((ConstraintLayout) rootView, card1, card2, container1,
          infoLabel, userMovieListImage, userMovieListNameLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
