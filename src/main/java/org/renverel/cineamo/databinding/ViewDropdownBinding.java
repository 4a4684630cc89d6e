/*
 * Binds the dropdown layout: a content LinearLayout, two ImageViews, two TextViews and a
 * toggle-area LinearLayout, all under a LinearLayout root. inflate builds R.layout.view_dropdown
 * and hands the root to bind. bind looks up six ids and returns a holder of final fields only when
 * every one is found. The ids mix snake_case and camelCase, so each lookup must use the exact R.id
 * name that the layout declares.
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

public final class ViewDropdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * dropdownContent and dropdownToggleArea are separate LinearLayouts found under the root, not
   * the root itself.
   */
  @NonNull
  public final LinearLayout dropdownContent;

  @NonNull
  public final ImageView dropdownDecorator;

  @NonNull
  public final ImageView dropdownIcon;

  @NonNull
  public final TextView dropdownSub;

  @NonNull
  public final TextView dropdownTitle;

  @NonNull
  public final LinearLayout dropdownToggleArea;

  /**
   * Private; its only caller is bind, which passes each view after its null check.
   */
  private ViewDropdownBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dropdownContent, @NonNull ImageView dropdownDecorator,
      @NonNull ImageView dropdownIcon, @NonNull TextView dropdownSub,
      @NonNull TextView dropdownTitle, @NonNull LinearLayout dropdownToggleArea) {
    this.rootView = rootView;
    this.dropdownContent = dropdownContent;
    this.dropdownDecorator = dropdownDecorator;
    this.dropdownIcon = dropdownIcon;
    this.dropdownSub = dropdownSub;
    this.dropdownTitle = dropdownTitle;
    this.dropdownToggleArea = dropdownToggleArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root: with no parent, no layout params are derived for it until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so params come from parent while adding is done by hand; a true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.view_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches under rootView in the order dropdown_content, dropdownDecorator, dropdownIcon,
   * dropdownSub, dropdownTitle, dropdown_toggle_area; rootView must be a LinearLayout for the
   * final cast.
   */
  @NonNull
  public static ViewDropdownBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.dropdown_content;
      LinearLayout dropdownContent = ViewBindings.findChildViewById(rootView, id);
      if (dropdownContent == null) {
        break missingId;
      }

      id = R.id.dropdownDecorator;
      ImageView dropdownDecorator = ViewBindings.findChildViewById(rootView, id);
      if (dropdownDecorator == null) {
        break missingId;
      }

      id = R.id.dropdownIcon;
      ImageView dropdownIcon = ViewBindings.findChildViewById(rootView, id);
      if (dropdownIcon == null) {
        break missingId;
      }

      id = R.id.dropdownSub;
      TextView dropdownSub = ViewBindings.findChildViewById(rootView, id);
      if (dropdownSub == null) {
        break missingId;
      }

      id = R.id.dropdownTitle;
      TextView dropdownTitle = ViewBindings.findChildViewById(rootView, id);
      if (dropdownTitle == null) {
        break missingId;
      }

      // If only the toggle area is missing, the five views found before it are discarded and the
      // error names dropdown_toggle_area.
      id = R.id.dropdown_toggle_area;
      LinearLayout dropdownToggleArea = ViewBindings.findChildViewById(rootView, id);
      if (dropdownToggleArea == null) {
        break missingId;
      }

      return new ViewDropdownBinding((LinearLayout) rootView, dropdownContent, dropdownDecorator,
          dropdownIcon, dropdownSub, dropdownTitle, dropdownToggleArea);
    }
    // Example message: "Missing required view with ID: org.renverel.cineamo:id/dropdownIcon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
