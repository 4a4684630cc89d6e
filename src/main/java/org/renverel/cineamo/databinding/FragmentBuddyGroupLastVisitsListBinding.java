/*
 * Binds the layout that lists a buddy group's last visits: a CoordinatorLayout root, a
 * RecyclerView under the platform list id, a swipe-to-refresh container and an empty-list
 * placeholder held as a nested binding. Both inflate overloads inflate without attaching and hand
 * off to bind, which looks up the children in field order. The object is built only when all three
 * are found; otherwise a NullPointerException names the first missing resource.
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

public final class FragmentBuddyGroupLastVisitsListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView list;

  /**
   * The empty-list placeholder is exposed as a nested binding, so its inner views are reached
   * through this field.
   */
  @NonNull
  public final EmptyListPlaceholderBinding noMovieDates;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentBuddyGroupLastVisitsListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView list, @NonNull EmptyListPlaceholderBinding noMovieDates,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.list = list;
    this.noMovieDates = noMovieDates;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuddyGroupLastVisitsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the caller must add the returned root to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuddyGroupLastVisitsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when attachToParent is true, because the inflater would
    // otherwise return the parent rather than the inflated root that bind needs.
    View root = inflater.inflate(R.layout.fragment_buddy_group_last_visits_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuddyGroupLastVisitsListBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so the error names the missing one.
    int id;
    missingId: {
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.no_movie_dates;
      View noMovieDates = ViewBindings.findChildViewById(rootView, id);
      if (noMovieDates == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so the nested bind always receives a real
      // view.
      EmptyListPlaceholderBinding binding_noMovieDates = EmptyListPlaceholderBinding.bind(noMovieDates);

      // The swipe container is checked last, so if both it and the list are missing, the list's id
      // is reported.
      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      return new FragmentBuddyGroupLastVisitsListBinding((CoordinatorLayout) rootView, list,
          binding_noMovieDates, swipeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
