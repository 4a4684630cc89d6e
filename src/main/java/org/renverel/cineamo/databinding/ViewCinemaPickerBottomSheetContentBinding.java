/*
 * Wraps the cinema picker bottom sheet: a locate button, a search field, a title view, a
 * RecyclerView list and an included empty-list placeholder. bind finds five children in turn. The
 * placeholder is found as a plain view and then handed to EmptyListPlaceholderBinding.bind, so
 * callers reach its contents through a nested binding. A missing id makes bind throw a
 * NullPointerException naming it, so a returned binding has all five fields set.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.titleAndSubtitleView.TitleAndSubtitleView;

public final class ViewCinemaPickerBottomSheetContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonLocate;

  @NonNull
  public final RecyclerView list;

  /**
   * Holds a nested binding rather than a view; it is built from the view found under
   * R.id.no_cinema_placeholder.
   */
  @NonNull
  public final EmptyListPlaceholderBinding noCinemaPlaceholder;

  @NonNull
  public final TextInputEditText searchInput;

  @NonNull
  public final TitleAndSubtitleView titleAndSubtitle;

  private ViewCinemaPickerBottomSheetContentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonLocate, @NonNull RecyclerView list,
      @NonNull EmptyListPlaceholderBinding noCinemaPlaceholder,
      @NonNull TextInputEditText searchInput, @NonNull TitleAndSubtitleView titleAndSubtitle) {
    this.rootView = rootView;
    this.buttonLocate = buttonLocate;
    this.list = list;
    this.noCinemaPlaceholder = noCinemaPlaceholder;
    this.searchInput = searchInput;
    this.titleAndSubtitle = titleAndSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCinemaPickerBottomSheetContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCinemaPickerBottomSheetContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root for bind to cast; when attachToParent is true,
    // parent must be non-null since addView is called on it.
    View root = inflater.inflate(R.layout.view_cinema_picker_bottom_sheet_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCinemaPickerBottomSheetContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.button_locate;
      MaterialButton buttonLocate = ViewBindings.findChildViewById(rootView, id);
      if (buttonLocate == null) {
        break missingId;
      }

      // This id comes from the platform's android.R, not the app's R, so the layout must give the
      // RecyclerView the framework list id.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.no_cinema_placeholder;
      View noCinemaPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (noCinemaPlaceholder == null) {
        break missingId;
      }
      // The nested bind runs before search_input and title_and_subtitle are checked; if it throws,
      // those two lookups never happen.
      EmptyListPlaceholderBinding binding_noCinemaPlaceholder = EmptyListPlaceholderBinding.bind(noCinemaPlaceholder);

      id = R.id.search_input;
      TextInputEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.title_and_subtitle;
      TitleAndSubtitleView titleAndSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (titleAndSubtitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new ViewCinemaPickerBottomSheetContentBinding((LinearLayout) rootView, buttonLocate,
          list, binding_noCinemaPlaceholder, searchInput, titleAndSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
