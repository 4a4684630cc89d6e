/*
 * Binds the first registration wizard page: a back icon button, a create-account button, a sign-in
 * text view, and three text inputs for email, password and username. inflate builds the view tree
 * from the page layout and delegates to bind. bind resolves the six views in declaration order. It
 * either returns a holder with all of them plus the root, or throws naming the first id it could
 * not find. The holder keeps no state besides these references.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentRegisterWizardPage1Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field is final and non-null once bind returns, so callers can use them without
   * null checks.
   */
  @NonNull
  public final IconButton buttonBack;

  @NonNull
  public final ButtonCyanFilled buttonCreateAccount;

  @NonNull
  public final TextView buttonSignIn;

  @NonNull
  public final TextInputOnGradientBg containerEmail;

  @NonNull
  public final TextInputOnGradientBg containerPassword;

  @NonNull
  public final TextInputOnGradientBg containerUsername;

  /**
   * The constructor stores the references as given and checks nothing; nulls are already excluded
   * by bind before it gets here.
   */
  private FragmentRegisterWizardPage1Binding(@NonNull CoordinatorLayout rootView,
      @NonNull IconButton buttonBack, @NonNull ButtonCyanFilled buttonCreateAccount,
      @NonNull TextView buttonSignIn, @NonNull TextInputOnGradientBg containerEmail,
      @NonNull TextInputOnGradientBg containerPassword,
      @NonNull TextInputOnGradientBg containerUsername) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonCreateAccount = buttonCreateAccount;
    this.buttonSignIn = buttonSignIn;
    this.containerEmail = containerEmail;
    this.containerPassword = containerPassword;
    this.containerUsername = containerUsername;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterWizardPage1Binding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: with no parent, the root is neither attached nor given a container's
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterWizardPage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false, then calling addView separately, makes inflate return
    // the page root itself rather than the parent. That keeps bind's cast and lookups working on
    // the page's own tree.
    View root = inflater.inflate(R.layout.fragment_register_wizard_page_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterWizardPage1Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // Lookups run top to bottom. If both the back button and the email input are missing, only
      // button_back is reported, because the first null ends the block.
      id = R.id.button_back;
      IconButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_create_account;
      ButtonCyanFilled buttonCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreateAccount == null) {
        break missingId;
      }

      id = R.id.button_sign_in;
      TextView buttonSignIn = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignIn == null) {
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

      id = R.id.container_username;
      TextInputOnGradientBg containerUsername = ViewBindings.findChildViewById(rootView, id);
      if (containerUsername == null) {
        break missingId;
      }

      // This point is reached only when all six lookups succeeded. The root cast requires a
      // CoordinatorLayout at the top of the page layout.
      return new FragmentRegisterWizardPage1Binding((CoordinatorLayout) rootView, buttonBack,
          buttonCreateAccount, buttonSignIn, containerEmail, containerPassword, containerUsername);
    }
    // getResourceName turns the numeric id into its readable name for the message, so the
    // exception points at the layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
