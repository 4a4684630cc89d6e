/*
 * Binds the fragment_cinema_product layout, which has a list, an empty-list placeholder and a
 * swipe-refresh container under a CoordinatorLayout root. inflate builds the layout and hands it
 * to bind. bind looks up each view in order, wraps the placeholder in its own binding class, and
 * throws a NullPointerException naming the first id it cannot find.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;

public final class FragmentCinemaProductBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView list;

  /**
   * A binding of an included placeholder layout, not a view, so its inner views are reached
   * through this binding.
   */
  @NonNull
  public final EmptyListPlaceholderBinding noProduct;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentCinemaProductBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView list, @NonNull EmptyListPlaceholderBinding noProduct,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.list = list;
    this.noProduct = noProduct;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCinemaProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCinemaProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for the root's layout params; the attach step below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_cinema_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCinemaProductBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The list uses the platform id android.R.id.list rather than an id from the app's R, so the
      // layout must declare it as @android:id/list.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.no_product;
      View noProduct = ViewBindings.findChildViewById(rootView, id);
      if (noProduct == null) {
        break missingId;
      }
      // The placeholder is wrapped only after its null check, so its binding is always built on a
      // view that was found.
      EmptyListPlaceholderBinding binding_noProduct = EmptyListPlaceholderBinding.bind(noProduct);

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      return new FragmentCinemaProductBinding((CoordinatorLayout) rootView, list, binding_noProduct,
          swipeContainer);
    }
    // Reached only through a break, with id still set to the lookup that failed, and turned into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
