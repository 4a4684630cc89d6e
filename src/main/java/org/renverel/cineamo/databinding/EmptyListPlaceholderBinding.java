/*
 * Wraps the inflated empty_list_placeholder layout, whose root is a FrameLayout, in an object that
 * holds typed references to its eleven named child views. Both inflate overloads build the view
 * tree and hand its root to bind. bind looks up each child by ID in a fixed order and stops at the
 * first one absent, so only a complete set reaches the private constructor and every public field
 * is non-null on an instance. Layouts that include this placeholder, such as the favorite-cinemas
 * bottom sheet, call bind directly on the included view instead of inflating it again.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.buttons.ButtonCyanFilled;

public final class EmptyListPlaceholderBinding implements ViewBinding {
  /**
   * The view that was passed to bind, held as a FrameLayout; getRoot returns it so callers can
   * place the whole placeholder in a parent or window.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout freeTicketRegulations;

  @NonNull
  public final MaterialTextView placeholderDescription;

  @NonNull
  public final LinearLayout placeholderEventRequest;

  @NonNull
  public final ButtonCyanFilled placeholderEventRequestButton;

  @NonNull
  public final ImageView placeholderImage;

  @NonNull
  public final MaterialTextView placeholderTitle;

  @NonNull
  public final ConstraintLayout placeholderView;

  @NonNull
  public final MaterialTextView threshold1;

  @NonNull
  public final ConstraintLayout threshold1Container;

  @NonNull
  public final MaterialTextView threshold2;

  @NonNull
  public final ConstraintLayout threshold2Container;

  /**
   * Private, so instances come only from bind, which has already found every view; the constructor
   * itself checks nothing and only stores the references.
   */
  private EmptyListPlaceholderBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout freeTicketRegulations,
      @NonNull MaterialTextView placeholderDescription,
      @NonNull LinearLayout placeholderEventRequest,
      @NonNull ButtonCyanFilled placeholderEventRequestButton,
      @NonNull ImageView placeholderImage, @NonNull MaterialTextView placeholderTitle,
      @NonNull ConstraintLayout placeholderView, @NonNull MaterialTextView threshold1,
      @NonNull ConstraintLayout threshold1Container, @NonNull MaterialTextView threshold2,
      @NonNull ConstraintLayout threshold2Container) {
    this.rootView = rootView;
    this.freeTicketRegulations = freeTicketRegulations;
    this.placeholderDescription = placeholderDescription;
    this.placeholderEventRequest = placeholderEventRequest;
    this.placeholderEventRequestButton = placeholderEventRequestButton;
    this.placeholderImage = placeholderImage;
    this.placeholderTitle = placeholderTitle;
    this.placeholderView = placeholderView;
    this.threshold1 = threshold1;
    this.threshold1Container = threshold1Container;
    this.threshold2 = threshold2;
    this.threshold2Container = threshold2Container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static EmptyListPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyListPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params of the parent's type for
    // the root. Passing false keeps the inflater from attaching, so this call returns the layout's
    // own root and not the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.empty_list_placeholder, parent, false);
    // A caller that passes true must also pass a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyListPlaceholderBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // The checks run in field order, so when several views are missing the message names the
    // earliest one. For example, with both placeholder_title and threshold1 absent, id is left at
    // placeholder_title.
    missingId: {
      id = R.id.free_ticket_regulations;
      // findChildViewById searches the views below rootView, not rootView itself, so the root
      // never satisfies a lookup by its own ID.
      ConstraintLayout freeTicketRegulations = ViewBindings.findChildViewById(rootView, id);
      if (freeTicketRegulations == null) {
        break missingId;
      }

      id = R.id.placeholder_description;
      MaterialTextView placeholderDescription = ViewBindings.findChildViewById(rootView, id);
      if (placeholderDescription == null) {
        break missingId;
      }

      id = R.id.placeholder_event_request;
      LinearLayout placeholderEventRequest = ViewBindings.findChildViewById(rootView, id);
      if (placeholderEventRequest == null) {
        break missingId;
      }

      id = R.id.placeholder_event_request_button;
      ButtonCyanFilled placeholderEventRequestButton = ViewBindings.findChildViewById(rootView, id);
      if (placeholderEventRequestButton == null) {
        break missingId;
      }

      id = R.id.placeholder_image;
      ImageView placeholderImage = ViewBindings.findChildViewById(rootView, id);
      if (placeholderImage == null) {
        break missingId;
      }

      id = R.id.placeholder_title;
      MaterialTextView placeholderTitle = ViewBindings.findChildViewById(rootView, id);
      if (placeholderTitle == null) {
        break missingId;
      }

      id = R.id.placeholder_view;
      ConstraintLayout placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      id = R.id.threshold1;
      MaterialTextView threshold1 = ViewBindings.findChildViewById(rootView, id);
      if (threshold1 == null) {
        break missingId;
      }

      id = R.id.threshold1_container;
      ConstraintLayout threshold1Container = ViewBindings.findChildViewById(rootView, id);
      if (threshold1Container == null) {
        break missingId;
      }

      id = R.id.threshold2;
      MaterialTextView threshold2 = ViewBindings.findChildViewById(rootView, id);
      if (threshold2 == null) {
        break missingId;
      }

      id = R.id.threshold2_container;
      ConstraintLayout threshold2Container = ViewBindings.findChildViewById(rootView, id);
      if (threshold2Container == null) {
        break missingId;
      }

      // The cast requires bind to receive this layout's FrameLayout root. Any other root type
      // fails here with a ClassCastException even after all eleven children were found.
      return new EmptyListPlaceholderBinding((FrameLayout) rootView, freeTicketRegulations,
          placeholderDescription, placeholderEventRequest, placeholderEventRequestButton,
          placeholderImage, placeholderTitle, placeholderView, threshold1, threshold1Container,
          threshold2, threshold2Container);
    }
    // Turns the numeric ID left by the break into a readable name for the message, for example
    // "org.renverel.cineamo:id/threshold1".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, since a full set of views returns inside the block; id still
    // holds the lookup that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
