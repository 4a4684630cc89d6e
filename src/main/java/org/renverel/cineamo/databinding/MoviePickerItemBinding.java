/*
 * Gives typed access to one movie_picker_item: a root LinearLayout holding a bookmark image, a
 * RelativeLayout named item, a poster, a title and a plain View named selectionView. Both inflate
 * overloads create the tree and end in bind, which looks up all five children before the private
 * constructor stores them, so a binding never exists with any field null.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;

public final class MoviePickerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bookmarkView;

  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final ImageView moviePoster;

  @NonNull
  public final TextView movieTitle;

  @NonNull
  public final View selectionView;

  private MoviePickerItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView bookmarkView,
      @NonNull RelativeLayout item, @NonNull ImageView moviePoster, @NonNull TextView movieTitle,
      @NonNull View selectionView) {
    this.rootView = rootView;
    this.bookmarkView = bookmarkView;
    this.item = item;
    this.moviePoster = moviePoster;
    this.movieTitle = movieTitle;
    this.selectionView = selectionView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoviePickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoviePickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes root the picker item's own LinearLayout; when
    // attachToParent is true it is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.movie_picker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoviePickerItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // The five ids are tried in the order bookmark_view, item, movie_poster, movie_title,
    // selection_view; only the first absent one reaches the exception.
    missingId: {
      id = R.id.bookmark_view;
      ImageView bookmarkView = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkView == null) {
        break missingId;
      }

      id = R.id.item;
      RelativeLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.movie_poster;
      ImageView moviePoster = ViewBindings.findChildViewById(rootView, id);
      if (moviePoster == null) {
        break missingId;
      }

      id = R.id.movie_title;
      TextView movieTitle = ViewBindings.findChildViewById(rootView, id);
      if (movieTitle == null) {
        break missingId;
      }

      id = R.id.selection_view;
      // Typed as plain View, so a view of any type carrying the selection_view id satisfies this
      // lookup.
      View selectionView = ViewBindings.findChildViewById(rootView, id);
      if (selectionView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new MoviePickerItemBinding((LinearLayout) rootView, bookmarkView, item, moviePoster,
          movieTitle, selectionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
