/*
 * Binds the fragment_add_movie_to_movie_list_bottom_sheet_content layout, a LinearLayout root, to
 * five typed children: a poster image, a DotSeparatedLabel, a title, a title-and-subtitle header
 * and a UserMovieListList. The inflate overloads build the tree and pass its root to bind. bind
 * resolves the children by ID in field order and throws at the first one absent, so callers get
 * either every reference or an exception.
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
import org.renverel.cineamo.custom.view.bottomSheet.addMovieToMovieList.UserMovieListList;
import org.renverel.cineamo.custom.view.dotSeparatedLabel.DotSeparatedLabel;
import org.renverel.cineamo.custom.view.titleAndSubtitleView.TitleAndSubtitleView;

public final class FragmentAddMovieToMovieListBottomSheetContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView moviePoster;

  @NonNull
  public final DotSeparatedLabel movieReleaseYearAndGenres;

  @NonNull
  public final TextView movieTitle;

  @NonNull
  public final TitleAndSubtitleView titleAndSubtitleView;

  @NonNull
  public final UserMovieListList userMovieListList;

  /**
   * Private, so the only path to an instance runs through bind and its null checks; the
   * constructor stores the references without checking them.
   */
  private FragmentAddMovieToMovieListBottomSheetContentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView moviePoster, @NonNull DotSeparatedLabel movieReleaseYearAndGenres,
      @NonNull TextView movieTitle, @NonNull TitleAndSubtitleView titleAndSubtitleView,
      @NonNull UserMovieListList userMovieListList) {
    this.rootView = rootView;
    this.moviePoster = moviePoster;
    this.movieReleaseYearAndGenres = movieReleaseYearAndGenres;
    this.movieTitle = movieTitle;
    this.titleAndSubtitleView = titleAndSubtitleView;
    this.userMovieListList = userMovieListList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddMovieToMovieListBottomSheetContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root gets no layout params from a container and
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddMovieToMovieListBottomSheetContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching in a separate step keeps the inflater
    // returning this layout's root, which bind needs instead of the parent.
    View root = inflater.inflate(R.layout.fragment_add_movie_to_movie_list_bottom_sheet_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddMovieToMovieListBottomSheetContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Lookups run poster, label, title, header, list. With both movie_title and
    // user_movie_list_list missing, id stops at movie_title.
    missingId: {
      id = R.id.movie_poster;
      ImageView moviePoster = ViewBindings.findChildViewById(rootView, id);
      if (moviePoster == null) {
        break missingId;
      }

      id = R.id.movie_release_year_and_genres;
      DotSeparatedLabel movieReleaseYearAndGenres = ViewBindings.findChildViewById(rootView, id);
      if (movieReleaseYearAndGenres == null) {
        break missingId;
      }

      id = R.id.movie_title;
      TextView movieTitle = ViewBindings.findChildViewById(rootView, id);
      if (movieTitle == null) {
        break missingId;
      }

      id = R.id.title_and_subtitle_view;
      TitleAndSubtitleView titleAndSubtitleView = ViewBindings.findChildViewById(rootView, id);
      if (titleAndSubtitleView == null) {
        break missingId;
      }

      id = R.id.user_movie_list_list;
      UserMovieListList userMovieListList = ViewBindings.findChildViewById(rootView, id);
      if (userMovieListList == null) {
        break missingId;
      }

      // The cast requires bind to receive this layout's LinearLayout root; any other root type
      // throws ClassCastException even after all five children were found.
      return new FragmentAddMovieToMovieListBottomSheetContentBinding((LinearLayout) rootView,
          moviePoster, movieReleaseYearAndGenres, movieTitle, titleAndSubtitleView,
          userMovieListList);
    }
    // Reached only through a break. id then names the failed lookup, for example a name ending in
    // id/user_movie_list_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
