/*
 * Binds the views of the fragment_cinema_details layout into typed fields, so callers reach them
 * without repeated lookups. A caller either inflates the layout through one of the two inflate
 * overloads, which end in bind, or passes an already inflated root straight to bind. bind resolves
 * each required id beneath the root in a fixed order. It wraps the three included tab layouts in
 * their own binding classes. It throws a NullPointerException naming the first id it cannot find.
 * The resulting object only holds final references and keeps no other state.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.buttons.ButtonLight;
import org.renverel.cineamo.custom.view.favoritedLabel.FavoritedLabel;
import org.renverel.cineamo.custom.view.roundCinemaImage.RoundCinemaImage;

/**
 * Every field is final and set once by the private constructor, so an instance can only come from
 * bind, directly or through inflate, and each reference stays tied to the view tree it was built
 * from.
 */
public final class FragmentCinemaDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot, typed as the
   * CoordinatorLayout that bind casts the root to.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialTextView addressLabel;

  @NonNull
  public final ButtonLight bookCinemaButton;

  @NonNull
  public final FavoritedLabel cinemaFavoritedLabel;

  @NonNull
  public final MaterialTextView cinemaNameLabel;

  @NonNull
  public final ButtonLight programButton;

  @NonNull
  public final RoundCinemaImage roundCinemaImage;

  @NonNull
  public final LinearLayout tabContentCinema;

  @NonNull
  public final LinearLayout tabContentInfo;

  @NonNull
  public final LinearLayout tabContentProducts;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * These three fields hold bindings of included layouts rather than plain views, so the views
   * inside each tab are reached through their fields.
   */
  @NonNull
  public final ViewCinemaDetailsTabCinemaBinding viewCinemaDetailsTabCinema;

  @NonNull
  public final ViewCinemaDetailsTabInfoBinding viewCinemaDetailsTabInfo;

  @NonNull
  public final ViewCinemaDetailsTabProductsBinding viewCinemaDetailsTabProducts;

  private FragmentCinemaDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialTextView addressLabel, @NonNull ButtonLight bookCinemaButton,
      @NonNull FavoritedLabel cinemaFavoritedLabel, @NonNull MaterialTextView cinemaNameLabel,
      @NonNull ButtonLight programButton, @NonNull RoundCinemaImage roundCinemaImage,
      @NonNull LinearLayout tabContentCinema, @NonNull LinearLayout tabContentInfo,
      @NonNull LinearLayout tabContentProducts, @NonNull TabLayout tabLayout,
      @NonNull ViewCinemaDetailsTabCinemaBinding viewCinemaDetailsTabCinema,
      @NonNull ViewCinemaDetailsTabInfoBinding viewCinemaDetailsTabInfo,
      @NonNull ViewCinemaDetailsTabProductsBinding viewCinemaDetailsTabProducts) {
    this.rootView = rootView;
    this.addressLabel = addressLabel;
    this.bookCinemaButton = bookCinemaButton;
    this.cinemaFavoritedLabel = cinemaFavoritedLabel;
    this.cinemaNameLabel = cinemaNameLabel;
    this.programButton = programButton;
    this.roundCinemaImage = roundCinemaImage;
    this.tabContentCinema = tabContentCinema;
    this.tabContentInfo = tabContentInfo;
    this.tabContentProducts = tabContentProducts;
    this.tabLayout = tabLayout;
    this.viewCinemaDetailsTabCinema = viewCinemaDetailsTabCinema;
    this.viewCinemaDetailsTabInfo = viewCinemaDetailsTabInfo;
    this.viewCinemaDetailsTabProducts = viewCinemaDetailsTabProducts;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCinemaDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached, so the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCinemaDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it;
    // attaching is never done here but separately below.
    View root = inflater.inflate(R.layout.fragment_cinema_details, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is attached, so if a required view is missing the exception is
    // thrown with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentCinemaDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so when any check breaks out of this block, id still holds the
    // id that was not found; reaching the return means every required view exists.
    missingId: {
      id = R.id.address_label;
      // findChildViewById searches below rootView and returns null when no view has the id; the
      // result is cast to the variable's type, so a view with this id but of another class throws
      // ClassCastException instead of reaching the null check.
      MaterialTextView addressLabel = ViewBindings.findChildViewById(rootView, id);
      if (addressLabel == null) {
        break missingId;
      }

      id = R.id.book_cinema_button;
      ButtonLight bookCinemaButton = ViewBindings.findChildViewById(rootView, id);
      if (bookCinemaButton == null) {
        break missingId;
      }

      id = R.id.cinema_favorited_label;
      FavoritedLabel cinemaFavoritedLabel = ViewBindings.findChildViewById(rootView, id);
      if (cinemaFavoritedLabel == null) {
        break missingId;
      }

      id = R.id.cinema_name_label;
      MaterialTextView cinemaNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (cinemaNameLabel == null) {
        break missingId;
      }

      id = R.id.program_button;
      ButtonLight programButton = ViewBindings.findChildViewById(rootView, id);
      if (programButton == null) {
        break missingId;
      }

      id = R.id.round_cinema_image;
      RoundCinemaImage roundCinemaImage = ViewBindings.findChildViewById(rootView, id);
      if (roundCinemaImage == null) {
        break missingId;
      }

      id = R.id.tab_content_cinema;
      LinearLayout tabContentCinema = ViewBindings.findChildViewById(rootView, id);
      if (tabContentCinema == null) {
        break missingId;
      }

      id = R.id.tab_content_info;
      LinearLayout tabContentInfo = ViewBindings.findChildViewById(rootView, id);
      if (tabContentInfo == null) {
        break missingId;
      }

      id = R.id.tab_content_products;
      LinearLayout tabContentProducts = ViewBindings.findChildViewById(rootView, id);
      if (tabContentProducts == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Each included tab is found as a plain View under the include's id and then wrapped by its
      // own binding class.
      id = R.id.view_cinema_details_tab_cinema;
      View viewCinemaDetailsTabCinema = ViewBindings.findChildViewById(rootView, id);
      if (viewCinemaDetailsTabCinema == null) {
        break missingId;
      }
      ViewCinemaDetailsTabCinemaBinding binding_viewCinemaDetailsTabCinema = ViewCinemaDetailsTabCinemaBinding.bind(viewCinemaDetailsTabCinema);

      id = R.id.view_cinema_details_tab_info;
      View viewCinemaDetailsTabInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewCinemaDetailsTabInfo == null) {
        break missingId;
      }
      ViewCinemaDetailsTabInfoBinding binding_viewCinemaDetailsTabInfo = ViewCinemaDetailsTabInfoBinding.bind(viewCinemaDetailsTabInfo);

      id = R.id.view_cinema_details_tab_products;
      View viewCinemaDetailsTabProducts = ViewBindings.findChildViewById(rootView, id);
      if (viewCinemaDetailsTabProducts == null) {
        break missingId;
      }
      ViewCinemaDetailsTabProductsBinding binding_viewCinemaDetailsTabProducts = ViewCinemaDetailsTabProductsBinding.bind(viewCinemaDetailsTabProducts);

      // The root is cast only after every lookup succeeds, so a missing id is reported before a
      // root of the wrong type could raise ClassCastException.
      return new FragmentCinemaDetailsBinding((CoordinatorLayout) rootView, addressLabel,
          bookCinemaButton, cinemaFavoritedLabel, cinemaNameLabel, programButton, roundCinemaImage,
          tabContentCinema, tabContentInfo, tabContentProducts, tabLayout,
          binding_viewCinemaDetailsTabCinema, binding_viewCinemaDetailsTabInfo,
          binding_viewCinemaDetailsTabProducts);
    }
    // getResourceName turns the numeric id into its package:type/entry name; with every earlier
    // view present but tab_layout absent, for example, the message names tab_layout rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
