/*
 * Binds the fragment_movie_date_rating_list layout, whose root must be a LinearLayout. bind looks
 * up five required children in order and stores them in final public fields. One child is an
 * included layout: its root is found as a plain View and wrapped with
 * EmptyListPlaceholderBinding.bind, so callers reach its contents through noMovieRatings. A
 * missing id makes bind throw a NullPointerException naming that id instead of returning.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.rateMovieCard.RateMovieCard;

/**
 * View binding for the fragment_movie_date_rating_list layout.
 */
public final class FragmentMovieDateRatingListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ComposeView movieDateRatingView;

  /**
   * Holds a nested binding, not a view. bind finds the included layout's root by id and wraps it.
   */
  @NonNull
  public final EmptyListPlaceholderBinding noMovieRatings;

  @NonNull
  public final RateMovieCard rateMovieCard;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentMovieDateRatingListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView list, @NonNull ComposeView movieDateRatingView,
      @NonNull EmptyListPlaceholderBinding noMovieRatings, @NonNull RateMovieCard rateMovieCard,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.list = list;
    this.movieDateRatingView = movieDateRatingView;
    this.noMovieRatings = noMovieRatings;
    this.rateMovieCard = rateMovieCard;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMovieDateRatingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMovieDateRatingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and attaching is done by hand, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_movie_date_rating_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMovieDateRatingListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // This is the platform id android.R.id.list, not one of this app's ids. If it is missing,
      // the message names it as android:id/list.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.movie_date_rating_view;
      ComposeView movieDateRatingView = ViewBindings.findChildViewById(rootView, id);
      if (movieDateRatingView == null) {
        break missingId;
      }

      id = R.id.no_movie_ratings;
      View noMovieRatings = ViewBindings.findChildViewById(rootView, id);
      if (noMovieRatings == null) {
        break missingId;
      }
      // The wrap happens before the remaining lookups, so it runs even when a later view such as
      // swipe_container is missing and bind then throws.
      EmptyListPlaceholderBinding binding_noMovieRatings = EmptyListPlaceholderBinding.bind(noMovieRatings);

      id = R.id.rate_movie_card;
      RateMovieCard rateMovieCard = ViewBindings.findChildViewById(rootView, id);
      if (rateMovieCard == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      return new FragmentMovieDateRatingListBinding((LinearLayout) rootView, list,
          movieDateRatingView, binding_noMovieRatings, rateMovieCard, swipeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The id still holds whichever lookup broke out, so the message names the first missing view
    // in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
