/*
 * Binds the maintenance layout, whose root is a LinearLayout, to its retry button and the two
 * counter text views. The inflate methods create the layout and delegate to bind. bind looks up
 * the three views in order and throws on the first one it cannot find.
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

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.buttons.ButtonCyanFilled;

/**
 * All three public view fields are non-null once construction succeeds, since bind never passes a
 * missing view to the constructor.
 */
public final class FragmentMaintenanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonCyanFilled buttonMaintenanceRetry;

  @NonNull
  public final TextView labelMaintenanceCounter;

  @NonNull
  public final TextView maintenanceCounter;

  private FragmentMaintenanceBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonCyanFilled buttonMaintenanceRetry,
      @NonNull TextView labelMaintenanceCounter, @NonNull TextView maintenanceCounter) {
    this.rootView = rootView;
    this.buttonMaintenanceRetry = buttonMaintenanceRetry;
    this.labelMaintenanceCounter = labelMaintenanceCounter;
    this.maintenanceCounter = maintenanceCounter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without a parent, so the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the LinearLayout root itself, which is
    // what bind expects.
    View root = inflater.inflate(R.layout.fragment_maintenance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaintenanceBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves the id of the first missing view in id.
    int id;
    missingId: {
      // The lookups run in declaration order. If both counters are missing, the exception reports
      // only label_maintenance_counter.
      id = R.id.button_maintenance_retry;
      ButtonCyanFilled buttonMaintenanceRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonMaintenanceRetry == null) {
        break missingId;
      }

      id = R.id.label_maintenance_counter;
      TextView labelMaintenanceCounter = ViewBindings.findChildViewById(rootView, id);
      if (labelMaintenanceCounter == null) {
        break missingId;
      }

      id = R.id.maintenance_counter;
      TextView maintenanceCounter = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceCounter == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the bound root is not a LinearLayout.
      return new FragmentMaintenanceBinding((LinearLayout) rootView, buttonMaintenanceRetry,
          labelMaintenanceCounter, maintenanceCounter);
    }
    // Resolving the name needs the root's Resources, so the id must belong to this app or the
    // platform for the message to be built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
