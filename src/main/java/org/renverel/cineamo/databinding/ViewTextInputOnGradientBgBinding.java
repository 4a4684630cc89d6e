/*
 * Binds the view_text_input_on_gradient_bg layout: a LinearLayout root with a TextInputLayout, its
 * TextInputEditText and a separate label TextView. Callers get an instance from either inflate
 * overload or from bind on a root that is already inflated. Every path ends in bind, which checks
 * the three children in a fixed order and fails on the first one that is absent.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.renverel.cineamo.R;

public final class ViewTextInputOnGradientBgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout container;

  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final TextView inputLabel;

  /**
   * Reachable only from bind, after all three lookups returned non-null views.
   */
  private ViewTextInputOnGradientBgBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout container, @NonNull TextInputEditText input,
      @NonNull TextView inputLabel) {
    this.rootView = rootView;
    this.container = container;
    this.input = input;
    this.inputLabel = inputLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTextInputOnGradientBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTextInputOnGradientBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.view_text_input_on_gradient_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTextInputOnGradientBgBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // Lookups run container, input, input_label. With both input and input_label absent, id is
    // left at R.id.input when the break happens, so the exception names input.
    missingId: {
      id = R.id.container;
      TextInputLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.input;
      TextInputEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.input_label;
      TextView inputLabel = ViewBindings.findChildViewById(rootView, id);
      if (inputLabel == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the view passed to bind is not a
      // LinearLayout.
      return new ViewTextInputOnGradientBgBinding((LinearLayout) rootView, container, input,
          inputLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
