/*
 * Binds the change cinema layout: a locate button, a text input, a RecyclerView under the platform
 * list id, an empty-list placeholder and a swipe-to-refresh container, all under a LinearLayout
 * root. Both inflate overloads inflate without attaching and call bind. bind looks up the five
 * children in declaration order and wraps the placeholder view in an EmptyListPlaceholderBinding.
 * The object is built only when every child is found. Otherwise bind throws a NullPointerException
 * naming the first missing resource, so a returned binding never has a null field.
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

public final class FragmentChangeCinemaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonLocate;

  /**
   * The text input is exposed as its concrete Material type, so callers reach its text API
   * directly without casting.
   */
  @NonNull
  public final TextInputEditText changeCinemaInput;

  @NonNull
  public final RecyclerView list;

  /**
   * Stored as a nested binding, so the placeholder's inner views are reached through this field.
   */
  @NonNull
  public final EmptyListPlaceholderBinding noCinemaPlaceholder;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentChangeCinemaBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonLocate, @NonNull TextInputEditText changeCinemaInput,
      @NonNull RecyclerView list, @NonNull EmptyListPlaceholderBinding noCinemaPlaceholder,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.buttonLocate = buttonLocate;
    this.changeCinemaInput = changeCinemaInput;
    this.list = list;
    this.noCinemaPlaceholder = noCinemaPlaceholder;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeCinemaBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeCinemaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching is done by addView below;
    // attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_change_cinema, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeCinemaBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so the error names the missing one.
    int id;
    missingId: {
      // Lookups start with the button and input, so when several children are missing, the
      // button's id is reported before the list's.
      id = R.id.button_locate;
      MaterialButton buttonLocate = ViewBindings.findChildViewById(rootView, id);
      if (buttonLocate == null) {
        break missingId;
      }

      id = R.id.change_cinema_input;
      TextInputEditText changeCinemaInput = ViewBindings.findChildViewById(rootView, id);
      if (changeCinemaInput == null) {
        break missingId;
      }

      // The list must carry the framework id android:id/list, not an app-defined id.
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
      // Built only after the placeholder view passes its null check, so the nested bind never
      // receives null.
      EmptyListPlaceholderBinding binding_noCinemaPlaceholder = EmptyListPlaceholderBinding.bind(noCinemaPlaceholder);

      // The swipe container is resolved last, so its absence is reported only when all the earlier
      // children were found.
      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // The cast restricts bind to LinearLayout roots; any other root type throws
      // ClassCastException.
      return new FragmentChangeCinemaBinding((LinearLayout) rootView, buttonLocate,
          changeCinemaInput, list, binding_noCinemaPlaceholder, swipeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
