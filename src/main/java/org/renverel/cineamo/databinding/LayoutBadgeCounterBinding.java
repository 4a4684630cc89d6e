/*
 * Inflates or wraps the layout_badge_counter layout and keeps typed references to its root
 * FrameLayout, a count TextView and the CardView that holds it. The inflate overloads inflate the
 * layout and then call bind. bind looks up both children and either returns an instance or throws,
 * naming the missing id.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;

public final class LayoutBadgeCounterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView menuBadgeCount;

  @NonNull
  public final CardView menuBadgeCountContainer;

  private LayoutBadgeCounterBinding(@NonNull FrameLayout rootView,
      @NonNull TextView menuBadgeCount, @NonNull CardView menuBadgeCountContainer) {
    this.rootView = rootView;
    this.menuBadgeCount = menuBadgeCount;
    this.menuBadgeCountContainer = menuBadgeCountContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBadgeCounterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBadgeCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects. The parent
    // only supplies layout params, and attaching is done separately when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_badge_counter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBadgeCounterBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The count label is checked before its container. If both are absent, only menu_badge_count
    // is named, because the first break skips the second lookup.
    missingId: {
      id = R.id.menu_badge_count;
      TextView menuBadgeCount = ViewBindings.findChildViewById(rootView, id);
      if (menuBadgeCount == null) {
        break missingId;
      }

      id = R.id.menu_badge_count_container;
      CardView menuBadgeCountContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuBadgeCountContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a FrameLayout.
      return new LayoutBadgeCounterBinding((FrameLayout) rootView, menuBadgeCount,
          menuBadgeCountContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
