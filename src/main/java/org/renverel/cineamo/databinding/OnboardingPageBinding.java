/*
 * Holds one inflated onboarding page, exposing its description, footer text and logo image as
 * fields. Both inflate methods load the onboarding_page layout and pass its root to bind. bind
 * resolves the three children by id in declaration order and either returns a holder with every
 * field set or throws, naming the first child it could not find.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;
import org.renverel.cineamo.view.android.helper.TextViewFormatted;

public final class OnboardingPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewFormatted onboardingDescription;

  @NonNull
  public final TextView onboardingFooter;

  @NonNull
  public final ImageView onboardingLogo;

  private OnboardingPageBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewFormatted onboardingDescription, @NonNull TextView onboardingFooter,
      @NonNull ImageView onboardingLogo) {
    this.rootView = rootView;
    this.onboardingDescription = onboardingDescription;
    this.onboardingFooter = onboardingFooter;
    this.onboardingLogo = onboardingLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so nothing is attached and the root keeps only its own layout
   * attributes.
   */
  @NonNull
  public static OnboardingPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is always the page root; attaching, when
    // requested, is done by the next step.
    View root = inflater.inflate(R.layout.onboarding_page, parent, false);
    // Needs a non-null parent when true; a null parent with true fails with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order is description, footer, logo. For example, a page lacking both footer and logo reports
    // onboarding_footer, because the logo lookup is never reached.
    missingId: {
      id = R.id.onboarding_description;
      TextViewFormatted onboardingDescription = ViewBindings.findChildViewById(rootView, id);
      if (onboardingDescription == null) {
        break missingId;
      }

      id = R.id.onboarding_footer;
      TextView onboardingFooter = ViewBindings.findChildViewById(rootView, id);
      if (onboardingFooter == null) {
        break missingId;
      }

      id = R.id.onboarding_logo;
      ImageView onboardingLogo = ViewBindings.findChildViewById(rootView, id);
      if (onboardingLogo == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException after all three
      // lookups succeed.
      return new OnboardingPageBinding((LinearLayout) rootView, onboardingDescription,
          onboardingFooter, onboardingLogo);
    }
    // The numeric id is converted to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
