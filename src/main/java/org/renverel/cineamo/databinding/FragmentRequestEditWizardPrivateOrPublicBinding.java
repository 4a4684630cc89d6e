/*
 * Binds the fragment_request_edit_wizard_private_or_public layout: a CoordinatorLayout root with a
 * cinema picker dropdown and two EventTypeCard views, one private and one public. inflate produces
 * the tree, and bind looks up the three ids in order and throws on the first missing one.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.cinemaPickerDopdown.CinemaPickerDropdown;
import org.renverel.cineamo.custom.view.eventTypeCard.EventTypeCard;

public final class FragmentRequestEditWizardPrivateOrPublicBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CinemaPickerDropdown cinemaPickerDropdown;

  /**
   * privateButton and publicButton have the same type and differ only by id. Nothing in this
   * binding makes them mutually exclusive or tracks which one is selected.
   */
  @NonNull
  public final EventTypeCard privateButton;

  @NonNull
  public final EventTypeCard publicButton;

  private FragmentRequestEditWizardPrivateOrPublicBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CinemaPickerDropdown cinemaPickerDropdown, @NonNull EventTypeCard privateButton,
      @NonNull EventTypeCard publicButton) {
    this.rootView = rootView;
    this.cinemaPickerDropdown = cinemaPickerDropdown;
    this.privateButton = privateButton;
    this.publicButton = publicButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRequestEditWizardPrivateOrPublicBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequestEditWizardPrivateOrPublicBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the root's layout params; attaching is left to the check below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_request_edit_wizard_private_or_public, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequestEditWizardPrivateOrPublicBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    missingId: {
      id = R.id.cinema_picker_dropdown;
      CinemaPickerDropdown cinemaPickerDropdown = ViewBindings.findChildViewById(rootView, id);
      if (cinemaPickerDropdown == null) {
        break missingId;
      }

      id = R.id.private_button;
      EventTypeCard privateButton = ViewBindings.findChildViewById(rootView, id);
      if (privateButton == null) {
        break missingId;
      }

      id = R.id.public_button;
      EventTypeCard publicButton = ViewBindings.findChildViewById(rootView, id);
      if (publicButton == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException after all
      // three lookups have passed.
      return new FragmentRequestEditWizardPrivateOrPublicBinding((CoordinatorLayout) rootView,
          cinemaPickerDropdown, privateButton, publicButton);
    }
    // getResourceName turns the int id into its full resource name, so a missing public_button,
    // for example, is reported by that name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
