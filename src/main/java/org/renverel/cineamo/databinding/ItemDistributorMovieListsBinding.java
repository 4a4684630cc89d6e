/*
 * Binds the item_distributor_movie_lists layout: a ConstraintLayout root with a nested poster
 * container, the distributor logo and name, a list poster image and title, and eight Guideline
 * views. bind looks up all thirteen children one after another and builds the binding only when
 * every one is present, so the guidelines are as required as the visible views. Both inflate
 * overloads route through bind. A failed lookup ends in a NullPointerException naming the resource
 * that was not found.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;

public final class ItemDistributorMovieListsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout nested under the root, a separate object from the root that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout containerPoster;

  @NonNull
  public final ImageView distributorLogo;

  @NonNull
  public final ImageView distributorMovieListPosterImage;

  @NonNull
  public final TextView distributorMovieListTitle;

  @NonNull
  public final TextView distributorName;

  /**
   * Each of the eight Guideline fields is required: removing any guideline from the layout makes
   * bind throw, even if no caller reads the field.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineLeft1;

  @NonNull
  public final Guideline guidelineLeft2;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineRight1;

  @NonNull
  public final Guideline guidelineRight2;

  @NonNull
  public final Guideline guidelineTop1;

  @NonNull
  public final Guideline guidelineTop2;

  /**
   * Takes the root plus thirteen children in declaration order; bind is its only caller.
   */
  private ItemDistributorMovieListsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerPoster, @NonNull ImageView distributorLogo,
      @NonNull ImageView distributorMovieListPosterImage,
      @NonNull TextView distributorMovieListTitle, @NonNull TextView distributorName,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineLeft1,
      @NonNull Guideline guidelineLeft2, @NonNull Guideline guidelineRight,
      @NonNull Guideline guidelineRight1, @NonNull Guideline guidelineRight2,
      @NonNull Guideline guidelineTop1, @NonNull Guideline guidelineTop2) {
    this.rootView = rootView;
    this.containerPoster = containerPoster;
    this.distributorLogo = distributorLogo;
    this.distributorMovieListPosterImage = distributorMovieListPosterImage;
    this.distributorMovieListTitle = distributorMovieListTitle;
    this.distributorName = distributorName;
    this.guidelineLeft = guidelineLeft;
    this.guidelineLeft1 = guidelineLeft1;
    this.guidelineLeft2 = guidelineLeft2;
    this.guidelineRight = guidelineRight;
    this.guidelineRight1 = guidelineRight1;
    this.guidelineRight2 = guidelineRight2;
    this.guidelineTop1 = guidelineTop1;
    this.guidelineTop2 = guidelineTop2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDistributorMovieListsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDistributorMovieListsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. addView below applies attachToParent, and it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_distributor_movie_lists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDistributorMovieListsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      // Lookups go in field order. A layout missing several of the thirteen views reports only the
      // first, so one error may be followed by another for a later id.
      id = R.id.container_poster;
      ConstraintLayout containerPoster = ViewBindings.findChildViewById(rootView, id);
      if (containerPoster == null) {
        break missingId;
      }

      id = R.id.distributor_logo;
      ImageView distributorLogo = ViewBindings.findChildViewById(rootView, id);
      if (distributorLogo == null) {
        break missingId;
      }

      id = R.id.distributor_movie_list_poster_image;
      ImageView distributorMovieListPosterImage = ViewBindings.findChildViewById(rootView, id);
      if (distributorMovieListPosterImage == null) {
        break missingId;
      }

      id = R.id.distributor_movie_list_title;
      TextView distributorMovieListTitle = ViewBindings.findChildViewById(rootView, id);
      if (distributorMovieListTitle == null) {
        break missingId;
      }

      id = R.id.distributor_name;
      TextView distributorName = ViewBindings.findChildViewById(rootView, id);
      if (distributorName == null) {
        break missingId;
      }

      // Guidelines are found by id like any other view and get the same missing-view check.
      id = R.id.guideline_left;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_left_1;
      Guideline guidelineLeft1 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft1 == null) {
        break missingId;
      }

      id = R.id.guideline_left_2;
      Guideline guidelineLeft2 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft2 == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.guideline_right_1;
      Guideline guidelineRight1 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight1 == null) {
        break missingId;
      }

      id = R.id.guideline_right_2;
      Guideline guidelineRight2 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight2 == null) {
        break missingId;
      }

      id = R.id.guideline_top_1;
      Guideline guidelineTop1 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop1 == null) {
        break missingId;
      }

      id = R.id.guideline_top_2;
      Guideline guidelineTop2 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop2 == null) {
        break missingId;
      }

      // ClassCastException if the root is not a ConstraintLayout. The arguments must follow the
      // constructor's order exactly, because two Guideline arguments swapped would compile but
      // bind the wrong guidelines to the fields.
      return new ItemDistributorMovieListsBinding((ConstraintLayout) rootView, containerPoster,
          distributorLogo, distributorMovieListPosterImage, distributorMovieListTitle,
          distributorName, guidelineLeft, guidelineLeft1, guidelineLeft2, guidelineRight,
          guidelineRight1, guidelineRight2, guidelineTop1, guidelineTop2);
    }
    // id holds whichever of the thirteen ids was last assigned before the break, which is the
    // first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
