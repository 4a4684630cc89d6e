/*
 * Binds the request price layout, R.layout.view_request_price, whose LinearLayout root holds a
 * caption label and a value label. inflate creates the tree and hands it to bind. bind looks up
 * the two labels by ID, first price_label and then price_value_label, and returns a binding only
 * when both are present. Otherwise it throws naming the missing one.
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

public final class ViewRequestPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final TextView priceValueLabel;

  private ViewRequestPriceBinding(@NonNull LinearLayout rootView, @NonNull TextView priceLabel,
      @NonNull TextView priceValueLabel) {
    this.rootView = rootView;
    this.priceLabel = priceLabel;
    this.priceValueLabel = priceValueLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRequestPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRequestPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build matching layout params. With attachToRoot false,
    // the LinearLayout itself is returned for bind.
    View root = inflater.inflate(R.layout.view_request_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRequestPriceBinding bind(@NonNull View rootView) {
    int id;
    // If price_label resolves but price_value_label does not, the break leaves id at
    // R.id.price_value_label for the message.
    missingId: {
      id = R.id.price_label;
      TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.price_value_label;
      TextView priceValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceValueLabel == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, or ClassCastException is thrown.
      return new ViewRequestPriceBinding((LinearLayout) rootView, priceLabel, priceValueLabel);
    }
    // Only reached through a break. getResourceName expands id to its full resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
