/*
 * Binds the request date layout, R.layout.view_request_date, whose root is a LinearLayout. It
 * holds day, date and time labels, a status icon and a TagsEditText. inflate creates the tree and
 * calls bind. bind resolves the five children by ID and fills the public final fields, or throws
 * naming the first ID it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.editTagLayout.TagsEditText;

public final class ViewRequestDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final TextView dayLabel;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TagsEditText tagsContainer;

  @NonNull
  public final TextView timeLabel;

  private ViewRequestDateBinding(@NonNull LinearLayout rootView, @NonNull TextView dateLabel,
      @NonNull TextView dayLabel, @NonNull ImageView statusIcon,
      @NonNull TagsEditText tagsContainer, @NonNull TextView timeLabel) {
    this.rootView = rootView;
    this.dateLabel = dateLabel;
    this.dayLabel = dayLabel;
    this.statusIcon = statusIcon;
    this.tagsContainer = tagsContainer;
    this.timeLabel = timeLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRequestDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRequestDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the LinearLayout root comes back. The parent is used only for
    // layout params.
    View root = inflater.inflate(R.layout.view_request_date, parent, false);
    // When true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRequestDateBinding bind(@NonNull View rootView) {
    int id;
    // id follows the lookups date_label, day_label, status_icon, tags_container, time_label in
    // that order. Any break leaves it on the one that returned null.
    missingId: {
      id = R.id.date_label;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.day_label;
      TextView dayLabel = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      // The tags container is looked up as a TagsEditText. If the view at this ID is found but is
      // some other type, the assignment fails with ClassCastException rather than breaking out of
      // the block.
      id = R.id.tags_container;
      TagsEditText tagsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagsContainer == null) {
        break missingId;
      }

      id = R.id.time_label;
      TextView timeLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeLabel == null) {
        break missingId;
      }

      // All five lookups succeeded. The root must be a LinearLayout for this cast to pass.
      return new ViewRequestDateBinding((LinearLayout) rootView, dateLabel, dayLabel, statusIcon,
          tagsContainer, timeLabel);
    }
    // If, for example, the first three views resolve and tags_container is absent, this builds the
    // message from R.id.tags_container's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
