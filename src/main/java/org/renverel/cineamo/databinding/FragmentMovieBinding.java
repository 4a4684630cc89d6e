/*
 * Builds and holds typed references to the views of the fragment_movie layout, whose root must be
 * a LinearLayout. Creation runs one way: either inflate overload inflates the layout and hands the
 * root to bind. bind looks up twenty-four required child views by id in a fixed order and passes
 * them to the private constructor. If any lookup finds nothing, bind stops at that view and throws
 * a NullPointerException naming its id, so a returned instance has every field set. The fields are
 * final and public, so callers reach each view directly, with no further lookups.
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
import org.renverel.cineamo.custom.view.cineamo.movieDetail.backdropGallery.MovieDetailBackdropGallery;
import org.renverel.cineamo.custom.view.cineamo.movieDetail.credits.CastList;
import org.renverel.cineamo.custom.view.cineamo.movieDetail.credits.CrewList;
import org.renverel.cineamo.custom.view.cineamo.movieDetail.genres.MovieDetailGenres;
import org.renverel.cineamo.custom.view.cineamo.movieDetail.posterGallery.MovieDetailPosterGallery;
import org.renverel.cineamo.custom.view.cineamo.movieDetail.trailers.MovieDetailTrailers;
import org.renverel.cineamo.custom.view.dropdown.Dropdown;
import org.renverel.cineamo.custom.view.eventHeaderWithPoster.EventHeaderWithPoster;
import org.renverel.cineamo.custom.view.expandableTextView.ExpandableTextView;
import org.renverel.cineamo.custom.view.horizontalMovieRatingSlider.HorizontalMovieRatingsSlider;
import org.renverel.cineamo.custom.view.keyValueLabel.KeyValueLabel;
import org.renverel.cineamo.custom.view.rentCinemaCard.RentCinemaCardCarousel;
import org.renverel.cineamo.custom.view.settings.SettingsItem;
import org.renverel.cineamo.custom.view.thirdParty.ThirdParty;
import org.renverel.cineamo.view.movie.similar.SimilarMoviesList;

/**
 * View binding for the fragment_movie layout.
 */
public final class FragmentMovieBinding implements ViewBinding {
  /**
   * The inflated root, exposed only through getRoot. bind casts it to LinearLayout after all
   * lookups succeed, so a layout with a different root type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Six fields in this class share the KeyValueLabel type: budget, original language, original
   * title, production countries, revenue and status. Each is told apart only by the id it was
   * found under in bind, so swapping two ids there would still compile.
   */
  @NonNull
  public final KeyValueLabel budgetContainer;

  @NonNull
  public final CastList castList;

  @NonNull
  public final ExpandableTextView cinematicDescription;

  @NonNull
  public final CrewList crewList;

  /**
   * Three Dropdown fields share one type and likewise differ only by the id bind used to find each
   * one.
   */
  @NonNull
  public final Dropdown dropdownCastList;

  @NonNull
  public final Dropdown dropdownCrewList;

  @NonNull
  public final Dropdown dropdownSimilarMovieList;

  @NonNull
  public final MovieDetailGenres genres;

  @NonNull
  public final HorizontalMovieRatingsSlider horizontalMovieRatingsSlider;

  @NonNull
  public final MovieDetailBackdropGallery movieDetailBackdropGallery;

  @NonNull
  public final MovieDetailPosterGallery movieDetailPosterGallery;

  @NonNull
  public final EventHeaderWithPoster movieHeader;

  @NonNull
  public final KeyValueLabel originalLanguageContainer;

  @NonNull
  public final KeyValueLabel originalTitleContainer;

  @NonNull
  public final KeyValueLabel productionCountriesTagsContainer;

  @NonNull
  public final RentCinemaCardCarousel rentCinemaCard;

  @NonNull
  public final KeyValueLabel revenueContainer;

  @NonNull
  public final SimilarMoviesList similarMoviesList;

  @NonNull
  public final KeyValueLabel statusContainer;

  /**
   * A plain LinearLayout held as its own field. bind looks up the two ThirdParty views below under
   * their own ids, not through this container.
   */
  @NonNull
  public final LinearLayout thirdPartiesContainer;

  @NonNull
  public final ThirdParty thirdPartiesMoviePilot;

  @NonNull
  public final ThirdParty thirdPartiesTmdb;

  @NonNull
  public final MovieDetailTrailers trailers;

  @NonNull
  public final SettingsItem visitWebsite;

