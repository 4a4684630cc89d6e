/*
 * Holds the inflated event-not-found popup window: a background view, an action button, a close
 * button, description and title texts, and a card. Both inflate methods load the
 * popup_window_event_not_found layout under a FrameLayout root and pass the root to bind. bind
 * resolves the six children in a fixed order and builds the holder only when all six exist. A
 * caller can therefore use every field without null checks, and a missing child surfaces at bind
 * time as an exception naming it.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.buttons.ButtonCyanFilledOnWhiteBg;

public final class PopupWindowEventNotFoundBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so any view class found under background_view is accepted.
   */
  @NonNull
  public final View backgroundView;

  /**
   * Typed as the app's own button class, so the view under popup_button must be that class or a
   * subclass of it.
   */
  @NonNull
  public final ButtonCyanFilledOnWhiteBg popupButton;

  @NonNull
  public final MaterialButton popupClose;

  @NonNull
  public final TextView popupDescription;

  @NonNull
  public final TextView popupTitle;

  @NonNull
  public final CardView popupView;

  private PopupWindowEventNotFoundBinding(@NonNull FrameLayout rootView,
      @NonNull View backgroundView, @NonNull ButtonCyanFilledOnWhiteBg popupButton,
      @NonNull MaterialButton popupClose, @NonNull TextView popupDescription,
      @NonNull TextView popupTitle, @NonNull CardView popupView) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.popupButton = popupButton;
    this.popupClose = popupClose;
    this.popupDescription = popupDescription;
    this.popupTitle = popupTitle;
    this.popupView = popupView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowEventNotFoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowEventNotFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach, so the FrameLayout root is returned for bind; a given parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.popup_window_event_not_found, parent, false);
    // Requires a non-null parent when true, otherwise NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowEventNotFoundBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order is background, button, close, description, title, card. If close and card are both
    // missing, the message names popup_close and the remaining three lookups never run.
    missingId: {
      id = R.id.background_view;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.popup_button;
      ButtonCyanFilledOnWhiteBg popupButton = ViewBindings.findChildViewById(rootView, id);
      if (popupButton == null) {
        break missingId;
      }

      id = R.id.popup_close;
      MaterialButton popupClose = ViewBindings.findChildViewById(rootView, id);
      if (popupClose == null) {
        break missingId;
      }

      id = R.id.popup_description;
      TextView popupDescription = ViewBindings.findChildViewById(rootView, id);
      if (popupDescription == null) {
        break missingId;
      }

      id = R.id.popup_title;
      TextView popupTitle = ViewBindings.findChildViewById(rootView, id);
      if (popupTitle == null) {
        break missingId;
      }

      id = R.id.popup_view;
      CardView popupView = ViewBindings.findChildViewById(rootView, id);
      if (popupView == null) {
        break missingId;
      }

      // The root must be a FrameLayout; another root type throws ClassCastException after all six
      // lookups succeed.
      return new PopupWindowEventNotFoundBinding((FrameLayout) rootView, backgroundView,
          popupButton, popupClose, popupDescription, popupTitle, popupView);
    }
    // Gives the exception the package:type/entry name of the first missing id rather than its bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
