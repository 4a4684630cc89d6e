/*
 * Wraps the fragment_request_edit_wizard_confirmation layout with a binding that has no child view
 * fields and carries only its LinearLayout root. The inflate overloads inflate the view, attach it
 * if asked, and then call bind, which only checks for null and casts.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.renverel.cineamo.R;

public final class FragmentRequestEditWizardConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentRequestEditWizardConfirmationBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRequestEditWizardConfirmationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequestEditWizardConfirmationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_request_edit_wizard_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequestEditWizardConfirmationBinding bind(@NonNull View rootView) {
    // With no children to look up, bind can fail in only two ways: a null root, rejected here with
    // NullPointerException, or a root that is not a LinearLayout, which fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentRequestEditWizardConfirmationBinding((LinearLayout) rootView);
  }
}
