/*
 * Binds the view_favorited_label layout, a LinearLayout root with a favorite-state icon and a
 * MaterialTextView label. Both inflate overloads end in bind. bind resolves the icon first and
 * then the label, and builds the binding only when both exist.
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

import com.google.android.material.textview.MaterialTextView;

import org.renverel.cineamo.R;

public final class ViewFavoritedLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView favoriteStateIcon;

  @NonNull
  public final MaterialTextView favoriteStateLabel;

  private ViewFavoritedLabelBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView favoriteStateIcon, @NonNull MaterialTextView favoriteStateLabel) {
    this.rootView = rootView;
    this.favoriteStateIcon = favoriteStateIcon;
    this.favoriteStateLabel = favoriteStateLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFavoritedLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFavoritedLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_favorited_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFavoritedLabelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.favorite_state_icon;
      // A null result covers both a missing id and a root that is not a ViewGroup, since
      // findChildViewById then has no children to search. Either case ends in the exception below.
      ImageView favoriteStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteStateIcon == null) {
        break missingId;
      }

      id = R.id.favorite_state_label;
      MaterialTextView favoriteStateLabel = ViewBindings.findChildViewById(rootView, id);
      if (favoriteStateLabel == null) {
        break missingId;
      }

      return new ViewFavoritedLabelBinding((LinearLayout) rootView, favoriteStateIcon,
          favoriteStateLabel);
    }
    // Example: with the icon present but favorite_state_label absent, the first check passes and
    // the second breaks with id equal to R.id.favorite_state_label. The message then ends with
    // that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
