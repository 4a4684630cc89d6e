/*
 * Wraps a layout whose only view is a ViewPager2. bind checks that the root is not null and stores
 * it without any child lookups. getRoot hands the pager to callers typed as ViewPager2.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import org.renverel.cineamo.R;

public final class ViewCarouselViewBinding implements ViewBinding {
  @NonNull
  private final ViewPager2 rootView;

  private ViewCarouselViewBinding(@NonNull ViewPager2 rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ViewPager2 getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCarouselViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCarouselViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the pager rather than the parent. A requested
    // attachment with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.view_carousel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCarouselViewBinding bind(@NonNull View rootView) {
    // The @NonNull annotation does not stop a null at runtime, and a cast of null would pass. This
    // check is therefore the only point where a null root fails.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a ViewPager2.
    return new ViewCarouselViewBinding((ViewPager2) rootView);
  }
}
