/*
 * Binds the cinema selection layout, whose root is a LinearLayout, to a locate button, a text
 * input, a RecyclerView, a swipe-to-refresh container and an empty-list placeholder. The inflate
 * overloads delegate to bind. bind checks the five views in alphabetical field order, turns the
 * placeholder view into a nested binding and builds the instance. Any missing view stops binding
 * with a NullPointerException that names its ID.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import org.renverel.cineamo.R;

public final class FragmentSelectCinemaBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonLocate;

  @NonNull
  public final RecyclerView list;

  /**
   * A nested binding created in bind from the view with ID no_cinema_placeholder.
   */
  @NonNull
  public final EmptyListPlaceholderBinding noCinemaPlaceholder;

  @NonNull
  public final TextInputEditText selectCinemaInput;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentSelectCinemaBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonLocate, @NonNull RecyclerView list,
      @NonNull EmptyListPlaceholderBinding noCinemaPlaceholder,
      @NonNull TextInputEditText selectCinemaInput, @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.buttonLocate = buttonLocate;
    this.list = list;
    this.noCinemaPlaceholder = noCinemaPlaceholder;
    this.selectCinemaInput = selectCinemaInput;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectCinemaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectCinemaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for LayoutParams only, and attaching happens by hand after inflation so
    // that bind receives the inflated root. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_select_cinema, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectCinemaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup so that a break leaves it set to the failing view's ID.
      id = R.id.button_locate;
      MaterialButton buttonLocate = ViewBindings.findChildViewById(rootView, id);
      if (buttonLocate == null) {
        break missingId;
      }

      // The list uses the platform ID android.R.id.list. It is checked second, after
      // button_locate, because the lookups follow field order.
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
      // Wrapped after the null check, so EmptyListPlaceholderBinding.bind is never handed null
      // here.
      EmptyListPlaceholderBinding binding_noCinemaPlaceholder = EmptyListPlaceholderBinding.bind(noCinemaPlaceholder);

      id = R.id.select_cinema_input;
      TextInputEditText selectCinemaInput = ViewBindings.findChildViewById(rootView, id);
      if (selectCinemaInput == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // Requires the bound root to be a LinearLayout, otherwise a ClassCastException is raised.
      return new FragmentSelectCinemaBinding((LinearLayout) rootView, buttonLocate, list,
          binding_noCinemaPlaceholder, selectCinemaInput, swipeContainer);
    }
    // The message names the first missing view. For example, if only swipe_container is absent,
    // the four earlier lookups succeed and the message ends in id/swipe_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
