/*
 * Holds the view_key_value_label layout, a LinearLayout root with two required MaterialTextViews,
 * one for the label and one for the value. Both inflate overloads end in bind. bind finds the
 * label first and then the value, and throws for the first missing ID; with both present it stores
 * the two views and the root in final fields.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import org.renverel.cineamo.R;

public final class ViewKeyValueLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Label and value share the type MaterialTextView. Only their IDs, textview_label and
   * textview_value, decide which field each view fills.
   */
  @NonNull
  public final MaterialTextView textviewLabel;

  @NonNull
  public final MaterialTextView textviewValue;

  private ViewKeyValueLabelBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView textviewLabel, @NonNull MaterialTextView textviewValue) {
    this.rootView = rootView;
    this.textviewLabel = textviewLabel;
    this.textviewValue = textviewValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKeyValueLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not applied until a caller
    // adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKeyValueLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout params here. The root is attached below only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_key_value_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKeyValueLabelBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // The label is looked up before the value. If both are missing, the message names
      // textview_label and the value is never looked up.
      MaterialTextView textviewLabel = ViewBindings.findChildViewById(rootView, R.id.textview_label);
      if (textviewLabel == null) {
        id = R.id.textview_label;
        break missingId;
      }

      MaterialTextView textviewValue = ViewBindings.findChildViewById(rootView, R.id.textview_value);
      if (textviewValue == null) {
        id = R.id.textview_value;
        break missingId;
      }

      // Runs only with both views found. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new ViewKeyValueLabelBinding((LinearLayout) rootView, textviewLabel, textviewValue);
    }
    // getResourceName gives the full package:id/name form, so the message names the missing view
    // by its ID name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
