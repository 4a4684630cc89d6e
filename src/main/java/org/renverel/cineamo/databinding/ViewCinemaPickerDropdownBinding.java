/*
 * Wraps the cinema picker dropdown, a MaterialCardView that holds a round cinema image, a name
 * label and a dropdown icon. bind searches for the three children by id and uses the card itself
 * as dropdownContainer, so getRoot and dropdownContainer return the same object. A missing child
 * makes bind throw a NullPointerException naming that id.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.roundCinemaImage.RoundCinemaImage;

public final class ViewCinemaPickerDropdownBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RoundCinemaImage cinemaImage;

  @NonNull
  public final TextView cinemaName;

  /**
   * The same object as rootView; both are set from the single root passed to bind.
   */
  @NonNull
  public final MaterialCardView dropdownContainer;

  @NonNull
  public final ImageView dropdownIcon;

  private ViewCinemaPickerDropdownBinding(@NonNull MaterialCardView rootView,
      @NonNull RoundCinemaImage cinemaImage, @NonNull TextView cinemaName,
      @NonNull MaterialCardView dropdownContainer, @NonNull ImageView dropdownIcon) {
    this.rootView = rootView;
    this.cinemaImage = cinemaImage;
    this.cinemaName = cinemaName;
    this.dropdownContainer = dropdownContainer;
    this.dropdownIcon = dropdownIcon;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCinemaPickerDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCinemaPickerDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The call returns the card root because attachToRoot is false; attaching is done afterwards,
    // so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_cinema_picker_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCinemaPickerDropdownBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // These two ids are camelCase, unlike dropdown_icon, so renaming either one in the layout
      // also changes the R.id name used here.
      id = R.id.cinemaImage;
      RoundCinemaImage cinemaImage = ViewBindings.findChildViewById(rootView, id);
      if (cinemaImage == null) {
        break missingId;
      }

      id = R.id.cinemaName;
      TextView cinemaName = ViewBindings.findChildViewById(rootView, id);
      if (cinemaName == null) {
        break missingId;
      }

      // The container is the root view itself. findChildViewById searches only the root's
      // descendants, so the container is taken by cast instead. This step cannot fail, so it never
      // updates id.
      MaterialCardView dropdownContainer = (MaterialCardView) rootView;

      id = R.id.dropdown_icon;
      ImageView dropdownIcon = ViewBindings.findChildViewById(rootView, id);
      if (dropdownIcon == null) {
        break missingId;
      }

      // The root must be a MaterialCardView; the cast throws ClassCastException for any other
      // type.
      return new ViewCinemaPickerDropdownBinding((MaterialCardView) rootView, cinemaImage, cinemaName,
          dropdownContainer, dropdownIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
