/*
 * Binds the cinema management layout to a RecyclerView, an included empty-list placeholder and a
 * title view, all under a CoordinatorLayout root. inflate creates the layout and delegates to
 * bind. bind finds each child by id, wraps the placeholder in its own binding, and throws naming
 * the first id it cannot find.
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

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.titleAndSubtitleView.TitleAndSubtitleView;

public final class FragmentManageCinemaBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView list;

  /**
   * Holds the binding of the included placeholder layout rather than the bare view, so its inner
   * views are reached through this object.
   */
  @NonNull
  public final EmptyListPlaceholderBinding manageCinemaPlaceholder;

  @NonNull
  public final TitleAndSubtitleView titleAndSubtitleView;

  private FragmentManageCinemaBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView list,
      @NonNull EmptyListPlaceholderBinding manageCinemaPlaceholder,
      @NonNull TitleAndSubtitleView titleAndSubtitleView) {
    this.rootView = rootView;
    this.list = list;
    this.manageCinemaPlaceholder = manageCinemaPlaceholder;
    this.titleAndSubtitleView = titleAndSubtitleView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageCinemaBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageCinemaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the returned view is the layout root. Any attaching happens
    // through addView below.
    View root = inflater.inflate(R.layout.fragment_manage_cinema, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageCinemaBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves the id of the first missing view in id.
    int id;
    missingId: {
      // The list is looked up under the platform id android.R.id.list, not an app id, so the
      // layout must declare it with that id.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.manage_cinema_placeholder;
      // Found as a plain View because it is the root of an included layout, then handed to that
      // layout's own bind.
      View manageCinemaPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (manageCinemaPlaceholder == null) {
        break missingId;
      }
      EmptyListPlaceholderBinding binding_manageCinemaPlaceholder = EmptyListPlaceholderBinding.bind(manageCinemaPlaceholder);

      id = R.id.title_and_subtitle_view;
      TitleAndSubtitleView titleAndSubtitleView = ViewBindings.findChildViewById(rootView, id);
      if (titleAndSubtitleView == null) {
        break missingId;
      }

      // This succeeds only once all three lookups have passed. The cast requires the bound root to
      // be a CoordinatorLayout.
      return new FragmentManageCinemaBinding((CoordinatorLayout) rootView, list,
          binding_manageCinemaPlaceholder, titleAndSubtitleView);
    }
    // The first missing id is turned into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
