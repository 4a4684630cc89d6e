/*
 * Binds the large button layout: a CardView root holding a background view, an image and a label.
 * inflate creates the views and passes them to bind. bind finds the three children by ID in a
 * fixed order and builds the object, or throws naming the first ID not found. Callers style the
 * button through the public fields.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;

public final class ViewButtonLargeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as plain View, so whatever view type the layout places under background_view is accepted
   * without a cast.
   */
  @NonNull
  public final View backgroundView;

  @NonNull
  public final ImageView buttonImage;

  @NonNull
  public final TextView buttonLabel;

  private ViewButtonLargeBinding(@NonNull CardView rootView, @NonNull View backgroundView,
      @NonNull ImageView buttonImage, @NonNull TextView buttonLabel) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.buttonImage = buttonImage;
    this.buttonLabel = buttonLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewButtonLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewButtonLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the card for bind. The optional addView
    // afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.view_button_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewButtonLargeBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // Checked in the order background_view, button_image, button_label. The first one missing is
      // the one reported.
      id = R.id.background_view;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.button_image;
      ImageView buttonImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonImage == null) {
        break missingId;
      }

      id = R.id.button_label;
      TextView buttonLabel = ViewBindings.findChildViewById(rootView, id);
      if (buttonLabel == null) {
        break missingId;
      }

      // The CardView cast runs only after all three children are found. A root of another type
      // throws ClassCastException here.
      return new ViewButtonLargeBinding((CardView) rootView, backgroundView, buttonImage,
          buttonLabel);
    }
    // id keeps the ID of the failed lookup. For example, a missing button_label is reported even
    // though the other two were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
