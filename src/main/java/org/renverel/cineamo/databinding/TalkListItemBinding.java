/*
 * Binds a talk_list_item layout whose root is a MaterialCardView and holds its twelve required
 * child views, from the edit button through the tags field to the author, topic and date texts.
 * The inflate overloads create the view tree and delegate to bind, which resolves the children one
 * at a time in declaration order. All twelve must be present: the first lookup that returns null
 * aborts construction with a NullPointerException carrying that child's resource name. The
 * finished binding is immutable; its fields only point into the inflated tree.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.editTagLayout.TagsEditText;
import org.renverel.cineamo.custom.view.profileImage.ProfileImage;

public final class TalkListItemBinding implements ViewBinding {
  /**
   * getRoot returns this card; bind casts the passed view to MaterialCardView, so binding a view
   * of another type throws ClassCastException.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageButton buttonEditThread;

  @NonNull
  public final ConstraintLayout hasNewCommentsIdentifier;

  @NonNull
  public final CardView isNewIdentifier;

  @NonNull
  public final TextView threadAuthor;

  @NonNull
  public final ConstraintLayout threadContainerTopicDateProfile;

  @NonNull
  public final ProfileImage threadDetailUserProfileImage;

  @NonNull
  public final TextView threadNumberComments;

  @NonNull
  public final TextView threadNumberCommentsLabel;

  /**
   * Typed as the custom TagsEditText, so the view found under thread_tags must be of that type for
   * the assignment in bind to succeed.
   */
  @NonNull
  public final TagsEditText threadTags;

  @NonNull
  public final TextView threadText;

  @NonNull
  public final TextView threadTopic;

  @NonNull
  public final TextView threadUserDate;

  private TalkListItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageButton buttonEditThread, @NonNull ConstraintLayout hasNewCommentsIdentifier,
      @NonNull CardView isNewIdentifier, @NonNull TextView threadAuthor,
      @NonNull ConstraintLayout threadContainerTopicDateProfile,
      @NonNull ProfileImage threadDetailUserProfileImage, @NonNull TextView threadNumberComments,
      @NonNull TextView threadNumberCommentsLabel, @NonNull TagsEditText threadTags,
      @NonNull TextView threadText, @NonNull TextView threadTopic,
      @NonNull TextView threadUserDate) {
    this.rootView = rootView;
    this.buttonEditThread = buttonEditThread;
    this.hasNewCommentsIdentifier = hasNewCommentsIdentifier;
    this.isNewIdentifier = isNewIdentifier;
    this.threadAuthor = threadAuthor;
    this.threadContainerTopicDateProfile = threadContainerTopicDateProfile;
    this.threadDetailUserProfileImage = threadDetailUserProfileImage;
    this.threadNumberComments = threadNumberComments;
    this.threadNumberCommentsLabel = threadNumberCommentsLabel;
    this.threadTags = threadTags;
    this.threadText = threadText;
    this.threadTopic = threadTopic;
    this.threadUserDate = threadUserDate;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TalkListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, producing a detached root whose XML layout parameters are
    // not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalkListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout parameters; attaching happens separately below, which means
    // attachToParent true requires a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.talk_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalkListItemBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being looked up, so the error path after the block can report the
    // child that was missing.
    int id;
    // Any break exits the labeled block past the return; reaching the return means all twelve
    // lookups succeeded.
    missingId: {
      id = R.id.button_edit_thread;
      // Lookups run in a fixed order starting here, so if both button_edit_thread and thread_text
      // are absent, only button_edit_thread is reported.
      ImageButton buttonEditThread = ViewBindings.findChildViewById(rootView, id);
      if (buttonEditThread == null) {
        break missingId;
      }

      id = R.id.hasNewCommentsIdentifier;
      ConstraintLayout hasNewCommentsIdentifier = ViewBindings.findChildViewById(rootView, id);
      if (hasNewCommentsIdentifier == null) {
        break missingId;
      }

      id = R.id.isNewIdentifier;
      CardView isNewIdentifier = ViewBindings.findChildViewById(rootView, id);
      if (isNewIdentifier == null) {
        break missingId;
      }

      id = R.id.thread_author;
      TextView threadAuthor = ViewBindings.findChildViewById(rootView, id);
      if (threadAuthor == null) {
        break missingId;
      }

      id = R.id.thread_container_topic_date_profile;
      ConstraintLayout threadContainerTopicDateProfile = ViewBindings.findChildViewById(rootView, id);
      if (threadContainerTopicDateProfile == null) {
        break missingId;
      }

      id = R.id.thread_detail_user_profile_image;
      ProfileImage threadDetailUserProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (threadDetailUserProfileImage == null) {
        break missingId;
      }

      id = R.id.thread_number_comments;
      TextView threadNumberComments = ViewBindings.findChildViewById(rootView, id);
      if (threadNumberComments == null) {
        break missingId;
      }

      id = R.id.thread_number_comments_label;
      TextView threadNumberCommentsLabel = ViewBindings.findChildViewById(rootView, id);
      if (threadNumberCommentsLabel == null) {
        break missingId;
      }

      id = R.id.thread_tags;
      // findChildViewById returns the found view typed to the target, so an element with this ID
      // that is not a TagsEditText fails with ClassCastException instead of breaking to the error
      // path.
      TagsEditText threadTags = ViewBindings.findChildViewById(rootView, id);
      if (threadTags == null) {
        break missingId;
      }

      id = R.id.thread_text;
      TextView threadText = ViewBindings.findChildViewById(rootView, id);
      if (threadText == null) {
        break missingId;
      }

      id = R.id.thread_topic;
      TextView threadTopic = ViewBindings.findChildViewById(rootView, id);
      if (threadTopic == null) {
        break missingId;
      }

      id = R.id.thread_user_date;
      TextView threadUserDate = ViewBindings.findChildViewById(rootView, id);
      if (threadUserDate == null) {
        break missingId;
      }

      // All twelve children are non-null at this point, which upholds the NonNull fields; the root
      // cast is the one check still left.
      return new TalkListItemBinding((MaterialCardView) rootView, buttonEditThread,
          hasNewCommentsIdentifier, isNewIdentifier, threadAuthor,
          threadContainerTopicDateProfile, threadDetailUserProfileImage, threadNumberComments,
          threadNumberCommentsLabel, threadTags, threadText, threadTopic, threadUserDate);
    }
    // Converts the failing numeric ID into its resource name for the exception message, for
    // example one ending in id/thread_user_date when the date view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
