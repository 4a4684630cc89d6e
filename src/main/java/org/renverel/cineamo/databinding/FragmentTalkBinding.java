/*
 * Binds the talk layout, a coordinator root holding a list, an included no-thread placeholder and
 * a swipe-to-refresh container. Both inflate methods end in bind, which resolves the children in
 * that order and throws when one is absent instead of returning null.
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

public final class FragmentTalkBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView list;

  /**
   * A binding for the included placeholder rather than a bare view.
   */
  @NonNull
  public final EmptyListPlaceholderBinding noThread;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentTalkBinding(@NonNull CoordinatorLayout rootView, @NonNull RecyclerView list,
      @NonNull EmptyListPlaceholderBinding noThread,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.list = list;
    this.noThread = noThread;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTalkBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the return value is the layout root; attachToRoot true would
    // return the parent instead.
    View root = inflater.inflate(R.layout.fragment_talk, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTalkBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    missingId: {
      // android.R.id.list is a platform id, so a failure here is reported under the android
      // package.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.no_thread;
      // Found as a plain View, then bound through EmptyListPlaceholderBinding.bind so the
      // placeholder's children are typed.
      View noThread = ViewBindings.findChildViewById(rootView, id);
      if (noThread == null) {
        break missingId;
      }
      EmptyListPlaceholderBinding binding_noThread = EmptyListPlaceholderBinding.bind(noThread);

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // The cast assumes the root is a CoordinatorLayout and throws ClassCastException otherwise.
      return new FragmentTalkBinding((CoordinatorLayout) rootView, list, binding_noThread,
          swipeContainer);
    }
    // For example, with no swipe_container the message ends in R.id.swipe_container's full
    // resource name, since id was set just before that lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
