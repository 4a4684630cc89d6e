/*
 * Inflates or wraps the profile row layout for movie lists and resolves its three child views into
 * final fields, so callers reach them without repeated lookups. Both inflate overloads end in
 * bind, the single place where the views are found; the one-argument overload inflates with no
 * parent and never attaches. bind looks the ids up in a fixed order and stops at the first one
 * absent, turning that id into a resource name for the thrown NullPointerException.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.dotSeparatedLabel.DotSeparatedLabel;

public final class ViewProfileMyMovieListsRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up under the framework id android.R.id.list rather than an app id, so the layout must
   * declare the RecyclerView with exactly that id.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final DotSeparatedLabel movieListsListLabel;

  @NonNull
  public final LinearLayout movieListsListLabelContainer;

  private ViewProfileMyMovieListsRowBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView list, @NonNull DotSeparatedLabel movieListsListLabel,
      @NonNull LinearLayout movieListsListLabelContainer) {
    this.rootView = rootView;
    this.list = list;
    this.movieListsListLabel = movieListsListLabel;
    this.movieListsListLabelContainer = movieListsListLabelContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileMyMovieListsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileMyMovieListsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params to the inflated root, but attaching is left to the flag
    // below; when attachToParent is true the parent must be non-null, because addView is called on
    // it.
    View root = inflater.inflate(R.layout.view_profile_my_movie_lists_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileMyMovieListsRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes its id into id before searching, so after any break id still names the view
    // that was not found; for example, a missing label container leaves id equal to
    // R.id.movie_lists_list_label_container.
    missingId: {
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.movie_lists_list_label;
      DotSeparatedLabel movieListsListLabel = ViewBindings.findChildViewById(rootView, id);
      if (movieListsListLabel == null) {
        break missingId;
      }

      id = R.id.movie_lists_list_label_container;
      LinearLayout movieListsListLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (movieListsListLabelContainer == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; another root type fails here with a
      // ClassCastException even after all three children were found.
      return new ViewProfileMyMovieListsRowBinding((LinearLayout) rootView, list,
          movieListsListLabel, movieListsListLabelContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
