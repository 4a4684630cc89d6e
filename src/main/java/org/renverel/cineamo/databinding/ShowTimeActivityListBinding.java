/*
 * Binds one showtime list row: a LinearLayout root with eight child views, made up of three
 * TextViews, an ImageView with a RoundView holder, two LinearLayouts and a ConstraintLayout. The
 * inflate methods feed the inflated root into bind, and bind can also be called on an existing
 * view. bind resolves the children in a fixed order and builds the instance only when none is
 * missing. Each of the eight public fields therefore refers to a real view.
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
import org.renverel.cineamo.custom.view.roundView.RoundView;

public final class ShowTimeActivityListBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout hasNewCommentsIdentifier;

  @NonNull
  public final TextView requestNumberComments;

  @NonNull
  public final LinearLayout showtimeCommentContainer;

  @NonNull
  public final ImageView showtimeCover;

  @NonNull
  public final RoundView showtimeCoverContainer;

  @NonNull
  public final TextView showtimeRelease;

  @NonNull
  public final LinearLayout showtimeTimetags;

  @NonNull
  public final TextView showtimeTitle;

  /**
   * Reached only from bind, after every argument has passed its null check.
   */
  private ShowTimeActivityListBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout hasNewCommentsIdentifier, @NonNull TextView requestNumberComments,
      @NonNull LinearLayout showtimeCommentContainer, @NonNull ImageView showtimeCover,
      @NonNull RoundView showtimeCoverContainer, @NonNull TextView showtimeRelease,
      @NonNull LinearLayout showtimeTimetags, @NonNull TextView showtimeTitle) {
    this.rootView = rootView;
    this.hasNewCommentsIdentifier = hasNewCommentsIdentifier;
    this.requestNumberComments = requestNumberComments;
    this.showtimeCommentContainer = showtimeCommentContainer;
    this.showtimeCover = showtimeCover;
    this.showtimeCoverContainer = showtimeCoverContainer;
    this.showtimeRelease = showtimeRelease;
    this.showtimeTimetags = showtimeTimetags;
    this.showtimeTitle = showtimeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowTimeActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowTimeActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached so the returned view is the row root that bind needs, not the
    // parent.
    View root = inflater.inflate(R.layout.show_time_activity_list, parent, false);
    // Attaches manually; parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowTimeActivityListBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.hasNewCommentsIdentifier;
      // Each found view is cast to the type of its variable. A view with the right id but an
      // unexpected class fails with ClassCastException rather than the missing-view exception.
      ConstraintLayout hasNewCommentsIdentifier = ViewBindings.findChildViewById(rootView, id);
      if (hasNewCommentsIdentifier == null) {
        break missingId;
      }

      id = R.id.request_number_comments;
      TextView requestNumberComments = ViewBindings.findChildViewById(rootView, id);
      if (requestNumberComments == null) {
        break missingId;
      }

      id = R.id.showtime_comment_container;
      LinearLayout showtimeCommentContainer = ViewBindings.findChildViewById(rootView, id);
      if (showtimeCommentContainer == null) {
        break missingId;
      }

      id = R.id.showtime_cover;
      ImageView showtimeCover = ViewBindings.findChildViewById(rootView, id);
      if (showtimeCover == null) {
        break missingId;
      }

      id = R.id.showtime_cover_container;
      RoundView showtimeCoverContainer = ViewBindings.findChildViewById(rootView, id);
      if (showtimeCoverContainer == null) {
        break missingId;
      }

      id = R.id.showtime_release;
      TextView showtimeRelease = ViewBindings.findChildViewById(rootView, id);
      if (showtimeRelease == null) {
        break missingId;
      }

      id = R.id.showtime_timetags;
      LinearLayout showtimeTimetags = ViewBindings.findChildViewById(rootView, id);
      if (showtimeTimetags == null) {
        break missingId;
      }

      id = R.id.showtime_title;
      TextView showtimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (showtimeTitle == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout and throws ClassCastException otherwise.
      return new ShowTimeActivityListBinding((LinearLayout) rootView, hasNewCommentsIdentifier,
          requestNumberComments, showtimeCommentContainer, showtimeCover, showtimeCoverContainer,
          showtimeRelease, showtimeTimetags, showtimeTitle);
    }
    // id holds the id of the failed lookup. For example, if showtime_cover and showtime_title are
    // both absent, checking stops at showtime_cover and only that name appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
