/*
 * Binds one date list item: two MaterialTextViews, a label and a value, under a LinearLayout root.
 * inflate builds R.layout.view_date_list_item and calls bind. bind finds both views by id and
 * wraps them, with the root, in final fields.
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

public final class ViewDateListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both text fields are non-null once construction succeeds, because bind reaches the constructor
   * only after every lookup has returned a view.
   */
  @NonNull
  public final MaterialTextView dateListItemLabel;

  @NonNull
  public final MaterialTextView dateListItemValue;

  private ViewDateListItemBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView dateListItemLabel, @NonNull MaterialTextView dateListItemValue) {
    this.rootView = rootView;
    this.dateListItemLabel = dateListItemLabel;
    this.dateListItemValue = dateListItemValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDateListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added here rather than by the inflater, so a true attachToParent with a null
   * parent fails at addView.
   */
  @NonNull
  public static ViewDateListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_date_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDateListItemBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.date_list_item_label;
      MaterialTextView dateListItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateListItemLabel == null) {
        break missingId;
      }

      // Reached only if the label was found; if the value view is absent, id now holds
      // R.id.date_list_item_value for the exception below.
      id = R.id.date_list_item_value;
      MaterialTextView dateListItemValue = ViewBindings.findChildViewById(rootView, id);
      if (dateListItemValue == null) {
        break missingId;
      }

      return new ViewDateListItemBinding((LinearLayout) rootView, dateListItemLabel,
          dateListItemValue);
    }
    // getResourceName turns the numeric id into package:type/entry form, e.g.
    // org.renverel.cineamo:id/date_list_item_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
