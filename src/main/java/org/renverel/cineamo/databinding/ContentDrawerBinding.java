/*
 * Binds the drawer content: a NestedScrollView root that holds a FrameLayout container and a
 * dimmer view. bind looks up the two children, then reuses the root as the nestedscrollview field.
 * The root is therefore exposed both through getRoot and through that field.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;

public final class ContentDrawerBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * Typed as plain View, so any widget class under this ID is accepted and only its absence fails
   * bind.
   */
  @NonNull
  public final View dimmerView;

  /**
   * This is the same instance that getRoot returns.
   */
  @NonNull
  public final NestedScrollView nestedscrollview;

  private ContentDrawerBinding(@NonNull NestedScrollView rootView, @NonNull FrameLayout container,
      @NonNull View dimmerView, @NonNull NestedScrollView nestedscrollview) {
    this.rootView = rootView;
    this.container = container;
    this.dimmerView = dimmerView;
    this.nestedscrollview = nestedscrollview;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is detached at inflation and added afterwards only when asked, which keeps the
    // returned view the drawer root.
    View root = inflater.inflate(R.layout.content_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDrawerBinding bind(@NonNull View rootView) {
    int id;
    // The container is checked first, so when both children are missing only the container's ID is
    // reported.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dimmer_view;
      View dimmerView = ViewBindings.findChildViewById(rootView, id);
      if (dimmerView == null) {
        break missingId;
      }

      // Only a cast and no lookup, so this field cannot be missing, but a root of another type
      // throws ClassCastException here.
      NestedScrollView nestedscrollview = (NestedScrollView) rootView;

      return new ContentDrawerBinding((NestedScrollView) rootView, container, dimmerView,
          nestedscrollview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
