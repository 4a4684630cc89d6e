/*
 * Wraps the inflated fragment_request_edit_wizard_content layout and keeps a typed reference to
 * each of its eighteen child views, from the cinema picker dropdown to the duration seekbar's
 * value view. Both inflate overloads end in bind. bind looks up every view under the root in a
 * fixed order, then either builds the binding through the private constructor or throws on the
 * first id it cannot find. Once an instance exists, every field is non-null and points into the
 * same view tree that getRoot returns.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.buttons.IconButton;
import org.renverel.cineamo.custom.view.cinemaPickerDopdown.CinemaPickerDropdown;
import org.renverel.cineamo.custom.view.infoBox.InfoBox;
import org.renverel.cineamo.custom.view.roundView.RoundView;
import org.renverel.cineamo.custom.view.seekbar.SeekBarWithHintText;
import org.renverel.cineamo.custom.view.textinput.textInputOnGradientBg.TextInputOnGradientBg;

/**
 * Its fields are final and set once in the constructor, so the object holds the view references
 * found at bind time and nothing else.
 */
public final class FragmentRequestEditWizardContentBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and exposed only through getRoot; bind casts the view it
   * receives to LinearLayout before it is stored here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CinemaPickerDropdown cinemaPickerDropdown;

  /**
   * containerDescription, containerInitComment and containerName have the same type and differ
   * only in the id bind uses to find them, so a swapped id in the layout would bind the wrong box
   * without any error.
   */
  @NonNull
  public final TextInputOnGradientBg containerDescription;

  @NonNull
  public final TextInputOnGradientBg containerInitComment;

  @NonNull
  public final TextInputOnGradientBg containerName;

  @NonNull
  public final ImageView eventImage;

  @NonNull
  public final RoundView eventImageUpload;

  /**
   * bind finds this container by its own id and does not check that the image views sit inside it.
   */
  @NonNull
  public final ConstraintLayout eventImageUploadContainer;

  @NonNull
  public final IconButton imageButton;

  @NonNull
  public final InfoBox requestEditWizardAdditionalInformation;

  @NonNull
  public final CheckBox requestEditWizardCheckboxOrignalVoice;

  @NonNull
  public final LinearLayout requestEditWizardContainerPrivate;

  @NonNull
  public final LinearLayout requestEditWizardDurationContainer;

  @NonNull
  public final TextInputOnGradientBg requestEditWizardInputHospitality;

  @NonNull
  public final TextView requestEditWizardLabelEventSelectContent;

  /**
   * The count bar is a plain SeekBar, while the duration bar is a SeekBarWithHintText; each has a
   * matching value-view input box. This class attaches no listener between a bar and its box, so
   * any code that keeps them in step lies outside this binding.
   */
  @NonNull
  public final SeekBar requestEditWizardSeekbarCountValue;

  @NonNull
  public final TextInputOnGradientBg requestEditWizardSeekbarCountValueView;

  @NonNull
  public final SeekBarWithHintText requestEditWizardSeekbarDurationValue;

  @NonNull
  public final TextInputOnGradientBg requestEditWizardSeekbarDurationValueView;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument;
   * the references are stored with no further checks.
   */
  private FragmentRequestEditWizardContentBinding(@NonNull LinearLayout rootView,
      @NonNull CinemaPickerDropdown cinemaPickerDropdown,
      @NonNull TextInputOnGradientBg containerDescription,
      @NonNull TextInputOnGradientBg containerInitComment,
      @NonNull TextInputOnGradientBg containerName, @NonNull ImageView eventImage,
      @NonNull RoundView eventImageUpload, @NonNull ConstraintLayout eventImageUploadContainer,
      @NonNull IconButton imageButton, @NonNull InfoBox requestEditWizardAdditionalInformation,
      @NonNull CheckBox requestEditWizardCheckboxOrignalVoice,
      @NonNull LinearLayout requestEditWizardContainerPrivate,
      @NonNull LinearLayout requestEditWizardDurationContainer,
      @NonNull TextInputOnGradientBg requestEditWizardInputHospitality,
      @NonNull TextView requestEditWizardLabelEventSelectContent,
      @NonNull SeekBar requestEditWizardSeekbarCountValue,
      @NonNull TextInputOnGradientBg requestEditWizardSeekbarCountValueView,
      @NonNull SeekBarWithHintText requestEditWizardSeekbarDurationValue,
      @NonNull TextInputOnGradientBg requestEditWizardSeekbarDurationValueView) {
    this.rootView = rootView;
    this.cinemaPickerDropdown = cinemaPickerDropdown;
    this.containerDescription = containerDescription;
    this.containerInitComment = containerInitComment;
    this.containerName = containerName;
    this.eventImage = eventImage;
    this.eventImageUpload = eventImageUpload;
    this.eventImageUploadContainer = eventImageUploadContainer;
    this.imageButton = imageButton;
    this.requestEditWizardAdditionalInformation = requestEditWizardAdditionalInformation;
    this.requestEditWizardCheckboxOrignalVoice = requestEditWizardCheckboxOrignalVoice;
    this.requestEditWizardContainerPrivate = requestEditWizardContainerPrivate;
    this.requestEditWizardDurationContainer = requestEditWizardDurationContainer;
    this.requestEditWizardInputHospitality = requestEditWizardInputHospitality;
    this.requestEditWizardLabelEventSelectContent = requestEditWizardLabelEventSelectContent;
    this.requestEditWizardSeekbarCountValue = requestEditWizardSeekbarCountValue;
    this.requestEditWizardSeekbarCountValueView = requestEditWizardSeekbarCountValueView;
    this.requestEditWizardSeekbarDurationValue = requestEditWizardSeekbarDurationValue;
    this.requestEditWizardSeekbarDurationValueView = requestEditWizardSeekbarDurationValueView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root gets no layout params from a
   * container and is not attached anywhere.
   */
  @NonNull
  public static FragmentRequestEditWizardContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequestEditWizardContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout params from
    // parent. It also makes the call return the inflated view rather than parent, which is the
    // view bind needs.
    View root = inflater.inflate(R.layout.fragment_request_edit_wizard_content, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView on null throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Turns an already inflated view into a binding. rootView must be a LinearLayout with all
   * eighteen ids below it, and the result is either a binding with every field set or an
   * exception.
   */
  @NonNull
  public static FragmentRequestEditWizardContentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    missingId: {
      // id is set before each lookup, not after, so that after a break it holds the id that
      // failed; a lookup added without first updating id would report the previous id.
      id = R.id.cinema_picker_dropdown;
      // findChildViewById returns null when no view under rootView has this id. The result is cast
      // to the declared type at this assignment, so a view of another class with this id fails
      // with ClassCastException rather than the missing-view message.
      CinemaPickerDropdown cinemaPickerDropdown = ViewBindings.findChildViewById(rootView, id);
      if (cinemaPickerDropdown == null) {
        break missingId;
      }

      id = R.id.container_description;
      TextInputOnGradientBg containerDescription = ViewBindings.findChildViewById(rootView, id);
      if (containerDescription == null) {
        break missingId;
      }

      id = R.id.container_init_comment;
      TextInputOnGradientBg containerInitComment = ViewBindings.findChildViewById(rootView, id);
      if (containerInitComment == null) {
        break missingId;
      }

      id = R.id.container_name;
      TextInputOnGradientBg containerName = ViewBindings.findChildViewById(rootView, id);
      if (containerName == null) {
        break missingId;
      }

      id = R.id.event_image;
      ImageView eventImage = ViewBindings.findChildViewById(rootView, id);
      if (eventImage == null) {
        break missingId;
      }

      id = R.id.event_image_upload;
      RoundView eventImageUpload = ViewBindings.findChildViewById(rootView, id);
      if (eventImageUpload == null) {
        break missingId;
      }

      id = R.id.event_image_upload_container;
      ConstraintLayout eventImageUploadContainer = ViewBindings.findChildViewById(rootView, id);
      if (eventImageUploadContainer == null) {
        break missingId;
      }

      id = R.id.image_button;
      IconButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.request_edit_wizard_additional_information;
      InfoBox requestEditWizardAdditionalInformation = ViewBindings.findChildViewById(rootView, id);
      if (requestEditWizardAdditionalInformation == null) {
        break missingId;
      }

      id = R.id.request_edit_wizard_checkbox_orignal_voice;
      CheckBox requestEditWizardCheckboxOrignalVoice = ViewBindings.findChildViewById(rootView, id);
      if (requestEditWizardCheckboxOrignalVoice == null) {
        break missingId;
      }

      id = R.id.request_edit_wizard_container_private;
      LinearLayout requestEditWizardContainerPrivate = ViewBindings.findChildViewById(rootView, id);
      if (requestEditWizardContainerPrivate == null) {
        break missingId;
      }

      id = R.id.request_edit_wizard_duration_container;
      LinearLayout requestEditWizardDurationContainer = ViewBindings.findChildViewById(rootView, id);
      if (requestEditWizardDurationContainer == null) {
        break missingId;
      }

      id = R.id.request_edit_wizard_input_hospitality;
      TextInputOnGradientBg requestEditWizardInputHospitality = ViewBindings.findChildViewById(rootView, id);
      if (requestEditWizardInputHospitality == null) {
        break missingId;
      }

      id = R.id.request_edit_wizard_label_event_select_content;
      TextView requestEditWizardLabelEventSelectContent = ViewBindings.findChildViewById(rootView, id);
      if (requestEditWizardLabelEventSelectContent == null) {
        break missingId;
      }

      id = R.id.request_edit_wizard_seekbar_count_value;
      SeekBar requestEditWizardSeekbarCountValue = ViewBindings.findChildViewById(rootView, id);
      if (requestEditWizardSeekbarCountValue == null) {
        break missingId;
      }

      id = R.id.request_edit_wizard_seekbar_count_value_view;
      TextInputOnGradientBg requestEditWizardSeekbarCountValueView = ViewBindings.findChildViewById(rootView, id);
      if (requestEditWizardSeekbarCountValueView == null) {
        break missingId;
      }

      id = R.id.request_edit_wizard_seekbar_duration_value;
      SeekBarWithHintText requestEditWizardSeekbarDurationValue = ViewBindings.findChildViewById(rootView, id);
      if (requestEditWizardSeekbarDurationValue == null) {
        break missingId;
      }

      id = R.id.request_edit_wizard_seekbar_duration_value_view;
      TextInputOnGradientBg requestEditWizardSeekbarDurationValueView = ViewBindings.findChildViewById(rootView, id);
      if (requestEditWizardSeekbarDurationValueView == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new FragmentRequestEditWizardContentBinding((LinearLayout) rootView, cinemaPickerDropdown,
          containerDescription, containerInitComment, containerName, eventImage, eventImageUpload,
          eventImageUploadContainer, imageButton, requestEditWizardAdditionalInformation,
          requestEditWizardCheckboxOrignalVoice, requestEditWizardContainerPrivate,
          requestEditWizardDurationContainer, requestEditWizardInputHospitality,
          requestEditWizardLabelEventSelectContent, requestEditWizardSeekbarCountValue,
          requestEditWizardSeekbarCountValueView, requestEditWizardSeekbarDurationValue,
          requestEditWizardSeekbarDurationValueView);
    }
    // getResourceName gives the full package:type/entry name, so a missing cinema_picker_dropdown
    // is reported by its resource name rather than by a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers of bind and of both inflate overloads see it without
    // any throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
