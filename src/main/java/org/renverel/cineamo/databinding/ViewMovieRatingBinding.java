/*
 * Gives typed access to a rating widget: a LinearLayout root with a label TextView, a
 * CircularProgressBar and a value TextView. The inflate overloads create the layout and pass its
 * root to bind. bind fetches the three children by id and returns a binding only if all are found.
 * Otherwise it throws an exception naming the first missing id.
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

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.circularProgressBar.CircularProgressBar;

public final class ViewMovieRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final CircularProgressBar ratingBar;

  @NonNull
  public final TextView ratingValue;

  /**
   * Private and called only by bind, once all three children have been found.
   */
  private ViewMovieRatingBinding(@NonNull LinearLayout rootView, @NonNull TextView labelView,
      @NonNull CircularProgressBar ratingBar, @NonNull TextView ratingValue) {
    this.rootView = rootView;
    this.labelView = labelView;
    this.ratingBar = ratingBar;
    this.ratingValue = ratingValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMovieRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone inflation: no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMovieRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching is done explicitly below. A null parent is
    // allowed only while attachToParent is false.
    View root = inflater.inflate(R.layout.view_movie_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMovieRatingBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The checks run as label, bar, value. If both label_view and rating_value are missing, the
    // error names label_view.
    missingId: {
      id = R.id.label_view;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      CircularProgressBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rating_value;
      TextView ratingValue = ViewBindings.findChildViewById(rootView, id);
      if (ratingValue == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root. Any other root type throws ClassCastException instead
      // of the missing-view error.
      return new ViewMovieRatingBinding((LinearLayout) rootView, labelView, ratingBar, ratingValue);
    }
    // Converts the numeric id into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
