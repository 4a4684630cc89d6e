/*
 * Binds the view_help_popup layout: a LinearLayout root with a MaterialCardView bubble, title and
 * text labels, next and skip buttons of two app button classes, and four plain Views named for the
 * triangle sides. inflate builds the tree and calls bind. bind checks nine children in a fixed
 * order and constructs the binding only when all are present. The triangles are typed as plain
 * View, so any view class can back them in the layout without changing this binding.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.buttons.ButtonCyanFilledOnWhiteBg;
import org.renverel.cineamo.custom.view.buttons.ButtonDarkGreyInverted;

public final class ViewHelpPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView bubbleContainer;

  @NonNull
  public final ButtonCyanFilledOnWhiteBg nextButton;

  @NonNull
  public final ButtonDarkGreyInverted skipButton;

  @NonNull
  public final MaterialTextView textLabel;

  @NonNull
  public final MaterialTextView titleLabel;

  /**
   * Typed as plain View, so callers can change things like visibility or layout params but nothing
   * class-specific without a cast.
   */
  @NonNull
  public final View triangleBottom;

  @NonNull
  public final View triangleLeft;

  @NonNull
  public final View triangleRight;

  @NonNull
  public final View triangleTop;

  private ViewHelpPopupBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView bubbleContainer, @NonNull ButtonCyanFilledOnWhiteBg nextButton,
      @NonNull ButtonDarkGreyInverted skipButton, @NonNull MaterialTextView textLabel,
      @NonNull MaterialTextView titleLabel, @NonNull View triangleBottom,
      @NonNull View triangleLeft, @NonNull View triangleRight, @NonNull View triangleTop) {
    this.rootView = rootView;
    this.bubbleContainer = bubbleContainer;
    this.nextButton = nextButton;
    this.skipButton = skipButton;
    this.textLabel = textLabel;
    this.titleLabel = titleLabel;
    this.triangleBottom = triangleBottom;
    this.triangleLeft = triangleLeft;
    this.triangleRight = triangleRight;
    this.triangleTop = triangleTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHelpPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHelpPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_help_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHelpPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run bubble_container, next_button, skip_button, text_label, title_label, then the
    // four triangles, and id tracks the current step. Example: if the layout has every view but
    // triangle_right, the first seven lookups succeed and the eighth breaks with id set to
    // R.id.triangle_right. The message names only that id, even if triangle_top were missing too.
    missingId: {
      id = R.id.bubble_container;
      MaterialCardView bubbleContainer = ViewBindings.findChildViewById(rootView, id);
      if (bubbleContainer == null) {
        break missingId;
      }

      id = R.id.next_button;
      // A view with this id but a different button class fails here with a ClassCastException, not
      // with the missing-view exception.
      ButtonCyanFilledOnWhiteBg nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.skip_button;
      ButtonDarkGreyInverted skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.text_label;
      MaterialTextView textLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      id = R.id.title_label;
      MaterialTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.triangle_bottom;
      View triangleBottom = ViewBindings.findChildViewById(rootView, id);
      if (triangleBottom == null) {
        break missingId;
      }

      id = R.id.triangle_left;
      View triangleLeft = ViewBindings.findChildViewById(rootView, id);
      if (triangleLeft == null) {
        break missingId;
      }

      id = R.id.triangle_right;
      View triangleRight = ViewBindings.findChildViewById(rootView, id);
      if (triangleRight == null) {
        break missingId;
      }

      id = R.id.triangle_top;
      View triangleTop = ViewBindings.findChildViewById(rootView, id);
      if (triangleTop == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. Swapping two same-typed Views,
      // such as the triangles, would still compile but bind the wrong sides.
      return new ViewHelpPopupBinding((LinearLayout) rootView, bubbleContainer, nextButton,
          skipButton, textLabel, titleLabel, triangleBottom, triangleLeft, triangleRight,
          triangleTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
