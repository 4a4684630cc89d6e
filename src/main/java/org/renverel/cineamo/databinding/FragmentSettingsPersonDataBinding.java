/*
 * Binds the personal data settings layout to typed fields: seven text inputs, nine label views, an
 * icon button, an outlined save button and a profile image. The inflate overloads load the layout
 * and pass its root to bind. bind then looks up all nineteen views in a fixed order. A binding is
 * built only when every lookup succeeds; the first lookup that returns null stops the process and
 * throws with that view's resource name. This makes every public field non-null on any instance
 * that exists.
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
import org.renverel.cineamo.custom.view.buttons.ButtonCyanOutlined;
import org.renverel.cineamo.custom.view.buttons.IconButton;
import org.renverel.cineamo.custom.view.keyValueLabel.KeyValueLabel;
import org.renverel.cineamo.custom.view.profileImage.ProfileImage;
import org.renverel.cineamo.custom.view.textinput.textInputOnGradientBg.TextInputOnGradientBg;

public final class FragmentSettingsPersonDataBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The seven TextInputOnGradientBg fields share one type, so nothing but argument order in bind
   * and the constructor keeps each field tied to the right input.
   */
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

  @NonNull
  public final IconButton imageButton;

  /**
   * Nine KeyValueLabel fields follow. labelEmail and labelUsername have no matching input field in
   * this binding, while the other seven labels pair by name with the containers above.
   */
  @NonNull
  public final KeyValueLabel labelBirthdate;

  @NonNull
  public final KeyValueLabel labelCity;

  @NonNull
  public final KeyValueLabel labelEmail;

  @NonNull
  public final KeyValueLabel labelFirstName;

  @NonNull
  public final KeyValueLabel labelLastName;

  @NonNull
  public final KeyValueLabel labelPhone;

  @NonNull
  public final KeyValueLabel labelPostalCode;

  @NonNull
  public final KeyValueLabel labelStreetNr;

  @NonNull
  public final KeyValueLabel labelUsername;

  @NonNull
  public final ButtonCyanOutlined settingsPersonDataButtonSaveProfile;

  @NonNull
  public final ProfileImage settingsPersonDataProfileImage;

  /**
   * The nineteen arguments are stored in the order received. The call in bind must list them in
   * exactly this order, because many share a type, so a swap compiles and silently binds the wrong
   * view.
   */
  private FragmentSettingsPersonDataBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextInputOnGradientBg containerBirthDate,
      @NonNull TextInputOnGradientBg containerCity,
      @NonNull TextInputOnGradientBg containerFirstName,
      @NonNull TextInputOnGradientBg containerLastName, @NonNull TextInputOnGradientBg containerPhone,
      @NonNull TextInputOnGradientBg containerPostalCode,
      @NonNull TextInputOnGradientBg containerStreetNumber, @NonNull IconButton imageButton,
      @NonNull KeyValueLabel labelBirthdate, @NonNull KeyValueLabel labelCity,
      @NonNull KeyValueLabel labelEmail, @NonNull KeyValueLabel labelFirstName,
      @NonNull KeyValueLabel labelLastName, @NonNull KeyValueLabel labelPhone,
      @NonNull KeyValueLabel labelPostalCode, @NonNull KeyValueLabel labelStreetNr,
      @NonNull KeyValueLabel labelUsername,
      @NonNull ButtonCyanOutlined settingsPersonDataButtonSaveProfile,
      @NonNull ProfileImage settingsPersonDataProfileImage) {
    this.rootView = rootView;
    this.containerBirthDate = containerBirthDate;
    this.containerCity = containerCity;
    this.containerFirstName = containerFirstName;
    this.containerLastName = containerLastName;
    this.containerPhone = containerPhone;
    this.containerPostalCode = containerPostalCode;
    this.containerStreetNumber = containerStreetNumber;
    this.imageButton = imageButton;
    this.labelBirthdate = labelBirthdate;
    this.labelCity = labelCity;
    this.labelEmail = labelEmail;
    this.labelFirstName = labelFirstName;
    this.labelLastName = labelLastName;
    this.labelPhone = labelPhone;
    this.labelPostalCode = labelPostalCode;
    this.labelStreetNr = labelStreetNr;
    this.labelUsername = labelUsername;
    this.settingsPersonDataButtonSaveProfile = settingsPersonDataButtonSaveProfile;
    this.settingsPersonDataProfileImage = settingsPersonDataProfileImage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsPersonDataBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached. The root gets no parent-derived layout params,
    // and the caller must add getRoot() to the view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsPersonDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent, if any, only shapes layout params,
    // and the attachment happens below through addView. With attachToParent true the parent must
    // not be null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_settings_person_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsPersonDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before searching, so when a lookup yields null the break leaves id
    // naming that view. The order is the seven containers, image_button, the nine labels, the save
    // button, then the profile image. For example, if both label_phone, checked fourteenth, and
    // image_button, checked eighth, were missing, only image_button would be reported. The later
    // lookups would never run.
    missingId: {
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

      id = R.id.image_button;
      IconButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.label_birthdate;
      KeyValueLabel labelBirthdate = ViewBindings.findChildViewById(rootView, id);
      if (labelBirthdate == null) {
        break missingId;
      }

      id = R.id.label_city;
      KeyValueLabel labelCity = ViewBindings.findChildViewById(rootView, id);
      if (labelCity == null) {
        break missingId;
      }

      id = R.id.label_email;
      KeyValueLabel labelEmail = ViewBindings.findChildViewById(rootView, id);
      if (labelEmail == null) {
        break missingId;
      }

      id = R.id.label_first_name;
      KeyValueLabel labelFirstName = ViewBindings.findChildViewById(rootView, id);
      if (labelFirstName == null) {
        break missingId;
      }

      id = R.id.label_last_name;
      KeyValueLabel labelLastName = ViewBindings.findChildViewById(rootView, id);
      if (labelLastName == null) {
        break missingId;
      }

      id = R.id.label_phone;
      KeyValueLabel labelPhone = ViewBindings.findChildViewById(rootView, id);
      if (labelPhone == null) {
        break missingId;
      }

      // The id names mix spellings (label_postalCode, label_street_nr, container_birthDate). Each
      // must match the layout resource exactly, or the lookup finds nothing and bind throws.
      id = R.id.label_postalCode;
      KeyValueLabel labelPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (labelPostalCode == null) {
        break missingId;
      }

      id = R.id.label_street_nr;
      KeyValueLabel labelStreetNr = ViewBindings.findChildViewById(rootView, id);
      if (labelStreetNr == null) {
        break missingId;
      }

      id = R.id.label_username;
      KeyValueLabel labelUsername = ViewBindings.findChildViewById(rootView, id);
      if (labelUsername == null) {
        break missingId;
      }

      id = R.id.settings_person_data_button_save_profile;
      ButtonCyanOutlined settingsPersonDataButtonSaveProfile = ViewBindings.findChildViewById(rootView, id);
      if (settingsPersonDataButtonSaveProfile == null) {
        break missingId;
      }

      id = R.id.settings_person_data_profile_image;
      ProfileImage settingsPersonDataProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (settingsPersonDataProfileImage == null) {
        break missingId;
      }

      // Only succeeds when the layout root is a CoordinatorLayout; another root type makes this
      // cast throw ClassCastException. The argument order must track the constructor parameters
      // one for one.
      return new FragmentSettingsPersonDataBinding((CoordinatorLayout) rootView, containerBirthDate,
          containerCity, containerFirstName, containerLastName, containerPhone, containerPostalCode,
          containerStreetNumber, imageButton, labelBirthdate, labelCity, labelEmail, labelFirstName,
          labelLastName, labelPhone, labelPostalCode, labelStreetNr, labelUsername,
          settingsPersonDataButtonSaveProfile, settingsPersonDataProfileImage);
    }
    // Reached only through a break, so id always holds a real view id from the lookups above.
    // getResourceName turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
