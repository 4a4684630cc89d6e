/*
 * Holds typed references to the views of one settings row: two ImageViews, two TextViews, a
 * SwitchCompat, and the row LinearLayout. Inflation always ends in bind, which checks the five
 * child ids in a fixed order and throws on the first absent one. The itemView field and the root
 * returned by getRoot are the same LinearLayout object. The binding therefore covers five
 * looked-up children plus that shared root.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;

public final class SettingsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemDecorator;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView itemSub;

  @NonNull
  public final SwitchCompat itemSwitch;

  @NonNull
  public final TextView itemTitle;

  /**
   * Same object as rootView; bind assigns both from the root it is given.
   */
  @NonNull
  public final LinearLayout itemView;

  private SettingsItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemDecorator,
      @NonNull ImageView itemIcon, @NonNull TextView itemSub, @NonNull SwitchCompat itemSwitch,
      @NonNull TextView itemTitle, @NonNull LinearLayout itemView) {
    this.rootView = rootView;
    this.itemDecorator = itemDecorator;
    this.itemIcon = itemIcon;
    this.itemSub = itemSub;
    this.itemSwitch = itemSwitch;
    this.itemTitle = itemTitle;
    this.itemView = itemView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is used, so the root receives no container layout params.
   */
  @NonNull
  public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is fixed to false so bind receives the row root, not the parent.
    View root = inflater.inflate(R.layout.settings_item, parent, false);
    // Manual attach; parent must be non-null whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsItemBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      // Each lookup assigns id first, so a break leaves id pointing at the child that was not
      // found.
      id = R.id.item_decorator;
      ImageView itemDecorator = ViewBindings.findChildViewById(rootView, id);
      if (itemDecorator == null) {
        break missingId;
      }

      id = R.id.item_icon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.item_sub;
      TextView itemSub = ViewBindings.findChildViewById(rootView, id);
      if (itemSub == null) {
        break missingId;
      }

      id = R.id.item_switch;
      SwitchCompat itemSwitch = ViewBindings.findChildViewById(rootView, id);
      if (itemSwitch == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // The root layout doubles as the item view.
      LinearLayout itemView = (LinearLayout) rootView;

      // itemView gets no lookup because findChildViewById only searches below the root. Both casts
      // throw ClassCastException if the root is not a LinearLayout.
      return new SettingsItemBinding((LinearLayout) rootView, itemDecorator, itemIcon, itemSub,
          itemSwitch, itemTitle, itemView);
    }
    // For example, a missing item_sub ends the block before item_switch is looked up, and the
    // message names item_sub.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
