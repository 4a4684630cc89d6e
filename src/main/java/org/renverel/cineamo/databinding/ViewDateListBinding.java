/*
 * Binds the date list layout: a LinearLayout named dateList and a MaterialTextView label, both
 * children of a LinearLayout root. inflate builds R.layout.view_date_list and passes the root to
 * bind. bind resolves the two ids in order and fails at the first one that is absent.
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

public final class ViewDateListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A container typed as LinearLayout that is separate from the root; callers get it here and the
   * root through getRoot.
   */
  @NonNull
  public final LinearLayout dateList;

  @NonNull
  public final MaterialTextView dateListLabel;

  private ViewDateListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dateList,
      @NonNull MaterialTextView dateListLabel) {
    this.rootView = rootView;
    this.dateList = dateList;
    this.dateListLabel = dateListLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the returned root is detached and carries no layout params
   * derived from a parent.
   */
  @NonNull
  public static ViewDateListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_date_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout whose subtree holds both ids; any other root type throws
   * ClassCastException at the constructor call.
   */
  @NonNull
  public static ViewDateListBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.date_list;
      LinearLayout dateList = ViewBindings.findChildViewById(rootView, id);
      if (dateList == null) {
        break missingId;
      }

      id = R.id.date_list_label;
      MaterialTextView dateListLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateListLabel == null) {
        break missingId;
      }

      return new ViewDateListBinding((LinearLayout) rootView, dateList, dateListLabel);
    }
    // The error names the first missing id, e.g. "org.renverel.cineamo:id/date_list".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
