/*
 * Wraps one row of the preferred language spinner layout: a LinearLayout root holding a label
 * TextView and a RadioButton. inflate creates the row from its layout resource, and bind resolves
 * the two children by id, throwing if either is absent.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;

public final class PreferredLanguageSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView preferredLanguageSpinnerItemLabel;

  @NonNull
  public final RadioButton preferredLanguageSpinnerItemSelectedRadioButton;

  private PreferredLanguageSpinnerItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView preferredLanguageSpinnerItemLabel,
      @NonNull RadioButton preferredLanguageSpinnerItemSelectedRadioButton) {
    this.rootView = rootView;
    this.preferredLanguageSpinnerItemLabel = preferredLanguageSpinnerItemLabel;
    this.preferredLanguageSpinnerItemSelectedRadioButton = preferredLanguageSpinnerItemSelectedRadioButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferredLanguageSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferredLanguageSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the row pick up layout params from the parent
    // without being added. When attachToParent is true the next line adds it, and a null parent
    // then throws NullPointerException.
    View root = inflater.inflate(R.layout.preferred_language_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferredLanguageSpinnerItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run label first, then radio button. A break out of this block carries the id of
    // whichever lookup failed first to the throw, so a layout missing both reports the label.
    missingId: {
      id = R.id.preferred_language_spinner_item_label;
      TextView preferredLanguageSpinnerItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (preferredLanguageSpinnerItemLabel == null) {
        break missingId;
      }

      id = R.id.preferred_language_spinner_item_selected_radio_button;
      RadioButton preferredLanguageSpinnerItemSelectedRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (preferredLanguageSpinnerItemSelectedRadioButton == null) {
        break missingId;
      }

      // The cast requires the root element to be a LinearLayout; any other root type throws
      // ClassCastException even when both children were found.
      return new PreferredLanguageSpinnerItemBinding((LinearLayout) rootView,
          preferredLanguageSpinnerItemLabel, preferredLanguageSpinnerItemSelectedRadioButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