  /**
   * Private, so bind is the only way to build an instance. It only stores views that have already
   * been checked and does no lookups itself. Several parameters share a type, so the argument
   * order in bind must match this list exactly, or views land in the wrong fields without any
   * error.
   */
  private FragmentMovieBinding(@NonNull LinearLayout rootView,
      @NonNull KeyValueLabel budgetContainer, @NonNull CastList castList,
      @NonNull ExpandableTextView cinematicDescription, @NonNull CrewList crewList,
      @NonNull Dropdown dropdownCastList, @NonNull Dropdown dropdownCrewList,
      @NonNull Dropdown dropdownSimilarMovieList, @NonNull MovieDetailGenres genres,
      @NonNull HorizontalMovieRatingsSlider horizontalMovieRatingsSlider,
      @NonNull MovieDetailBackdropGallery movieDetailBackdropGallery,
      @NonNull MovieDetailPosterGallery movieDetailPosterGallery,
      @NonNull EventHeaderWithPoster movieHeader,
      @NonNull KeyValueLabel originalLanguageContainer,
      @NonNull KeyValueLabel originalTitleContainer,
      @NonNull KeyValueLabel productionCountriesTagsContainer,
      @NonNull RentCinemaCardCarousel rentCinemaCard, @NonNull KeyValueLabel revenueContainer,
      @NonNull SimilarMoviesList similarMoviesList, @NonNull KeyValueLabel statusContainer,
      @NonNull LinearLayout thirdPartiesContainer, @NonNull ThirdParty thirdPartiesMoviePilot,
      @NonNull ThirdParty thirdPartiesTmdb, @NonNull MovieDetailTrailers trailers,
      @NonNull SettingsItem visitWebsite) {
    this.rootView = rootView;
    this.budgetContainer = budgetContainer;
    this.castList = castList;
    this.cinematicDescription = cinematicDescription;
    this.crewList = crewList;
    this.dropdownCastList = dropdownCastList;
    this.dropdownCrewList = dropdownCrewList;
    this.dropdownSimilarMovieList = dropdownSimilarMovieList;
    this.genres = genres;
    this.horizontalMovieRatingsSlider = horizontalMovieRatingsSlider;
    this.movieDetailBackdropGallery = movieDetailBackdropGallery;
    this.movieDetailPosterGallery = movieDetailPosterGallery;
    this.movieHeader = movieHeader;
    this.originalLanguageContainer = originalLanguageContainer;
    this.originalTitleContainer = originalTitleContainer;
    this.productionCountriesTagsContainer = productionCountriesTagsContainer;
    this.rentCinemaCard = rentCinemaCard;
    this.revenueContainer = revenueContainer;
    this.similarMoviesList = similarMoviesList;
    this.statusContainer = statusContainer;
    this.thirdPartiesContainer = thirdPartiesContainer;
    this.thirdPartiesMoviePilot = thirdPartiesMoviePilot;
    this.thirdPartiesTmdb = thirdPartiesTmdb;
    this.trailers = trailers;
    this.visitWebsite = visitWebsite;
  }

