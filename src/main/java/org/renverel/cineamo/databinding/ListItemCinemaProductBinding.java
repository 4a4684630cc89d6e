/*
 * Binds the list_item_cinema_product layout: a LinearLayout root holding an ImageView and three
 * TextViews for description, label and price. The inflate overloads produce the view tree and pass
 * its root to bind. bind resolves the four children by id in a fixed order and constructs the
 * holder only if every one exists. Any missing child stops the lookups at once, and bind throws a
 * NullPointerException naming that resource, so no field in a returned holder is ever null.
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

public final class ListItemCinemaProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cinemaProductDescription;

  @NonNull
  public final ImageView cinemaProductImage;

  @NonNull
  public final TextView cinemaProductLabel;

  @NonNull
  public final TextView cinemaProductPrice;

  private ListItemCinemaProductBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cinemaProductDescription, @NonNull ImageView cinemaProductImage,
      @NonNull TextView cinemaProductLabel, @NonNull TextView cinemaProductPrice) {
    this.rootView = rootView;
    this.cinemaProductDescription = cinemaProductDescription;
    this.cinemaProductImage = cinemaProductImage;
    this.cinemaProductLabel = cinemaProductLabel;
    this.cinemaProductPrice = cinemaProductPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCinemaProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the root stays detached and has no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCinemaProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the item root; parent only supplies layout
    // params, and attaching is done by addView below.
    View root = inflater.inflate(R.layout.list_item_cinema_product, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCinemaProductBinding bind(@NonNull View rootView) {
    // When a required child is missing, id holds the id that was not found.
    int id;
    // Lookups go description, image, label, price. For example, with both cinema_product_image and
    // cinema_product_price missing, id still holds cinema_product_image when the block is left, so
    // only that view is reported.
    missingId: {
      id = R.id.cinema_product_description;
      TextView cinemaProductDescription = ViewBindings.findChildViewById(rootView, id);
      if (cinemaProductDescription == null) {
        break missingId;
      }

      id = R.id.cinema_product_image;
      ImageView cinemaProductImage = ViewBindings.findChildViewById(rootView, id);
      if (cinemaProductImage == null) {
        break missingId;
      }

      id = R.id.cinema_product_label;
      TextView cinemaProductLabel = ViewBindings.findChildViewById(rootView, id);
      if (cinemaProductLabel == null) {
        break missingId;
      }

      id = R.id.cinema_product_price;
      TextView cinemaProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (cinemaProductPrice == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ListItemCinemaProductBinding((LinearLayout) rootView, cinemaProductDescription,
          cinemaProductImage, cinemaProductLabel, cinemaProductPrice);
    }
    // Resolves the last id tried, which is the first one that was missing, into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
