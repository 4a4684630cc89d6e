/*
 * Binds one comment entry of the request comment list layout to its views. It has a
 * ConstraintLayout root with an edit ImageButton, a customer container, date, name and text
 * TextViews, a ProfileImage and a CardView. inflate creates the entry from its layout resource and
 * passes it to bind, which checks seven ids one after another. The first id with no matching child
 * ends the checks with a NullPointerException naming that id. When all seven are found the private
 * constructor stores them, so every public field holds a view.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.profileImage.ProfileImage;

public final class RequestCommentActivityListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonEditComment;

  @NonNull
  public final LinearLayout commentCustomerContainer;

  @NonNull
  public final TextView commentCustomerDate;

  @NonNull
  public final TextView commentCustomerName;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final ProfileImage commentUserProfileImage;

  /**
   * Bound like the rest as a required view, so a layout without the isNewIdentifier id fails in
   * bind rather than leaving this field null.
   */
  @NonNull
  public final CardView isNewIdentifier;

  private RequestCommentActivityListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonEditComment,
      @NonNull LinearLayout commentCustomerContainer, @NonNull TextView commentCustomerDate,
      @NonNull TextView commentCustomerName, @NonNull TextView commentText,
      @NonNull ProfileImage commentUserProfileImage, @NonNull CardView isNewIdentifier) {
    this.rootView = rootView;
    this.buttonEditComment = buttonEditComment;
    this.commentCustomerContainer = commentCustomerContainer;
    this.commentCustomerDate = commentCustomerDate;
    this.commentCustomerName = commentCustomerName;
    this.commentText = commentText;
    this.commentUserProfileImage = commentUserProfileImage;
    this.isNewIdentifier = isNewIdentifier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestCommentActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the inflater returns the entry's own root, which bind
   * needs for its cast. attachToParent then adds the root by hand and requires a non-null parent.
   */
  @NonNull
  public static RequestCommentActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.request_comment_activity_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestCommentActivityListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Seven lookups run in field order. Any break skips the constructor call and reaches the throw
    // with id set to the failing lookup, so with comment_text and isNewIdentifier both absent,
    // only comment_text is named.
    missingId: {
      id = R.id.button_edit_comment;
      ImageButton buttonEditComment = ViewBindings.findChildViewById(rootView, id);
      if (buttonEditComment == null) {
        break missingId;
      }

      id = R.id.comment_customer_container;
      LinearLayout commentCustomerContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentCustomerContainer == null) {
        break missingId;
      }

      id = R.id.comment_customer_date;
      TextView commentCustomerDate = ViewBindings.findChildViewById(rootView, id);
      if (commentCustomerDate == null) {
        break missingId;
      }

      id = R.id.comment_customer_name;
      TextView commentCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (commentCustomerName == null) {
        break missingId;
      }

      id = R.id.comment_text;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.comment_user_profile_image;
      ProfileImage commentUserProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (commentUserProfileImage == null) {
        break missingId;
      }

      id = R.id.isNewIdentifier;
      CardView isNewIdentifier = ViewBindings.findChildViewById(rootView, id);
      if (isNewIdentifier == null) {
        break missingId;
      }

      return new RequestCommentActivityListBinding((ConstraintLayout) rootView, buttonEditComment,
          commentCustomerContainer, commentCustomerDate, commentCustomerName, commentText,
          commentUserProfileImage, isNewIdentifier);
    }
    // getResourceName maps the int id back to its package:type/entry name. The root's Resources
    // are used because the view is the only context bind is given.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
