/*
 * Binds the request-edit layout, whose CoordinatorLayout root holds a scroll view, a category
 * frame, a steps container, a progress bar and a continue button. Callers inflate through either
 * overload or call bind on an existing root. bind checks the five children in a fixed order and
 * either returns the filled binding or throws, naming the first absent ID.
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

public final class FragmentRequestEditBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Only the container itself is exposed here. Any views placed inside it later are not tracked by
   * this binding.
   */
  @NonNull
  public final FrameLayout layoutCategory;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout requestEditContainerSteps;

  @NonNull
  public final NestedScrollView requestEditMain;

  @NonNull
  public final BottomButton requestEditWizardButtonContinue;

  private FragmentRequestEditBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout layoutCategory, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout requestEditContainerSteps, @NonNull NestedScrollView requestEditMain,
      @NonNull BottomButton requestEditWizardButtonContinue) {
    this.rootView = rootView;
    this.layoutCategory = layoutCategory;
    this.progressBar = progressBar;
    this.requestEditContainerSteps = requestEditContainerSteps;
    this.requestEditMain = requestEditMain;
    this.requestEditWizardButtonContinue = requestEditWizardButtonContinue;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRequestEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and without parent-derived layout params, ready
    // for the caller to add later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequestEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_request_edit, parent, false);
    // Attaching is done here rather than by the inflater so that root is always the layout's own
    // root, which bind needs. With attachToRoot true, the inflater would return parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequestEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in field order and stop at the first null. If progress_bar is missing, the
    // message names progress_bar even when later views are also absent.
    missingId: {
      id = R.id.layout_category;
      FrameLayout layoutCategory = ViewBindings.findChildViewById(rootView, id);
      if (layoutCategory == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.request_edit_container_steps;
      ConstraintLayout requestEditContainerSteps = ViewBindings.findChildViewById(rootView, id);
      if (requestEditContainerSteps == null) {
        break missingId;
      }

      id = R.id.request_edit_main;
      NestedScrollView requestEditMain = ViewBindings.findChildViewById(rootView, id);
      if (requestEditMain == null) {
        break missingId;
      }

      id = R.id.request_edit_wizard_button_continue;
      BottomButton requestEditWizardButtonContinue = ViewBindings.findChildViewById(rootView, id);
      if (requestEditWizardButtonContinue == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException before any
      // binding exists.
      return new FragmentRequestEditBinding((CoordinatorLayout) rootView, layoutCategory,
          progressBar, requestEditContainerSteps, requestEditMain,
          requestEditWizardButtonContinue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
