/*
 * Binds the small event-request card layout: a CardView root containing a LinearLayout container,
 * an image, a dot-separated info label, and TextViews for the name and the request time. inflate
 * feeds the inflated root to bind, which resolves the five children by id in a fixed order. It
 * either returns a fully populated binding or throws naming the first missing id.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.dotSeparatedLabel.DotSeparatedLabel;

public final class ViewSmallEventRequestCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final ImageView eventRequestImage;

  @NonNull
  public final DotSeparatedLabel infoLabel;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView requestedAtLabel;

  private ViewSmallEventRequestCardBinding(@NonNull CardView rootView,
      @NonNull LinearLayout container1, @NonNull ImageView eventRequestImage,
      @NonNull DotSeparatedLabel infoLabel, @NonNull TextView nameLabel,
      @NonNull TextView requestedAtLabel) {
    this.rootView = rootView;
    this.container1 = container1;
    this.eventRequestImage = eventRequestImage;
    this.infoLabel = infoLabel;
    this.nameLabel = nameLabel;
    this.requestedAtLabel = requestedAtLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSmallEventRequestCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflation with no parent, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSmallEventRequestCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root. Attaching is done
    // afterwards, only when requested, and fails if the parent is null.
    View root = inflater.inflate(R.layout.view_small_event_request_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSmallEventRequestCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each lookup first stores its id, so a break leaves id pointing at the view not found.
    // Lookups run container_1, event_request_image, info_label, name_label, requested_at_label,
    // and the first failure ends the search.
    missingId: {
      id = R.id.container_1;
      LinearLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.event_request_image;
      ImageView eventRequestImage = ViewBindings.findChildViewById(rootView, id);
      if (eventRequestImage == null) {
        break missingId;
      }

      id = R.id.info_label;
      DotSeparatedLabel infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      id = R.id.name_label;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.requested_at_label;
      TextView requestedAtLabel = ViewBindings.findChildViewById(rootView, id);
      if (requestedAtLabel == null) {
        break missingId;
      }

      // Casting assumes the root is a CardView; a different root class throws ClassCastException
      // here.
      return new ViewSmallEventRequestCardBinding((CardView) rootView, container1, eventRequestImage,
          infoLabel, nameLabel, requestedAtLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
