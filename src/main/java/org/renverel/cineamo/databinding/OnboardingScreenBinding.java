/*
 * Holds the inflated onboarding screen: a continue button, a skip button, a step indicator row and
 * a ViewPager, all found under a ConstraintLayout root. Callers obtain it through inflate, which
 * loads the onboarding_screen layout and passes the root to bind, or by calling bind on a root
 * they already have. bind checks the four children in a fixed order and builds the holder only
 * when every one is present, so each field is non-null afterwards. getRoot returns the same root
 * that bind received, so callers can set it as their content view.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.buttons.ButtonCyanFilled;

public final class OnboardingScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's own button class, so the view found under onboarding_button_continue must
   * be that class or a subclass of it.
   */
  @NonNull
  public final ButtonCyanFilled onboardingButtonContinue;

  @NonNull
  public final MaterialButton onboardingSkip;

  @NonNull
  public final LinearLayout onboardingStepIndicator;

  @NonNull
  public final ViewPager onboardingViewpager;

  private OnboardingScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonCyanFilled onboardingButtonContinue,
      @NonNull MaterialButton onboardingSkip,
      @NonNull LinearLayout onboardingStepIndicator,
      @NonNull ViewPager onboardingViewpager) {
    this.rootView = rootView;
    this.onboardingButtonContinue = onboardingButtonContinue;
    this.onboardingSkip = onboardingSkip;
    this.onboardingStepIndicator = onboardingStepIndicator;
    this.onboardingViewpager = onboardingViewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the screen root itself; parent, when
    // given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.onboarding_screen, parent, false);
    // A true flag with a null parent throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run continue button, skip, step indicator, viewpager. If only the viewpager is
    // absent, the first three lookups succeed and the message names onboarding_viewpager.
    missingId: {
      id = R.id.onboarding_button_continue;
      ButtonCyanFilled onboardingButtonContinue = ViewBindings.findChildViewById(rootView, id);
      if (onboardingButtonContinue == null) {
        break missingId;
      }

      id = R.id.onboarding_skip;
      MaterialButton onboardingSkip = ViewBindings.findChildViewById(rootView, id);
      if (onboardingSkip == null) {
        break missingId;
      }

      id = R.id.onboarding_step_indicator;
      LinearLayout onboardingStepIndicator = ViewBindings.findChildViewById(rootView, id);
      if (onboardingStepIndicator == null) {
        break missingId;
      }

      id = R.id.onboarding_viewpager;
      ViewPager onboardingViewpager = ViewBindings.findChildViewById(rootView, id);
      if (onboardingViewpager == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; a root of any other type throws ClassCastException here
      // even when all children were found.
      return new OnboardingScreenBinding((ConstraintLayout) rootView, onboardingButtonContinue,
          onboardingSkip, onboardingStepIndicator, onboardingViewpager);
    }
    // Builds the readable package:type/entry name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
