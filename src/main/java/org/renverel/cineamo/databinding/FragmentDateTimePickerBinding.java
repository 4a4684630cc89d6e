/*
 * Ties the views of the date-and-time picker layout to typed fields, so a fragment can reach them
 * without repeated lookups. Either inflate method builds the view tree from the layout and hands
 * its root to bind. bind looks up all nine required views and passes them to the private
 * constructor. bind can also be given a tree that was inflated elsewhere. If any view is missing,
 * binding stops with an exception naming its id, so no holder is ever built with a view absent.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.renverel.cineamo.R;

public final class FragmentDateTimePickerBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, and typed as ConstraintLayout because bind casts
   * the root to that class before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton buttonAbort;

  @NonNull
  public final FloatingActionButton buttonOk;

  @NonNull
  public final ConstraintLayout datePickerContainer;

  @NonNull
  public final ConstraintLayout dateTimePickerButtons;

  @NonNull
  public final TextView dateTimePickerHeaderDayMonth;

  @NonNull
  public final ConstraintLayout dateTimePickerHeaderLayout;

  @NonNull
  public final TextView dateTimePickerHeaderTime;

  @NonNull
  public final TextView dateTimePickerHeaderYear;

  @NonNull
  public final ConstraintLayout timePickerContainer;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private FragmentDateTimePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton buttonAbort, @NonNull FloatingActionButton buttonOk,
      @NonNull ConstraintLayout datePickerContainer,
      @NonNull ConstraintLayout dateTimePickerButtons,
      @NonNull TextView dateTimePickerHeaderDayMonth,
      @NonNull ConstraintLayout dateTimePickerHeaderLayout,
      @NonNull TextView dateTimePickerHeaderTime, @NonNull TextView dateTimePickerHeaderYear,
      @NonNull ConstraintLayout timePickerContainer) {
    this.rootView = rootView;
    this.buttonAbort = buttonAbort;
    this.buttonOk = buttonOk;
    this.datePickerContainer = datePickerContainer;
    this.dateTimePickerButtons = dateTimePickerButtons;
    this.dateTimePickerHeaderDayMonth = dateTimePickerHeaderDayMonth;
    this.dateTimePickerHeaderLayout = dateTimePickerHeaderLayout;
    this.dateTimePickerHeaderTime = dateTimePickerHeaderTime;
    this.dateTimePickerHeaderYear = dateTimePickerHeaderYear;
    this.timePickerContainer = timePickerContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root to a
   * container itself.
   */
  @NonNull
  public static FragmentDateTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDateTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params from
    // the parent while leaving the adding to the next step. When attachToParent is true, parent
    // must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_date_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDateTimePickerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception can name the missing one.
    int id;
    // Each lookup sets id first and breaks out of this labeled block on null, so the checks run in
    // the fixed order below and only the first missing view is reported. Assigning the generic
    // result to a typed variable also throws ClassCastException if the view with that id has
    // another class.
    missingId: {
      id = R.id.button_abort;
      FloatingActionButton buttonAbort = ViewBindings.findChildViewById(rootView, id);
      if (buttonAbort == null) {
        break missingId;
      }

      id = R.id.button_ok;
      FloatingActionButton buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.date_picker_container;
      ConstraintLayout datePickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (datePickerContainer == null) {
        break missingId;
      }

      id = R.id.date_time_picker_buttons;
      ConstraintLayout dateTimePickerButtons = ViewBindings.findChildViewById(rootView, id);
      if (dateTimePickerButtons == null) {
        break missingId;
      }

      id = R.id.date_time_picker_header_day_month;
      TextView dateTimePickerHeaderDayMonth = ViewBindings.findChildViewById(rootView, id);
      if (dateTimePickerHeaderDayMonth == null) {
        break missingId;
      }

      id = R.id.date_time_picker_header_layout;
      ConstraintLayout dateTimePickerHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateTimePickerHeaderLayout == null) {
        break missingId;
      }

      id = R.id.date_time_picker_header_time;
      TextView dateTimePickerHeaderTime = ViewBindings.findChildViewById(rootView, id);
      if (dateTimePickerHeaderTime == null) {
        break missingId;
      }

      id = R.id.date_time_picker_header_year;
      TextView dateTimePickerHeaderYear = ViewBindings.findChildViewById(rootView, id);
      if (dateTimePickerHeaderYear == null) {
        break missingId;
      }

      id = R.id.time_picker_container;
      ConstraintLayout timePickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (timePickerContainer == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a root of any other class throws
      // ClassCastException here.
      return new FragmentDateTimePickerBinding((ConstraintLayout) rootView, buttonAbort, buttonOk,
          datePickerContainer, dateTimePickerButtons, dateTimePickerHeaderDayMonth,
          dateTimePickerHeaderLayout, dateTimePickerHeaderTime, dateTimePickerHeaderYear,
          timePickerContainer);
    }
    // Reached only through a break. getResourceName turns the numeric id into a package:type/entry
    // name. For example, with button_abort present and button_ok absent, id is R.id.button_ok and
    // the message ends in ":id/button_ok".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
