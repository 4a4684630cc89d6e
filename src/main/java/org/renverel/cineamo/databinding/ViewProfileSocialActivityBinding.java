/*
 * Inflates or wraps the profile social-activity layout and exposes a label, a user count text and
 * a compact buddy-group user list as final fields. The inflate overloads create the LinearLayout
 * root and hand it to bind, which resolves the three children in order and throws a
 * NullPointerException naming the first id it cannot find. Once built, the binding only returns
 * stored references and does no further lookups.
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
import org.renverel.cineamo.custom.view.buddyGroupUserListCompact.BuddyGroupUserListCompact;

public final class ViewProfileSocialActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound through the generic id R.id.label; the search is limited to this root's descendants, so
   * a label with the same id in another layout does not interfere.
   */
  @NonNull
  public final TextView label;

  @NonNull
  public final TextView userCount;

  @NonNull
  public final BuddyGroupUserListCompact userListCompact;

  private ViewProfileSocialActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView label,
      @NonNull TextView userCount, @NonNull BuddyGroupUserListCompact userListCompact) {
    this.rootView = rootView;
    this.label = label;
    this.userCount = userCount;
    this.userListCompact = userListCompact;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileSocialActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileSocialActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument inflate reaches here with a null parent and false, skipping both layout
    // params and attachment.
    View root = inflater.inflate(R.layout.view_profile_social_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileSocialActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The chain checks label, then user_count, then user_list_compact; if the label is missing,
    // the two later lookups never run and id stays R.id.label for the message.
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.user_count;
      TextView userCount = ViewBindings.findChildViewById(rootView, id);
      if (userCount == null) {
        break missingId;
      }

      id = R.id.user_list_compact;
      BuddyGroupUserListCompact userListCompact = ViewBindings.findChildViewById(rootView, id);
      if (userListCompact == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; the children were found by id only, so
      // their types rely on the layout declaring matching view classes.
      return new ViewProfileSocialActivityBinding((LinearLayout) rootView, label, userCount,
          userListCompact);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
