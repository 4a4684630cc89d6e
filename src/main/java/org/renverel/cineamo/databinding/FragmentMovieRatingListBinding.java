/*
 * Binds the fragment_movie_rating_list layout, whose root must be a CoordinatorLayout. bind looks
 * up three required children in order; one of them is an included layout, which it wraps in an
 * EmptyListPlaceholderBinding. A missing id ends bind with a NullPointerException naming that id.
 * The inflate overloads inflate without attaching, optionally add the root to parent by hand, and
 * then call bind.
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

/**
 * View binding for the fragment_movie_rating_list layout.
 */
public final class FragmentMovieRatingListBinding implements ViewBinding {
  /**
   * The root is a CoordinatorLayout, unlike the LinearLayout root of the date-rating list binding,
   * so getRoot returns this type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final EmptyListPlaceholderBinding noMovieRatings;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentMovieRatingListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView list, @NonNull EmptyListPlaceholderBinding noMovieRatings,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.list = list;
    this.noMovieRatings = noMovieRatings;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMovieRatingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMovieRatingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false and attaching is done separately, so a null parent with attachToParent
    // true throws at addView.
    View root = inflater.inflate(R.layout.fragment_movie_rating_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMovieRatingListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // A platform id, so a failure here is reported as android:id/list rather than under this
      // app's package.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.no_movie_ratings;
      View noMovieRatings = ViewBindings.findChildViewById(rootView, id);
      if (noMovieRatings == null) {
        break missingId;
      }
      // The included layout's root is wrapped before swipe_container is looked up, so the wrap
      // happens even when that later lookup fails.
      EmptyListPlaceholderBinding binding_noMovieRatings = EmptyListPlaceholderBinding.bind(noMovieRatings);

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded.
      return new FragmentMovieRatingListBinding((CoordinatorLayout) rootView, list,
          binding_noMovieRatings, swipeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
