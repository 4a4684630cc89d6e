/*
 * Holds one inflated popup: a buttons area, a description text, an image and a title under a
 * ConstraintLayout root. inflate loads the popup layout and passes the root to bind, which looks
 * up the four children in order. bind either returns a holder with every field set or throws,
 * naming the first missing id. buttonsArea is exposed as a LinearLayout so callers can add their
 * own views to it.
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

public final class PopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonsArea;

  @NonNull
  public final TextView popupDescription;

  @NonNull
  public final ImageView popupImage;

  @NonNull
  public final TextView popupTitle;

  private PopupBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout buttonsArea,
      @NonNull TextView popupDescription, @NonNull ImageView popupImage,
      @NonNull TextView popupTitle) {
    this.rootView = rootView;
    this.buttonsArea = buttonsArea;
    this.popupDescription = popupDescription;
    this.popupImage = popupImage;
    this.popupTitle = popupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation does not attach, so the popup root itself is returned for bind; any attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.popup, parent, false);
    // A true flag with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks buttons area, description, image, title in that order. For example, a missing
    // description is reported even if the title is also missing.
    missingId: {
      id = R.id.buttons_area;
      LinearLayout buttonsArea = ViewBindings.findChildViewById(rootView, id);
      if (buttonsArea == null) {
        break missingId;
      }

      id = R.id.popup_description;
      TextView popupDescription = ViewBindings.findChildViewById(rootView, id);
      if (popupDescription == null) {
        break missingId;
      }

      id = R.id.popup_image;
      ImageView popupImage = ViewBindings.findChildViewById(rootView, id);
      if (popupImage == null) {
        break missingId;
      }

      id = R.id.popup_title;
      TextView popupTitle = ViewBindings.findChildViewById(rootView, id);
      if (popupTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException otherwise.
      return new PopupBinding((ConstraintLayout) rootView, buttonsArea, popupDescription, popupImage, popupTitle);
    }
    // Converts the failing id to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
