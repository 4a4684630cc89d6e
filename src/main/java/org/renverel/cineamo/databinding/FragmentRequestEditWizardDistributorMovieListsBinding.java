/*
 * Binds the fragment_request_edit_wizard_distributor_movie_lists layout, which has a LinearLayout
 * root with a RecyclerView and a SwipeRefreshLayout below it. bind finds both by id and returns a
 * binding only when both exist. Both inflate overloads end in bind.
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

public final class FragmentRequestEditWizardDistributorMovieListsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView requestEditWizardDistributorLists;

  /**
   * swipeContainer and the list are looked up independently, so the binding does not check that
   * the RecyclerView sits inside the SwipeRefreshLayout. This class sets no adapter or refresh
   * listener on either view.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentRequestEditWizardDistributorMovieListsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView requestEditWizardDistributorLists,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.requestEditWizardDistributorLists = requestEditWizardDistributorLists;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRequestEditWizardDistributorMovieListsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequestEditWizardDistributorMovieListsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params but without attaching, so the returned view is the
    // layout's own root; the lines below attach it when asked.
    View root = inflater.inflate(R.layout.fragment_request_edit_wizard_distributor_movie_lists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequestEditWizardDistributorMovieListsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    missingId: {
      // The list is checked before swipe_container, so when both are missing the message names
      // request_edit_wizard_distributor_lists.
      id = R.id.request_edit_wizard_distributor_lists;
      RecyclerView requestEditWizardDistributorLists = ViewBindings.findChildViewById(rootView, id);
      if (requestEditWizardDistributorLists == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      return new FragmentRequestEditWizardDistributorMovieListsBinding((LinearLayout) rootView,
          requestEditWizardDistributorLists, swipeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
