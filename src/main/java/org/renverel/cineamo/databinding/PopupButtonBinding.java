/*
 * Holds one inflated popup button whose layout root is the MaterialButton itself. inflate loads
 * the popup_button layout and passes the root to bind. bind makes no child lookups; it casts the
 * root to MaterialButton and stores it twice.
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

public final class PopupButtonBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  /**
   * Refers to the same object as rootView, because bind passes the one cast root for both.
   */
  @NonNull
  public final MaterialButton button;

  private PopupButtonBinding(@NonNull MaterialButton rootView, @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the button itself because attaching is left to the step below.
    View root = inflater.inflate(R.layout.popup_button, parent, false);
    // A null parent with true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupButtonBinding bind(@NonNull View rootView) {
    // There are no children to find, so the only check is that a root was given; null fails here
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a MaterialButton throws ClassCastException here.
    MaterialButton button = (MaterialButton) rootView;

    return new PopupButtonBinding((MaterialButton) rootView, button);
  }
}
