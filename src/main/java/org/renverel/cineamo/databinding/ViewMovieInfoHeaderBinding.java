/*
 * Gives typed access to the movie info header views: a LinearLayout root, a Badge, its
 * LinearLayout container, a DotSeparatedLabel and a TextView. The inflate overloads create the
 * layout's view tree and hand its root to bind. bind resolves every child by id and returns a
 * binding only when all four are present. Otherwise it throws an exception that names the missing
 * id. All fields are final, so a binding always refers to the same views it was created with.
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
import org.renverel.cineamo.custom.view.badge.Badge;
import org.renverel.cineamo.custom.view.dotSeparatedLabel.DotSeparatedLabel;

public final class ViewMovieInfoHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Badge badge;

  @NonNull
  public final LinearLayout badgeContainer;

  @NonNull
  public final DotSeparatedLabel releaseYearAndGenres;

  @NonNull
  public final TextView titleLabel;

  /**
   * Reachable only from bind, which passes references it has already checked for null.
   */
  private ViewMovieInfoHeaderBinding(@NonNull LinearLayout rootView, @NonNull Badge badge,
      @NonNull LinearLayout badgeContainer, @NonNull DotSeparatedLabel releaseYearAndGenres,
      @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.badge = badge;
    this.badgeContainer = badgeContainer;
    this.releaseYearAndGenres = releaseYearAndGenres;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMovieInfoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a standalone header: there is no parent to take layout params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMovieInfoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply. Attaching happens separately, and only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_movie_info_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMovieInfoHeaderBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The lookups stop at the first view that is absent. For example, if the badge and the title
    // are both missing, the exception names only badge.
    missingId: {
      id = R.id.badge;
      // findChildViewById returns whatever view type the caller expects. A view with this id that
      // is not a Badge therefore fails with ClassCastException at this assignment, not as a null.
      Badge badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.badge_container;
      LinearLayout badgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (badgeContainer == null) {
        break missingId;
      }

      id = R.id.release_year_and_genres;
      DotSeparatedLabel releaseYearAndGenres = ViewBindings.findChildViewById(rootView, id);
      if (releaseYearAndGenres == null) {
        break missingId;
      }

      id = R.id.title_label;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws.
      return new ViewMovieInfoHeaderBinding((LinearLayout) rootView, badge, badgeContainer,
          releaseYearAndGenres, titleLabel);
    }
    // The numeric id is turned back into its resource name so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
