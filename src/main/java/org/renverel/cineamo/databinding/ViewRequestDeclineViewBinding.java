/*
 * Binds R.layout.view_request_decline_view, whose root is itself the TextInputOnWhiteBg. It has no
 * child lookups: bind only checks the root and casts it. Both getRoot and containerCommentCustomer
 * then return that same view.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.textinput.textInputOnWhiteBg.TextInputOnWhiteBg;

public final class ViewRequestDeclineViewBinding implements ViewBinding {
  @NonNull
  private final TextInputOnWhiteBg rootView;

  @NonNull
  public final TextInputOnWhiteBg containerCommentCustomer;

  private ViewRequestDeclineViewBinding(@NonNull TextInputOnWhiteBg rootView,
      @NonNull TextInputOnWhiteBg containerCommentCustomer) {
    this.rootView = rootView;
    this.containerCommentCustomer = containerCommentCustomer;
  }

  @Override
  @NonNull
  public TextInputOnWhiteBg getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRequestDeclineViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRequestDeclineViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned unattached, since attachToRoot is false, and attached below
    // only on request. A null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.view_request_decline_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRequestDeclineViewBinding bind(@NonNull View rootView) {
    // With no IDs to search, there is no missing-view path. The only checks are this null test and
    // the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextInputOnWhiteBg.
    TextInputOnWhiteBg textInputOnWhiteBg = (TextInputOnWhiteBg) rootView;

    // The root is passed twice, so rootView and containerCommentCustomer are one object.
    return new ViewRequestDeclineViewBinding((TextInputOnWhiteBg) rootView,
        textInputOnWhiteBg);
  }
}
