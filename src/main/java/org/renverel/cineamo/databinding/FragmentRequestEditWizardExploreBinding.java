/*
 * Binds the fragment_request_edit_wizard_explore layout, whose root is itself the RecyclerView. No
 * child lookup is needed, so bind only checks for null and casts.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import org.renverel.cineamo.R;

public final class FragmentRequestEditWizardExploreBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Points to the same object as rootView, since the layout's single view is both the root and the
   * list.
   */
  @NonNull
  public final RecyclerView requestEditWizardExplore;

  private FragmentRequestEditWizardExploreBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView requestEditWizardExplore) {
    this.rootView = rootView;
    this.requestEditWizardExplore = requestEditWizardExplore;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRequestEditWizardExploreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequestEditWizardExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_request_edit_wizard_explore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequestEditWizardExploreBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation, so a null argument can still arrive; it fails here with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a RecyclerView; this layout has no missing-id
    // message.
    RecyclerView requestEditWizardExplore = (RecyclerView) rootView;

    return new FragmentRequestEditWizardExploreBinding((RecyclerView) rootView,
        requestEditWizardExplore);
  }
}
