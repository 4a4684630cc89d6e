/*
 * Binds the public event info popup layout to fields typed for each child view, letting callers
 * use them directly. Inflation goes through the three-argument inflate, which creates the view
 * tree from its layout resource and passes the root to bind. bind checks six ids in turn and
 * throws on the first one not found; otherwise it calls the private constructor. Since bind is the
 * only path to an instance, each field is assigned exactly once and holds a found view.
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

public final class PopupWindowPublicEventInfoBinding implements ViewBinding {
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

  private PopupWindowPublicEventInfoBinding(@NonNull FrameLayout rootView,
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

  /**
   * Gives back the same root view that bind was given. inflate callers must attach it to a parent
   * themselves unless attachToParent was true.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowPublicEventInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowPublicEventInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so the parent only supplies
    // layout params. The root is added in the next step, which throws NullPointerException if
    // parent is null.
    View root = inflater.inflate(R.layout.popup_window_public_event_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowPublicEventInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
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

      return new PopupWindowPublicEventInfoBinding((FrameLayout) rootView, backgroundView,
          popupButton, popupClose, popupDescription, popupTitle, popupView);
    }
    // getResourceName turns the int id into a package:type/entry string. For example, a missing
    // popup_view yields a message ending in id/popup_view, which is easier to trace than the raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
