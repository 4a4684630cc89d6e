/*
 * Binds the talk details header layout, a ConstraintLayout root with nine child views. These are
 * three nested ConstraintLayouts, a ProfileImage, an ImageView and four TextViews. The two inflate
 * methods end in bind, which looks up each child by id in a fixed order. bind returns an instance
 * only if all nine are present, otherwise it throws with the resource name of the first absent
 * one.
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
import org.renverel.cineamo.custom.view.profileImage.ProfileImage;

public final class TalkDetailsHeaderBinding implements ViewBinding {
  /**
   * Private and returned by getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout threadDetailContainerContent;

  @NonNull
  public final ConstraintLayout threadDetailContainerProfile;

  @NonNull
  public final ConstraintLayout threadDetailContainerTime;

  @NonNull
  public final ProfileImage threadDetailProfileImage;

  @NonNull
  public final TextView threadDetailTime;

  @NonNull
  public final ImageView threadDetailTimeIcon;

  @NonNull
  public final TextView threadDetailTopic;

  @NonNull
  public final TextView threadDetailUsername;

  @NonNull
  public final TextView threadText;

  /**
   * Private, so bind is the only way to build a binding, and it passes only views it has already
   * found.
   */
  private TalkDetailsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout threadDetailContainerContent,
      @NonNull ConstraintLayout threadDetailContainerProfile,
      @NonNull ConstraintLayout threadDetailContainerTime,
      @NonNull ProfileImage threadDetailProfileImage, @NonNull TextView threadDetailTime,
      @NonNull ImageView threadDetailTimeIcon, @NonNull TextView threadDetailTopic,
      @NonNull TextView threadDetailUsername, @NonNull TextView threadText) {
    this.rootView = rootView;
    this.threadDetailContainerContent = threadDetailContainerContent;
    this.threadDetailContainerProfile = threadDetailContainerProfile;
    this.threadDetailContainerTime = threadDetailContainerTime;
    this.threadDetailProfileImage = threadDetailProfileImage;
    this.threadDetailTime = threadDetailTime;
    this.threadDetailTimeIcon = threadDetailTimeIcon;
    this.threadDetailTopic = threadDetailTopic;
    this.threadDetailUsername = threadDetailUsername;
    this.threadText = threadText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TalkDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalkDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachment false so the returned view is the header root, which bind
    // requires.
    View root = inflater.inflate(R.layout.talk_details_header, parent, false);
    // Manual attach after inflation; a null parent with this flag set makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalkDetailsHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.thread_detail_container_content;
      // findChildViewById searches below the root only and returns null when nothing matches. The
      // three container lookups come first.
      ConstraintLayout threadDetailContainerContent = ViewBindings.findChildViewById(rootView, id);
      if (threadDetailContainerContent == null) {
        break missingId;
      }

      id = R.id.thread_detail_container_profile;
      ConstraintLayout threadDetailContainerProfile = ViewBindings.findChildViewById(rootView, id);
      if (threadDetailContainerProfile == null) {
        break missingId;
      }

      id = R.id.thread_detail_container_time;
      ConstraintLayout threadDetailContainerTime = ViewBindings.findChildViewById(rootView, id);
      if (threadDetailContainerTime == null) {
        break missingId;
      }

      id = R.id.thread_detail_profile_image;
      // ProfileImage is matched like any platform view; a view with this id but another class
      // fails with ClassCastException.
      ProfileImage threadDetailProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (threadDetailProfileImage == null) {
        break missingId;
      }

      id = R.id.thread_detail_time;
      TextView threadDetailTime = ViewBindings.findChildViewById(rootView, id);
      if (threadDetailTime == null) {
        break missingId;
      }

      id = R.id.thread_detail_time_icon;
      ImageView threadDetailTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (threadDetailTimeIcon == null) {
        break missingId;
      }

      id = R.id.thread_detail_topic;
      TextView threadDetailTopic = ViewBindings.findChildViewById(rootView, id);
      if (threadDetailTopic == null) {
        break missingId;
      }

      id = R.id.thread_detail_username;
      TextView threadDetailUsername = ViewBindings.findChildViewById(rootView, id);
      if (threadDetailUsername == null) {
        break missingId;
      }

      id = R.id.thread_text;
      TextView threadText = ViewBindings.findChildViewById(rootView, id);
      if (threadText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new TalkDetailsHeaderBinding((ConstraintLayout) rootView,
          threadDetailContainerContent, threadDetailContainerProfile, threadDetailContainerTime,
          threadDetailProfileImage, threadDetailTime, threadDetailTimeIcon, threadDetailTopic,
          threadDetailUsername, threadText);
    }
    // id is the id of the lookup that broke out. For example, with thread_detail_time and
    // thread_text both absent, the check stops at thread_detail_time, which is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
