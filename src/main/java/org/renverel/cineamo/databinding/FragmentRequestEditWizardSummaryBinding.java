/*
 * Gives typed access to the views of the request edit wizard summary layout, whose root is a
 * LinearLayout. Either inflate overload builds the view tree and hands it to bind. bind looks up
 * eleven child views by ID in a fixed order and passes them to the private constructor. The
 * resulting object only holds these references and keeps no other state. bind can also be called
 * on its own for a tree inflated elsewhere. If any required view is absent, no binding is created
 * and a NullPointerException naming the first missing ID is thrown.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.cinemaPickerDopdown.CinemaPickerDropdown;
import org.renverel.cineamo.custom.view.dateList.DateList;
import org.renverel.cineamo.custom.view.keyValueLabel.KeyValueLabel;

public final class FragmentRequestEditWizardSummaryBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type from View
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and assigned once in the constructor from a lookup that bind has
   * already checked for null, so none of them is null after construction.
   */
  @NonNull
  public final CinemaPickerDropdown cinemaPickerDropdown;

  @NonNull
  public final ImageView eventImage;

  @NonNull
  public final KeyValueLabel summaryComment;

  @NonNull
  public final KeyValueLabel summaryDescription;

  @NonNull
  public final KeyValueLabel summaryDuration;

  @NonNull
  public final KeyValueLabel summaryEventTitle;

  @NonNull
  public final KeyValueLabel summaryHospitalityValue;

  @NonNull
  public final KeyValueLabel summaryOvValue;

  @NonNull
  public final KeyValueLabel summaryPlannedNumberGuestsValue;

  /**
   * Unlike the other summary entries, which are all KeyValueLabel views, the requested dates are
   * bound to the custom DateList type.
   */
  @NonNull
  public final DateList summaryRequestedDatesContainer;

  @NonNull
  public final MaterialTextView textviewLabel;

  /**
   * Private, so instances come only from bind, which has verified every argument; both inflate
   * overloads route through bind as well.
   */
  private FragmentRequestEditWizardSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull CinemaPickerDropdown cinemaPickerDropdown, @NonNull ImageView eventImage,
      @NonNull KeyValueLabel summaryComment, @NonNull KeyValueLabel summaryDescription,
      @NonNull KeyValueLabel summaryDuration, @NonNull KeyValueLabel summaryEventTitle,
      @NonNull KeyValueLabel summaryHospitalityValue, @NonNull KeyValueLabel summaryOvValue,
      @NonNull KeyValueLabel summaryPlannedNumberGuestsValue,
      @NonNull DateList summaryRequestedDatesContainer, @NonNull MaterialTextView textviewLabel) {
    this.rootView = rootView;
    this.cinemaPickerDropdown = cinemaPickerDropdown;
    this.eventImage = eventImage;
    this.summaryComment = summaryComment;
    this.summaryDescription = summaryDescription;
    this.summaryDuration = summaryDuration;
    this.summaryEventTitle = summaryEventTitle;
    this.summaryHospitalityValue = summaryHospitalityValue;
    this.summaryOvValue = summaryOvValue;
    this.summaryPlannedNumberGuestsValue = summaryPlannedNumberGuestsValue;
    this.summaryRequestedDatesContainer = summaryRequestedDatesContainer;
    this.textviewLabel = textviewLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a view
   * hierarchy itself.
   */
  @NonNull
  public static FragmentRequestEditWizardSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequestEditWizardSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can still build the root's
    // LayoutParams from it. Attaching by hand below keeps the return value of inflate equal to the
    // inflated root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_request_edit_wizard_summary, parent, false);
    // When attachToParent is true, parent must be non-null; the one-argument overload always
    // passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequestEditWizardSummaryBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the ID whose lookup
    // failed, which the message below reports.
    int id;
    missingId: {
      // Each step assigns id before its lookup. Lookups follow the alphabetical order of the field
      // names, so when several views are missing only the first in that order is reported.
      id = R.id.cinema_picker_dropdown;
      CinemaPickerDropdown cinemaPickerDropdown = ViewBindings.findChildViewById(rootView, id);
      if (cinemaPickerDropdown == null) {
        break missingId;
      }

      id = R.id.event_image;
      ImageView eventImage = ViewBindings.findChildViewById(rootView, id);
      if (eventImage == null) {
        break missingId;
      }

      id = R.id.summary_comment;
      KeyValueLabel summaryComment = ViewBindings.findChildViewById(rootView, id);
      if (summaryComment == null) {
        break missingId;
      }

      id = R.id.summary_description;
      KeyValueLabel summaryDescription = ViewBindings.findChildViewById(rootView, id);
      if (summaryDescription == null) {
        break missingId;
      }

      id = R.id.summary_duration;
      KeyValueLabel summaryDuration = ViewBindings.findChildViewById(rootView, id);
      if (summaryDuration == null) {
        break missingId;
      }

      id = R.id.summary_event_title;
      KeyValueLabel summaryEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (summaryEventTitle == null) {
        break missingId;
      }

      id = R.id.summary_hospitality_value;
      KeyValueLabel summaryHospitalityValue = ViewBindings.findChildViewById(rootView, id);
      if (summaryHospitalityValue == null) {
        break missingId;
      }

      id = R.id.summary_ov_value;
      KeyValueLabel summaryOvValue = ViewBindings.findChildViewById(rootView, id);
      if (summaryOvValue == null) {
        break missingId;
      }

      id = R.id.summary_planned_number_guests_value;
      KeyValueLabel summaryPlannedNumberGuestsValue = ViewBindings.findChildViewById(rootView, id);
      if (summaryPlannedNumberGuestsValue == null) {
        break missingId;
      }

      id = R.id.summary_requested_dates_container;
      DateList summaryRequestedDatesContainer = ViewBindings.findChildViewById(rootView, id);
      if (summaryRequestedDatesContainer == null) {
        break missingId;
      }

      id = R.id.textview_label;
      MaterialTextView textviewLabel = ViewBindings.findChildViewById(rootView, id);
      if (textviewLabel == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast requires the bound root to be a
      // LinearLayout; any other root type raises ClassCastException here.
      return new FragmentRequestEditWizardSummaryBinding((LinearLayout) rootView, cinemaPickerDropdown,
          eventImage, summaryComment, summaryDescription, summaryDuration, summaryEventTitle,
          summaryHospitalityValue, summaryOvValue, summaryPlannedNumberGuestsValue,
          summaryRequestedDatesContainer, textviewLabel);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name. For example, a
    // missing event_image view yields a message ending in id/event_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
