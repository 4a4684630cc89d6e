/*
 * Binds the content list layout to a RecyclerView, an included empty-list placeholder and a
 * SwipeRefreshLayout, under a CoordinatorLayout root. inflate creates the layout and delegates to
 * bind. bind checks the three ids in order, wraps the placeholder in its own binding, and throws
 * naming the first id it cannot find.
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

public final class FragmentMinimalContentListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView list;

  /**
   * Holds the binding of the included placeholder, so its inner views are reached through this
   * object.
   */
  @NonNull
  public final EmptyListPlaceholderBinding noContent;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentMinimalContentListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView list, @NonNull EmptyListPlaceholderBinding noContent,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.list = list;
    this.noContent = noContent;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMinimalContentListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMinimalContentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the returned view is the layout root that bind requires.
    View root = inflater.inflate(R.layout.fragment_minimal_content_list, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMinimalContentListBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves the id of the first missing view in id.
    int id;
    missingId: {
      // The list is found under the platform id android.R.id.list rather than an app id.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.no_content;
      View noContent = ViewBindings.findChildViewById(rootView, id);
      if (noContent == null) {
        break missingId;
      }
      // The nested binding is created before swipe_container is checked, so it is built even if
      // that later lookup fails.
      EmptyListPlaceholderBinding binding_noContent = EmptyListPlaceholderBinding.bind(noContent);

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // Reached only after all three lookups pass. The cast requires a CoordinatorLayout root.
      return new FragmentMinimalContentListBinding((CoordinatorLayout) rootView, list,
          binding_noContent, swipeContainer);
    }
    // For example, a layout lacking only swipe_container yields a message naming swipe_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
