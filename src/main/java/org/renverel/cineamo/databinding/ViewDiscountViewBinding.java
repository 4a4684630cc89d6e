/*
 * Binds the discount view layout: a badge, a current price and an old price, each a TextView under
 * a LinearLayout root. inflate builds R.layout.view_discount_view and calls bind. bind fetches the
 * three views by id in order and returns them in final fields, or throws naming the first id it
 * cannot find.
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

public final class ViewDiscountViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like currentPrice and oldPrice, set once in the constructor and never reassigned.
   */
  @NonNull
  public final TextView badge;

  @NonNull
  public final TextView currentPrice;

  @NonNull
  public final TextView oldPrice;

  private ViewDiscountViewBinding(@NonNull LinearLayout rootView, @NonNull TextView badge,
      @NonNull TextView currentPrice, @NonNull TextView oldPrice) {
    this.rootView = rootView;
    this.badge = badge;
    this.currentPrice = currentPrice;
    this.oldPrice = oldPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDiscountViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because the root is added with a direct
   * parent.addView after inflation.
   */
  @NonNull
  public static ViewDiscountViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_discount_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDiscountViewBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookup order is badge, current_price, old_price; this order decides which id the error
      // names when several are missing.
      id = R.id.badge;
      TextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.current_price;
      TextView currentPrice = ViewBindings.findChildViewById(rootView, id);
      if (currentPrice == null) {
        break missingId;
      }

      id = R.id.old_price;
      TextView oldPrice = ViewBindings.findChildViewById(rootView, id);
      if (oldPrice == null) {
        break missingId;
      }

      return new ViewDiscountViewBinding((LinearLayout) rootView, badge, currentPrice, oldPrice);
    }
    // For example, with old_price absent: "Missing required view with ID:
    // org.renverel.cineamo:id/old_price".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
