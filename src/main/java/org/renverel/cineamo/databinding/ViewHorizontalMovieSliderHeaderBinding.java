/*
 * Inflates the horizontal movie slider header layout and exposes its title TextView, its
 * DotSeparatedLabel info line and two ImageButtons as final fields. inflate builds the tree, and
 * bind looks up bookmark_button, movie_info, movie_title and play_button in that order. bind
 * returns the binding only if all four exist; otherwise it throws a NullPointerException naming
 * the first absent ID.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.dotSeparatedLabel.DotSeparatedLabel;

public final class ViewHorizontalMovieSliderHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * ImageButton found by bookmark_button; it is checked first in bind, so its absence is reported
   * ahead of any other missing view.
   */
  @NonNull
  public final ImageButton bookmarkButton;

  @NonNull
  public final DotSeparatedLabel movieInfo;

  @NonNull
  public final TextView movieTitle;

  @NonNull
  public final ImageButton playButton;

  private ViewHorizontalMovieSliderHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton bookmarkButton, @NonNull DotSeparatedLabel movieInfo,
      @NonNull TextView movieTitle, @NonNull ImageButton playButton) {
    this.rootView = rootView;
    this.bookmarkButton = bookmarkButton;
    this.movieInfo = movieInfo;
    this.movieTitle = movieTitle;
    this.playButton = playButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHorizontalMovieSliderHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and false, so nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHorizontalMovieSliderHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_horizontal_movie_slider_header, parent, false);
    // Attaching with a null parent would fail at this addView, so callers passing true must also
    // pass a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHorizontalMovieSliderHeaderBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.bookmark_button;
      ImageButton bookmarkButton = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkButton == null) {
        break missingId;
      }

      id = R.id.movie_info;
      DotSeparatedLabel movieInfo = ViewBindings.findChildViewById(rootView, id);
      if (movieInfo == null) {
        break missingId;
      }

      id = R.id.movie_title;
      TextView movieTitle = ViewBindings.findChildViewById(rootView, id);
      if (movieTitle == null) {
        break missingId;
      }

      id = R.id.play_button;
      ImageButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      // Every reference is non-null by now, which is what lets the constructor's @NonNull
      // parameters hold.
      return new ViewHorizontalMovieSliderHeaderBinding((LinearLayout) rootView, bookmarkButton,
          movieInfo, movieTitle, playButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
