/*
 * Holds the inflated feedback popup window: a background view, a comment input, a submit button, a
 * close button, description and title texts, a rating bar and a card, all under a FrameLayout
 * root. Both inflate methods load the popup_window_feedback layout and hand its root to bind. bind
 * resolves the eight children in a fixed order and returns a holder only when every one is found,
 * so all public fields are non-null. Otherwise it throws a NullPointerException naming the first
 * missing child, and children after it in the order are never looked up.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.buttons.ButtonCyanFilledOnWhiteBg;
import org.renverel.cineamo.custom.view.textinput.textInputOnWhiteBg.TextInputOnWhiteBg;

public final class PopupWindowFeedbackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Accepts any view class, since it is typed only as View.
   */
  @NonNull
  public final View backgroundView;

  /**
   * Typed as the app's own input class, so the view found under container_comment must be that
   * class or a subclass of it.
   */
  @NonNull
  public final TextInputOnWhiteBg containerComment;

  @NonNull
  public final ButtonCyanFilledOnWhiteBg popupButton;

  @NonNull
  public final MaterialButton popupClose;

  @NonNull
  public final TextView popupDescription;

  /**
   * A platform RatingBar; the value it holds is read by callers through this field.
   */
  @NonNull
  public final RatingBar popupRating;

  @NonNull
  public final TextView popupTitle;

  /**
   * A MaterialCardView here, where the event-not-found popup types its popup_view as a CardView.
   */
  @NonNull
  public final MaterialCardView popupView;

  private PopupWindowFeedbackBinding(@NonNull FrameLayout rootView, @NonNull View backgroundView,
      @NonNull TextInputOnWhiteBg containerComment,
      @NonNull ButtonCyanFilledOnWhiteBg popupButton, @NonNull MaterialButton popupClose,
      @NonNull TextView popupDescription, @NonNull RatingBar popupRating,
      @NonNull TextView popupTitle, @NonNull MaterialCardView popupView) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.containerComment = containerComment;
    this.popupButton = popupButton;
    this.popupClose = popupClose;
    this.popupDescription = popupDescription;
    this.popupRating = popupRating;
    this.popupTitle = popupTitle;
    this.popupView = popupView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is switched off so the inflater returns the FrameLayout root for bind instead of
    // parent.
    View root = inflater.inflate(R.layout.popup_window_feedback, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run background, comment, button, close, description, rating, title, card. For
    // example, a layout lacking only the rating bar passes the first five lookups and then reports
    // popup_rating, leaving title and card unchecked.
    missingId: {
      id = R.id.background_view;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.container_comment;
      TextInputOnWhiteBg containerComment = ViewBindings.findChildViewById(rootView, id);
      if (containerComment == null) {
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

      id = R.id.popup_rating;
      RatingBar popupRating = ViewBindings.findChildViewById(rootView, id);
      if (popupRating == null) {
        break missingId;
      }

      id = R.id.popup_title;
      TextView popupTitle = ViewBindings.findChildViewById(rootView, id);
      if (popupTitle == null) {
        break missingId;
      }

      id = R.id.popup_view;
      MaterialCardView popupView = ViewBindings.findChildViewById(rootView, id);
      if (popupView == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root and throws ClassCastException otherwise, even after
      // all eight lookups succeed.
      return new PopupWindowFeedbackBinding((FrameLayout) rootView, backgroundView,
          containerComment, popupButton, popupClose, popupDescription, popupRating, popupTitle,
          popupView);
    }
    // Resolves the failing id to its package:type/entry name so the message shows which child is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
