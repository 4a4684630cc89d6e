/*
 * Gives typed access to a round rating badge: a MaterialCardView root holding an icon ImageView, a
 * label TextView, a CircularProgressBar and a value TextView. The inflate overloads create the
 * layout and pass its root to bind. bind looks up the four children by id and returns a binding
 * only if it finds them all. Otherwise it throws an exception naming the first absent id.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.circularProgressBar.CircularProgressBar;

public final class ViewMovieRatingRoundBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final CircularProgressBar ratingBar;

  @NonNull
  public final TextView ratingValue;

  /**
   * Private, so only bind creates instances, after all four lookups have succeeded.
   */
  private ViewMovieRatingRoundBinding(@NonNull MaterialCardView rootView, @NonNull ImageView icon,
      @NonNull TextView label, @NonNull CircularProgressBar ratingBar,
      @NonNull TextView ratingValue) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
    this.ratingBar = ratingBar;
    this.ratingValue = ratingValue;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMovieRatingRoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the badge on its own, with no parent params and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMovieRatingRoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation borrows the parent's layout params without attaching. The explicit addView below
    // then requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_movie_rating_round, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMovieRatingRoundBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run icon, label, bar, value. For example, if label and rating_value are both
    // missing, the exception names label.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // rating_bar and rating_value are also bound by ViewMovieRatingBinding. Each binding
      // searches only beneath its own root, so the shared ids do not clash.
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

      // A root that is not a MaterialCardView makes this cast throw ClassCastException.
      return new ViewMovieRatingRoundBinding((MaterialCardView) rootView, icon, label, ratingBar,
          ratingValue);
    }
    // The numeric id is mapped back to its resource name so the failure shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
