/*
 * Wraps the compose layout, whose root is a CoordinatorLayout, and exposes only that root because
 * no child view is bound.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import org.renverel.cineamo.R;

public final class ComposeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  private ComposeBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComposeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated detached and added to parent only on request, so parent may be null
    // when attachToParent is false.
    View root = inflater.inflate(R.layout.compose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComposeBinding bind(@NonNull View rootView) {
    // With no child lookups to dereference rootView, this explicit check is the only thing that
    // turns a null root into an error before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ComposeBinding((CoordinatorLayout) rootView);
  }
}
