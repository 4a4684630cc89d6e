/*
 * Inflates or wraps the program-list filter bottom-sheet content and holds its nine views as final
 * fields: a title and subtitle view, a reset button, a container, and three filter sections, each
 * bound both as a LinearLayout and as a FilterGroup. Either inflate overload ends in bind, which
 * looks the ids up in a fixed order and builds the binding only when all nine are present. The
 * first absent id stops binding and becomes the resource name in a thrown NullPointerException, so
 * a binding never exists with only some filters resolved.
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

public final class ViewProgramListFilterBottomSheetContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout filterGroupContainer;

  /**
   * The language section is exposed twice: this LinearLayout under R.id.language_filter and,
   * separately, the FilterGroup under R.id.language_filter_group, each needing its own id in the
   * layout.
   */
  @NonNull
  public final LinearLayout languageFilter;

  @NonNull
  public final FilterGroup languageFilterGroup;

  @NonNull
  public final ButtonTextOnly resetFilterButton;

  @NonNull
  public final LinearLayout showtimesFilter;

  @NonNull
  public final FilterGroup showtimesFilterGroup;

  @NonNull
  public final TitleAndSubtitleView titleAndSubtitle;

  @NonNull
  public final LinearLayout typeFilter;

  @NonNull
  public final FilterGroup typeFilterGroup;

  /**
   * The ten parameters follow the same order as the lookups in bind and the final assignments
   * below; reordering one list without the others would swap views of equal type, such as the
   * three FilterGroups.
   */
  private ViewProgramListFilterBottomSheetContentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout filterGroupContainer, @NonNull LinearLayout languageFilter,
      @NonNull FilterGroup languageFilterGroup, @NonNull ButtonTextOnly resetFilterButton,
      @NonNull LinearLayout showtimesFilter, @NonNull FilterGroup showtimesFilterGroup,
      @NonNull TitleAndSubtitleView titleAndSubtitle, @NonNull LinearLayout typeFilter,
      @NonNull FilterGroup typeFilterGroup) {
    this.rootView = rootView;
    this.filterGroupContainer = filterGroupContainer;
    this.languageFilter = languageFilter;
    this.languageFilterGroup = languageFilterGroup;
    this.resetFilterButton = resetFilterButton;
    this.showtimesFilter = showtimesFilter;
    this.showtimesFilterGroup = showtimesFilterGroup;
    this.titleAndSubtitle = titleAndSubtitle;
    this.typeFilter = typeFilter;
    this.typeFilterGroup = typeFilterGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProgramListFilterBottomSheetContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProgramListFilterBottomSheetContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the optional addView below does it, and a true flag with
    // a null parent fails there.
    View root = inflater.inflate(R.layout.view_program_list_filter_bottom_sheet_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProgramListFilterBottomSheetContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Binding runs up to nine findChildViewById calls: container, language pair, reset button,
    // showtimes pair, title, type pair; for example, a missing type_filter_group is only found out
    // after the eight earlier views resolved, and the message then names type_filter_group.
    missingId: {
      id = R.id.filter_group_container;
      LinearLayout filterGroupContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterGroupContainer == null) {
        break missingId;
      }

      id = R.id.language_filter;
      LinearLayout languageFilter = ViewBindings.findChildViewById(rootView, id);
      if (languageFilter == null) {
        break missingId;
      }

      id = R.id.language_filter_group;
      FilterGroup languageFilterGroup = ViewBindings.findChildViewById(rootView, id);
      if (languageFilterGroup == null) {
        break missingId;
      }

      id = R.id.reset_filter_button;
      ButtonTextOnly resetFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (resetFilterButton == null) {
        break missingId;
      }

      id = R.id.showtimes_filter;
      LinearLayout showtimesFilter = ViewBindings.findChildViewById(rootView, id);
      if (showtimesFilter == null) {
        break missingId;
      }

      id = R.id.showtimes_filter_group;
      FilterGroup showtimesFilterGroup = ViewBindings.findChildViewById(rootView, id);
      if (showtimesFilterGroup == null) {
        break missingId;
      }

      id = R.id.title_and_subtitle;
      TitleAndSubtitleView titleAndSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (titleAndSubtitle == null) {
        break missingId;
      }

      id = R.id.type_filter;
      LinearLayout typeFilter = ViewBindings.findChildViewById(rootView, id);
      if (typeFilter == null) {
        break missingId;
      }

      id = R.id.type_filter_group;
      FilterGroup typeFilterGroup = ViewBindings.findChildViewById(rootView, id);
      if (typeFilterGroup == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; the three FilterGroup arguments are easy to mix up
      // because they share a type, so their order here must match the constructor.
      return new ViewProgramListFilterBottomSheetContentBinding((LinearLayout) rootView,
          filterGroupContainer, languageFilter, languageFilterGroup, resetFilterButton,
          showtimesFilter, showtimesFilterGroup, titleAndSubtitle, typeFilter, typeFilterGroup);
    }
    // Reached only through a break, at which point id holds the id of the missing view;
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
