/*
 * Holds typed references to the comment label, description label, event info box and progress bar
 * of the view_request_status_container layout, rooted at a LinearLayout. Both inflate overloads
 * end in bind, which can also be called on a view tree that already exists. bind looks the
 * children up by id and either returns a binding with every field set or throws, naming the id it
 * could not find.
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
import org.renverel.cineamo.custom.view.infoBoxWithActionsRequest.InfoBoxWithActionsRequest;
import org.renverel.cineamo.custom.view.requestStatusProgressBar.RequestStatusProgressBar;

public final class ViewRequestStatusContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commentLabel;

  @NonNull
  public final TextView descriptionLabel;

  @NonNull
  public final InfoBoxWithActionsRequest eventInfoBox;

  @NonNull
  public final RequestStatusProgressBar progressBar;

  private ViewRequestStatusContainerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commentLabel, @NonNull TextView descriptionLabel,
      @NonNull InfoBoxWithActionsRequest eventInfoBox,
      @NonNull RequestStatusProgressBar progressBar) {
    this.rootView = rootView;
    this.commentLabel = commentLabel;
    this.descriptionLabel = descriptionLabel;
    this.eventInfoBox = eventInfoBox;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRequestStatusContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRequestStatusContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // false here so the view is added at most once, below. A true attachToParent with a null
    // parent fails at parent.addView.
    View root = inflater.inflate(R.layout.view_request_status_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRequestStatusContainerBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and stop at the first miss. For example, if comment_label and
    // description_label are found but event_info_box is not, id still holds event_info_box, that
    // name is reported, and progress_bar is never searched.
    missingId: {
      id = R.id.comment_label;
      TextView commentLabel = ViewBindings.findChildViewById(rootView, id);
      if (commentLabel == null) {
        break missingId;
      }

      id = R.id.description_label;
      TextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = R.id.event_info_box;
      InfoBoxWithActionsRequest eventInfoBox = ViewBindings.findChildViewById(rootView, id);
      if (eventInfoBox == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      RequestStatusProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ViewRequestStatusContainerBinding((LinearLayout) rootView, commentLabel,
          descriptionLabel, eventInfoBox, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
