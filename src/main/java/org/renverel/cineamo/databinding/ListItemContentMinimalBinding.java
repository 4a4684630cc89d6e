/*
 * Holds the list_item_content_minimal layout: a LinearLayout root with a TextView name label and a
 * MoviePoster. Either inflate overload builds the tree and hands the root to bind, which can also
 * be called on its own with a view that is already inflated. bind finds both children by id, label
 * first, and stores them in final fields. A missing child ends the search and becomes a
 * NullPointerException naming its resource.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.moviePoster.MoviePoster;

public final class ListItemContentMinimalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentNameLabel;

  @NonNull
  public final MoviePoster contentPoster;

  private ListItemContentMinimalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentNameLabel, @NonNull MoviePoster contentPoster) {
    this.rootView = rootView;
    this.contentNameLabel = contentNameLabel;
    this.contentPoster = contentPoster;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemContentMinimalBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching mean the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemContentMinimalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not allowed to attach, so its return value is the item root; parent only
    // shapes the layout params.
    View root = inflater.inflate(R.layout.list_item_content_minimal, parent, false);
    if (attachToParent) {
      // If parent is null and attachToParent is true, this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemContentMinimalBinding bind(@NonNull View rootView) {
    // When a required child is missing, id holds the id that was not found.
    int id;
    // The label is looked up before the poster. If both are missing, the message names
    // content_name_label.
    missingId: {
      id = R.id.content_name_label;
      TextView contentNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (contentNameLabel == null) {
        break missingId;
      }

      id = R.id.content_poster;
      MoviePoster contentPoster = ViewBindings.findChildViewById(rootView, id);
      if (contentPoster == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ListItemContentMinimalBinding((LinearLayout) rootView, contentNameLabel,
          contentPoster);
    }
    // Names the first missing child by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
