/*
 * Gives typed access to a product list layout whose only bound view is its LinearLayout root,
 * exposed both through getRoot and as productsContainer. Both inflate methods end in bind, which
 * does no child lookup.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.renverel.cineamo.R;

public final class ViewProductListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout productsContainer;

  private ViewProductListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout productsContainer) {
    this.rootView = rootView;
    this.productsContainer = productsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProductListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_product_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProductListBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is the only guard against a null root
    // before the casts.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields receive the same LinearLayout, so adding children to productsContainer changes
    // the root itself.
    return new ViewProductListBinding((LinearLayout) rootView, (LinearLayout) rootView);
  }
}
