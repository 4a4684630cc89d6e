/*
 * Binds the registration confirmation screen: a text-only complete-later button, a filled
 * complete-now button and a formatted welcome label. inflate produces the view tree from the
 * confirmation layout and hands it to bind. bind resolves the three children in order and returns
 * them with the CoordinatorLayout root. If any is absent, it throws naming the first one missing.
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
import org.renverel.cineamo.custom.view.buttons.ButtonTextOnly;
import org.renverel.cineamo.view.android.helper.TextViewFormatted;

public final class FragmentRegistrationConfirmationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ButtonTextOnly buttonCompleteLater;

  @NonNull
  public final ButtonCyanFilled buttonCompleteNow;

  @NonNull
  public final TextViewFormatted welcomeLabel;

  /**
   * The constructor stores the three child references without checks, because bind has already
   * rejected nulls.
   */
  private FragmentRegistrationConfirmationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ButtonTextOnly buttonCompleteLater,
      @NonNull ButtonCyanFilled buttonCompleteNow, @NonNull TextViewFormatted welcomeLabel) {
    this.rootView = rootView;
    this.buttonCompleteLater = buttonCompleteLater;
    this.buttonCompleteNow = buttonCompleteNow;
    this.welcomeLabel = welcomeLabel;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is detached and carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here. Attaching is deferred so the returned root is the
    // screen's own root, which bind then casts and searches.
    View root = inflater.inflate(R.layout.fragment_registration_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationConfirmationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // Of the three lookups, the first null is the one reported. A layout with neither button,
      // for example, reports button_complete_later.
      id = R.id.button_complete_later;
      ButtonTextOnly buttonCompleteLater = ViewBindings.findChildViewById(rootView, id);
      if (buttonCompleteLater == null) {
        break missingId;
      }

      id = R.id.button_complete_now;
      ButtonCyanFilled buttonCompleteNow = ViewBindings.findChildViewById(rootView, id);
      if (buttonCompleteNow == null) {
        break missingId;
      }

      id = R.id.welcome_label;
      TextViewFormatted welcomeLabel = ViewBindings.findChildViewById(rootView, id);
      if (welcomeLabel == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout, so a layout with a different top element fails here
      // rather than during the lookups.
      return new FragmentRegistrationConfirmationBinding((CoordinatorLayout) rootView,
          buttonCompleteLater, buttonCompleteNow, welcomeLabel);
    }
    // getResourceName turns the failed numeric id into its readable package:id/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
