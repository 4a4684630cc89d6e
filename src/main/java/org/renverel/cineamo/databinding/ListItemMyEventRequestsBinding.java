/*
 * Wraps the my event requests list item layout, a LinearLayout root containing one
 * SmallEventRequestCard. The inflate overloads produce the view and route it through bind. bind
 * resolves the card by id and returns a binding. If the card cannot be found, bind throws a
 * NullPointerException whose message names that id.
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
import org.renverel.cineamo.custom.view.smallEventRequestCard.SmallEventRequestCard;

public final class ListItemMyEventRequestsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmallEventRequestCard smallEventRequestCard;

  private ListItemMyEventRequestsBinding(@NonNull LinearLayout rootView,
      @NonNull SmallEventRequestCard smallEventRequestCard) {
    this.rootView = rootView;
    this.smallEventRequestCard = smallEventRequestCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMyEventRequestsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMyEventRequestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the parent only contributes layout params. The addView below
    // attaches the view when asked, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_my_event_requests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMyEventRequestsBinding bind(@NonNull View rootView) {

    int id;
    // A null result breaks out of this block to the shared error path, and the id assigned just
    // before names the missing view.
    missingId: {
      id = R.id.small_event_request_card;
      SmallEventRequestCard smallEventRequestCard = ViewBindings.findChildViewById(rootView, id);
      if (smallEventRequestCard == null) {
        break missingId;
      }

      // The root is cast unchecked, so another root type throws ClassCastException here.
      return new ListItemMyEventRequestsBinding((LinearLayout) rootView, smallEventRequestCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
