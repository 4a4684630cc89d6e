/*
 * Gives typed access to one row of the manage_cinema_bottom_sheet_list_item layout: a root
 * LinearLayout with the cinema's name and address labels, a RoundCinemaImage and a SwitchMaterial.
 * The row is created either by inflate, which builds the tree from the layout and passes it on, or
 * by bind on an existing view; bind resolves the four children in order and refuses to build the
 * instance if any is missing.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.roundCinemaImage.RoundCinemaImage;

public final class ManageCinemaBottomSheetListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cinemaAddress;

  @NonNull
  public final RoundCinemaImage cinemaImage;

  @NonNull
  public final TextView cinemaName;

  @NonNull
  public final SwitchMaterial enableCinemaSwitch;

  private ManageCinemaBottomSheetListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cinemaAddress, @NonNull RoundCinemaImage cinemaImage,
      @NonNull TextView cinemaName, @NonNull SwitchMaterial enableCinemaSwitch) {
    this.rootView = rootView;
    this.cinemaAddress = cinemaAddress;
    this.cinemaImage = cinemaImage;
    this.cinemaName = cinemaName;
    this.enableCinemaSwitch = enableCinemaSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageCinemaBottomSheetListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached row with no container layout params; adding it to a parent is left to
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageCinemaBottomSheetListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the row's root take layout params from parent
    // while the returned View stays the row itself, which bind then casts to LinearLayout.
    View root = inflater.inflate(R.layout.manage_cinema_bottom_sheet_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageCinemaBottomSheetListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Order is address, image, name, switch; a row lacking both cinema_name and
    // enable_cinema_switch is reported as missing cinema_name, the first null met.
    missingId: {
      id = R.id.cinema_address;
      TextView cinemaAddress = ViewBindings.findChildViewById(rootView, id);
      if (cinemaAddress == null) {
        break missingId;
      }

      id = R.id.cinema_image;
      RoundCinemaImage cinemaImage = ViewBindings.findChildViewById(rootView, id);
      if (cinemaImage == null) {
        break missingId;
      }

      id = R.id.cinema_name;
      TextView cinemaName = ViewBindings.findChildViewById(rootView, id);
      if (cinemaName == null) {
        break missingId;
      }

      id = R.id.enable_cinema_switch;
      SwitchMaterial enableCinemaSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enableCinemaSwitch == null) {
        break missingId;
      }

      return new ManageCinemaBottomSheetListItemBinding((LinearLayout) rootView, cinemaAddress,
          cinemaImage, cinemaName, enableCinemaSwitch);
    }
    // Only reachable by a break, after id was set to the child that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
