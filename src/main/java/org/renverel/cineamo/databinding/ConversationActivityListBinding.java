/*
 * Holds one conversation list row: date, message preview, username and a new-message icon under a
 * ConstraintLayout root. The inflate methods create the row and bind resolves the four children in
 * order, throwing a NullPointerException that names the first one missing. The fields are written
 * once in the constructor, so each row object keeps the same views for its whole life.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;

public final class ConversationActivityListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView conversationDate;

  @NonNull
  public final TextView conversationMessage;

  @NonNull
  public final TextView conversationUsername;

  /**
   * An ImageView, separate from the texts, that the caller can show or hide per row; this class
   * never changes its visibility.
   */
  @NonNull
  public final ImageView iconNewMessage;

  /**
   * Private so that instances come only through bind, after every child has been checked for null.
   */
  private ConversationActivityListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView conversationDate, @NonNull TextView conversationMessage,
      @NonNull TextView conversationUsername, @NonNull ImageView iconNewMessage) {
    this.rootView = rootView;
    this.conversationDate = conversationDate;
    this.conversationMessage = conversationMessage;
    this.conversationUsername = conversationUsername;
    this.iconNewMessage = iconNewMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent's layout parameters still size the row, while attaching is
    // left to the flag below.
    View root = inflater.inflate(R.layout.conversation_activity_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationActivityListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run date, message, username, icon. The first null one ends the block and leaves id
    // set to that view's ID, so a row missing both message and icon reports only the message.
    missingId: {
      id = R.id.conversation_date;
      TextView conversationDate = ViewBindings.findChildViewById(rootView, id);
      if (conversationDate == null) {
        break missingId;
      }

      id = R.id.conversation_message;
      TextView conversationMessage = ViewBindings.findChildViewById(rootView, id);
      if (conversationMessage == null) {
        break missingId;
      }

      id = R.id.conversation_username;
      TextView conversationUsername = ViewBindings.findChildViewById(rootView, id);
      if (conversationUsername == null) {
        break missingId;
      }

      id = R.id.icon_new_message;
      ImageView iconNewMessage = ViewBindings.findChildViewById(rootView, id);
      if (iconNewMessage == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only at this point, so a wrong root type fails after
      // all children were found.
      return new ConversationActivityListBinding((ConstraintLayout) rootView, conversationDate,
          conversationMessage, conversationUsername, iconNewMessage);
    }
    // The message is built from the resource name of id rather than its integer value, which makes
    // a layout mismatch easy to trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
