/*
 * Gives typed access to a movie search screen: a CoordinatorLayout root holding a text input and
 * its layout, a RecyclerView, and an included placeholder that is exposed as its own nested
 * binding. The inflate overloads create the layout and pass its root to bind. bind finds the four
 * children by id and then binds the placeholder's subtree through
 * EmptyListPlaceholderBinding.bind. A missing view at either level ends with an exception; the
 * nested bind produces its own exception.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.renverel.cineamo.R;

public final class ViewMovieSearchResultListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextInputLayout containerName;

  @NonNull
  public final TextInputEditText inputName;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final EmptyListPlaceholderBinding noMovieSearchResult;

  /**
   * Called only by bind, which passes the placeholder as a finished nested binding rather than as
   * a raw View.
   */
  private ViewMovieSearchResultListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextInputLayout containerName, @NonNull TextInputEditText inputName,
      @NonNull RecyclerView list, @NonNull EmptyListPlaceholderBinding noMovieSearchResult) {
    this.rootView = rootView;
    this.containerName = containerName;
    this.inputName = inputName;
    this.list = list;
    this.noMovieSearchResult = noMovieSearchResult;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMovieSearchResultListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMovieSearchResultListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment is left to addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_movie_search_result_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMovieSearchResultListBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Any of the four outer lookups can break out of this block. The nested placeholder bind runs
    // only after all four have succeeded.
    missingId: {
      id = R.id.container_name;
      TextInputLayout containerName = ViewBindings.findChildViewById(rootView, id);
      if (containerName == null) {
        break missingId;
      }

      id = R.id.input_name;
      TextInputEditText inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      // The list uses the framework's android.R.id.list rather than an app id, so a missing list
      // is reported with the android package prefix.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.no_movie_search_result;
      // The included placeholder's root is found here as a plain View, and its own children are
      // checked in the next step.
      View noMovieSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (noMovieSearchResult == null) {
        break missingId;
      }
      // If a view inside the placeholder is missing, EmptyListPlaceholderBinding.bind throws
      // before the outer binding is ever built.
      EmptyListPlaceholderBinding binding_noMovieSearchResult = EmptyListPlaceholderBinding.bind(noMovieSearchResult);

      // The cast requires the layout's root to be a CoordinatorLayout.
      return new ViewMovieSearchResultListBinding((CoordinatorLayout) rootView, containerName,
          inputName, list, binding_noMovieSearchResult);
    }
    // Only the outer lookups reach this point. Failures inside the placeholder surface from the
    // nested bind call instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
