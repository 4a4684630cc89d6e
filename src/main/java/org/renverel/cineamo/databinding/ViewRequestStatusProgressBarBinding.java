/*
 * Wraps the view_request_status_progress_bar layout, whose root LinearLayout is itself the steps
 * container, so bind needs no child lookup and both fields hold the same view.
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

public final class ViewRequestStatusProgressBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout stepsContainer;

  private ViewRequestStatusProgressBarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout stepsContainer) {
    this.rootView = rootView;
    this.stepsContainer = stepsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRequestStatusProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRequestStatusProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_request_status_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRequestStatusProgressBarBinding bind(@NonNull View rootView) {
    // bind has no child lookup that would fail on its own, so a null root is caught here and
    // throws with the message rootView rather than a later cast or lookup error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast to LinearLayout twice, here and for rootView below, so any other root type
    // fails with a ClassCastException.
    LinearLayout stepsContainer = (LinearLayout) rootView;

    return new ViewRequestStatusProgressBarBinding((LinearLayout) rootView, stepsContainer);
  }
}
