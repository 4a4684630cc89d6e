/*
 * Binds the list_item_buddy_group_minimal layout, a LinearLayout root with a single TextView, to a
 * typed holder. Inflation and binding are split, so a view that is already inflated can go
 * straight to bind. bind fetches the buddy_group_name_label child once and stores it. A missing
 * child becomes a NullPointerException that names the resource, rather than a null field.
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

public final class ListItemBuddyGroupMinimalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buddyGroupNameLabel;

  private ListItemBuddyGroupMinimalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buddyGroupNameLabel) {
    this.rootView = rootView;
    this.buddyGroupNameLabel = buddyGroupNameLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBuddyGroupMinimalBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBuddyGroupMinimalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout's own top view; parent is used only to
    // build its layout params.
    View root = inflater.inflate(R.layout.list_item_buddy_group_minimal, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; with null this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBuddyGroupMinimalBinding bind(@NonNull View rootView) {
    // When a required child is missing, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.buddy_group_name_label;
      TextView buddyGroupNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (buddyGroupNameLabel == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout and throws ClassCastException
      // otherwise.
      return new ListItemBuddyGroupMinimalBinding((LinearLayout) rootView, buddyGroupNameLabel);
    }
    // Converts the id that failed into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
