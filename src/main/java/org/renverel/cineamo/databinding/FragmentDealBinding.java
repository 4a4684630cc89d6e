/*
 * Binds the deals screen layout to typed fields: a navigation bar, a filter button, a
 * RecyclerView, a swipe-refresh container and an included placeholder layout. Either inflate
 * method builds the tree and passes its root to bind, which checks each required view in order and
 * builds the holder through the private constructor. The placeholder is kept not as a bare View
 * but as its own EmptyListPlaceholderBinding. A missing view ends binding with an exception that
 * names its id.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.customNavigationBar.CustomNavigationBar;
import org.renverel.cineamo.custom.view.floatingFilterButton.dealsFilterButton.DealsFilterButton;

public final class FragmentDealBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomNavigationBar customNavigationBar;

  @NonNull
  public final DealsFilterButton floatingFilterButton;

  @NonNull
  public final RecyclerView list;

  /**
   * A nested binding for the included placeholder layout, built in bind from the view with id
   * no_special.
   */
  @NonNull
  public final EmptyListPlaceholderBinding noSpecial;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private FragmentDealBinding(@NonNull LinearLayout rootView,
      @NonNull CustomNavigationBar customNavigationBar,
      @NonNull DealsFilterButton floatingFilterButton, @NonNull RecyclerView list,
      @NonNull EmptyListPlaceholderBinding noSpecial,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.customNavigationBar = customNavigationBar;
    this.floatingFilterButton = floatingFilterButton;
    this.list = list;
    this.noSpecial = noSpecial;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. If attachToParent is true, a null parent makes
    // addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_deal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDealBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception can name the missing one.
    int id;
    // Lookups run in this order and stop at the first null, so only that id is reported even if
    // later views are missing too.
    missingId: {
      id = R.id.custom_navigation_bar;
      CustomNavigationBar customNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (customNavigationBar == null) {
        break missingId;
      }

      id = R.id.floating_filter_button;
      DealsFilterButton floatingFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingFilterButton == null) {
        break missingId;
      }

      // This is the platform's id rather than one of this app's, so a missing list is reported as
      // "android:id/list".
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.no_special;
      // Looked up as a plain View because it is the root of an included layout.
      // EmptyListPlaceholderBinding.bind then wraps it.
      View noSpecial = ViewBindings.findChildViewById(rootView, id);
      if (noSpecial == null) {
        break missingId;
      }
      EmptyListPlaceholderBinding binding_noSpecial = EmptyListPlaceholderBinding.bind(noSpecial);

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other class throws
      // ClassCastException.
      return new FragmentDealBinding((LinearLayout) rootView, customNavigationBar,
          floatingFilterButton, list, binding_noSpecial, swipeContainer);
    }
    // Reached only through a break, with id still holding the lookup that failed. For example, a
    // missing swipe_container yields a message ending in ":id/swipe_container".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
