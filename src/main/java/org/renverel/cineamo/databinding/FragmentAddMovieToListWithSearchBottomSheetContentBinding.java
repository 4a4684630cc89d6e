/*
 * Binds the fragment_add_movie_to_list_with_search_bottom_sheet_content layout, a LinearLayout
 * root, to a MovieSearchResultList and a TitleAndSubtitleView. inflate creates the tree and calls
 * bind. bind checks both IDs in turn and throws naming the first missing one, so a returned
 * binding holds two non-null children.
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
import org.renverel.cineamo.custom.view.bottomSheet.addMovieToListWithSearch.MovieSearchResultList;
import org.renverel.cineamo.custom.view.titleAndSubtitleView.TitleAndSubtitleView;

public final class FragmentAddMovieToListWithSearchBottomSheetContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MovieSearchResultList movieSearchResultList;

  @NonNull
  public final TitleAndSubtitleView titleAndSubtitleView;

  /**
   * Private, so instances exist only after bind has found both children.
   */
  private FragmentAddMovieToListWithSearchBottomSheetContentBinding(@NonNull LinearLayout rootView,
      @NonNull MovieSearchResultList movieSearchResultList,
      @NonNull TitleAndSubtitleView titleAndSubtitleView) {
    this.rootView = rootView;
    this.movieSearchResultList = movieSearchResultList;
    this.titleAndSubtitleView = titleAndSubtitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddMovieToListWithSearchBottomSheetContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddMovieToListWithSearchBottomSheetContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only. Attaching separately keeps the inflater's return
    // value equal to this layout's root, which bind requires.
    View root = inflater.inflate(R.layout.fragment_add_movie_to_list_with_search_bottom_sheet_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddMovieToListWithSearchBottomSheetContentBinding bind(
      @NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // The result list is checked first, so if both views are missing the message names
    // movie_search_result_list.
    missingId: {
      id = R.id.movie_search_result_list;
      MovieSearchResultList movieSearchResultList = ViewBindings.findChildViewById(rootView, id);
      if (movieSearchResultList == null) {
        break missingId;
      }

      id = R.id.title_and_subtitle_view;
      TitleAndSubtitleView titleAndSubtitleView = ViewBindings.findChildViewById(rootView, id);
      if (titleAndSubtitleView == null) {
        break missingId;
      }

      // The cast requires bind to be given this layout's LinearLayout root.
      return new FragmentAddMovieToListWithSearchBottomSheetContentBinding((LinearLayout) rootView,
          movieSearchResultList, titleAndSubtitleView);
    }
    // For example, a missing header yields a name ending in id/title_and_subtitle_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
