/*
 * Wraps the view_floating_filter_button layout, whose root is itself a MaterialButton. The binding
 * therefore has no children to look up, and its two fields hold the same button.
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

public final class ViewFloatingFilterButtonBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  @NonNull
  public final MaterialButton floatingButton;

  private ViewFloatingFilterButtonBinding(@NonNull MaterialButton rootView,
      @NonNull MaterialButton floatingButton) {
    this.rootView = rootView;
    this.floatingButton = floatingButton;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFloatingFilterButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFloatingFilterButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_floating_filter_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFloatingFilterButtonBinding bind(@NonNull View rootView) {
    // The @NonNull annotation does not stop a null argument at run time. This check fails fast
    // with the parameter name instead of letting null be stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no id lookup and no missing-view path here. A root of another type fails this cast
    // with a ClassCastException.
    MaterialButton floatingButton = (MaterialButton) rootView;

    return new ViewFloatingFilterButtonBinding((MaterialButton) rootView, floatingButton);
  }
}
