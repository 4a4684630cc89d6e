/*
 * Binds the view_search_tab layout, a LinearLayout root with a Badge and a TextView, to typed
 * fields. The inflate overloads create the tree and route it through bind. bind checks tab_badge
 * and then text_view, and returns a binding only when both exist.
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
import org.renverel.cineamo.custom.view.badge.Badge;

public final class ViewSearchTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Badge tabBadge;

  @NonNull
  public final TextView textView;

  private ViewSearchTabBinding(@NonNull LinearLayout rootView, @NonNull Badge tabBadge,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.tabBadge = tabBadge;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchTabBinding inflate(@NonNull LayoutInflater inflater) {
    // One-argument form: with no parent and nothing attached, the root gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_search_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchTabBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tab_badge;
      Badge tabBadge = ViewBindings.findChildViewById(rootView, id);
      if (tabBadge == null) {
        break missingId;
      }

      // The id text_view is also looked up by the round label binding. Each lookup searches only
      // within its own rootView, so the same id in another layout does not interfere.
      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ViewSearchTabBinding((LinearLayout) rootView, tabBadge, textView);
    }
    // id is the last value assigned before the break, here tab_badge or text_view, and its
    // resource name forms the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
