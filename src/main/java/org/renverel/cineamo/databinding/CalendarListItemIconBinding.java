/*
 * Binds a calendar list item whose root is a CardView holding a container, an icon, a title, a
 * subtitle and an events count label. The background card is the root itself, so bind takes it by
 * casting the root and looks up only the remaining five views by id. Both inflate overloads end in
 * bind. When any lookup fails, bind throws an exception that names the first missing id.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;

public final class CalendarListItemIconBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same CardView object as the private root, so getRoot() and this field return one
   * view.
   */
  @NonNull
  public final CardView calendarListItemBackground;

  @NonNull
  public final LinearLayout calendarListItemContainer;

  @NonNull
  public final TextView calendarListItemEventsCount;

  @NonNull
  public final ImageView calendarListItemIcon;

  @NonNull
  public final TextView calendarListItemSubtitle;

  @NonNull
  public final TextView calendarListItemTitle;

  /**
   * Receives the root twice, once as the root and once as calendarListItemBackground; bind passes
   * the same cast view for both.
   */
  private CalendarListItemIconBinding(@NonNull CardView rootView,
      @NonNull CardView calendarListItemBackground,
      @NonNull LinearLayout calendarListItemContainer,
      @NonNull TextView calendarListItemEventsCount, @NonNull ImageView calendarListItemIcon,
      @NonNull TextView calendarListItemSubtitle, @NonNull TextView calendarListItemTitle) {
    this.rootView = rootView;
    this.calendarListItemBackground = calendarListItemBackground;
    this.calendarListItemContainer = calendarListItemContainer;
    this.calendarListItemEventsCount = calendarListItemEventsCount;
    this.calendarListItemIcon = calendarListItemIcon;
    this.calendarListItemSubtitle = calendarListItemSubtitle;
    this.calendarListItemTitle = calendarListItemTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarListItemIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarListItemIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; when attachToParent is true, it is added to parent below,
    // so parent must be non-null then.
    View root = inflater.inflate(R.layout.calendar_list_item_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarListItemIconBinding bind(@NonNull View rootView) {
    // Set before each lookup, so the error path can name the view whose lookup failed.
    int id;
    missingId: {
      // No id lookup is made for the background because it is the root. The cast runs before id is
      // first set, so a root that is not a CardView fails here with ClassCastException rather than
      // through the missing-id path.
      CardView calendarListItemBackground = (CardView) rootView;

      // If the container is found but the events count is missing, id equals
      // R.id.calendar_list_item_events_count when that check breaks. The icon, subtitle and title
      // are never looked up.
      id = R.id.calendar_list_item_container;
      LinearLayout calendarListItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (calendarListItemContainer == null) {
        break missingId;
      }

      id = R.id.calendar_list_item_events_count;
      TextView calendarListItemEventsCount = ViewBindings.findChildViewById(rootView, id);
      if (calendarListItemEventsCount == null) {
        break missingId;
      }

      id = R.id.calendar_list_item_icon;
      ImageView calendarListItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (calendarListItemIcon == null) {
        break missingId;
      }

      id = R.id.calendar_list_item_subtitle;
      TextView calendarListItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (calendarListItemSubtitle == null) {
        break missingId;
      }

      id = R.id.calendar_list_item_title;
      TextView calendarListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (calendarListItemTitle == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, so both of the first two arguments are
      // the same object.
      return new CalendarListItemIconBinding((CardView) rootView, calendarListItemBackground,
          calendarListItemContainer, calendarListItemEventsCount, calendarListItemIcon,
          calendarListItemSubtitle, calendarListItemTitle);
    }
    // Reached only through a break. It converts the id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
