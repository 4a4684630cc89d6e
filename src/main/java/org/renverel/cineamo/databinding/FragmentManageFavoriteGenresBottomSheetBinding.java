/*
 * Binds the favorite-genres bottom sheet layout to a FlexboxLayout of genres and a title view,
 * under a CoordinatorLayout root. The inflate methods create the layout and pass the root to bind.
 * bind finds both views by id and throws a NullPointerException naming the first one that is
 * missing.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.titleAndSubtitleView.TitleAndSubtitleView;

/**
 * Fields are final and set only by the private constructor, which bind calls once both views are
 * found.
 */
public final class FragmentManageFavoriteGenresBottomSheetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FlexboxLayout genresList;

  @NonNull
  public final TitleAndSubtitleView titleAndSubtitleView;

  private FragmentManageFavoriteGenresBottomSheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FlexboxLayout genresList,
      @NonNull TitleAndSubtitleView titleAndSubtitleView) {
    this.rootView = rootView;
    this.genresList = genresList;
    this.titleAndSubtitleView = titleAndSubtitleView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageFavoriteGenresBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageFavoriteGenresBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout root, not the parent. That root is
    // what bind works on.
    View root = inflater.inflate(R.layout.fragment_manage_favorite_genres_bottom_sheet, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageFavoriteGenresBottomSheetBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves the id of the first missing view in id.
    int id;
    missingId: {
      id = R.id.genres_list;
      // If genres_list is absent, id keeps its value and the title view is never searched.
      FlexboxLayout genresList = ViewBindings.findChildViewById(rootView, id);
      if (genresList == null) {
        break missingId;
      }

      id = R.id.title_and_subtitle_view;
      TitleAndSubtitleView titleAndSubtitleView = ViewBindings.findChildViewById(rootView, id);
      if (titleAndSubtitleView == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout throws ClassCastException if the bound root is of another
      // type.
      return new FragmentManageFavoriteGenresBottomSheetBinding((CoordinatorLayout) rootView,
          genresList, titleAndSubtitleView);
    }
    // For example, a layout that lacks only the title view yields a message naming
    // title_and_subtitle_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
