/*
 * Binds the fragment_request_edit_wizard_date layout, whose LinearLayout root must contain four
 * views: an add-date button, a cinema picker dropdown, a date container and an info box. inflate
 * builds the tree and passes it to bind. bind checks the ids in that order and throws on the first
 * one that is absent, so an existing binding has all four fields set.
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
import org.renverel.cineamo.custom.view.buttons.ButtonCyanFilled;
import org.renverel.cineamo.custom.view.cinemaPickerDopdown.CinemaPickerDropdown;
import org.renverel.cineamo.custom.view.infoBox.InfoBox;

public final class FragmentRequestEditWizardDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonCyanFilled buttonAddDate;

  @NonNull
  public final CinemaPickerDropdown cinemaPickerDropdown;

  /**
   * containerDate is found by id only; this binding stores it but never adds or removes its
   * children.
   */
  @NonNull
  public final LinearLayout containerDate;

  @NonNull
  public final InfoBox privateEventHint;

  private FragmentRequestEditWizardDateBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonCyanFilled buttonAddDate, @NonNull CinemaPickerDropdown cinemaPickerDropdown,
      @NonNull LinearLayout containerDate, @NonNull InfoBox privateEventHint) {
    this.rootView = rootView;
    this.buttonAddDate = buttonAddDate;
    this.cinemaPickerDropdown = cinemaPickerDropdown;
    this.containerDate = containerDate;
    this.privateEventHint = privateEventHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRequestEditWizardDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Works like the one-argument inflate but takes a parent, which supplies the root's layout
   * params. Passing attachToParent true with a null parent throws from addView.
   */
  @NonNull
  public static FragmentRequestEditWizardDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_request_edit_wizard_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequestEditWizardDateBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    missingId: {
      // buttonAddDate is checked first, so if it and later ids are all missing, the exception
      // names button_add_date.
      id = R.id.button_add_date;
      ButtonCyanFilled buttonAddDate = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddDate == null) {
        break missingId;
      }

      id = R.id.cinema_picker_dropdown;
      CinemaPickerDropdown cinemaPickerDropdown = ViewBindings.findChildViewById(rootView, id);
      if (cinemaPickerDropdown == null) {
        break missingId;
      }

      id = R.id.container_date;
      LinearLayout containerDate = ViewBindings.findChildViewById(rootView, id);
      if (containerDate == null) {
        break missingId;
      }

      id = R.id.private_event_hint;
      InfoBox privateEventHint = ViewBindings.findChildViewById(rootView, id);
      if (privateEventHint == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException once all four lookups have passed.
      return new FragmentRequestEditWizardDateBinding((LinearLayout) rootView, buttonAddDate,
          cinemaPickerDropdown, containerDate, privateEventHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
