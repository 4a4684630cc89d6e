/*
 * Binds the view_simple_bottom_sheet_button_footer layout, a LinearLayout root, to its single
 * ButtonCyanFilledOnWhiteBg child with id button. inflate creates the tree and forwards it to
 * bind, which returns the binding or throws naming button if that child is absent.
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

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.buttons.ButtonCyanFilledOnWhiteBg;

public final class ViewSimpleBottomSheetButtonFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by the id button in bind. A view with that id but of another class passes the lookup
   * unchecked and fails with a ClassCastException when assigned.
   */
  @NonNull
  public final ButtonCyanFilledOnWhiteBg button;

  private ViewSimpleBottomSheetButtonFooterBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonCyanFilledOnWhiteBg button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSimpleBottomSheetButtonFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSimpleBottomSheetButtonFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using the parent only for layout params keeps the returned root the footer itself, which
    // bind requires to be a LinearLayout.
    View root = inflater.inflate(R.layout.view_simple_bottom_sheet_button_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSimpleBottomSheetButtonFooterBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.button;
      ButtonCyanFilledOnWhiteBg button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      return new ViewSimpleBottomSheetButtonFooterBinding((LinearLayout) rootView, button);
    }
    // Since button is the only lookup, the message here always names button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
