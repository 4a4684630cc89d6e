/*
 * Binds the nav_header_main layout, a root LinearLayout that contains a SideMenuHeader. inflate
 * creates the tree and calls bind, which finds the header and builds the instance, or throws a
 * NullPointerException naming the id when the header is absent.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.sideMenuHeader.SideMenuHeader;

public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout navHeaderView;

  @NonNull
  public final SideMenuHeader sideMenuHeader;

  private NavHeaderMainBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout navHeaderView, @NonNull SideMenuHeader sideMenuHeader) {
    this.rootView = rootView;
    this.navHeaderView = navHeaderView;
    this.sideMenuHeader = sideMenuHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The header's own root, not parent, is returned because attachToRoot is false; attaching is
    // done only when attachToParent is true.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // navHeaderView is the root itself, taken by cast rather than searched for, so it is never
      // missing and getRoot returns the same object.
      LinearLayout navHeaderView = (LinearLayout) rootView;

      // side_menu_header is the only child that can be missing, so the missing-id exception from
      // this binding can only name it.
      id = R.id.side_menu_header;
      SideMenuHeader sideMenuHeader = ViewBindings.findChildViewById(rootView, id);
      if (sideMenuHeader == null) {
        break missingId;
      }

      return new NavHeaderMainBinding((LinearLayout) rootView, navHeaderView, sideMenuHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
