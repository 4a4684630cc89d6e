/*
 * Binds the drag bar header layout, whose one required child is a plain View with id drag_bar
 * under a LinearLayout root. inflate builds R.layout.view_drag_bar_bottom_sheet_header and passes
 * it to bind, which finds that child or throws.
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

import org.renverel.cineamo.R;

public final class ViewDragBarBottomSheetHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as View, so callers get no widget-specific methods on it.
   */
  @NonNull
  public final View dragBar;

  private ViewDragBarBottomSheetHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull View dragBar) {
    this.rootView = rootView;
    this.dragBar = dragBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDragBarBottomSheetHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDragBarBottomSheetHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_drag_bar_bottom_sheet_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDragBarBottomSheetHeaderBinding bind(@NonNull View rootView) {
    // With a single id there is no labeled block: the lookup is checked once and the exception is
    // thrown inline.
    int id = R.id.drag_bar;
    View dragBar = ViewBindings.findChildViewById(rootView, id);
    if (dragBar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if rootView is not a LinearLayout, even when drag_bar was
    // found.
    return new ViewDragBarBottomSheetHeaderBinding((LinearLayout) rootView, dragBar);
  }
}
