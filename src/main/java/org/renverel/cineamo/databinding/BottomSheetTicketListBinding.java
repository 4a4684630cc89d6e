/*
 * Binds the ticket list sheet layout, a LinearLayout root around one RecyclerView, and does not
 * build the binding unless that RecyclerView is found. Both inflate overloads create the layout
 * and delegate to bind, so every instance has a non-null list.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;

public final class BottomSheetTicketListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  private BottomSheetTicketListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetTicketListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetTicketListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true, the root is added to parent
    // afterwards, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.bottom_sheet_ticket_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetTicketListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If no descendant carries R.id.list, the break leaves this id in place for the message
      // below.
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a LinearLayout.
      return new BottomSheetTicketListBinding((LinearLayout) rootView, list);
    }
    // Reached only after the break; the NullPointerException that follows names the missing list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
