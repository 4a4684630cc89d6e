/*
 * Inflates the horizontal calendar scroll layout, whose root is a HorizontalScrollView, and keeps
 * typed handles to an inner LinearLayout and ConstraintLayout. inflate produces the tree and
 * delegates to bind. bind checks calendar_list first and calendar_list_container second. It
 * returns the binding only when both exist and otherwise throws with the missing ID's resource
 * name.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;

public final class ViewHorizontalCalendarScrollListBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final LinearLayout calendarList;

  @NonNull
  public final ConstraintLayout calendarListContainer;

  private ViewHorizontalCalendarScrollListBinding(@NonNull HorizontalScrollView rootView,
      @NonNull LinearLayout calendarList, @NonNull ConstraintLayout calendarListContainer) {
    this.rootView = rootView;
    this.calendarList = calendarList;
    this.calendarListContainer = calendarListContainer;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    // Returns the scroll view itself, not either container, so attaching getRoot() moves the whole
    // scrolling tree.
    return rootView;
  }

  @NonNull
  public static ViewHorizontalCalendarScrollListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHorizontalCalendarScrollListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_horizontal_calendar_scroll_list, parent, false);
    if (attachToParent) {
      // Runs only after inflation is complete, so the added root already has its children and bind
      // below sees the same tree whether or not it was attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHorizontalCalendarScrollListBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.calendar_list;
      LinearLayout calendarList = ViewBindings.findChildViewById(rootView, id);
      if (calendarList == null) {
        break missingId;
      }

      id = R.id.calendar_list_container;
      ConstraintLayout calendarListContainer = ViewBindings.findChildViewById(rootView, id);
      if (calendarListContainer == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the layout's root is not a
      // HorizontalScrollView.
      return new ViewHorizontalCalendarScrollListBinding((HorizontalScrollView) rootView,
          calendarList, calendarListContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
