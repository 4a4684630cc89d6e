/*
 * Binds the explore_movie_animated_list layout, a LinearLayout root, to four typed fields: two
 * text views, a logo image and a MyCarouselView. inflate builds the tree and delegates to bind.
 * bind resolves each child by ID and either returns a complete binding or throws naming the first
 * ID it could not find, so a returned instance never has a null field.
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
import org.renverel.cineamo.view.request.wizard.adapter.myCarouselView.MyCarouselView;

public final class ExploreMovieAnimatedListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView movieListDistributorName;

  @NonNull
  public final MyCarouselView movieListItem;

  @NonNull
  public final ImageView movieListLogo;

  @NonNull
  public final TextView movieListTitle;

  /**
   * Called only from bind, after every argument has been checked for null.
   */
  private ExploreMovieAnimatedListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView movieListDistributorName, @NonNull MyCarouselView movieListItem,
      @NonNull ImageView movieListLogo, @NonNull TextView movieListTitle) {
    this.rootView = rootView;
    this.movieListDistributorName = movieListDistributorName;
    this.movieListItem = movieListItem;
    this.movieListLogo = movieListLogo;
    this.movieListTitle = movieListTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExploreMovieAnimatedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExploreMovieAnimatedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params. Attaching happens in the next step so
    // that bind is given this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.explore_movie_animated_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExploreMovieAnimatedListBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Lookups run in the order distributor name, carousel, logo, title, and the first miss decides
    // which ID is reported.
    missingId: {
      id = R.id.movie_list_distributor_name;
      TextView movieListDistributorName = ViewBindings.findChildViewById(rootView, id);
      if (movieListDistributorName == null) {
        break missingId;
      }

      id = R.id.movie_list_item;
      MyCarouselView movieListItem = ViewBindings.findChildViewById(rootView, id);
      if (movieListItem == null) {
        break missingId;
      }

      id = R.id.movie_list_logo;
      ImageView movieListLogo = ViewBindings.findChildViewById(rootView, id);
      if (movieListLogo == null) {
        break missingId;
      }

      id = R.id.movie_list_title;
      TextView movieListTitle = ViewBindings.findChildViewById(rootView, id);
      if (movieListTitle == null) {
        break missingId;
      }

      // The cast requires bind to be given this layout's LinearLayout root; any other root type
      // throws ClassCastException here.
      return new ExploreMovieAnimatedListBinding((LinearLayout) rootView, movieListDistributorName,
          movieListItem, movieListLogo, movieListTitle);
    }
    // For example, a missing logo yields a message ending in id/movie_list_logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
