/*
 * Binds the view_filter_group layout: a LinearLayout root, the app's FilterContainer and a
 * MaterialTextView title. inflate builds the tree and optionally attaches it. bind then resolves
 * both children by id and returns a binding whose fields are final.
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
import org.renverel.cineamo.custom.view.filterContainer.FilterContainer;

public final class ViewFilterGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FilterContainer filterContainer;

  @NonNull
  public final MaterialTextView titleLabel;

  private ViewFilterGroupBinding(@NonNull LinearLayout rootView,
      @NonNull FilterContainer filterContainer, @NonNull MaterialTextView titleLabel) {
    this.rootView = rootView;
    this.filterContainer = filterContainer;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFilterGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFilterGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation happens before any attach, so an inflation error is thrown before the parent is
    // touched. addView then adds the root after the parent's existing children.
    View root = inflater.inflate(R.layout.view_filter_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFilterGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.filter_container;
      FilterContainer filterContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterContainer == null) {
        break missingId;
      }

      // title_label is also used by other layouts. The lookup is limited to this rootView, so a
      // view with the same id elsewhere in the window is not picked up.
      id = R.id.title_label;
      MaterialTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      return new ViewFilterGroupBinding((LinearLayout) rootView, filterContainer, titleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
