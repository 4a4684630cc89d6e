/*
 * Binds the notification settings layout: three SettingsItem rows and the Spinner that holds the
 * preferred language options. Both inflate overloads end in bind, which finds each view under the
 * given root. bind returns a binding only when all four views are found; otherwise it throws,
 * naming the first view that is missing.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.settings.SettingsItem;

public final class FragmentSettingsNotificationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingsItem settingsNotificationsOnOff;

  @NonNull
  public final SettingsItem settingsPreferredLanguage;

  @NonNull
  public final Spinner settingsPreferredLanguageOptions;

  @NonNull
  public final SettingsItem settingsResetFcmButton;

  private FragmentSettingsNotificationsBinding(@NonNull LinearLayout rootView,
      @NonNull SettingsItem settingsNotificationsOnOff,
      @NonNull SettingsItem settingsPreferredLanguage,
      @NonNull Spinner settingsPreferredLanguageOptions,
      @NonNull SettingsItem settingsResetFcmButton) {
    this.rootView = rootView;
    this.settingsNotificationsOnOff = settingsNotificationsOnOff;
    this.settingsPreferredLanguage = settingsPreferredLanguage;
    this.settingsPreferredLanguageOptions = settingsPreferredLanguageOptions;
    this.settingsResetFcmButton = settingsResetFcmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root has no parent-based layout
    // params, and the caller must place getRoot() in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attachment, even when the caller asks for it; the addView
    // call below does the attaching instead. With attachToParent true and a null parent, that call
    // throws.
    View root = inflater.inflate(R.layout.fragment_settings_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsNotificationsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup sets id first, so a break carries out the id of the view that was not found.
    // For example, if settings_notifications_on_off and settings_preferred_language are present
    // but the spinner is missing, the message names settings_preferred_language_options.
    // settings_reset_fcm_button is never searched in that case.
    missingId: {
      id = R.id.settings_notifications_on_off;
      SettingsItem settingsNotificationsOnOff = ViewBindings.findChildViewById(rootView, id);
      if (settingsNotificationsOnOff == null) {
        break missingId;
      }

      id = R.id.settings_preferred_language;
      SettingsItem settingsPreferredLanguage = ViewBindings.findChildViewById(rootView, id);
      if (settingsPreferredLanguage == null) {
        break missingId;
      }

      id = R.id.settings_preferred_language_options;
      Spinner settingsPreferredLanguageOptions = ViewBindings.findChildViewById(rootView, id);
      if (settingsPreferredLanguageOptions == null) {
        break missingId;
      }

      id = R.id.settings_reset_fcm_button;
      SettingsItem settingsResetFcmButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsResetFcmButton == null) {
        break missingId;
      }

      // Needs a LinearLayout as the layout root; any other root type throws ClassCastException
      // here rather than returning a binding.
      return new FragmentSettingsNotificationsBinding((LinearLayout) rootView,
          settingsNotificationsOnOff, settingsPreferredLanguage, settingsPreferredLanguageOptions,
          settingsResetFcmButton);
    }
    // Builds the message from the resource name of the id held when the block was left, which is
    // always the first view that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
