/*
 * Wraps a layout whose root view is itself a MaterialButton, so there are no children to look up.
 * bind checks the root for null and stores the same button both as the root and as
 * buttonCustomizable. inflate creates the view and hands it to bind.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import org.renverel.cineamo.R;

public final class ViewButtonCustomizableBinding implements ViewBinding {
  /**
   * Same object as buttonCustomizable. getRoot returns it typed as MaterialButton.
   */
  @NonNull
  private final MaterialButton rootView;

  @NonNull
  public final MaterialButton buttonCustomizable;

  private ViewButtonCustomizableBinding(@NonNull MaterialButton rootView,
      @NonNull MaterialButton buttonCustomizable) {
    this.rootView = rootView;
    this.buttonCustomizable = buttonCustomizable;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewButtonCustomizableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewButtonCustomizableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the button rather than the parent. attachToParent
    // true with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.view_button_customizable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewButtonCustomizableBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, and casting null succeeds in Java. Without this check,
    // a null root would be stored silently instead of failing here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is needed because the layout's only view is the button. The cast throws
    // ClassCastException for any other root type.
    MaterialButton buttonCustomizable = (MaterialButton) rootView;

    return new ViewButtonCustomizableBinding((MaterialButton) rootView, buttonCustomizable);
  }
}
