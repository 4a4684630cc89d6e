/*
 * Holds the view_info_box layout, a FrameLayout root with five required descendants: a
 * MaterialCardView, an icon ImageView, and title, description and subdescription TextViews. The
 * inflate overloads inflate the layout, optionally add it to a parent, and delegate to bind. bind
 * resolves each ID in a fixed order, throws NullPointerException for the first one missing, and
 * otherwise fills final fields that cannot be reassigned.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import org.renverel.cineamo.R;

public final class ViewInfoBoxBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The card is a child of the FrameLayout root, not the root itself, so getRoot and cardview
   * return different views.
   */
  @NonNull
  public final MaterialCardView cardview;

  /**
   * findChildViewById searches the whole subtree, so the icon and text views may sit inside the
   * card rather than directly under the root.
   */
  @NonNull
  public final ImageView imageviewIcon;

  @NonNull
  public final TextView textviewDescription;

  @NonNull
  public final TextView textviewSubdescription;

  @NonNull
  public final TextView textviewTitle;

  private ViewInfoBoxBinding(@NonNull FrameLayout rootView, @NonNull MaterialCardView cardview,
      @NonNull ImageView imageviewIcon, @NonNull TextView textviewDescription,
      @NonNull TextView textviewSubdescription, @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.imageviewIcon = imageviewIcon;
    this.textviewDescription = textviewDescription;
    this.textviewSubdescription = textviewSubdescription;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInfoBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the FrameLayout root has no parent layout params
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInfoBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only provides layout params. attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_info_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInfoBoxBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // Lookups run as cardview, imageview_icon, textview_description, textview_subdescription,
      // textview_title. If the card is missing, the others are never looked up.
      MaterialCardView cardview = ViewBindings.findChildViewById(rootView, R.id.cardview);
      if (cardview == null) {
        id = R.id.cardview;
        break missingId;
      }

      ImageView imageviewIcon = ViewBindings.findChildViewById(rootView, R.id.imageview_icon);
      if (imageviewIcon == null) {
        id = R.id.imageview_icon;
        break missingId;
      }

      // The description and subdescription are the same TextView type. Only the ID decides which
      // field each view fills, so swapping the IDs in the layout would swap the fields.
      TextView textviewDescription = ViewBindings.findChildViewById(rootView, R.id.textview_description);
      if (textviewDescription == null) {
        id = R.id.textview_description;
        break missingId;
      }

      TextView textviewSubdescription = ViewBindings.findChildViewById(rootView, R.id.textview_subdescription);
      if (textviewSubdescription == null) {
        id = R.id.textview_subdescription;
        break missingId;
      }

      TextView textviewTitle = ViewBindings.findChildViewById(rootView, R.id.textview_title);
      if (textviewTitle == null) {
        id = R.id.textview_title;
        break missingId;
      }

      // All five views are non-null here. The root must be a FrameLayout, or the cast throws
      // ClassCastException.
      return new ViewInfoBoxBinding((FrameLayout) rootView, cardview, imageviewIcon,
          textviewDescription, textviewSubdescription, textviewTitle);
    }
    // The message names the first missing ID, for example an absent textview_title gives one
    // ending in id/textview_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
