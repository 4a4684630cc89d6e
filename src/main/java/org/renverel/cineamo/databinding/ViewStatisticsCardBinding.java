/*
 * Binds the statistics card layout: a ConstraintLayout root with an icon ImageView and two
 * TextViews for a label and a value. Each inflate overload ends in bind, which finds the three
 * children by id in order. If one is missing, it throws with that id's resource name, so a
 * returned binding has all fields non-null.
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

public final class ViewStatisticsCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageviewIcon;

  @NonNull
  public final TextView textviewLabel;

  @NonNull
  public final TextView textviewValue;

  private ViewStatisticsCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewIcon, @NonNull TextView textviewLabel,
      @NonNull TextView textviewValue) {
    this.rootView = rootView;
    this.imageviewIcon = imageviewIcon;
    this.textviewLabel = textviewLabel;
    this.textviewValue = textviewValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStatisticsCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStatisticsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attaching happens below, only
    // when attachToParent is true, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_statistics_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStatisticsCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // id is assigned ahead of each lookup, so a break leaves it on the failing view.
    // imageview_icon is checked first, then textview_label, then textview_value.
    missingId: {
      id = R.id.imageview_icon;
      ImageView imageviewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageviewIcon == null) {
        break missingId;
      }

      id = R.id.textview_label;
      TextView textviewLabel = ViewBindings.findChildViewById(rootView, id);
      if (textviewLabel == null) {
        break missingId;
      }

      id = R.id.textview_value;
      TextView textviewValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewValue == null) {
        break missingId;
      }

      // Casting assumes the layout's root is a ConstraintLayout; otherwise ClassCastException is
      // thrown.
      return new ViewStatisticsCardBinding((ConstraintLayout) rootView, imageviewIcon,
          textviewLabel, textviewValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
