/*
 * Binds the star rating layout, R.layout.view_rating_stars, whose root is a LinearLayout. inflate
 * creates the tree and passes it to bind. bind then resolves the max label, the MaterialRatingBar
 * and the value label by ID, in that order. The first lookup that fails stops binding and raises
 * an exception naming that ID, so a binding is only ever built with all three views present.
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

public final class ViewRatingStarsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ratingMax;

  @NonNull
  public final MaterialRatingBar ratingStars;

  @NonNull
  public final TextView ratingValue;

  private ViewRatingStarsBinding(@NonNull LinearLayout rootView, @NonNull TextView ratingMax,
      @NonNull MaterialRatingBar ratingStars, @NonNull TextView ratingValue) {
    this.rootView = rootView;
    this.ratingMax = ratingMax;
    this.ratingStars = ratingStars;
    this.ratingValue = ratingValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRatingStarsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root is detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRatingStarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated LinearLayout is returned. When asked, the
    // caller's parent gets it through addView on the next line, which throws NullPointerException
    // if parent is null.
    View root = inflater.inflate(R.layout.view_rating_stars, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRatingStarsBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor and leaves id on the failed lookup. If
    // rating_max and rating_stars resolve but rating_value does not, id is R.id.rating_value when
    // the exception is built.
    missingId: {
      id = R.id.rating_max;
      TextView ratingMax = ViewBindings.findChildViewById(rootView, id);
      if (ratingMax == null) {
        break missingId;
      }

      id = R.id.rating_stars;
      MaterialRatingBar ratingStars = ViewBindings.findChildViewById(rootView, id);
      if (ratingStars == null) {
        break missingId;
      }

      id = R.id.rating_value;
      TextView ratingValue = ViewBindings.findChildViewById(rootView, id);
      if (ratingValue == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, or ClassCastException is thrown.
      return new ViewRatingStarsBinding((LinearLayout) rootView, ratingMax, ratingStars,
          ratingValue);
    }
    // Only reachable through a break, so id is always the ID whose view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
