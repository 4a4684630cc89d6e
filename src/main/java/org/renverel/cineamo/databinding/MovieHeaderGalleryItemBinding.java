/*
 * Binds the movie_header_gallery_item layout, whose root LinearLayout holds a backdrop ImageView
 * and a YouTubePlayerView. The two inflate overloads build the view tree and delegate to bind,
 * which locates both children, wraps them with the root, and throws a NullPointerException naming
 * the first id it could not find.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public final class MovieHeaderGalleryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView movieHeaderGalleryBackdropImage;

  @NonNull
  public final YouTubePlayerView youtubeplayerview;

  private MovieHeaderGalleryItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView movieHeaderGalleryBackdropImage,
      @NonNull YouTubePlayerView youtubeplayerview) {
    this.rootView = rootView;
    this.movieHeaderGalleryBackdropImage = movieHeaderGalleryBackdropImage;
    this.youtubeplayerview = youtubeplayerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MovieHeaderGalleryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MovieHeaderGalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned root is the layout's own LinearLayout, not parent, because attachToRoot is
    // false; parent is only added to when attachToParent is true.
    View root = inflater.inflate(R.layout.movie_header_gallery_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MovieHeaderGalleryItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // The backdrop image is looked up before the player view, so that is the order in which
    // absences are reported.
    missingId: {
      id = R.id.movie_header_gallery_backdrop_image;
      ImageView movieHeaderGalleryBackdropImage = ViewBindings.findChildViewById(rootView, id);
      if (movieHeaderGalleryBackdropImage == null) {
        break missingId;
      }

      id = R.id.youtubeplayerview;
      YouTubePlayerView youtubeplayerview = ViewBindings.findChildViewById(rootView, id);
      if (youtubeplayerview == null) {
        break missingId;
      }

      return new MovieHeaderGalleryItemBinding((LinearLayout) rootView,
          movieHeaderGalleryBackdropImage, youtubeplayerview);
    }
    // Converts the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
