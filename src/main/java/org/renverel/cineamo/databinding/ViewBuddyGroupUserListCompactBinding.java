/*
 * Binds the compact user list layout: a LinearLayout root holding a container for user entries and
 * a "plus more" text view. inflate creates the views and passes the root to bind. bind finds both
 * children by ID before building the object and throws, naming the ID, if either is absent.
 * Callers fill userListContainer and plusMore through the public fields and obtain the root
 * through getRoot.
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

public final class ViewBuddyGroupUserListCompactBinding implements ViewBinding {
  /**
   * The root is private and typed LinearLayout. getRoot gives callers that type without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView plusMore;

  @NonNull
  public final LinearLayout userListContainer;

  private ViewBuddyGroupUserListCompactBinding(@NonNull LinearLayout rootView,
      @NonNull TextView plusMore, @NonNull LinearLayout userListContainer) {
    this.rootView = rootView;
    this.plusMore = plusMore;
    this.userListContainer = userListContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBuddyGroupUserListCompactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBuddyGroupUserListCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself, so it returns the LinearLayout root that bind
    // expects. Attachment, when requested, happens through addView on a parent that then must be
    // non-null.
    View root = inflater.inflate(R.layout.view_buddy_group_user_list_compact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBuddyGroupUserListCompactBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // plus_more is checked before user_list_container. With both missing, plus_more is the one
      // reported.
      id = R.id.plus_more;
      TextView plusMore = ViewBindings.findChildViewById(rootView, id);
      if (plusMore == null) {
        break missingId;
      }

      id = R.id.user_list_container;
      LinearLayout userListContainer = ViewBindings.findChildViewById(rootView, id);
      if (userListContainer == null) {
        break missingId;
      }

      // Casting after the lookups means a root that is not a LinearLayout throws
      // ClassCastException only once both children exist.
      return new ViewBuddyGroupUserListCompactBinding((LinearLayout) rootView, plusMore,
          userListContainer);
    }
    // getResourceName turns the int ID left in id back into its entry name, so the message shows a
    // readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
