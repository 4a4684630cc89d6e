/*
 * Binds the fragment_request_edit_wizard_movie layout: a ConstraintLayout root holding a Material
 * text input layout with its edit text, two RecyclerViews and a LinearLayout search container.
 * inflate creates the tree and hands it to bind. bind looks up the five ids in order and returns a
 * binding only if all of them are present.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.renverel.cineamo.R;

public final class FragmentRequestEditWizardMovieBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Here containerName is a Material TextInputLayout, unlike the field of the same name in the
   * content binding, even though both are found by the id container_name.
   */
  @NonNull
  public final TextInputLayout containerName;

  /**
   * Found by its own id; bind does not check that it lies inside containerName.
   */
  @NonNull
  public final TextInputEditText inputName;

  /**
   * The two RecyclerViews have the same type and are told apart only by id, so swapped ids in the
   * layout would bind each field to the other list without any error.
   */
  @NonNull
  public final RecyclerView requestEditWizardMovieOrSerialListSearchResult;

  @NonNull
  public final RecyclerView requestEditWizardRecommendedList;

  @NonNull
  public final LinearLayout searchContainer;

  private FragmentRequestEditWizardMovieBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout containerName, @NonNull TextInputEditText inputName,
      @NonNull RecyclerView requestEditWizardMovieOrSerialListSearchResult,
      @NonNull RecyclerView requestEditWizardRecommendedList,
      @NonNull LinearLayout searchContainer) {
    this.rootView = rootView;
    this.containerName = containerName;
    this.inputName = inputName;
    this.requestEditWizardMovieOrSerialListSearchResult = requestEditWizardMovieOrSerialListSearchResult;
    this.requestEditWizardRecommendedList = requestEditWizardRecommendedList;
    this.searchContainer = searchContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRequestEditWizardMovieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequestEditWizardMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the inflater returns the layout's root rather than parent;
    // parent.addView below does the attaching when requested.
    View root = inflater.inflate(R.layout.fragment_request_edit_wizard_movie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequestEditWizardMovieBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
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

      id = R.id.request_edit_wizard_movie_or_serial_list_search_result;
      RecyclerView requestEditWizardMovieOrSerialListSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (requestEditWizardMovieOrSerialListSearchResult == null) {
        break missingId;
      }

      id = R.id.request_edit_wizard_recommended_list;
      RecyclerView requestEditWizardRecommendedList = ViewBindings.findChildViewById(rootView, id);
      if (requestEditWizardRecommendedList == null) {
        break missingId;
      }

      id = R.id.search_container;
      LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout. The five child views have already
      // been found at this point, so a wrong root type shows up only here, as ClassCastException.
      return new FragmentRequestEditWizardMovieBinding((ConstraintLayout) rootView, containerName,
          inputName, requestEditWizardMovieOrSerialListSearchResult,
          requestEditWizardRecommendedList, searchContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
