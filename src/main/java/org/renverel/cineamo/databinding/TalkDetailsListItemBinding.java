/*
 * Wraps one inflated talk_details_list_item layout and exposes its seven required child views as
 * final fields, so callers reach them without repeated lookups. Both inflate overloads parse the
 * layout and pass the resulting root to bind. bind looks up each child by ID in a fixed order and
 * builds the binding only when every lookup succeeds. The first absent child ends the search and
 * becomes a NullPointerException that names that ID's resource. Every field is set once in the
 * private constructor and never changes afterwards.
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

public final class TalkDetailsListItemBinding implements ViewBinding {
  /**
   * Root of the inflated layout, handed back by getRoot; bind casts whatever view it receives to
   * ConstraintLayout, so a root of any other type fails there with ClassCastException.
   */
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

  @NonNull
  public final CardView isNewIdentifier;

  private TalkDetailsListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonEditComment, @NonNull LinearLayout commentCustomerContainer,
      @NonNull TextView commentCustomerDate, @NonNull TextView commentCustomerName,
      @NonNull TextView commentText, @NonNull ProfileImage commentUserProfileImage,
      @NonNull CardView isNewIdentifier) {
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
  public static TalkDetailsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters are not resolved against any
    // container and the view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalkDetailsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout parameters and the
    // addView below does the attaching; calling with attachToParent true and a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.talk_details_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalkDetailsListItemBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names exactly the child that was
    // not found.
    int id;
    // Each break skips the return and lands on the error path below, so the constructor runs only
    // when all seven lookups have returned a view.
    missingId: {
      id = R.id.button_edit_comment;
      // The search runs under rootView, not on rootView itself; the first lookup that returns null
      // decides which ID is reported, even if later children are also absent.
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

      return new TalkDetailsListItemBinding((ConstraintLayout) rootView, buttonEditComment,
          commentCustomerContainer, commentCustomerDate, commentCustomerName, commentText,
          commentUserProfileImage, isNewIdentifier);
    }
    // getResourceName turns the numeric ID into its full resource name for the message; a layout
    // lacking comment_text would report a name ending in id/comment_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
