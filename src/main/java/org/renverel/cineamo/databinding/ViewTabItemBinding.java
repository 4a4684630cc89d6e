/*
 * Inflates or wraps the view_tab_item layout and holds typed references to its RoundView root, its
 * LinearLayout container and its label TextView. Both inflate overloads lead into bind, which
 * looks up each child by id once so callers never repeat findViewById.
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
import org.renverel.cineamo.custom.view.roundView.RoundView;

public final class ViewTabItemBinding implements ViewBinding {
  @NonNull
  private final RoundView rootView;

  @NonNull
  public final LinearLayout tabItemContainer;

  @NonNull
  public final TextView textViewLabel;

  /**
   * Private, and called only from bind after both lookups succeeded, so every field of an existing
   * binding is non-null.
   */
  private ViewTabItemBinding(@NonNull RoundView rootView,
      @NonNull LinearLayout tabItemContainer, @NonNull TextView textViewLabel) {
    this.rootView = rootView;
    this.tabItemContainer = tabItemContainer;
    this.textViewLabel = textViewLabel;
  }

  @Override
  @NonNull
  public RoundView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params from it
    // without adding the view. The view is added below only when asked, and attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTabItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.tab_item_container;
      LinearLayout tabItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabItemContainer == null) {
        break missingId;
      }

      id = R.id.text_view_label;
      TextView textViewLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RoundView, as when bind is
      // handed a view from a different layout.
      return new ViewTabItemBinding((RoundView) rootView, tabItemContainer, textViewLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
