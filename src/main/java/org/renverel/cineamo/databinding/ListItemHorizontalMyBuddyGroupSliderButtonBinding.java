/*
 * Provides typed access to list_item_horizontal_my_buddy_group_slider_button, a LinearLayout row
 * containing an IconButton with id button_new. inflate produces the row and calls bind. bind
 * checks for the button and either builds the holder or throws with the id's resource name.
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
import org.renverel.cineamo.custom.view.buttons.IconButton;

public final class ListItemHorizontalMyBuddyGroupSliderButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null once the holder exists, because bind throws rather than construct with a missing
   * button.
   */
  @NonNull
  public final IconButton buttonNew;

  private ListItemHorizontalMyBuddyGroupSliderButtonBinding(@NonNull LinearLayout rootView,
      @NonNull IconButton buttonNew) {
    this.rootView = rootView;
    this.buttonNew = buttonNew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemHorizontalMyBuddyGroupSliderButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemHorizontalMyBuddyGroupSliderButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. Attachment happens in the next step, so
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.list_item_horizontal_my_buddy_group_slider_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemHorizontalMyBuddyGroupSliderButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_new;
      // Searches the root's descendants; the root view itself is not a candidate.
      IconButton buttonNew = ViewBindings.findChildViewById(rootView, id);
      if (buttonNew == null) {
        break missingId;
      }

      return new ListItemHorizontalMyBuddyGroupSliderButtonBinding((LinearLayout) rootView,
          buttonNew);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
