/*
 * Binds the view_bottom_button layout, a ConstraintLayout root with one required ButtonCyanFilled
 * child whose ID is button. bind looks up that child and constructs the binding, or throws a
 * NullPointerException naming the ID when the child is absent.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.buttons.ButtonCyanFilled;

public final class ViewBottomButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonCyanFilled button;

  private ViewBottomButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonCyanFilled button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and its XML layout parameters are not
    // resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and then adds to the parent only on request; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.view_bottom_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomButtonBinding bind(@NonNull View rootView) {
    // Set before the lookup so the error path can resolve its name.
    int id;
    missingId: {
      id = R.id.button;
      // The search runs under rootView; a child with this ID that is not a ButtonCyanFilled fails
      // with ClassCastException rather than reaching the error path.
      ButtonCyanFilled button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Casting the root requires it to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new ViewBottomButtonBinding((ConstraintLayout) rootView, button);
    }
    // Turns the numeric ID into its resource name for the message, ending in id/button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
