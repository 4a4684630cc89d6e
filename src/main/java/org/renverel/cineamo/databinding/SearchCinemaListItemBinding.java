/*
 * Wraps one inflated search-cinema list item and holds typed references to its eleven child views
 * plus the FrameLayout root. Callers get an instance from one of the two inflate methods, which
 * both end in bind, or by passing an already inflated view to bind. bind finds every child by id
 * and builds the instance only after all eleven are found. It throws instead of returning a
 * partial binding, so every public field of an instance refers to a real view.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.initialsView.InitialsView;

public final class SearchCinemaListItemBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it typed as FrameLayout rather than
   * plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView cinemaAdd;

  @NonNull
  public final TextView cinemaAddress;

  @NonNull
  public final ImageView cinemaImage;

  @NonNull
  public final InitialsView cinemaInitials;

  @NonNull
  public final ImageView cinemaLogo;

  @NonNull
  public final TextView cinemaName;

  @NonNull
  public final View cinemaPrimaryColor;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView distance;

  @NonNull
  public final ImageView functionalityIcon;

  @NonNull
  public final TextView functionalityLabel;

  /**
   * Private, so the only source of instances is bind, which has already null-checked every
   * argument.
   */
  private SearchCinemaListItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView cinemaAdd, @NonNull TextView cinemaAddress, @NonNull ImageView cinemaImage,
      @NonNull InitialsView cinemaInitials, @NonNull ImageView cinemaLogo,
      @NonNull TextView cinemaName, @NonNull View cinemaPrimaryColor,
      @NonNull LinearLayout container, @NonNull TextView distance,
      @NonNull ImageView functionalityIcon, @NonNull TextView functionalityLabel) {
    this.rootView = rootView;
    this.cinemaAdd = cinemaAdd;
    this.cinemaAddress = cinemaAddress;
    this.cinemaImage = cinemaImage;
    this.cinemaInitials = cinemaInitials;
    this.cinemaLogo = cinemaLogo;
    this.cinemaName = cinemaName;
    this.cinemaPrimaryColor = cinemaPrimaryColor;
    this.container = container;
    this.distance = distance;
    this.functionalityIcon = functionalityIcon;
    this.functionalityLabel = functionalityLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchCinemaListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container; use the
    // three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchCinemaListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here so that inflate returns the item root rather than the
    // parent. This is the view bind expects. The parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.search_cinema_list_item, parent, false);
    // Attaches by hand after inflation; a null parent with attachToParent true makes addView throw
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchCinemaListItemBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.cinema_add;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // on a miss rather than throwing.
      ImageView cinemaAdd = ViewBindings.findChildViewById(rootView, id);
      if (cinemaAdd == null) {
        break missingId;
      }

      id = R.id.cinema_address;
      TextView cinemaAddress = ViewBindings.findChildViewById(rootView, id);
      if (cinemaAddress == null) {
        break missingId;
      }

      id = R.id.cinema_image;
      ImageView cinemaImage = ViewBindings.findChildViewById(rootView, id);
      if (cinemaImage == null) {
        break missingId;
      }

      id = R.id.cinema_initials;
      InitialsView cinemaInitials = ViewBindings.findChildViewById(rootView, id);
      if (cinemaInitials == null) {
        break missingId;
      }

      id = R.id.cinema_logo;
      ImageView cinemaLogo = ViewBindings.findChildViewById(rootView, id);
      if (cinemaLogo == null) {
        break missingId;
      }

      id = R.id.cinema_name;
      TextView cinemaName = ViewBindings.findChildViewById(rootView, id);
      if (cinemaName == null) {
        break missingId;
      }

      id = R.id.cinema_primary_color;
      View cinemaPrimaryColor = ViewBindings.findChildViewById(rootView, id);
      if (cinemaPrimaryColor == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.functionality_icon;
      ImageView functionalityIcon = ViewBindings.findChildViewById(rootView, id);
      if (functionalityIcon == null) {
        break missingId;
      }

      id = R.id.functionality_label;
      TextView functionalityLabel = ViewBindings.findChildViewById(rootView, id);
      if (functionalityLabel == null) {
        break missingId;
      }

      // The cast expects the layout root to be a FrameLayout; any other root type fails here with
      // a ClassCastException.
      return new SearchCinemaListItemBinding((FrameLayout) rootView, cinemaAdd, cinemaAddress,
          cinemaImage, cinemaInitials, cinemaLogo, cinemaName, cinemaPrimaryColor, container,
          distance, functionalityIcon, functionalityLabel);
    }
    // Reached only through a break, so id still holds the id whose lookup failed. For example,
    // with both cinema_image and distance absent, the checks stop at cinema_image and the message
    // names only that one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