  /**
   * Returns the same view that was passed to bind, narrowed to LinearLayout, which the ViewBinding
   * return type allows.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. With a null parent, the inflater has nothing to build layout params
   * from, so the layout root's own width and height attributes are not applied.
   */
  @NonNull
  public static FragmentMovieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because the attach step
   * calls parent.addView directly.
   */
  @NonNull
  public static FragmentMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller asked to attach. parent is passed
    // only so the inflater can build matching layout params for the root. Attaching by hand below
    // keeps the returned view as the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_movie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached. If a view is missing, the exception is
    // thrown after the root has already been added to parent.
    return bind(root);
  }

  /**
   * Can be called directly on a view tree inflated elsewhere, as long as it holds all twenty-four
   * ids. The lookups run in the order written, and the first missing one ends the method.
   */
  @NonNull
  public static FragmentMovieBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block straight to the throw below. The only
    // exit without throwing is the return at the block's end, which is reached only after every
    // lookup has succeeded.
    missingId: {
      id = R.id.budget_container;
      // findChildViewById searches beneath rootView and returns null when no view has the id. The
      // result is cast to the declared type with no check, so a view with the right id but another
      // class raises a ClassCastException instead of taking the null path.
      KeyValueLabel budgetContainer = ViewBindings.findChildViewById(rootView, id);
      if (budgetContainer == null) {
        break missingId;
      }

      id = R.id.cast_list;
      CastList castList = ViewBindings.findChildViewById(rootView, id);
      if (castList == null) {
        break missingId;
      }

      id = R.id.cinematic_description;
      ExpandableTextView cinematicDescription = ViewBindings.findChildViewById(rootView, id);
      if (cinematicDescription == null) {
        break missingId;
      }

      id = R.id.crew_list;
      CrewList crewList = ViewBindings.findChildViewById(rootView, id);
      if (crewList == null) {
        break missingId;
      }

      id = R.id.dropdown_cast_list;
      Dropdown dropdownCastList = ViewBindings.findChildViewById(rootView, id);
      if (dropdownCastList == null) {
        break missingId;
      }

      id = R.id.dropdown_crew_list;
      Dropdown dropdownCrewList = ViewBindings.findChildViewById(rootView, id);
      if (dropdownCrewList == null) {
        break missingId;
      }

      id = R.id.dropdown_similar_movie_list;
      Dropdown dropdownSimilarMovieList = ViewBindings.findChildViewById(rootView, id);
      if (dropdownSimilarMovieList == null) {
        break missingId;
      }

      id = R.id.genres;
      MovieDetailGenres genres = ViewBindings.findChildViewById(rootView, id);
      if (genres == null) {
        break missingId;
      }

      id = R.id.horizontal_movie_ratings_slider;
      HorizontalMovieRatingsSlider horizontalMovieRatingsSlider = ViewBindings.findChildViewById(rootView, id);
      if (horizontalMovieRatingsSlider == null) {
        break missingId;
      }

      id = R.id.movie_detail_backdrop_gallery;
      MovieDetailBackdropGallery movieDetailBackdropGallery = ViewBindings.findChildViewById(rootView, id);
      if (movieDetailBackdropGallery == null) {
        break missingId;
      }

      id = R.id.movie_detail_poster_gallery;
      MovieDetailPosterGallery movieDetailPosterGallery = ViewBindings.findChildViewById(rootView, id);
      if (movieDetailPosterGallery == null) {
        break missingId;
      }

      id = R.id.movie_header;
      EventHeaderWithPoster movieHeader = ViewBindings.findChildViewById(rootView, id);
      if (movieHeader == null) {
        break missingId;
      }

      id = R.id.original_language_container;
      KeyValueLabel originalLanguageContainer = ViewBindings.findChildViewById(rootView, id);
      if (originalLanguageContainer == null) {
        break missingId;
      }

      id = R.id.original_title_container;
      KeyValueLabel originalTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (originalTitleContainer == null) {
        break missingId;
      }

      id = R.id.production_countries_tags_container;
      KeyValueLabel productionCountriesTagsContainer = ViewBindings.findChildViewById(rootView, id);
      if (productionCountriesTagsContainer == null) {
        break missingId;
      }

      id = R.id.rent_cinema_card;
      RentCinemaCardCarousel rentCinemaCard = ViewBindings.findChildViewById(rootView, id);
      if (rentCinemaCard == null) {
        break missingId;
      }

      id = R.id.revenue_container;
      KeyValueLabel revenueContainer = ViewBindings.findChildViewById(rootView, id);
      if (revenueContainer == null) {
        break missingId;
      }

      id = R.id.similar_movies_list;
      SimilarMoviesList similarMoviesList = ViewBindings.findChildViewById(rootView, id);
      if (similarMoviesList == null) {
        break missingId;
      }

      id = R.id.status_container;
      KeyValueLabel statusContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }

      id = R.id.third_parties_container;
      LinearLayout thirdPartiesContainer = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartiesContainer == null) {
        break missingId;
      }

      id = R.id.third_parties_movie_pilot;
      ThirdParty thirdPartiesMoviePilot = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartiesMoviePilot == null) {
        break missingId;
      }

      id = R.id.third_parties_tmdb;
      ThirdParty thirdPartiesTmdb = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartiesTmdb == null) {
        break missingId;
      }

      id = R.id.trailers;
      MovieDetailTrailers trailers = ViewBindings.findChildViewById(rootView, id);
      if (trailers == null) {
        break missingId;
      }

      id = R.id.visit_website;
      SettingsItem visitWebsite = ViewBindings.findChildViewById(rootView, id);
      if (visitWebsite == null) {
        break missingId;
      }

      // Reached only when no lookup was null. The arguments follow the constructor's parameter
      // order one for one.
      return new FragmentMovieBinding((LinearLayout) rootView, budgetContainer, castList,
          cinematicDescription, crewList, dropdownCastList, dropdownCrewList, dropdownSimilarMovieList,
          genres, horizontalMovieRatingsSlider, movieDetailBackdropGallery,
          movieDetailPosterGallery, movieHeader, originalLanguageContainer, originalTitleContainer,
          productionCountriesTagsContainer, rentCinemaCard, revenueContainer, similarMoviesList,
          statusContainer, thirdPartiesContainer, thirdPartiesMoviePilot, thirdPartiesTmdb, trailers,
          visitWebsite);
    }
    // getResourceName gives the package:type/entry form. For example, if the trailers lookup
    // fails, the message ends in "org.renverel.cineamo:id/trailers".
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined to the resource name by String.concat, so the caller
    // learns which id the layout lacked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
