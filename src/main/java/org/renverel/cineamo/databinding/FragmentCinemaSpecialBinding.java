/*
 * Binds the fragment_cinema_special layout, which holds a text label and an included information
 * block under a CoordinatorLayout root. inflate creates the view tree and calls bind. bind finds
 * the included block first and wraps it in its own binding, then finds the label. It throws a
 * NullPointerException naming the first missing id.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;

public final class FragmentCinemaSpecialBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A nested binding rather than a view; the included block's own views are reached through it.
   */
  @NonNull
  public final CinemaSpecialInformationBinding cinemaSpecialInformation;

  @NonNull
  public final TextView labelCinemaSpecial;

  private FragmentCinemaSpecialBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CinemaSpecialInformationBinding cinemaSpecialInformation,
      @NonNull TextView labelCinemaSpecial) {
    this.rootView = rootView;
    this.cinemaSpecialInformation = cinemaSpecialInformation;
    this.labelCinemaSpecial = labelCinemaSpecial;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCinemaSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCinemaSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params here; attaching is separate and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_cinema_special, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCinemaSpecialBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cinema_special_information;
      // Looked up as a plain View, because the include is wrapped by its binding class just below.
      View cinemaSpecialInformation = ViewBindings.findChildViewById(rootView, id);
      if (cinemaSpecialInformation == null) {
        break missingId;
      }
      CinemaSpecialInformationBinding binding_cinemaSpecialInformation = CinemaSpecialInformationBinding.bind(cinemaSpecialInformation);

      // Checked second, so if both ids are missing the exception names cinema_special_information.
      id = R.id.label_cinema_special;
      TextView labelCinemaSpecial = ViewBindings.findChildViewById(rootView, id);
      if (labelCinemaSpecial == null) {
        break missingId;
      }

      // The root is cast after both lookups, so a root of another type fails here with
      // ClassCastException rather than earlier.
      return new FragmentCinemaSpecialBinding((CoordinatorLayout) rootView,
          binding_cinemaSpecialInformation, labelCinemaSpecial);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
