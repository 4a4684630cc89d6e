/*
 * Gives typed access to a tabbed pager layout: a LinearLayout root holding a FadingEdgeLayout, a
 * TabLayout and a ViewPager2. Both inflate methods pass the inflated root to bind, which resolves
 * the three views in the order gradient, tabs, pager and returns the binding only when all are
 * present. A missing view stops the search, and its full resource name is thrown in a
 * NullPointerException.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.fadingEdgeLayout.FadingEdgeLayout;

public final class ViewPagerWithTabsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FadingEdgeLayout gradientTop;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private ViewPagerWithTabsBinding(@NonNull LinearLayout rootView,
      @NonNull FadingEdgeLayout gradientTop, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.gradientTop = gradientTop;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPagerWithTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPagerWithTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent shape the layout params while the flag below
    // controls attachment; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_pager_with_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPagerWithTabsBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    missingId: {
      // Setting id before each lookup keeps it pointing at the view being searched, so a break
      // always reports that view rather than an earlier one.
      id = R.id.gradient_top;
      FadingEdgeLayout gradientTop = ViewBindings.findChildViewById(rootView, id);
      if (gradientTop == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a LinearLayout.
      return new ViewPagerWithTabsBinding((LinearLayout) rootView, gradientTop, tabLayout,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
