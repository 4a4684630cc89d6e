/*
 * Binds the view_text_input_on_white_bg layout, whose LinearLayout root holds a TextInputLayout
 * container, the TextInputEditText inside it and a label TextView. The single-argument inflate
 * delegates with no parent, and the three-argument one inflates and may attach. Both return
 * whatever bind produces, and bind is the only place an instance is created.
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

public final class ViewTextInputOnWhiteBgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout container;

  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final TextView inputLabel;

  /**
   * Only bind calls this, after a null check on each child, so the public fields can be read
   * without null checks.
   */
  private ViewTextInputOnWhiteBgBinding(@NonNull LinearLayout rootView,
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
  public static ViewTextInputOnWhiteBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTextInputOnWhiteBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here stops the inflater from attaching. Attachment is done by hand below so the
    // flag decides it, and a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.view_text_input_on_white_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTextInputOnWhiteBgBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // Children are checked in the order container, input, input_label, so when several are missing
    // the one that comes first in that order is reported.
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

      return new ViewTextInputOnWhiteBgBinding((LinearLayout) rootView, container, input,
          inputLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
