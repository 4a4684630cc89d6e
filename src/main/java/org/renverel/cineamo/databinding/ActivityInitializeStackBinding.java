/*
 * Wraps the root view of the stack initialization layout, which has no child views with IDs to
 * bind, so bind only checks and casts the root; inflate builds the tree and passes it to bind.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.renverel.cineamo.R;

/**
 * Binding for activity_initialize_stack; only the FrameLayout root is exposed.
 */
public final class ActivityInitializeStackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityInitializeStackBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInitializeStackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInitializeStackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_initialize_stack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInitializeStackBinding bind(@NonNull View rootView) {
    // Enforces the @NonNull contract at runtime, so a null root fails here with the message
    // rootView rather than later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the given root view is not a FrameLayout.
    return new ActivityInitializeStackBinding((FrameLayout) rootView);
  }
}
