/*
 * Binds the time_layout_googlematerial layout, whose root view is itself the
 * TimePickerGoogleMaterial picker. bind does no child lookup: it casts the given view and stores
 * the same object in both the root and the picker field.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.renverel.cineamo.R;
import org.renverel.cineamo.view.android.dialog.dateTimePicker.time.TimePickerGoogleMaterial;

public final class TimeLayoutGooglematerialBinding implements ViewBinding {
  @NonNull
  private final TimePickerGoogleMaterial rootView;

  @NonNull
  public final TimePickerGoogleMaterial timepickerGooglematerial;

  private TimeLayoutGooglematerialBinding(@NonNull TimePickerGoogleMaterial rootView,
      @NonNull TimePickerGoogleMaterial timepickerGooglematerial) {
    this.rootView = rootView;
    this.timepickerGooglematerial = timepickerGooglematerial;
  }

  @Override
  @NonNull
  public TimePickerGoogleMaterial getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeLayoutGooglematerialBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the picker comes back detached with its XML layout parameters
    // unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeLayoutGooglematerialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds explicitly afterwards; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.time_layout_googlematerial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeLayoutGooglematerialBinding bind(@NonNull View rootView) {
    // Gives a null argument a NullPointerException with the message rootView, so the failure is
    // explicit instead of coming from the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields receive this one object; a root of any other type throws ClassCastException
    // here.
    TimePickerGoogleMaterial timepickerGooglematerial = (TimePickerGoogleMaterial) rootView;

    return new TimeLayoutGooglematerialBinding((TimePickerGoogleMaterial) rootView,
        timepickerGooglematerial);
  }
}
