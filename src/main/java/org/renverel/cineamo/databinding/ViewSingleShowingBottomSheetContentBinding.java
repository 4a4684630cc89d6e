/*
 * Holds typed references to the bottom-sheet layout's root LinearLayout and its four child views:
 * the more-showtimes button, the poster, the ticket item and the title/subtitle view. Both inflate
 * overloads end in bind. bind looks the children up by id in a fixed order and either builds the
 * object or throws naming the first id it could not find. A returned instance therefore has every
 * field set.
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
import org.renverel.cineamo.custom.view.buttons.ButtonTextOnly;
import org.renverel.cineamo.custom.view.moviePoster.MoviePoster;
import org.renverel.cineamo.custom.view.showtimesAndTicketsItem.ShowtimesAndTicketsItemOnWhiteBg;
import org.renverel.cineamo.custom.view.titleAndSubtitleView.TitleAndSubtitleView;

public final class ViewSingleShowingBottomSheetContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonTextOnly moreShowtimes;

  @NonNull
  public final MoviePoster posterImage;

  @NonNull
  public final ShowtimesAndTicketsItemOnWhiteBg ticketItem;

  @NonNull
  public final TitleAndSubtitleView titleAndSubtitle;

  private ViewSingleShowingBottomSheetContentBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonTextOnly moreShowtimes, @NonNull MoviePoster posterImage,
      @NonNull ShowtimesAndTicketsItemOnWhiteBg ticketItem,
      @NonNull TitleAndSubtitleView titleAndSubtitle) {
    this.rootView = rootView;
    this.moreShowtimes = moreShowtimes;
    this.posterImage = posterImage;
    this.ticketItem = ticketItem;
    this.titleAndSubtitle = titleAndSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSingleShowingBottomSheetContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSingleShowingBottomSheetContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false in every case, so the parent only supplies layout params.
    // Attaching happens below, and a true flag with a null parent fails at parent.addView.
    View root = inflater.inflate(R.layout.view_single_showing_bottom_sheet_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSingleShowingBottomSheetContentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the id that was not found.
    // If several are missing, only the first in this order is reported: more_showtimes, then
    // poster_image, then ticket_item, then title_and_subtitle.
    missingId: {
      id = R.id.more_showtimes;
      ButtonTextOnly moreShowtimes = ViewBindings.findChildViewById(rootView, id);
      if (moreShowtimes == null) {
        break missingId;
      }

      id = R.id.poster_image;
      MoviePoster posterImage = ViewBindings.findChildViewById(rootView, id);
      if (posterImage == null) {
        break missingId;
      }

      id = R.id.ticket_item;
      ShowtimesAndTicketsItemOnWhiteBg ticketItem = ViewBindings.findChildViewById(rootView, id);
      if (ticketItem == null) {
        break missingId;
      }

      id = R.id.title_and_subtitle;
      TitleAndSubtitleView titleAndSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (titleAndSubtitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ViewSingleShowingBottomSheetContentBinding((LinearLayout) rootView, moreShowtimes,
          posterImage, ticketItem, titleAndSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
