/*
 * Wraps the info tab layout. It holds contact values for address, mail and phone, two social icons
 * inside a container, a free-ticket section, and two threshold rows that each expose both a
 * container and a value. All construction goes through bind. bind checks eleven child ids in field
 * order and stops at the first one that is missing. A binding that comes back therefore has every
 * field non-null, and a missing id is reported by resource name in a NullPointerException.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import org.renverel.cineamo.R;

public final class ViewCinemaDetailsTabInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView addressValue;

  @NonNull
  public final LinearLayout freeTicketRegulations;

  @NonNull
  public final ImageView iconFacebook;

  @NonNull
  public final ImageView iconInstagram;

  @NonNull
  public final MaterialTextView mailValue;

  @NonNull
  public final MaterialTextView phoneValue;

  @NonNull
  public final LinearLayout socialMediaContainer;

  @NonNull
  public final LinearLayout thresholdFirstContainer;

  @NonNull
  public final MaterialTextView thresholdFirstValue;

  @NonNull
  public final LinearLayout thresholdSecondContainer;

  @NonNull
  public final MaterialTextView thresholdSecondValue;

  /**
   * Private, so instances come only from bind, which passes each argument only after its null
   * check has passed.
   */
  private ViewCinemaDetailsTabInfoBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView addressValue, @NonNull LinearLayout freeTicketRegulations,
      @NonNull ImageView iconFacebook, @NonNull ImageView iconInstagram,
      @NonNull MaterialTextView mailValue, @NonNull MaterialTextView phoneValue,
      @NonNull LinearLayout socialMediaContainer,
      @NonNull LinearLayout thresholdFirstContainer,
      @NonNull MaterialTextView thresholdFirstValue,
      @NonNull LinearLayout thresholdSecondContainer,
      @NonNull MaterialTextView thresholdSecondValue) {
    this.rootView = rootView;
    this.addressValue = addressValue;
    this.freeTicketRegulations = freeTicketRegulations;
    this.iconFacebook = iconFacebook;
    this.iconInstagram = iconInstagram;
    this.mailValue = mailValue;
    this.phoneValue = phoneValue;
    this.socialMediaContainer = socialMediaContainer;
    this.thresholdFirstContainer = thresholdFirstContainer;
    this.thresholdFirstValue = thresholdFirstValue;
    this.thresholdSecondContainer = thresholdSecondContainer;
    this.thresholdSecondValue = thresholdSecondValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCinemaDetailsTabInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root receives no layout params from a parent and is not
    // attached anywhere; the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCinemaDetailsTabInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the layout's root and not parent, which keeps
    // the cast in bind valid. Attaching happens afterwards by hand, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_cinema_details_tab_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCinemaDetailsTabInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order, and the first null breaks out with id still holding the failing
    // id. For example, if both social icons are missing, the exception names only icon_facebook
    // because that check runs first. The later checks never run.
    missingId: {
      id = R.id.address_value;
      MaterialTextView addressValue = ViewBindings.findChildViewById(rootView, id);
      if (addressValue == null) {
        break missingId;
      }

      id = R.id.free_ticket_regulations;
      LinearLayout freeTicketRegulations = ViewBindings.findChildViewById(rootView, id);
      if (freeTicketRegulations == null) {
        break missingId;
      }

      id = R.id.icon_facebook;
      ImageView iconFacebook = ViewBindings.findChildViewById(rootView, id);
      if (iconFacebook == null) {
        break missingId;
      }

      id = R.id.icon_instagram;
      ImageView iconInstagram = ViewBindings.findChildViewById(rootView, id);
      if (iconInstagram == null) {
        break missingId;
      }

      id = R.id.mail_value;
      MaterialTextView mailValue = ViewBindings.findChildViewById(rootView, id);
      if (mailValue == null) {
        break missingId;
      }

      id = R.id.phone_value;
      MaterialTextView phoneValue = ViewBindings.findChildViewById(rootView, id);
      if (phoneValue == null) {
        break missingId;
      }

      id = R.id.social_media_container;
      LinearLayout socialMediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (socialMediaContainer == null) {
        break missingId;
      }

      id = R.id.threshold_first_container;
      LinearLayout thresholdFirstContainer = ViewBindings.findChildViewById(rootView, id);
      if (thresholdFirstContainer == null) {
        break missingId;
      }

      id = R.id.threshold_first_value;
      MaterialTextView thresholdFirstValue = ViewBindings.findChildViewById(rootView, id);
      if (thresholdFirstValue == null) {
        break missingId;
      }

      id = R.id.threshold_second_container;
      LinearLayout thresholdSecondContainer = ViewBindings.findChildViewById(rootView, id);
      if (thresholdSecondContainer == null) {
        break missingId;
      }

      id = R.id.threshold_second_value;
      MaterialTextView thresholdSecondValue = ViewBindings.findChildViewById(rootView, id);
      if (thresholdSecondValue == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. A different root type fails here
      // with ClassCastException, after all eleven lookups have already succeeded.
      return new ViewCinemaDetailsTabInfoBinding((LinearLayout) rootView, addressValue,
          freeTicketRegulations, iconFacebook, iconInstagram, mailValue, phoneValue,
          socialMediaContainer, thresholdFirstContainer, thresholdFirstValue,
          thresholdSecondContainer, thresholdSecondValue);
    }
    // The id left over from the failed lookup is turned into its full resource name, so the
    // message names the exact missing entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
