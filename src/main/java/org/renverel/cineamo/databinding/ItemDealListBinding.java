/*
 * Binds the item_deal_list layout: a LinearLayout root holding a deal image and a RoundView
 * container, name and description texts, a DiscountView and a RoundCinemaImage. The two inflate
 * overloads and bind form one path. inflate creates the root, and bind looks up the six children.
 * The binding is built only if all six are present; otherwise bind throws a NullPointerException
 * naming the missing id.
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

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.discountView.DiscountView;
import org.renverel.cineamo.custom.view.roundCinemaImage.RoundCinemaImage;
import org.renverel.cineamo.custom.view.roundView.RoundView;

public final class ItemDealListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dealImage;

  /**
   * Typed as the app's own RoundView, so the layout must use that class for deal_image_container.
   */
  @NonNull
  public final RoundView dealImageContainer;

  @NonNull
  public final TextView dealListDescription;

  @NonNull
  public final TextView dealListName;

  @NonNull
  public final DiscountView discountView;

  @NonNull
  public final RoundCinemaImage roundCinemaImage;

  /**
   * Private, with bind as its only caller, passing views it has already null-checked.
   */
  private ItemDealListBinding(@NonNull LinearLayout rootView, @NonNull ImageView dealImage,
      @NonNull RoundView dealImageContainer, @NonNull TextView dealListDescription,
      @NonNull TextView dealListName, @NonNull DiscountView discountView,
      @NonNull RoundCinemaImage roundCinemaImage) {
    this.rootView = rootView;
    this.dealImage = dealImage;
    this.dealImageContainer = dealImageContainer;
    this.dealListDescription = dealListDescription;
    this.dealListName = dealListName;
    this.discountView = discountView;
    this.roundCinemaImage = roundCinemaImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDealListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDealListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params. The root is attached by addView below, which throws
    // NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.item_deal_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDealListBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.deal_image;
      ImageView dealImage = ViewBindings.findChildViewById(rootView, id);
      if (dealImage == null) {
        break missingId;
      }

      id = R.id.deal_image_container;
      RoundView dealImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (dealImageContainer == null) {
        break missingId;
      }

      id = R.id.deal_list_description;
      TextView dealListDescription = ViewBindings.findChildViewById(rootView, id);
      if (dealListDescription == null) {
        break missingId;
      }

      id = R.id.deal_list_name;
      TextView dealListName = ViewBindings.findChildViewById(rootView, id);
      if (dealListName == null) {
        break missingId;
      }

      id = R.id.discount_view;
      // The lookup's result is cast to the assigned type, so a view of another class under
      // discount_view throws ClassCastException instead of returning null.
      DiscountView discountView = ViewBindings.findChildViewById(rootView, id);
      if (discountView == null) {
        break missingId;
      }

      id = R.id.round_cinema_image;
      RoundCinemaImage roundCinemaImage = ViewBindings.findChildViewById(rootView, id);
      if (roundCinemaImage == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemDealListBinding((LinearLayout) rootView, dealImage, dealImageContainer,
          dealListDescription, dealListName, discountView, roundCinemaImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
