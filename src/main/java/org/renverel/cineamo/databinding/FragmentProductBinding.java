/*
 * Binds the product detail layout: a container, title and description labels, an image, and an
 * included product-information section exposed as its own nested binding. inflate loads
 * R.layout.fragment_product and passes the root to bind. bind looks up the five children in order
 * and throws a NullPointerException naming the first absent id. The private constructor is called
 * only when all five are found.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;

public final class FragmentProductBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Bound from R.id.container, a descendant of the root and not the root itself, which is kept in
   * rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView labelProductDescription;

  @NonNull
  public final TextView labelProductTitle;

  @NonNull
  public final ImageView productImage;

  /**
   * Nested binding for the included view with id product_information; its inner views are reached
   * through this field.
   */
  @NonNull
  public final ProductInformationBinding productInformation;

  private FragmentProductBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView labelProductDescription,
      @NonNull TextView labelProductTitle, @NonNull ImageView productImage,
      @NonNull ProductInformationBinding productInformation) {
    this.rootView = rootView;
    this.container = container;
    this.labelProductDescription = labelProductDescription;
    this.labelProductTitle = labelProductTitle;
    this.productImage = productImage;
    this.productInformation = productInformation;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent supplying only layout params; addView attaches when
    // asked, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.fragment_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so after a break the exception names that view; a view found with
    // the wrong class throws a ClassCastException instead.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.label_product_description;
      TextView labelProductDescription = ViewBindings.findChildViewById(rootView, id);
      if (labelProductDescription == null) {
        break missingId;
      }

      id = R.id.label_product_title;
      TextView labelProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelProductTitle == null) {
        break missingId;
      }

      id = R.id.product_image;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.product_information;
      // Kept as a plain View because it is only passed to the nested binding's bind.
      View productInformation = ViewBindings.findChildViewById(rootView, id);
      if (productInformation == null) {
        break missingId;
      }
      // Built from the included view found just above, before the outer binding exists.
      ProductInformationBinding binding_productInformation = ProductInformationBinding.bind(productInformation);

      // The cast requires a CoordinatorLayout root.
      return new FragmentProductBinding((CoordinatorLayout) rootView, container,
          labelProductDescription, labelProductTitle, productImage, binding_productInformation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
