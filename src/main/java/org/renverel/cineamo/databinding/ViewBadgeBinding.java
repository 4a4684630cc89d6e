/*
 * Binds the view_badge layout, a MaterialCardView root holding one required label TextView. bind
 * finds badge_label under the root and exposes the root a second time as badgeMain. A missing
 * label raises a NullPointerException naming its ID.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import org.renverel.cineamo.R;

public final class ViewBadgeBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView badgeLabel;

  /**
   * Holds the same object as rootView, since bind takes the card itself as badgeMain instead of
   * searching for it.
   */
  @NonNull
  public final MaterialCardView badgeMain;

  private ViewBadgeBinding(@NonNull MaterialCardView rootView, @NonNull TextView badgeLabel,
      @NonNull MaterialCardView badgeMain) {
    this.rootView = rootView;
    this.badgeLabel = badgeLabel;
    this.badgeMain = badgeMain;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached badge whose XML layout parameters are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done separately, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBadgeBinding bind(@NonNull View rootView) {
    // Only badge_label is looked up, so the error path below can report only that ID.
    int id;
    missingId: {
      id = R.id.badge_label;
      TextView badgeLabel = ViewBindings.findChildViewById(rootView, id);
      if (badgeLabel == null) {
        break missingId;
      }

      // No lookup is needed for the card because it is the root; a root of another type throws
      // ClassCastException here.
      MaterialCardView badgeMain = (MaterialCardView) rootView;

      return new ViewBadgeBinding((MaterialCardView) rootView, badgeLabel, badgeMain);
    }
    // Converts the ID to its resource name, which here can only be the one for badge_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
