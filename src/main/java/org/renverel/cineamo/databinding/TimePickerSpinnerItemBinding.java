/*
 * Binds the time_picker_spinner_item layout, which consists of a single TextView. bind checks for
 * null, casts the given view and stores it as both the root and text1, so the two fields always
 * refer to one object.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.renverel.cineamo.R;

public final class TimePickerSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private TimePickerSpinnerItemBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TimePickerSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the TextView is returned detached and its XML layout parameters are not
    // resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimePickerSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here; attaching is done below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.time_picker_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimePickerSpinnerItemBinding bind(@NonNull View rootView) {
    // Turns a null view into a NullPointerException with the message rootView instead of a failure
    // later on.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is done because the whole layout is this TextView; a view of another type fails
    // the cast with ClassCastException.
    TextView text1 = (TextView) rootView;

    return new TimePickerSpinnerItemBinding((TextView) rootView, text1);
  }
}
