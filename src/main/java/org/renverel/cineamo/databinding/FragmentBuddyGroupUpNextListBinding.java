/*
 * Binds the buddy group up-next list layout: a CoordinatorLayout root with a bottom button for
 * creating a movie date, a RecyclerView under the platform list id, an empty-list placeholder and
 * a swipe-to-refresh container. The inflate overloads create the root without attaching and
 * delegate to bind. bind looks up the four children in field order, wraps the placeholder in an
 * EmptyListPlaceholderBinding and constructs the binding only when all are present. Otherwise it
 * throws a NullPointerException naming the first missing resource.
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
import org.renverel.cineamo.custom.view.buttons.BottomButton;

public final class FragmentBuddyGroupUpNextListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Button placed in the layout next to the list; it is required, so bind fails if the layout has
   * no view with its id.
   */
  @NonNull
  public final BottomButton createMovieDateButton;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final EmptyListPlaceholderBinding noMovieDates;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentBuddyGroupUpNextListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomButton createMovieDateButton, @NonNull RecyclerView list,
      @NonNull EmptyListPlaceholderBinding noMovieDates,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.createMovieDateButton = createMovieDateButton;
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
  public static FragmentBuddyGroupUpNextListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root keeps only its own layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuddyGroupUpNextListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the returned view is the layout root; with attach true the inflater
    // would return the parent, and bind would then search the wrong root.
    View root = inflater.inflate(R.layout.fragment_buddy_group_up_next_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuddyGroupUpNextListBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so the error names the missing one.
    int id;
    missingId: {
      // The button is checked first, so a layout missing both the button and the list reports the
      // button's id.
      id = R.id.create_movie_date_button;
      BottomButton createMovieDateButton = ViewBindings.findChildViewById(rootView, id);
      if (createMovieDateButton == null) {
        break missingId;
      }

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
      // The placeholder is wrapped only after the null check, so the nested bind always receives a
      // real view.
      EmptyListPlaceholderBinding binding_noMovieDates = EmptyListPlaceholderBinding.bind(noMovieDates);

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout, so bind accepts only roots of that type.
      return new FragmentBuddyGroupUpNextListBinding((CoordinatorLayout) rootView,
          createMovieDateButton, list, binding_noMovieDates, swipeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
