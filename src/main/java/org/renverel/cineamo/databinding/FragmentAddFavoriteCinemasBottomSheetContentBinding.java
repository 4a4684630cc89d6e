/*
 * Binds the fragment_add_favorite_cinemas_bottom_sheet_content layout to five fields: a locate
 * button, a RecyclerView, a search field, a title-and-subtitle view and an included empty-list
 * placeholder. bind resolves each child by ID in order and throws on the first one absent. The
 * placeholder is found as a plain View and then handed to EmptyListPlaceholderBinding.bind, so
 * callers reach its inner views through a nested binding rather than a raw view.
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

public final class FragmentAddFavoriteCinemasBottomSheetContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonLocate;

  @NonNull
  public final RecyclerView list;

  /**
   * A nested binding, not a view; its getRoot returns the included placeholder's FrameLayout.
   */
  @NonNull
  public final EmptyListPlaceholderBinding noCinemaPlaceholder;

  @NonNull
  public final TextInputEditText searchInput;

  @NonNull
  public final TitleAndSubtitleView titleAndSubtitle;

  private FragmentAddFavoriteCinemasBottomSheetContentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonLocate, @NonNull RecyclerView list,
      @NonNull EmptyListPlaceholderBinding noCinemaPlaceholder,
      @NonNull TextInputEditText searchInput,
      @NonNull TitleAndSubtitleView titleAndSubtitle) {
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
  public static FragmentAddFavoriteCinemasBottomSheetContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddFavoriteCinemasBottomSheetContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params only, so bind gets the sheet content's own
    // root and not the parent.
    View root = inflater.inflate(R.layout.fragment_add_favorite_cinemas_bottom_sheet_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddFavoriteCinemasBottomSheetContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.button_locate;
      MaterialButton buttonLocate = ViewBindings.findChildViewById(rootView, id);
      if (buttonLocate == null) {
        break missingId;
      }

      // Uses the platform ID android.R.id.list rather than an app ID, so a missing list is
      // reported under the android package, as android:id/list.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.no_cinema_placeholder;
      // Fetched as a plain View because this binding keeps only the nested binding built from it.
      View noCinemaPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (noCinemaPlaceholder == null) {
        break missingId;
      }
      // This nested bind throws its own NullPointerException if the included layout lacks one of
      // its eleven views, naming an inner ID such as placeholder_title. That error bypasses the
      // message built at the end of this method. It also runs before search_input and
      // title_and_subtitle are checked.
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

      // The cast requires bind to receive this layout's LinearLayout root.
      return new FragmentAddFavoriteCinemasBottomSheetContentBinding((LinearLayout) rootView,
          buttonLocate, list, binding_noCinemaPlaceholder, searchInput, titleAndSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
