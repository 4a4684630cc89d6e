/*
 * Binds the views of the view_event_header_with_poster layout, which adds a backdrop image inside
 * a FadingEdgeLayout to the event image, image container, sub-label and title. Inflation and
 * binding follow one path: inflate builds the view tree, optionally adds it to a parent, then
 * calls bind. bind resolves six required children in order and only then constructs the binding.
 * Each field is assigned once in the private constructor and is final, so a binding keeps the
 * views of the tree it was built from.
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

public final class ViewEventHeaderWithPosterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backdropImage;

  @NonNull
  public final FadingEdgeLayout backdropImageContainer;

  @NonNull
  public final ImageView eventImage;

  @NonNull
  public final LinearLayout eventImageContainer;

  @NonNull
  public final DotSeparatedLabel subLabel;

  @NonNull
  public final TextView titleLabel;

  private ViewEventHeaderWithPosterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backdropImage, @NonNull FadingEdgeLayout backdropImageContainer,
      @NonNull ImageView eventImage, @NonNull LinearLayout eventImageContainer,
      @NonNull DotSeparatedLabel subLabel, @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.backdropImage = backdropImage;
    this.backdropImageContainer = backdropImageContainer;
    this.eventImage = eventImage;
    this.eventImageContainer = eventImageContainer;
    this.subLabel = subLabel;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEventHeaderWithPosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEventHeaderWithPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_event_header_with_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEventHeaderWithPosterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step records its id before the lookup, so a break leaves id on the view that was not
    // found. For example, if backdrop_image is found but backdrop_image_container is absent, id
    // still holds R.id.backdrop_image_container when control reaches the throw.
    missingId: {
      id = R.id.backdrop_image;
      ImageView backdropImage = ViewBindings.findChildViewById(rootView, id);
      if (backdropImage == null) {
        break missingId;
      }

      id = R.id.backdrop_image_container;
      // The generic result of findChildViewById is checked against FadingEdgeLayout on assignment,
      // so a view with this id but a different class fails here with a ClassCastException.
      FadingEdgeLayout backdropImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (backdropImageContainer == null) {
        break missingId;
      }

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

      return new ViewEventHeaderWithPosterBinding((ConstraintLayout) rootView, backdropImage,
          backdropImageContainer, eventImage, eventImageContainer, subLabel, titleLabel);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, so
    // the report shows the view's id name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
