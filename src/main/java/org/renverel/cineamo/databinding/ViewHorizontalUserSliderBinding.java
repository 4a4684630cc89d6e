/*
 * Holds the view_horizontal_user_slider layout, whose root is a MaterialCardView, with three
 * required children: a HorizontalScrollView, a manage-users ImageView and a LinearLayout
 * container. The inflate overloads inflate the layout and pass the root to bind. bind checks each
 * child in order and throws for the first one missing, and otherwise stores the root and all three
 * children in final fields.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import org.renverel.cineamo.R;

public final class ViewHorizontalUserSliderBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Kept separately from usersContainer, so callers can reach the scroll view and the container
   * directly without walking the hierarchy.
   */
  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final ImageView manageUsersIcon;

  /**
   * Exposed as a LinearLayout so callers can add or remove child views in it directly.
   */
  @NonNull
  public final LinearLayout usersContainer;

  private ViewHorizontalUserSliderBinding(@NonNull MaterialCardView rootView,
      @NonNull HorizontalScrollView horizontalScrollView, @NonNull ImageView manageUsersIcon,
      @NonNull LinearLayout usersContainer) {
    this.rootView = rootView;
    this.horizontalScrollView = horizontalScrollView;
    this.manageUsersIcon = manageUsersIcon;
    this.usersContainer = usersContainer;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHorizontalUserSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the card's layout_ attributes are not applied until a caller adds the root
    // to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHorizontalUserSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root the parent's layout params. The manual addView
    // below then requires a parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_horizontal_user_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHorizontalUserSliderBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // The scroll view is checked first, then the icon, then the container. If all three are
      // missing, only horizontal_scroll_view appears in the message.
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, R.id.horizontal_scroll_view);
      if (horizontalScrollView == null) {
        id = R.id.horizontal_scroll_view;
        break missingId;
      }

      ImageView manageUsersIcon = ViewBindings.findChildViewById(rootView, R.id.manage_users_icon);
      if (manageUsersIcon == null) {
        id = R.id.manage_users_icon;
        break missingId;
      }

      LinearLayout usersContainer = ViewBindings.findChildViewById(rootView, R.id.users_container);
      if (usersContainer == null) {
        id = R.id.users_container;
        break missingId;
      }

      // The root is cast to MaterialCardView, which throws ClassCastException if the layout's top
      // element is any other view type.
      return new ViewHorizontalUserSliderBinding((MaterialCardView) rootView, horizontalScrollView,
          manageUsersIcon, usersContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
