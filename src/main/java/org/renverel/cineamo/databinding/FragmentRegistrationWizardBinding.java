/*
 * Binds the registration wizard screen: a FrameLayout container, a progress bar, a bottom continue
 * button, a ConstraintLayout holding the steps area, and a NestedScrollView. inflate builds the
 * tree from the wizard layout and delegates to bind. bind finds the five children in a fixed order
 * and creates the holder only when all are present. Otherwise it throws a NullPointerException
 * naming the first id it did not find. The holder owns nothing beyond these references and the
 * root that getRoot returns.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.buttons.BottomButton;

public final class FragmentRegistrationWizardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each field holds a view found under the root; the root itself is reachable only through
   * getRoot.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final BottomButton registrationWizardButtonContinue;

  @NonNull
  public final ConstraintLayout registrationWizardContainerSteps;

  @NonNull
  public final NestedScrollView registrationWizardMain;

  /**
   * The constructor is private, so a holder can only be produced by bind, after all five lookups
   * have passed.
   */
  private FragmentRegistrationWizardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout container, @NonNull ProgressBar progressBar,
      @NonNull BottomButton registrationWizardButtonContinue,
      @NonNull ConstraintLayout registrationWizardContainerSteps,
      @NonNull NestedScrollView registrationWizardMain) {
    this.rootView = rootView;
    this.container = container;
    this.progressBar = progressBar;
    this.registrationWizardButtonContinue = registrationWizardButtonContinue;
    this.registrationWizardContainerSteps = registrationWizardContainerSteps;
    this.registrationWizardMain = registrationWizardMain;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationWizardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationWizardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value as the wizard's own root even when
    // a parent is supplied. The optional attach happens afterwards and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_registration_wizard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationWizardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // This lookup runs first. If container is missing, the error names container even when later
      // views are missing too.
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.registration_wizard_button_continue;
      // The view with this id must be a BottomButton or a subclass of it. Any other widget type
      // makes this assignment throw ClassCastException instead of the missing-view error.
      BottomButton registrationWizardButtonContinue = ViewBindings.findChildViewById(rootView, id);
      if (registrationWizardButtonContinue == null) {
        break missingId;
      }

      id = R.id.registration_wizard_container_steps;
      ConstraintLayout registrationWizardContainerSteps = ViewBindings.findChildViewById(rootView, id);
      if (registrationWizardContainerSteps == null) {
        break missingId;
      }

      id = R.id.registration_wizard_main;
      NestedScrollView registrationWizardMain = ViewBindings.findChildViewById(rootView, id);
      if (registrationWizardMain == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast requires the layout's top element
      // to be a CoordinatorLayout.
      return new FragmentRegistrationWizardBinding((CoordinatorLayout) rootView, container,
          progressBar, registrationWizardButtonContinue, registrationWizardContainerSteps,
          registrationWizardMain);
    }
    // id holds the last lookup attempted, which is the one that failed. Its readable resource name
    // ends up in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
