/*
 * Binds the deal detail layout to typed fields, so a fragment can fill in the deal's title,
 * description, badge, dates, discount, cinema and products. Either inflate method builds the tree
 * and passes its root to bind. bind finds all eight required views in a fixed order and hands them
 * to the private constructor. The first view not found stops binding with an exception naming its
 * id, so a holder never has a missing field.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.badge.Badge;
import org.renverel.cineamo.custom.view.cinemaImageAndName.CinemaImageAndName;
import org.renverel.cineamo.custom.view.dateFromToView.DateFromToView;
import org.renverel.cineamo.custom.view.discountView.DiscountView;
import org.renverel.cineamo.custom.view.dropdown.Dropdown;
import org.renverel.cineamo.custom.view.productList.ProductList;

public final class FragmentDealDetailBinding implements ViewBinding {
  /**
   * Exposed through getRoot, and typed as LinearLayout because bind casts the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CinemaImageAndName cinemaImageAndName;

  @NonNull
  public final Dropdown contentDropdown;

  @NonNull
  public final DateFromToView dateFromToView;

  @NonNull
  public final Badge dealTypeBadge;

  @NonNull
  public final TextView description;

  @NonNull
  public final DiscountView discountView;

  @NonNull
  public final ProductList productList;

  @NonNull
  public final TextView title;

  /**
   * Private; bind is the only caller, and it passes only views it has found.
   */
  private FragmentDealDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CinemaImageAndName cinemaImageAndName, @NonNull Dropdown contentDropdown,
      @NonNull DateFromToView dateFromToView, @NonNull Badge dealTypeBadge,
      @NonNull TextView description, @NonNull DiscountView discountView,
      @NonNull ProductList productList, @NonNull TextView title) {
    this.rootView = rootView;
    this.cinemaImageAndName = cinemaImageAndName;
    this.contentDropdown = contentDropdown;
    this.dateFromToView = dateFromToView;
    this.dealTypeBadge = dealTypeBadge;
    this.description = description;
    this.discountView = discountView;
    this.productList = productList;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given and nothing is attached, so the caller adds getRoot() to a container
   * itself.
   */
  @NonNull
  public static FragmentDealDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDealDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating with attachToRoot false, so the inflater returns
    // the layout's own root rather than the parent. With attachToParent true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.fragment_deal_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDealDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception can name the missing one.
    int id;
    // The assignment of each generic lookup result to its declared class also checks the type, so
    // a view with a matching id but another class throws ClassCastException rather than reaching
    // the break.
    missingId: {
      id = R.id.cinema_image_and_name;
      CinemaImageAndName cinemaImageAndName = ViewBindings.findChildViewById(rootView, id);
      if (cinemaImageAndName == null) {
        break missingId;
      }

      id = R.id.content_dropdown;
      Dropdown contentDropdown = ViewBindings.findChildViewById(rootView, id);
      if (contentDropdown == null) {
        break missingId;
      }

      id = R.id.date_from_to_view;
      DateFromToView dateFromToView = ViewBindings.findChildViewById(rootView, id);
      if (dateFromToView == null) {
        break missingId;
      }

      id = R.id.deal_type_badge;
      Badge dealTypeBadge = ViewBindings.findChildViewById(rootView, id);
      if (dealTypeBadge == null) {
        break missingId;
      }

      // Both description and title are looked up by the app's own R ids, not by android.R ids.
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.discount_view;
      DiscountView discountView = ViewBindings.findChildViewById(rootView, id);
      if (discountView == null) {
        break missingId;
      }

      id = R.id.product_list;
      ProductList productList = ViewBindings.findChildViewById(rootView, id);
      if (productList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root class throws ClassCastException.
      return new FragmentDealDetailBinding((LinearLayout) rootView, cinemaImageAndName,
          contentDropdown, dateFromToView, dealTypeBadge, description, discountView, productList,
          title);
    }
    // Only a break reaches this point. For example, if every view up to discount_view is found but
    // product_list is not, the message ends in ":id/product_list".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
