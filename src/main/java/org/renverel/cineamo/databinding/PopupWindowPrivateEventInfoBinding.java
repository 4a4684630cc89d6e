/*
 * Holds typed references to the views of the private event info popup layout, so callers reach
 * each child without their own findViewById calls. The three-argument inflate builds the view tree
 * from the layout resource and hands it to bind. bind looks up six ids in a fixed order and either
 * builds an instance or throws, naming the first id it could not find. The constructor is private,
 * so instances are only built through bind, and every field is set once and is never null.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.buttons.ButtonCyanFilledOnWhiteBg;

public final class PopupWindowPrivateEventInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to FrameLayout, so a layout whose top
   * element is another type fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final ButtonCyanFilledOnWhiteBg popupButton;

  @NonNull
  public final MaterialButton popupClose;

  @NonNull
  public final TextView popupDescription;

  @NonNull
  public final TextView popupTitle;

  @NonNull
  public final ScrollView popupView;

  private PopupWindowPrivateEventInfoBinding(@NonNull FrameLayout rootView,
      @NonNull View backgroundView, @NonNull ButtonCyanFilledOnWhiteBg popupButton,
      @NonNull MaterialButton popupClose, @NonNull TextView popupDescription,
      @NonNull TextView popupTitle, @NonNull ScrollView popupView) {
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
  public static PopupWindowPrivateEventInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so the root gets layout params suited to it.
   * Attaching is done separately by addView, which needs a non-null parent when attachToParent is
   * true and otherwise throws NullPointerException.
   */
  @NonNull
  public static PopupWindowPrivateEventInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_window_private_event_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowPrivateEventInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break from this labeled block skips the return and lands on the throw below, with id still
    // holding the lookup that came back null; with popup_button and popup_close both absent, only
    // popup_button is reported.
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
      ScrollView popupView = ViewBindings.findChildViewById(rootView, id);
      if (popupView == null) {
        break missingId;
      }

      return new PopupWindowPrivateEventInfoBinding((FrameLayout) rootView, backgroundView,
          popupButton, popupClose, popupDescription, popupTitle, popupView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
