/*
 * Binds the bottom-sheet content layout, with a LinearLayout root holding a locate button, a list,
 * an included no-cinema placeholder, a search input and a title-and-subtitle view. Both inflate
 * methods inflate the layout and hand the root to bind, which resolves each child by id in
 * sequence and throws on the first one it cannot find.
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

public final class FragmentShowtimesAndTicketsBottomSheetContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonLocate;

  @NonNull
  public final RecyclerView list;

  /**
   * A binding for the included placeholder, so its inner views are typed too.
   */
  @NonNull
  public final EmptyListPlaceholderBinding noCinemaPlaceholder;

  @NonNull
  public final TextInputEditText searchInput;

  @NonNull
  public final TitleAndSubtitleView titleAndSubtitle;

  /**
   * Reached only from bind, after every lookup has succeeded.
   */
  private FragmentShowtimesAndTicketsBottomSheetContentBinding(@NonNull LinearLayout rootView,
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
  public static FragmentShowtimesAndTicketsBottomSheetContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShowtimesAndTicketsBottomSheetContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root; inflating with attachToRoot true
    // would return the parent, which bind cannot use.
    View root = inflater.inflate(R.layout.fragment_showtimes_and_tickets_bottom_sheet_content, parent, false);
    // A null parent with attachToParent true fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShowtimesAndTicketsBottomSheetContentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // A break jumps straight to the throw below, and id still names the view that was not found.
    missingId: {
      id = R.id.button_locate;
      MaterialButton buttonLocate = ViewBindings.findChildViewById(rootView, id);
      if (buttonLocate == null) {
        break missingId;
      }

      // The list uses the platform id android.R.id.list rather than one from the app's R class.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.no_cinema_placeholder;
      // The include is first found as a plain View, and EmptyListPlaceholderBinding.bind then
      // binds the views inside it.
      View noCinemaPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (noCinemaPlaceholder == null) {
        break missingId;
      }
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

      // Casting assumes the layout root is a LinearLayout; another root type throws
      // ClassCastException.
      return new FragmentShowtimesAndTicketsBottomSheetContentBinding((LinearLayout) rootView,
          buttonLocate, list, binding_noCinemaPlaceholder, searchInput, titleAndSubtitle);
    }
    // For example, a layout without search_input reaches this line with id set to
    // R.id.search_input, and the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
