/*
 * Binds the view_icon_button layout, whose root is itself a MaterialButton, so no child lookup
 * happens. rootView and iconButton are the same object.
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

public final class ViewIconButtonBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  @NonNull
  public final MaterialButton iconButton;

  private ViewIconButtonBinding(@NonNull MaterialButton rootView,
      @NonNull MaterialButton iconButton) {
    this.rootView = rootView;
    this.iconButton = iconButton;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIconButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the button gets no parent layout params at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIconButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_icon_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIconButtonBinding bind(@NonNull View rootView) {
    // Explicit null check, since bind does no lookup that would otherwise fail on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the icon button itself. A root of any other type throws ClassCastException here.
    MaterialButton iconButton = (MaterialButton) rootView;

    return new ViewIconButtonBinding((MaterialButton) rootView, iconButton);
  }
}
