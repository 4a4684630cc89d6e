/*
 * Wraps the program list item layout, a LinearLayout root holding a horizontal ticket slider, a
 * movie image and trailer card, and a movie info header. The inflate overloads create the view and
 * pass it to bind. bind resolves the three children in a fixed order and returns a binding only
 * when all three exist. Otherwise it throws a NullPointerException naming the first one it could
 * not find.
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
import org.renverel.cineamo.custom.view.horizontalTicketSlider.HorizontalTicketSlider;
import org.renverel.cineamo.custom.view.movieImageAndTrailerCard.MovieImageAndTrailerCard;
import org.renverel.cineamo.custom.view.movieInfoHeader.MovieInfoHeader;

public final class ListItemProgramBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalTicketSlider horizontalTicketSlider;

  @NonNull
  public final MovieImageAndTrailerCard movieImageAndTrailerCard;

  @NonNull
  public final MovieInfoHeader movieInfoHeader;

  private ListItemProgramBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalTicketSlider horizontalTicketSlider,
      @NonNull MovieImageAndTrailerCard movieImageAndTrailerCard,
      @NonNull MovieInfoHeader movieInfoHeader) {
    this.rootView = rootView;
    this.horizontalTicketSlider = horizontalTicketSlider;
    this.movieImageAndTrailerCard = movieImageAndTrailerCard;
    this.movieInfoHeader = movieInfoHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemProgramBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params because attachToRoot is false. The attaching is
    // left to addView below, which throws NullPointerException on a null parent.
    View root = inflater.inflate(R.layout.list_item_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemProgramBinding bind(@NonNull View rootView) {

    int id;
    // Each lookup assigns id first, and a null result breaks out of this block, so the exception
    // after it names the failing view.
    missingId: {
      // The order matters only for the message. If the slider is present but both the card and the
      // header are absent, the exception names movie_image_and_trailer_card, because the method
      // stops at the first miss.
      id = R.id.horizontal_ticket_slider;
      HorizontalTicketSlider horizontalTicketSlider = ViewBindings.findChildViewById(rootView, id);
      if (horizontalTicketSlider == null) {
        break missingId;
      }

      id = R.id.movie_image_and_trailer_card;
      MovieImageAndTrailerCard movieImageAndTrailerCard = ViewBindings.findChildViewById(rootView, id);
      if (movieImageAndTrailerCard == null) {
        break missingId;
      }

      id = R.id.movie_info_header;
      MovieInfoHeader movieInfoHeader = ViewBindings.findChildViewById(rootView, id);
      if (movieInfoHeader == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout throws
      // ClassCastException even after all three lookups succeed.
      return new ListItemProgramBinding((LinearLayout) rootView, horizontalTicketSlider,
          movieImageAndTrailerCard, movieInfoHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
