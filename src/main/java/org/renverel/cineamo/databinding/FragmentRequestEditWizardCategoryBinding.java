/*
 * Binds the fragment_request_edit_wizard_category layout, a LinearLayout root that holds a
 * RecyclerView of categories and a CinemaPickerDropdown. Both inflate overloads end in bind. bind
 * finds the two children by ID and throws with the resource name when one of them is missing.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.cinemaPickerDopdown.CinemaPickerDropdown;

public final class FragmentRequestEditWizardCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final CinemaPickerDropdown cinemaPickerDropdown;

  private FragmentRequestEditWizardCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView categoryList, @NonNull CinemaPickerDropdown cinemaPickerDropdown) {
    this.rootView = rootView;
    this.categoryList = categoryList;
    this.cinemaPickerDropdown = cinemaPickerDropdown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRequestEditWizardCategoryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequestEditWizardCategoryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given but attachToParent is false, the root still gets parent-derived
    // layout params, so it can be added later without losing its XML layout attributes.
    View root = inflater.inflate(R.layout.fragment_request_edit_wizard_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequestEditWizardCategoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The category list is checked first, so if both children are absent the exception names
    // category_list.
    missingId: {
      id = R.id.category_list;
      RecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      id = R.id.cinema_picker_dropdown;
      CinemaPickerDropdown cinemaPickerDropdown = ViewBindings.findChildViewById(rootView, id);
      if (cinemaPickerDropdown == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Calling bind on any other view type
      // throws ClassCastException.
      return new FragmentRequestEditWizardCategoryBinding((LinearLayout) rootView, categoryList,
          cinemaPickerDropdown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
