/*
 * Binds the movie_search_list_item layout, exposing its root LinearLayout, a MaterialCardView
 * cover, a cover ImageView and three TextViews for a heading, release year and title. inflate
 * builds the tree and passes it to bind, which checks the five child ids and builds the instance;
 * the root itself is also exposed as itemSearchListContainer. Any absent child ends in a
 * NullPointerException naming its id.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import org.renverel.cineamo.R;

public final class MovieSearchListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView itemSearchCardviewCover;

  @NonNull
  public final LinearLayout itemSearchListContainer;

  @NonNull
  public final TextView itemSearchTitle;

  @NonNull
  public final ImageView movieSearchItemCover;

  @NonNull
  public final TextView movieSearchItemReleaseYear;

  @NonNull
  public final TextView movieSearchItemTitle;

  private MovieSearchListItemBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView itemSearchCardviewCover,
      @NonNull LinearLayout itemSearchListContainer, @NonNull TextView itemSearchTitle,
      @NonNull ImageView movieSearchItemCover, @NonNull TextView movieSearchItemReleaseYear,
      @NonNull TextView movieSearchItemTitle) {
    this.rootView = rootView;
    this.itemSearchCardviewCover = itemSearchCardviewCover;
    this.itemSearchListContainer = itemSearchListContainer;
    this.itemSearchTitle = itemSearchTitle;
    this.movieSearchItemCover = movieSearchItemCover;
    this.movieSearchItemReleaseYear = movieSearchItemReleaseYear;
    this.movieSearchItemTitle = movieSearchItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MovieSearchListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MovieSearchListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the item's own LinearLayout; parent contributes layout
    // params and is only added to when attachToParent is true.
    View root = inflater.inflate(R.layout.movie_search_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MovieSearchListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Lookups run item_search_cardview_cover, item_search_title, movie_search_item_cover,
    // movie_search_item_release_year, movie_search_item_title; the root is never looked up, so the
    // block is never left on its account.
    missingId: {
      id = R.id.item_search_cardview_cover;
      MaterialCardView itemSearchCardviewCover = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchCardviewCover == null) {
        break missingId;
      }

      // itemSearchListContainer is the root view itself, not a child, so it is taken by cast
      // instead of searched for and cannot trigger the missing-id path; id keeps the cover's value
      // across this step.
      LinearLayout itemSearchListContainer = (LinearLayout) rootView;

      id = R.id.item_search_title;
      TextView itemSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchTitle == null) {
        break missingId;
      }

      id = R.id.movie_search_item_cover;
      ImageView movieSearchItemCover = ViewBindings.findChildViewById(rootView, id);
      if (movieSearchItemCover == null) {
        break missingId;
      }

      id = R.id.movie_search_item_release_year;
      TextView movieSearchItemReleaseYear = ViewBindings.findChildViewById(rootView, id);
      if (movieSearchItemReleaseYear == null) {
        break missingId;
      }

      id = R.id.movie_search_item_title;
      TextView movieSearchItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (movieSearchItemTitle == null) {
        break missingId;
      }

      // Both the first and second arguments after the cast are rootView, so getRoot and
      // itemSearchListContainer return the same view.
      return new MovieSearchListItemBinding((LinearLayout) rootView, itemSearchCardviewCover,
          itemSearchListContainer, itemSearchTitle, movieSearchItemCover, movieSearchItemReleaseYear,
          movieSearchItemTitle);
    }
    // Only reached via break, so id names the child lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
