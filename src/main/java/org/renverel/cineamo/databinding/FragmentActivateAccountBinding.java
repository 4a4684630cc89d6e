/*
 * Binds the fragment_activate_account layout, a LinearLayout root, to its text view and its
 * resend-mail button. bind returns a binding only after confirming that both exist by ID.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.buttons.ButtonCyanFilled;

public final class FragmentActivateAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountActivate;

  @NonNull
  public final ButtonCyanFilled buttonResendMail;

  private FragmentActivateAccountBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accountActivate, @NonNull ButtonCyanFilled buttonResendMail) {
    this.rootView = rootView;
    this.accountActivate = accountActivate;
    this.buttonResendMail = buttonResendMail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivateAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is left to the next step so that bind
    // receives this fragment's root.
    View root = inflater.inflate(R.layout.fragment_activate_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivateAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // account_activate is checked before button_resend_mail, so if both are absent the message
    // names account_activate.
    missingId: {
      id = R.id.account_activate;
      TextView accountActivate = ViewBindings.findChildViewById(rootView, id);
      if (accountActivate == null) {
        break missingId;
      }

      id = R.id.button_resend_mail;
      ButtonCyanFilled buttonResendMail = ViewBindings.findChildViewById(rootView, id);
      if (buttonResendMail == null) {
        break missingId;
      }

      // The cast requires bind to be given this layout's LinearLayout root.
      return new FragmentActivateAccountBinding((LinearLayout) rootView, accountActivate,
          buttonResendMail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
