/*
 * Binds the deals list filter bottom sheet: a deal category FilterGroup, a LinearLayout container,
 * a text-only reset button and a title-and-subtitle view. Either inflate overload builds
 * R.layout.view_deals_list_filter_bottom_sheet_content and passes the root to bind. bind looks up
 * the four ids in order and builds the holder only if all of them exist. Otherwise it throws with
 * the first missing resource name.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.buttons.ButtonTextOnly;
import org.renverel.cineamo.custom.view.filterGroup.FilterGroup;
import org.renverel.cineamo.custom.view.titleAndSubtitleView.TitleAndSubtitleView;

public final class ViewDealsListFilterBottomSheetContentBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FilterGroup dealCategoryFilterGroup;

  /**
   * A separate LinearLayout found under the root, not the root itself.
   */
  @NonNull
  public final LinearLayout filterGroupContainer;

  @NonNull
  public final ButtonTextOnly resetFilterButton;

  @NonNull
  public final TitleAndSubtitleView titleAndSubtitle;

  private ViewDealsListFilterBottomSheetContentBinding(@NonNull LinearLayout rootView,
      @NonNull FilterGroup dealCategoryFilterGroup, @NonNull LinearLayout filterGroupContainer,
      @NonNull ButtonTextOnly resetFilterButton, @NonNull TitleAndSubtitleView titleAndSubtitle) {
    this.rootView = rootView;
    this.dealCategoryFilterGroup = dealCategoryFilterGroup;
    this.filterGroupContainer = filterGroupContainer;
    this.resetFilterButton = resetFilterButton;
    this.titleAndSubtitle = titleAndSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root comes back detached, so its layout_
   * attributes go unapplied until it is added to a parent.
   */
  @NonNull
  public static ViewDealsListFilterBottomSheetContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDealsListFilterBottomSheetContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root params for parent's type
    // without adding it; the addView below runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_deals_list_filter_bottom_sheet_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout; the four ids are searched under it, and any other root type
   * makes the cast at the constructor call throw ClassCastException.
   */
  @NonNull
  public static ViewDealsListFilterBottomSheetContentBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.deal_category_filter_group;
      FilterGroup dealCategoryFilterGroup = ViewBindings.findChildViewById(rootView, id);
      if (dealCategoryFilterGroup == null) {
        break missingId;
      }

      id = R.id.filter_group_container;
      LinearLayout filterGroupContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterGroupContainer == null) {
        break missingId;
      }

      id = R.id.reset_filter_button;
      ButtonTextOnly resetFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (resetFilterButton == null) {
        break missingId;
      }

      // Last lookup: if only title_and_subtitle is missing, the three views found earlier are
      // dropped and the message names title_and_subtitle.
      id = R.id.title_and_subtitle;
      TitleAndSubtitleView titleAndSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (titleAndSubtitle == null) {
        break missingId;
      }

      return new ViewDealsListFilterBottomSheetContentBinding((LinearLayout) rootView,
          dealCategoryFilterGroup, filterGroupContainer, resetFilterButton, titleAndSubtitle);
    }
    // The message holds the full resource name, e.g. "org.renverel.cineamo:id/reset_filter_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
