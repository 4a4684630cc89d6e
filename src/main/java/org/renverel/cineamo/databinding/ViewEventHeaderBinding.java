/*
 * Binds the views of the view_event_header layout into final fields, so callers reach the header's
 * image, image container, rating bar, stack view, sub-label and title without doing their own
 * lookups. Either inflate overload inflates the layout and hands the root to bind. bind looks up
 * each required child by id in a fixed order and builds the instance only when all six are found.
 * The first missing child stops the lookup and surfaces as a NullPointerException naming that id,
 * so a layout edit that drops or renames a view fails at bind time rather than later.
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
import org.renverel.cineamo.custom.view.movieRatingRound.MovieRatingRound;

public final class ViewEventHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView eventImage;

  @NonNull
  public final LinearLayout eventImageContainer;

  @NonNull
  public final MovieRatingRound ratingBar;

  @NonNull
  public final LinearLayout stackView;

  @NonNull
  public final DotSeparatedLabel subLabel;

  @NonNull
  public final TextView titleLabel;

  private ViewEventHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView eventImage,
      @NonNull LinearLayout eventImageContainer, @NonNull MovieRatingRound ratingBar,
      @NonNull LinearLayout stackView, @NonNull DotSeparatedLabel subLabel,
      @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.eventImage = eventImage;
    this.eventImageContainer = eventImageContainer;
    this.ratingBar = ratingBar;
    this.stackView = stackView;
    this.subLabel = subLabel;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEventHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEventHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps the
    // root detached. Attaching is then done by hand below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_event_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEventHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.event_image;
      ImageView eventImage = ViewBindings.findChildViewById(rootView, id);
      if (eventImage == null) {
        break missingId;
      }

      id = R.id.event_image_container;
      LinearLayout eventImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (eventImageContainer == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      MovieRatingRound ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.stack_view;
      LinearLayout stackView = ViewBindings.findChildViewById(rootView, id);
      if (stackView == null) {
        break missingId;
      }

      id = R.id.sub_label;
      DotSeparatedLabel subLabel = ViewBindings.findChildViewById(rootView, id);
      if (subLabel == null) {
        break missingId;
      }

      id = R.id.title_label;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      return new ViewEventHeaderBinding((ConstraintLayout) rootView, eventImage,
          eventImageContainer, ratingBar, stackView, subLabel, titleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
