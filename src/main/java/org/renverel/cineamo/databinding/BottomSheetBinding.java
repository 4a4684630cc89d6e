/*
 * Binds the bottom sheet layout: a LinearLayout root with separate header, content and footer
 * FrameLayouts, a divider view and a DragBarBottomSheetHeader. bind finds these five children by
 * id in a fixed order and constructs the binding only when all of them are present, so callers can
 * use every field without null checks. Both inflate overloads create the views and then delegate
 * to bind. The first missing child ends the search with an exception that names its id.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.bottomSheet.DragBarBottomSheetHeader;

public final class BottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bottomSheetContentView;

  @NonNull
  public final FrameLayout bottomSheetFooterView;

  @NonNull
  public final FrameLayout bottomSheetHeaderView;

  /**
   * Typed as a plain View, so any widget with this id satisfies the lookup.
   */
  @NonNull
  public final View dividerHeader;

  @NonNull
  public final DragBarBottomSheetHeader dragBar;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private BottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bottomSheetContentView, @NonNull FrameLayout bottomSheetFooterView,
      @NonNull FrameLayout bottomSheetHeaderView, @NonNull View dividerHeader,
      @NonNull DragBarBottomSheetHeader dragBar) {
    this.rootView = rootView;
    this.bottomSheetContentView = bottomSheetContentView;
    this.bottomSheetFooterView = bottomSheetFooterView;
    this.bottomSheetHeaderView = bottomSheetHeaderView;
    this.dividerHeader = dividerHeader;
    this.dragBar = dragBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // At this point the parent, if any, only supplies layout params; the root is added to it in
    // the next step when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id of the first missing view.
    int id;
    missingId: {
      // Order decides the message. If both the header view and the drag bar are missing, the
      // header check breaks first, so the exception names the header id and the drag bar is never
      // looked up.
      id = R.id.bottom_sheet_content_view;
      FrameLayout bottomSheetContentView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetContentView == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_footer_view;
      FrameLayout bottomSheetFooterView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetFooterView == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_header_view;
      FrameLayout bottomSheetHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetHeaderView == null) {
        break missingId;
      }

      id = R.id.divider_header;
      View dividerHeader = ViewBindings.findChildViewById(rootView, id);
      if (dividerHeader == null) {
        break missingId;
      }

      id = R.id.drag_bar;
      DragBarBottomSheetHeader dragBar = ViewBindings.findChildViewById(rootView, id);
      if (dragBar == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if bind receives a view that is not a
      // LinearLayout.
      return new BottomSheetBinding((LinearLayout) rootView, bottomSheetContentView,
          bottomSheetFooterView, bottomSheetHeaderView, dividerHeader, dragBar);
    }
    // Converts the integer id into its resource name so the exception shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
