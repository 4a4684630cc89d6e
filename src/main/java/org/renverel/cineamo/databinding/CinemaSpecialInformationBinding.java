/*
 * Binds the cinema special-information panel: a request button, two threshold texts with their
 * containers, a public-information container and a free-ticket placeholder. inflate builds the
 * tree and bind checks seven children in declaration order, stopping at the first missing one. The
 * fields are final and exposed directly, so showing, hiding or filling these views is left to the
 * caller.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.buttons.ButtonCyanFilled;

public final class CinemaSpecialInformationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The project's cyan filled button type is required here; the assignment in bind fails with
   * ClassCastException if the view under this ID has another class.
   */
  @NonNull
  public final ButtonCyanFilled cinemaSpecialEventRequest;

  /**
   * This text and cinemaSpecialThreshold2 come in pairs with thresholdValueFirstContainer and
   * thresholdValueSecondContainer, which bind resolves as separate views.
   */
  @NonNull
  public final TextView cinemaSpecialThreshold1;

  @NonNull
  public final TextView cinemaSpecialThreshold2;

  @NonNull
  public final LinearLayout containerRequestDetailsPublicInformation;

  /**
   * This is a LinearLayout container, not a text, so content is added to it or it is toggled as a
   * whole.
   */
  @NonNull
  public final LinearLayout freeTicketPlaceholder;

  @NonNull
  public final LinearLayout thresholdValueFirstContainer;

  @NonNull
  public final LinearLayout thresholdValueSecondContainer;

  /**
   * Private so that instances come only from bind, which guarantees that every argument is
   * non-null.
   */
  private CinemaSpecialInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonCyanFilled cinemaSpecialEventRequest,
      @NonNull TextView cinemaSpecialThreshold1, @NonNull TextView cinemaSpecialThreshold2,
      @NonNull LinearLayout containerRequestDetailsPublicInformation,
      @NonNull LinearLayout freeTicketPlaceholder,
      @NonNull LinearLayout thresholdValueFirstContainer,
      @NonNull LinearLayout thresholdValueSecondContainer) {
    this.rootView = rootView;
    this.cinemaSpecialEventRequest = cinemaSpecialEventRequest;
    this.cinemaSpecialThreshold1 = cinemaSpecialThreshold1;
    this.cinemaSpecialThreshold2 = cinemaSpecialThreshold2;
    this.containerRequestDetailsPublicInformation = containerRequestDetailsPublicInformation;
    this.freeTicketPlaceholder = freeTicketPlaceholder;
    this.thresholdValueFirstContainer = thresholdValueFirstContainer;
    this.thresholdValueSecondContainer = thresholdValueSecondContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CinemaSpecialInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CinemaSpecialInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always detaches first, and attachToParent alone decides whether addView runs. A
    // true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.cinema_special_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CinemaSpecialInformationBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any of the seven checks jump straight to the error path while id
    // still holds the ID of the view that was missing. For example, if the second threshold text
    // is absent, id equals R.id.cinema_special_threshold2 at the break.
    missingId: {
      id = R.id.cinema_special_event_request;
      ButtonCyanFilled cinemaSpecialEventRequest = ViewBindings.findChildViewById(rootView, id);
      if (cinemaSpecialEventRequest == null) {
        break missingId;
      }

      id = R.id.cinema_special_threshold1;
      TextView cinemaSpecialThreshold1 = ViewBindings.findChildViewById(rootView, id);
      if (cinemaSpecialThreshold1 == null) {
        break missingId;
      }

      id = R.id.cinema_special_threshold2;
      TextView cinemaSpecialThreshold2 = ViewBindings.findChildViewById(rootView, id);
      if (cinemaSpecialThreshold2 == null) {
        break missingId;
      }

      id = R.id.container_request_details_public_information;
      // This lookup and those after it search below the root, so these IDs must be unique within
      // the panel for the right view to be returned.
      LinearLayout containerRequestDetailsPublicInformation = ViewBindings.findChildViewById(rootView, id);
      if (containerRequestDetailsPublicInformation == null) {
        break missingId;
      }

      id = R.id.free_ticket_placeholder;
      LinearLayout freeTicketPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (freeTicketPlaceholder == null) {
        break missingId;
      }

      id = R.id.threshold_value_first_container;
      LinearLayout thresholdValueFirstContainer = ViewBindings.findChildViewById(rootView, id);
      if (thresholdValueFirstContainer == null) {
        break missingId;
      }

      id = R.id.threshold_value_second_container;
      LinearLayout thresholdValueSecondContainer = ViewBindings.findChildViewById(rootView, id);
      if (thresholdValueSecondContainer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here; a different root type throws ClassCastException
      // even when all seven children were found.
      return new CinemaSpecialInformationBinding((ConstraintLayout) rootView,
          cinemaSpecialEventRequest, cinemaSpecialThreshold1, cinemaSpecialThreshold2,
          containerRequestDetailsPublicInformation, freeTicketPlaceholder,
          thresholdValueFirstContainer, thresholdValueSecondContainer);
    }
    // The name comes from the resources of the root view's context, so the message shows the
    // readable ID, not the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
