/*
 * Binds the cinema report list screen: a RecyclerView under the platform list id, a
 * swipe-to-refresh container, and an empty-list placeholder that is bound through its own binding
 * class. inflate builds the view tree from the report layout and passes it to bind. bind resolves
 * the three children in order and wraps the placeholder's view in a nested binding. It returns
 * them all with the LinearLayout root.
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

import org.renverel.cineamo.R;

public final class FragmentReportCinemaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  /**
   * This field holds a binding object rather than a view; the placeholder's own views are reached
   * through it.
   */
  @NonNull
  public final EmptyListPlaceholderBinding noCinemaPlaceholder;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentReportCinemaBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView list, @NonNull EmptyListPlaceholderBinding noCinemaPlaceholder,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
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
  public static FragmentReportCinemaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportCinemaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach as false keeps the returned view as this screen's root. When attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_report_cinema, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportCinemaBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // android.R.id.list is a framework id, so the layout must declare this RecyclerView with the
      // platform list id for the lookup to succeed.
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
      // EmptyListPlaceholderBinding.bind runs on the found view before swipe_container is checked.
      // Any exception it throws therefore surfaces ahead of a missing swipe container.
      EmptyListPlaceholderBinding binding_noCinemaPlaceholder = EmptyListPlaceholderBinding.bind(noCinemaPlaceholder);

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // Unlike the CoordinatorLayout roots of the other screens, this root is cast to
      // LinearLayout. The layout's top element must match.
      return new FragmentReportCinemaBinding((LinearLayout) rootView, list,
          binding_noCinemaPlaceholder, swipeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
