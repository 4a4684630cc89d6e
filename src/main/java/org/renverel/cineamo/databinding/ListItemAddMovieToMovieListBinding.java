/*
 * Inflates or wraps the list_item_add_movie_to_movie_list layout and exposes its root
 * LinearLayout, a Checkbox, a DotSeparatedLabel, a list image and a name label. The inflate
 * overloads inflate the layout and then call bind. bind resolves each child in order, and any
 * absent view makes it throw, naming that id. itemSearchListContainer is the root itself, not a
 * looked-up child, so it and getRoot return the same object.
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
import org.renverel.cineamo.custom.view.checkbox.Checkbox;
import org.renverel.cineamo.custom.view.dotSeparatedLabel.DotSeparatedLabel;

public final class ListItemAddMovieToMovieListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Checkbox checkbox;

  @NonNull
  public final DotSeparatedLabel infoLabel;

  /**
   * Same LinearLayout as the root, assigned in bind without any lookup.
   */
  @NonNull
  public final LinearLayout itemSearchListContainer;

  @NonNull
  public final ImageView userMovieListImage;

  @NonNull
  public final TextView userMovieListNameLabel;

  private ListItemAddMovieToMovieListBinding(@NonNull LinearLayout rootView,
      @NonNull Checkbox checkbox, @NonNull DotSeparatedLabel infoLabel,
      @NonNull LinearLayout itemSearchListContainer, @NonNull ImageView userMovieListImage,
      @NonNull TextView userMovieListNameLabel) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.infoLabel = infoLabel;
    this.itemSearchListContainer = itemSearchListContainer;
    this.userMovieListImage = userMovieListImage;
    this.userMovieListNameLabel = userMovieListNameLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAddMovieToMovieListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAddMovieToMovieListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind needs, with parent
    // used only for layout params. Attaching happens below when asked and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.list_item_add_movie_to_movie_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAddMovieToMovieListBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each failed lookup breaks to the throw with id left at that lookup, so only the first
    // missing view is named. For example, a missing info_label stops bind before the image and
    // name label are checked.
    missingId: {
      id = R.id.checkbox;
      Checkbox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.info_label;
      DotSeparatedLabel infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      // Takes the root directly instead of looking it up. This cast runs after the checkbox and
      // info label are found, so a root of another type passes those and fails here with
      // ClassCastException.
      LinearLayout itemSearchListContainer = (LinearLayout) rootView;

      id = R.id.user_movie_list_image;
      ImageView userMovieListImage = ViewBindings.findChildViewById(rootView, id);
      if (userMovieListImage == null) {
        break missingId;
      }

      id = R.id.user_movie_list_name_label;
      TextView userMovieListNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (userMovieListNameLabel == null) {
        break missingId;
      }

      // Reached only when all four looked-up children exist.
      return new ListItemAddMovieToMovieListBinding((LinearLayout) rootView, checkbox, infoLabel,
          itemSearchListContainer, userMovieListImage, userMovieListNameLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
