/*
 * Binds the third registration wizard page, which collects personal data. Its views are the back
 * and save buttons, seven text inputs (birth date, city, first name, last name, phone, postal
 * code, street number) and a profile picture with its change button and label. inflate creates the
 * tree from the page layout and passes it to bind. bind resolves twelve child views in a fixed
 * order and builds the holder only once every one has been found. A single missing id aborts
 * binding with a NullPointerException naming that id, so a partly bound holder never exists.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.buttons.ButtonCyanFilled;
import org.renverel.cineamo.custom.view.buttons.IconButton;
import org.renverel.cineamo.custom.view.textinput.textInputOnGradientBg.TextInputOnGradientBg;

/**
 * The class is final and exposes its views as public final fields, so the set of views is fixed at
 * bind time and cannot be swapped afterwards.
 */
public final class FragmentRegisterWizardPage3Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final IconButton buttonBack;

  @NonNull
  public final ButtonCyanFilled buttonSaveChanges;

  @NonNull
  public final TextInputOnGradientBg containerBirthDate;

  @NonNull
  public final TextInputOnGradientBg containerCity;

  @NonNull
  public final TextInputOnGradientBg containerFirstName;

  @NonNull
  public final TextInputOnGradientBg containerLastName;

  @NonNull
  public final TextInputOnGradientBg containerPhone;

  @NonNull
  public final TextInputOnGradientBg containerPostalCode;

  @NonNull
  public final TextInputOnGradientBg containerStreetNumber;

  /**
   * Unlike the inputs, the profile picture group uses plain platform widgets: a Button, a TextView
   * and an ImageView.
   */
  @NonNull
  public final Button settingsPersonDataButtonChangeProfilePicture;

  @NonNull
  public final TextView settingsPersonDataLabelChangeProfilePicture;

  @NonNull
  public final ImageView settingsPersonDataProfilePicture;

  /**
   * Parameter order matches both the field order and the order bind passes the views. Nine of the
   * parameters share a type with another, such as the seven TextInputOnGradientBg containers.
   * Swapping two of those would still compile but wire the wrong view to a field.
   */
  private FragmentRegisterWizardPage3Binding(@NonNull CoordinatorLayout rootView,
      @NonNull IconButton buttonBack, @NonNull ButtonCyanFilled buttonSaveChanges,
      @NonNull TextInputOnGradientBg containerBirthDate,
      @NonNull TextInputOnGradientBg containerCity,
      @NonNull TextInputOnGradientBg containerFirstName,
      @NonNull TextInputOnGradientBg containerLastName,
      @NonNull TextInputOnGradientBg containerPhone,
      @NonNull TextInputOnGradientBg containerPostalCode,
      @NonNull TextInputOnGradientBg containerStreetNumber,
      @NonNull Button settingsPersonDataButtonChangeProfilePicture,
      @NonNull TextView settingsPersonDataLabelChangeProfilePicture,
      @NonNull ImageView settingsPersonDataProfilePicture) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonSaveChanges = buttonSaveChanges;
    this.containerBirthDate = containerBirthDate;
    this.containerCity = containerCity;
    this.containerFirstName = containerFirstName;
    this.containerLastName = containerLastName;
    this.containerPhone = containerPhone;
    this.containerPostalCode = containerPostalCode;
    this.containerStreetNumber = containerStreetNumber;
    this.settingsPersonDataButtonChangeProfilePicture = settingsPersonDataButtonChangeProfilePicture;
    this.settingsPersonDataLabelChangeProfilePicture = settingsPersonDataLabelChangeProfilePicture;
    this.settingsPersonDataProfilePicture = settingsPersonDataProfilePicture;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterWizardPage3Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterWizardPage3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root matching layout params. Attaching inside inflate would make it
    // return the parent instead of the page root, and bind would then search and cast the wrong
    // view. That is why attaching is a separate step.
    View root = inflater.inflate(R.layout.fragment_register_wizard_page_3, parent, false);
    // When attachToParent is true, parent must be non-null. The root is added as the parent's last
    // child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterWizardPage3Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // Ids are checked in the same order as the fields. For a layout missing both container_phone
      // and container_city, the error names container_city because its lookup comes first.
      id = R.id.button_back;
      IconButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_save_changes;
      ButtonCyanFilled buttonSaveChanges = ViewBindings.findChildViewById(rootView, id);
      if (buttonSaveChanges == null) {
        break missingId;
      }

      // Resource ids are matched exactly as declared, including the mixed case in names such as
      // container_birthDate. The layout must use the same spelling or this lookup returns null.
      id = R.id.container_birthDate;
      TextInputOnGradientBg containerBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (containerBirthDate == null) {
        break missingId;
      }

      id = R.id.container_city;
      TextInputOnGradientBg containerCity = ViewBindings.findChildViewById(rootView, id);
      if (containerCity == null) {
        break missingId;
      }

      id = R.id.container_firstName;
      TextInputOnGradientBg containerFirstName = ViewBindings.findChildViewById(rootView, id);
      if (containerFirstName == null) {
        break missingId;
      }

      id = R.id.container_lastName;
      TextInputOnGradientBg containerLastName = ViewBindings.findChildViewById(rootView, id);
      if (containerLastName == null) {
        break missingId;
      }

      id = R.id.container_phone;
      TextInputOnGradientBg containerPhone = ViewBindings.findChildViewById(rootView, id);
      if (containerPhone == null) {
        break missingId;
      }

      id = R.id.container_postalCode;
      TextInputOnGradientBg containerPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (containerPostalCode == null) {
        break missingId;
      }

      id = R.id.container_streetNumber;
      TextInputOnGradientBg containerStreetNumber = ViewBindings.findChildViewById(rootView, id);
      if (containerStreetNumber == null) {
        break missingId;
      }

      // findChildViewById returns a value typed to the local variable. If this id exists but
      // belongs to a different widget type, the assignment throws ClassCastException instead of
      // the missing-view error.
      id = R.id.settings_person_data_button_change_profile_picture;
      Button settingsPersonDataButtonChangeProfilePicture = ViewBindings.findChildViewById(rootView, id);
      if (settingsPersonDataButtonChangeProfilePicture == null) {
        break missingId;
      }

      id = R.id.settings_person_data_label_change_profile_picture;
      TextView settingsPersonDataLabelChangeProfilePicture = ViewBindings.findChildViewById(rootView, id);
      if (settingsPersonDataLabelChangeProfilePicture == null) {
        break missingId;
      }

      id = R.id.settings_person_data_profile_picture;
      ImageView settingsPersonDataProfilePicture = ViewBindings.findChildViewById(rootView, id);
      if (settingsPersonDataProfilePicture == null) {
        break missingId;
      }

      // All twelve references are non-null here, and this is the constructor's only call site.
      return new FragmentRegisterWizardPage3Binding((CoordinatorLayout) rootView, buttonBack,
          buttonSaveChanges, containerBirthDate, containerCity, containerFirstName,
          containerLastName, containerPhone, containerPostalCode, containerStreetNumber,
          settingsPersonDataButtonChangeProfilePicture, settingsPersonDataLabelChangeProfilePicture,
          settingsPersonDataProfilePicture);
    }
    // The message is "Missing required view with ID: " followed by the package:id/name form. If
    // only the last lookup fails, it ends in ...:id/settings_person_data_profile_picture.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
