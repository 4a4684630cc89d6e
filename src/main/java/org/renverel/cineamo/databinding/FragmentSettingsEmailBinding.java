/*
 * Gives the email settings layout typed access to its save button and its email and password
 * inputs. The inflate overloads load the layout and pass its root to bind. Callers can also call
 * bind on a view that is already inflated. bind either returns an instance with every field set or
 * throws, so no field is ever null.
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
import org.renverel.cineamo.custom.view.buttons.ButtonCyanFilled;
import org.renverel.cineamo.custom.view.textinput.textInputOnGradientBg.TextInputOnGradientBg;

public final class FragmentSettingsEmailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ButtonCyanFilled buttonEmailSave;

  @NonNull
  public final TextInputOnGradientBg containerEmail;

  @NonNull
  public final TextInputOnGradientBg containerPassword;

  private FragmentSettingsEmailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ButtonCyanFilled buttonEmailSave, @NonNull TextInputOnGradientBg containerEmail,
      @NonNull TextInputOnGradientBg containerPassword) {
    this.rootView = rootView;
    this.buttonEmailSave = buttonEmailSave;
    this.containerEmail = containerEmail;
    this.containerPassword = containerPassword;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent, so the root's layout params are not resolved against one, and the root stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsEmailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching. On a null result the break leaves this block
    // with id still naming that view, so the first missing view in this order is the one reported.
    missingId: {
      id = R.id.button_email_save;
      ButtonCyanFilled buttonEmailSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonEmailSave == null) {
        break missingId;
      }

      id = R.id.container_email;
      TextInputOnGradientBg containerEmail = ViewBindings.findChildViewById(rootView, id);
      if (containerEmail == null) {
        break missingId;
      }

      id = R.id.container_password;
      TextInputOnGradientBg containerPassword = ViewBindings.findChildViewById(rootView, id);
      if (containerPassword == null) {
        break missingId;
      }

      // Only works if the layout root is a CoordinatorLayout; any other root type fails here with
      // a ClassCastException.
      return new FragmentSettingsEmailBinding((CoordinatorLayout) rootView, buttonEmailSave,
          containerEmail, containerPassword);
    }
    // Turns the numeric id into its full resource name, so the message shows a readable name
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
