/*
 * Gives typed access to a profile row of favorite genres: a LinearLayout root with a
 * DotSeparatedLabel, the LinearLayout around it and a RecyclerView under the platform list id.
 * Both inflate methods end in bind, which resolves label, container and list in that order and
 * returns the binding only when all three exist. The first view not found is named by its resource
 * name in a NullPointerException.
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

public final class ViewProfileMyFavoriteGenresRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DotSeparatedLabel genresListLabel;

  @NonNull
  public final LinearLayout genresListLabelContainer;

  @NonNull
  public final RecyclerView list;

  private ViewProfileMyFavoriteGenresRowBinding(@NonNull LinearLayout rootView,
      @NonNull DotSeparatedLabel genresListLabel,
      @NonNull LinearLayout genresListLabelContainer, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.genresListLabel = genresListLabel;
    this.genresListLabelContainer = genresListLabelContainer;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileMyFavoriteGenresRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the row stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileMyFavoriteGenresRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent lends layout params, but attachment follows attachToParent below; true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.view_profile_my_favorite_genres_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileMyFavoriteGenresRowBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    missingId: {
      // Storing id before every lookup keeps the error pointing at the view just searched; with
      // all three missing, only the label is named.
      id = R.id.genres_list_label;
      DotSeparatedLabel genresListLabel = ViewBindings.findChildViewById(rootView, id);
      if (genresListLabel == null) {
        break missingId;
      }

      id = R.id.genres_list_label_container;
      LinearLayout genresListLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (genresListLabelContainer == null) {
        break missingId;
      }

      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout.
      return new ViewProfileMyFavoriteGenresRowBinding((LinearLayout) rootView, genresListLabel,
          genresListLabelContainer, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
