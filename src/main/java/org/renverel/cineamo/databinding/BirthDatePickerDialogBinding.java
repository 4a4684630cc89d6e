/*
 * Wraps a layout whose root is itself a DatePicker, so the binding has no child fields and callers
 * reach the picker through getRoot().
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.renverel.cineamo.R;

public final class BirthDatePickerDialogBinding implements ViewBinding {
  @NonNull
  private final DatePicker rootView;

  private BirthDatePickerDialogBinding(@NonNull DatePicker rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DatePicker getRoot() {
    return rootView;
  }

  @NonNull
  public static BirthDatePickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BirthDatePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not told to attach, so the decision to attach stays with the caller's flag
    // below, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.birth_date_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BirthDatePickerDialogBinding bind(@NonNull View rootView) {
    // Needed because the cast alone lets null through; without this check a binding with a null
    // root could be created.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a DatePicker.
    return new BirthDatePickerDialogBinding((DatePicker) rootView);
  }
}
