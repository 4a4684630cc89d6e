/*
 * Binds the views of the view_event_type_card layout: a MaterialCardView, an illustration, a
 * title, a description, an info button and the app's Checkbox, all under a FrameLayout root.
 * inflate creates the tree and passes its root to bind. bind finds the six children by id,
 * stopping at the first missing one, and wraps them in final fields.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.checkbox.Checkbox;

public final class ViewEventTypeCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView buttonInfo;

  @NonNull
  public final Checkbox checkbox;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView illustration;

  /**
   * Looked up as a child like the others rather than taken from the root, so the card must sit
   * somewhere below the FrameLayout root, not be the root itself.
   */
  @NonNull
  public final MaterialCardView mainView;

  @NonNull
  public final TextView title;

  private ViewEventTypeCardBinding(@NonNull FrameLayout rootView, @NonNull ImageView buttonInfo,
      @NonNull Checkbox checkbox, @NonNull TextView description, @NonNull ImageView illustration,
      @NonNull MaterialCardView mainView, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonInfo = buttonInfo;
    this.checkbox = checkbox;
    this.description = description;
    this.illustration = illustration;
    this.mainView = mainView;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEventTypeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEventTypeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attaching, so the inflater returns the layout root
    // instead of the parent. That root is the view bind needs to cast to FrameLayout.
    View root = inflater.inflate(R.layout.view_event_type_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEventTypeCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button_info;
      ImageView buttonInfo = ViewBindings.findChildViewById(rootView, id);
      if (buttonInfo == null) {
        break missingId;
      }

      id = R.id.checkbox;
      Checkbox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.illustration;
      ImageView illustration = ViewBindings.findChildViewById(rootView, id);
      if (illustration == null) {
        break missingId;
      }

      id = R.id.main_view;
      MaterialCardView mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All six lookups have succeeded by this point. The FrameLayout cast is the last check and
      // throws ClassCastException if the layout root has changed type.
      return new ViewEventTypeCardBinding((FrameLayout) rootView, buttonInfo, checkbox, description,
          illustration, mainView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
