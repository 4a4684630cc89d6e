/*
 * Inflates or wraps the program-list footer layout, whose only bound child is a rent-cinema card
 * carousel inside a LinearLayout root. Both inflate overloads delegate to bind, which performs one
 * lookup and either returns the binding or throws a NullPointerException naming the missing id.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.rentCinemaCard.RentCinemaCardCarousel;

/**
 * Holds the footer root and its single carousel child; instances come only from bind, so both
 * references are always set.
 */
public final class ViewProgramListFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RentCinemaCardCarousel rentCinemaCard;

  private ViewProgramListFooterBinding(@NonNull LinearLayout rootView,
      @NonNull RentCinemaCardCarousel rentCinemaCard) {
    this.rootView = rootView;
    this.rentCinemaCard = rentCinemaCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProgramListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProgramListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens through addView below when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_program_list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProgramListFooterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With a single required child, the labeled block either returns the binding or breaks with id
    // equal to R.id.rent_cinema_card, so that is the only id the error can name.
    missingId: {
      id = R.id.rent_cinema_card;
      RentCinemaCardCarousel rentCinemaCard = ViewBindings.findChildViewById(rootView, id);
      if (rentCinemaCard == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the wrapped root is not a LinearLayout, even
      // though the carousel was found.
      return new ViewProgramListFooterBinding((LinearLayout) rootView, rentCinemaCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
