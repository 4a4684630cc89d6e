/*
 * Binds the product information layout, a ConstraintLayout root holding a LinearLayout container
 * and a price TextView. Both inflate overloads end in bind, which finds the two children by id in
 * order. It either returns a new binding or throws, naming the first id it could not find.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;

public final class ProductInformationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerRequestDetailsPublicInformation;

  @NonNull
  public final TextView productPrice;

  private ProductInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerRequestDetailsPublicInformation,
      @NonNull TextView productPrice) {
    this.rootView = rootView;
    this.containerRequestDetailsPublicInformation = containerRequestDetailsPublicInformation;
    this.productPrice = productPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the layout params here. Attaching is left to the next
    // step so that the inflater returns, and bind receives, the inflated root itself rather than
    // the parent.
    View root = inflater.inflate(R.layout.product_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductInformationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If the container lookup fails, id still holds container_request_details_public_information
    // when control breaks out, and that name is what the exception reports; the price lookup is
    // never tried.
    missingId: {
      id = R.id.container_request_details_public_information;
      LinearLayout containerRequestDetailsPublicInformation = ViewBindings.findChildViewById(rootView, id);
      if (containerRequestDetailsPublicInformation == null) {
        break missingId;
      }

      id = R.id.product_price;
      TextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      // Only reached once both lookups returned non-null views; the root must be a
      // ConstraintLayout or the cast throws ClassCastException.
      return new ProductInformationBinding((ConstraintLayout) rootView,
          containerRequestDetailsPublicInformation, productPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
