/*
 * Binds the fragment_create_user_movie_list layout, whose NestedScrollView root holds one required
 * text input container. With a single view to find, bind checks it directly rather than in a
 * labelled block. When the view is absent, bind throws a NullPointerException carrying the id's
 * resource name.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.textinput.textInputOnWhiteBg.TextInputOnWhiteBg;

public final class FragmentCreateUserMovieListBinding implements ViewBinding {
  /**
   * Root typed as NestedScrollView; bind casts to it after the lookup succeeds.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextInputOnWhiteBg containerName;

  private FragmentCreateUserMovieListBinding(@NonNull NestedScrollView rootView,
      @NonNull TextInputOnWhiteBg containerName) {
    this.rootView = rootView;
    this.containerName = containerName;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateUserMovieListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateUserMovieListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params; attaching needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_create_user_movie_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateUserMovieListBinding bind(@NonNull View rootView) {
    int id = R.id.container_name;
    TextInputOnWhiteBg containerName = ViewBindings.findChildViewById(rootView, id);
    if (containerName == null) {
      // The message carries the resource name, not the numeric id, so the missing layout entry can
      // be read from the error text.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return new FragmentCreateUserMovieListBinding((NestedScrollView) rootView, containerName);
  }
}
