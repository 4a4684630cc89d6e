/*
 * Holds the view_info_box_with_actions layout, whose root is a MaterialCardView, with five
 * required descendants: a button row, a content FrameLayout, two custom buttons and a title
 * TextView. Both inflate overloads end in bind, which resolves each ID in order. A missing view
 * makes bind throw with that view's resource name; otherwise it builds the holder with final
 * fields.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.buttons.ButtonCyanFilledOnWhiteBg;
import org.renverel.cineamo.custom.view.buttons.ButtonTextOnlyOnWhiteBg;

public final class ViewInfoBoxWithActionsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Holds the buttons as a LinearLayout, so callers can hide the whole button row through this one
   * view.
   */
  @NonNull
  public final LinearLayout buttonContainer;

  /**
   * Exposed as a FrameLayout so callers can place their own views inside the box at runtime.
   */
  @NonNull
  public final FrameLayout contentView;

  /**
   * The left and right buttons are different custom button types, so assigning one to the other's
   * field is a compile error.
   */
  @NonNull
  public final ButtonTextOnlyOnWhiteBg leftButton;

  @NonNull
  public final ButtonCyanFilledOnWhiteBg rightButton;

  @NonNull
  public final TextView titleLabel;

  private ViewInfoBoxWithActionsBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout buttonContainer, @NonNull FrameLayout contentView,
      @NonNull ButtonTextOnlyOnWhiteBg leftButton, @NonNull ButtonCyanFilledOnWhiteBg rightButton,
      @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.contentView = contentView;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInfoBoxWithActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the card's layout_ attributes are ignored until a caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInfoBoxWithActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The explicit addView below attaches the root,
    // and needs a parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_info_box_with_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInfoBoxWithActionsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // Checked in order: button_container, content_view, left_button, right_button, title_label.
      // If both buttons are missing, only left_button is reported.
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, R.id.button_container);
      if (buttonContainer == null) {
        id = R.id.button_container;
        break missingId;
      }

      FrameLayout contentView = ViewBindings.findChildViewById(rootView, R.id.content_view);
      if (contentView == null) {
        id = R.id.content_view;
        break missingId;
      }

      ButtonTextOnlyOnWhiteBg leftButton = ViewBindings.findChildViewById(rootView, R.id.left_button);
      if (leftButton == null) {
        id = R.id.left_button;
        break missingId;
      }

      // Because findChildViewById casts to the target type, a right_button view of any other class
      // throws ClassCastException instead of being reported as missing.
      ButtonCyanFilledOnWhiteBg rightButton = ViewBindings.findChildViewById(rootView, R.id.right_button);
      if (rightButton == null) {
        id = R.id.right_button;
        break missingId;
      }

      // title_label is also used by the image gallery binding. Each lookup searches only this
      // binding's root, so that view is not found here.
      TextView titleLabel = ViewBindings.findChildViewById(rootView, R.id.title_label);
      if (titleLabel == null) {
        id = R.id.title_label;
        break missingId;
      }

      // Built only after every lookup succeeds. The root must be a MaterialCardView, or the cast
      // throws.
      return new ViewInfoBoxWithActionsBinding((MaterialCardView) rootView, buttonContainer,
          contentView, leftButton, rightButton, titleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
