/*
 * Binds the fragment_cinema_search layout: a locate button, a search text field, a list with an
 * empty-list placeholder, and a swipe-refresh container on a CoordinatorLayout root. Both inflate
 * overloads end in bind. bind resolves the five required ids in declaration order, wraps the
 * placeholder in its own binding, and throws a NullPointerException naming the first missing id.
 * Beyond these final view references, set once in the private constructor, no state is kept.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import org.renverel.cineamo.R;

public final class FragmentCinemaSearchBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton buttonLocate;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final EmptyListPlaceholderBinding noCinemaPlaceholder;

  @NonNull
  public final TextInputEditText searchInput;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * Private, so every instance has passed the lookups in bind first.
   */
  private FragmentCinemaSearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton buttonLocate, @NonNull RecyclerView list,
      @NonNull EmptyListPlaceholderBinding noCinemaPlaceholder,
      @NonNull TextInputEditText searchInput, @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.buttonLocate = buttonLocate;
    this.list = list;
    this.noCinemaPlaceholder = noCinemaPlaceholder;
    this.searchInput = searchInput;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCinemaSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCinemaSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent only informs the root's layout params; with true, it must
    // be non-null for the addView call below.
    View root = inflater.inflate(R.layout.fragment_cinema_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCinemaSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order decides which id is reported: if both search_input and swipe_container are
    // missing, search_input is checked first and named in the exception.
    missingId: {
      id = R.id.button_locate;
      MaterialButton buttonLocate = ViewBindings.findChildViewById(rootView, id);
      if (buttonLocate == null) {
        break missingId;
      }

      // A platform id, as in the other list bindings here, so the layout's RecyclerView must use
      // @android:id/list.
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
      // The included placeholder is found as a plain View and wrapped by its binding class only
      // after the null check.
      EmptyListPlaceholderBinding binding_noCinemaPlaceholder = EmptyListPlaceholderBinding.bind(noCinemaPlaceholder);

      id = R.id.search_input;
      TextInputEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed; a root of another type would fail
      // here with ClassCastException.
      return new FragmentCinemaSearchBinding((CoordinatorLayout) rootView, buttonLocate, list,
          binding_noCinemaPlaceholder, searchInput, swipeContainer);
    }
    // The message carries the resource name of the failed id, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
