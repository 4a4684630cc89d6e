/*
 * Binds the view_vertical_screenings_nearby_list layout: a LinearLayout root holding two
 * ButtonCyan20Filled buttons, a placeholder MaterialTextView, a count MaterialTextView and a
 * LinearLayout for the screenings themselves. Callers either inflate or bind a root they already
 * have. In both cases bind finds five children in a fixed order and creates the binding only when
 * all are present. The class only stores these references; showing, hiding or filling the views is
 * left to the code that holds the binding.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.buttons.ButtonCyan20Filled;

public final class ViewVerticalScreeningsNearbyListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonCyan20Filled findScreeningsNearbyButton;

  @NonNull
  public final ButtonCyan20Filled loadMoreScreeningsNearbyButton;

  @NonNull
  public final MaterialTextView noScreeningsNearbyPlaceholder;

  @NonNull
  public final LinearLayout screeningsNearby;

  @NonNull
  public final MaterialTextView screeningsNearbyCount;

  /**
   * Private and used only by bind, after each of the five lookups returned a view, which makes
   * each public field non-null.
   */
  private ViewVerticalScreeningsNearbyListBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonCyan20Filled findScreeningsNearbyButton,
      @NonNull ButtonCyan20Filled loadMoreScreeningsNearbyButton,
      @NonNull MaterialTextView noScreeningsNearbyPlaceholder,
      @NonNull LinearLayout screeningsNearby, @NonNull MaterialTextView screeningsNearbyCount) {
    this.rootView = rootView;
    this.findScreeningsNearbyButton = findScreeningsNearbyButton;
    this.loadMoreScreeningsNearbyButton = loadMoreScreeningsNearbyButton;
    this.noScreeningsNearbyPlaceholder = noScreeningsNearbyPlaceholder;
    this.screeningsNearby = screeningsNearby;
    this.screeningsNearbyCount = screeningsNearbyCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVerticalScreeningsNearbyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVerticalScreeningsNearbyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. The view is added to parent below only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_vertical_screenings_nearby_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVerticalScreeningsNearbyListBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // Lookups run in this order: find button, load-more button, placeholder, screenings container,
    // count. A layout lacking both the placeholder and the count throws with the placeholder's
    // resource name, since id was set to R.id.no_screenings_nearby_placeholder when the break ran.
    missingId: {
      id = R.id.find_screenings_nearby_button;
      ButtonCyan20Filled findScreeningsNearbyButton = ViewBindings.findChildViewById(rootView, id);
      if (findScreeningsNearbyButton == null) {
        break missingId;
      }

      id = R.id.load_more_screenings_nearby_button;
      ButtonCyan20Filled loadMoreScreeningsNearbyButton = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreScreeningsNearbyButton == null) {
        break missingId;
      }

      id = R.id.no_screenings_nearby_placeholder;
      MaterialTextView noScreeningsNearbyPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (noScreeningsNearbyPlaceholder == null) {
        break missingId;
      }

      id = R.id.screenings_nearby;
      LinearLayout screeningsNearby = ViewBindings.findChildViewById(rootView, id);
      if (screeningsNearby == null) {
        break missingId;
      }

      id = R.id.screenings_nearby_count;
      MaterialTextView screeningsNearbyCount = ViewBindings.findChildViewById(rootView, id);
      if (screeningsNearbyCount == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ViewVerticalScreeningsNearbyListBinding((LinearLayout) rootView,
          findScreeningsNearbyButton, loadMoreScreeningsNearbyButton,
          noScreeningsNearbyPlaceholder, screeningsNearby, screeningsNearbyCount);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
