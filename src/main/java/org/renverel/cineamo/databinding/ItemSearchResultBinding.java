/*
 * Inflates or wraps the item_search_result layout and exposes its root ConstraintLayout plus
 * eleven looked-up children: labels, images, a card, containers, a RatingBar and a plain selection
 * View. The inflate overloads inflate the layout and then call bind. bind resolves the children
 * one by one and throws on the first that is absent. itemSearchListContainer is not looked up at
 * all: it is the root itself. Because the constructor is private and only reached after every
 * check passes, all public fields are non-null on any instance.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import org.renverel.cineamo.R;

public final class ItemSearchResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerDescription;

  @NonNull
  public final LinearLayout distributorInfoContrainer;

  @NonNull
  public final ImageView distributorLogo;

  @NonNull
  public final TextView distributorName;

  @NonNull
  public final MaterialCardView itemSearchCardviewCover;

  @NonNull
  public final ConstraintLayout itemSearchContainer;

  @NonNull
  public final ImageView itemSearchCover;

  /**
   * Same object as the root view, not a separate child, so it always equals what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout itemSearchListContainer;

  @NonNull
  public final TextView itemSearchName;

  @NonNull
  public final TextView itemSearchTitle;

  @NonNull
  public final RatingBar ratingBarMovie;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View selectionView;

  private ItemSearchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerDescription,
      @NonNull LinearLayout distributorInfoContrainer, @NonNull ImageView distributorLogo,
      @NonNull TextView distributorName, @NonNull MaterialCardView itemSearchCardviewCover,
      @NonNull ConstraintLayout itemSearchContainer, @NonNull ImageView itemSearchCover,
      @NonNull ConstraintLayout itemSearchListContainer, @NonNull TextView itemSearchName,
      @NonNull TextView itemSearchTitle, @NonNull RatingBar ratingBarMovie,
      @NonNull View selectionView) {
    this.rootView = rootView;
    this.containerDescription = containerDescription;
    this.distributorInfoContrainer = distributorInfoContrainer;
    this.distributorLogo = distributorLogo;
    this.distributorName = distributorName;
    this.itemSearchCardviewCover = itemSearchCardviewCover;
    this.itemSearchContainer = itemSearchContainer;
    this.itemSearchCover = itemSearchCover;
    this.itemSearchListContainer = itemSearchListContainer;
    this.itemSearchName = itemSearchName;
    this.itemSearchTitle = itemSearchTitle;
    this.ratingBarMovie = ratingBarMovie;
    this.selectionView = selectionView;
  }

  /**
   * Returns the ConstraintLayout that bind was given, the same object stored in
   * itemSearchListContainer.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the inflater can build layout params for it, but attachToRoot is
    // false so the result is the inflated root rather than the parent. Attaching is done by hand
    // afterwards. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchResultBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Lookups run in a fixed order and each failure breaks to the throw below, so later ids are
    // never checked. For example, if distributor_logo is absent, id still holds that id and
    // distributor_name is never looked up.
    missingId: {
      id = R.id.container_description;
      ConstraintLayout containerDescription = ViewBindings.findChildViewById(rootView, id);
      if (containerDescription == null) {
        break missingId;
      }

      id = R.id.distributor_info_contrainer;
      LinearLayout distributorInfoContrainer = ViewBindings.findChildViewById(rootView, id);
      if (distributorInfoContrainer == null) {
        break missingId;
      }

      id = R.id.distributor_logo;
      ImageView distributorLogo = ViewBindings.findChildViewById(rootView, id);
      if (distributorLogo == null) {
        break missingId;
      }

      id = R.id.distributor_name;
      TextView distributorName = ViewBindings.findChildViewById(rootView, id);
      if (distributorName == null) {
        break missingId;
      }

      id = R.id.item_search_cardview_cover;
      MaterialCardView itemSearchCardviewCover = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchCardviewCover == null) {
        break missingId;
      }

      id = R.id.item_search_container;
      ConstraintLayout itemSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchContainer == null) {
        break missingId;
      }

      id = R.id.item_search_cover;
      ImageView itemSearchCover = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchCover == null) {
        break missingId;
      }

      // The root fills this field directly, so there is no lookup or null check here. This cast
      // runs after the first seven lookups: a root that is not a ConstraintLayout passes those and
      // fails here with ClassCastException.
      ConstraintLayout itemSearchListContainer = (ConstraintLayout) rootView;

      id = R.id.item_search_name;
      TextView itemSearchName = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchName == null) {
        break missingId;
      }

      id = R.id.item_search_title;
      TextView itemSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchTitle == null) {
        break missingId;
      }

      id = R.id.rating_bar_movie;
      RatingBar ratingBarMovie = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarMovie == null) {
        break missingId;
      }

      id = R.id.selection_view;
      View selectionView = ViewBindings.findChildViewById(rootView, id);
      if (selectionView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found their views.
      return new ItemSearchResultBinding((ConstraintLayout) rootView, containerDescription,
          distributorInfoContrainer, distributorLogo, distributorName, itemSearchCardviewCover,
          itemSearchContainer, itemSearchCover, itemSearchListContainer, itemSearchName,
          itemSearchTitle, ratingBarMovie, selectionView);
    }
    // getResourceName turns the int id back into its resource name, so the message says which view
    // is missing rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
