/*
 * Holds references to the views of the request list item layout under a ConstraintLayout root: a
 * cover image inside a RoundView container, a release TextView, a time LinearLayout and a title
 * TextView. inflate builds the tree from its layout and passes the root to bind, which resolves
 * the five ids in a fixed order. The first id with no matching child stops the lookups and raises
 * NullPointerException naming it. Otherwise the private constructor stores the views.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.roundView.RoundView;

public final class RequestActivityListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by id on its own, not through requestCoverContainer, so it is found wherever it sits
   * below the root.
   */
  @NonNull
  public final ImageView requestCover;

  @NonNull
  public final RoundView requestCoverContainer;

  @NonNull
  public final TextView requestRelease;

  @NonNull
  public final LinearLayout requestTime;

  @NonNull
  public final TextView requestTitle;

  private RequestActivityListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView requestCover, @NonNull RoundView requestCoverContainer,
      @NonNull TextView requestRelease, @NonNull LinearLayout requestTime,
      @NonNull TextView requestTitle) {
    this.rootView = rootView;
    this.requestCover = requestCover;
    this.requestCoverContainer = requestCoverContainer;
    this.requestRelease = requestRelease;
    this.requestTime = requestTime;
    this.requestTitle = requestTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root. Instead, attachToParent triggers an explicit addView, so
   * passing true with a null parent throws NullPointerException before bind runs.
   */
  @NonNull
  public static RequestActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.request_activity_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestActivityListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Control leaves this block either by the return at its end or by a break. After a break, id
    // names the lookup that failed: for example, request_release when the cover and its container
    // were found but the release text was not.
    missingId: {
      id = R.id.request_cover;
      ImageView requestCover = ViewBindings.findChildViewById(rootView, id);
      if (requestCover == null) {
        break missingId;
      }

      id = R.id.request_cover_container;
      RoundView requestCoverContainer = ViewBindings.findChildViewById(rootView, id);
      if (requestCoverContainer == null) {
        break missingId;
      }

      id = R.id.request_release;
      TextView requestRelease = ViewBindings.findChildViewById(rootView, id);
      if (requestRelease == null) {
        break missingId;
      }

      id = R.id.request_time;
      LinearLayout requestTime = ViewBindings.findChildViewById(rootView, id);
      if (requestTime == null) {
        break missingId;
      }

      id = R.id.request_title;
      TextView requestTitle = ViewBindings.findChildViewById(rootView, id);
      if (requestTitle == null) {
        break missingId;
      }

      return new RequestActivityListBinding((ConstraintLayout) rootView, requestCover,
          requestCoverContainer, requestRelease, requestTime, requestTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
