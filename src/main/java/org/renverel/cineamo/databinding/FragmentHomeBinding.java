/*
 * Gives typed access to the fragment_home layout, which has a ConstraintLayout root. The inflate
 * overloads build the tree and hand its root to bind. bind finds six views by id, wraps the
 * placeholder view in an EmptyListPlaceholderBinding, and passes everything to the private
 * constructor. A missing view stops the lookups at that point, and bind throws a
 * NullPointerException naming its resource id.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.rentCinemaCard.RentCinemaCardCarousel;
import org.renverel.cineamo.view.home.rows.homeMoviesInCinemas.HomeMoviesInCinemasList;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ComposeView hosts Compose content inside this View-based layout; the binding only holds the
   * reference.
   */
  @NonNull
  public final ComposeView cineBuddiesBanner;

  @NonNull
  public final HomeMoviesInCinemasList homeMoviesInCinemasList;

  @NonNull
  public final ImageButton notificationsButton;

  @NonNull
  public final RentCinemaCardCarousel rentCinemaCard;

  /**
   * A nested binding, not a view: bind builds it from the view found under showtimeplaceholder.
   */
  @NonNull
  public final EmptyListPlaceholderBinding showtimeplaceholder;

  @NonNull
  public final TextView welcomeLabel;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView cineBuddiesBanner,
      @NonNull HomeMoviesInCinemasList homeMoviesInCinemasList,
      @NonNull ImageButton notificationsButton, @NonNull RentCinemaCardCarousel rentCinemaCard,
      @NonNull EmptyListPlaceholderBinding showtimeplaceholder, @NonNull TextView welcomeLabel) {
    this.rootView = rootView;
    this.cineBuddiesBanner = cineBuddiesBanner;
    this.homeMoviesInCinemasList = homeMoviesInCinemasList;
    this.notificationsButton = notificationsButton;
    this.rentCinemaCard = rentCinemaCard;
    this.showtimeplaceholder = showtimeplaceholder;
    this.welcomeLabel = welcomeLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching, when asked for, happens
    // below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Breaking out of this block skips the return, so the code after it handles the missing-view
    // case only.
    missingId: {
      id = R.id.cine_buddies_banner;
      ComposeView cineBuddiesBanner = ViewBindings.findChildViewById(rootView, id);
      if (cineBuddiesBanner == null) {
        break missingId;
      }

      id = R.id.home_movies_in_cinemas_list;
      HomeMoviesInCinemasList homeMoviesInCinemasList = ViewBindings.findChildViewById(rootView, id);
      if (homeMoviesInCinemasList == null) {
        break missingId;
      }

      id = R.id.notifications_button;
      ImageButton notificationsButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationsButton == null) {
        break missingId;
      }

      id = R.id.rent_cinema_card;
      RentCinemaCardCarousel rentCinemaCard = ViewBindings.findChildViewById(rootView, id);
      if (rentCinemaCard == null) {
        break missingId;
      }

      id = R.id.showtimeplaceholder;
      View showtimeplaceholder = ViewBindings.findChildViewById(rootView, id);
      if (showtimeplaceholder == null) {
        break missingId;
      }
      // Runs only after the null check, so EmptyListPlaceholderBinding.bind receives a view that
      // exists.
      EmptyListPlaceholderBinding binding_showtimeplaceholder = EmptyListPlaceholderBinding.bind(showtimeplaceholder);

      id = R.id.welcome_label;
      TextView welcomeLabel = ViewBindings.findChildViewById(rootView, id);
      if (welcomeLabel == null) {
        break missingId;
      }

      // The cast requires the root handed to bind to be a ConstraintLayout.
      return new FragmentHomeBinding((ConstraintLayout) rootView, cineBuddiesBanner,
          homeMoviesInCinemasList, notificationsButton, rentCinemaCard,
          binding_showtimeplaceholder, welcomeLabel);
    }
    // id is the last id tried, so the message names the first view in lookup order that could not
    // be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
