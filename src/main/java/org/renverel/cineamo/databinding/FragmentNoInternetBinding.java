/*
 * Gives typed access to the retry button of the no-internet layout: inflate builds
 * R.layout.fragment_no_internet, and bind finds the single required child and wraps the
 * LinearLayout root.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.buttons.ButtonCyanFilled;

public final class FragmentNoInternetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonCyanFilled noInternetButtonRetry;

  private FragmentNoInternetBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonCyanFilled noInternetButtonRetry) {
    this.rootView = rootView;
    this.noInternetButtonRetry = noInternetButtonRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoInternetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the view is added only once, by addView below;
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.fragment_no_internet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoInternetBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only way out through the break is a missing
    // no_internet_button_retry, which becomes the NullPointerException message below.
    missingId: {
      id = R.id.no_internet_button_retry;
      ButtonCyanFilled noInternetButtonRetry = ViewBindings.findChildViewById(rootView, id);
      if (noInternetButtonRetry == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws a ClassCastException.
      return new FragmentNoInternetBinding((LinearLayout) rootView, noInternetButtonRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
