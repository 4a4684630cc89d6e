/*
 * Binds the compact star rating layout, R.layout.view_rating_stars_inline, whose LinearLayout root
 * holds a text view and a MaterialRatingBar. inflate creates the tree and calls bind. bind finds
 * the two children by ID and either returns a binding holding both or throws naming the missing
 * one.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.renverel.cineamo.R;

public final class ViewRatingStarsInlineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rating;

  @NonNull
  public final MaterialRatingBar ratingStars;

  private ViewRatingStarsInlineBinding(@NonNull LinearLayout rootView, @NonNull TextView rating,
      @NonNull MaterialRatingBar ratingStars) {
    this.rootView = rootView;
    this.rating = rating;
    this.ratingStars = ratingStars;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRatingStarsInlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRatingStarsInlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets it supply layout params while still returning the
    // inflated root. addView below then attaches it, and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_rating_stars_inline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRatingStarsInlineBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order: rating, then rating_stars. If rating is absent, the break
    // comes before rating_stars is searched, so only the first missing ID is ever reported.
    missingId: {
      id = R.id.rating;
      TextView rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.rating_stars;
      MaterialRatingBar ratingStars = ViewBindings.findChildViewById(rootView, id);
      if (ratingStars == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ViewRatingStarsInlineBinding((LinearLayout) rootView, rating, ratingStars);
    }
    // The resource name is resolved from the root's Resources, so the ID must exist in that
    // resource table for the message to be built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
