/*
 * Default methods that fill the views of a movie detail screen from one MovieDto, with one method
 * per section: header, galleries, description, credits, money figures, facts, trailers, genres and
 * outbound links. Each method reads a value from the movie, passes it to a view exposed by
 * MovieFragment and usually hides that view when the value is null or empty. Every view is reached
 * with a safe call, so a view that is null is skipped without error. Language is taken from
 * Locale.getDefault() on each call, and navigation goes through FragmentIntent objects keyed by
 * plain strings.
 */
package org.renverel.cineamo.view.movie

import android.view.View

import java.util.Locale

import org.renverel.cineamo.R
import org.renverel.cineamo.system.extensions.getStringByName
import org.renverel.cineamo.util.date._convertToCurrency
import org.renverel.cineamo.view.android.activity.AbstractFragmentStackActivity
import org.renverel.cineamo.view.android.helper.ContextProvider
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamoMp.api.models.movie.MovieDto
import org.renverel.cineamoMp.api.models.movie.ReleaseDateType
import org.renverel.cineamoMp.api.models.movie.VideoSite
import org.renverel.cineamoMp.util.helper.MovieImageOptions

import org.renverel.cineamo.system.extensions.LocaleExtension.Functions.currentLocale

/**
 * Holds no state of its own; every method takes the fragment and movie as arguments, so the
 * methods can be called in any order.
 */
interface MovieHelper : ContextProvider {

    fun setMovieHeader(movieFragment: MovieFragment, movie: MovieDto) {
        val movieHeader = movieFragment.movieHeader
        // The backdrop asks for the poster as a fallback and passes options that exclude localized
        // images, while the poster asks for the backdrop as a fallback with no such options.
        movieHeader?.setBackdropImage(movie.getBackdropImage(
            usePosterAsFallback = true,
            lang = Locale.getDefault().language,
            options = MovieImageOptions(excludeImagesWithLocale = true)
        ), R.drawable.im_backdrop_film)
        movieHeader?.setImage(movie.getPosterImage(
            useBackdropAsFallback = true,
            lang = Locale.getDefault().language
        ), R.drawable.im_poster_film)
        movieHeader?.setTitle(movie.getTitle(
            Locale.getDefault().currentLocale,
            null
        ))
        // The year comes from the theatrical release date for the device's country code, not its
        // language.
        movieHeader?.setReleaseYear(movie.getReleaseYear(ReleaseDateType.THEATRICAL, Locale.getDefault().country))
        // A missing runtime is shown as 0 rather than hiding the duration.
        movieHeader?.setDuration(movie.getRuntime(Locale.getDefault().currentLocale)?:0)
    }


    fun setPosterGallery(movieFragment: MovieFragment, content: MovieDto){
        val language = Locale.getDefault().language
        val fallback = MovieImageOptions(includeImagesWithoutLocale = true)
        // Passes false as the first flag and uses fallback options that include images without a
        // locale, so language-neutral posters can fill the list.
        val posters = content.getPosterImages(false, language, fallback)
        // The gallery is initialized even with an empty list and is then hidden on the next line.
        movieFragment.posterGallery?.initialize(
            movieFragment,
            movieFragment.getString(R.string.posters),
            posters
        )
        movieFragment.posterGallery?.visibility = if(posters.isEmpty()) View.GONE else View.VISIBLE
    }

    fun setDescription(movieFragment: MovieFragment, movie: MovieDto) {
        val description = movie.getOverview(Locale.getDefault().currentLocale, null)
        // The text is set before the visibility check, so a null or empty overview still reaches
        // the view but stays hidden.
        movieFragment.cinematicDescription?.setText(description)
        movieFragment.cinematicDescription?.visibility =  when {
            description.isNullOrEmpty() -> View.GONE
            else -> View.VISIBLE
        }
    }

    fun setRentCinemaCard(movieFragment: MovieFragment, movie: MovieDto) {
        // Only installs a click handler; without a cineamoId the click returns immediately and
        // nothing is checked or opened.
        movieFragment.rentCinemaCard?.onRentCinemaClick = onRentCinemaClick@{
            val cineamoId = movie.cineamoId ?: return@onRentCinemaClick

            // On success opens the "request_edit" fragment with the movie's cineamoId under
            // "user_movie_id"; on failure the error code goes to handleErrorCodeEventRequest with
            // false.
            movieFragment.checkRequirementsEventRequest(
                fragment = movieFragment,
                successCallback = {
                    val fragmentIntent = FragmentIntent("request_edit", false)
                    fragmentIntent.setParameter("user_movie_id", cineamoId)

                    movieFragment.openFragment(fragmentIntent)
                },
                failureCallback = { errorCode ->
                    movieFragment.handleErrorCodeEventRequest(movieFragment, errorCode, false)
                }
            )
        }
    }

    fun setMovieRatings(movieFragment: MovieFragment, movie: MovieDto) {
        movieFragment.horizontalMovieRatingsSlider?.initialize(movieFragment, movie)
    }

    fun setSimilarMovies(movieFragment: MovieFragment, movie: MovieDto) {
        // A missing similar block counts as an empty list, so the dropdown is hidden in that case
        // too.
        val similarMovies = movie.similar?.results ?: listOf()

        if (similarMovies.isNotEmpty()) {
            movieFragment.similarMoviesList?.initialize(movieFragment, similarMovies)
            movieFragment.dropdownSimilarMovieList?.visibility = View.VISIBLE
        } else {
            movieFragment.dropdownSimilarMovieList?.visibility = View.GONE
        }
    }

    fun setCrewMembers(movieFragment: MovieFragment, movie: MovieDto) {
        val crew = movie.credits?.crew
        // When credits or crew is null, the dropdown's visibility is left as it was; only an empty
        // list hides it.
        if (crew != null) {
            if (crew.isNotEmpty()) {
                movieFragment.crewList?.initialize(movieFragment, crew)
                movieFragment.dropdownCrewList?.visibility = View.VISIBLE
            } else {
                movieFragment.dropdownCrewList?.visibility = View.GONE
            }
        }
    }

    fun setCastMembers(movieFragment: MovieFragment, movie: MovieDto) {
        val cast = movie.credits?.cast
        // Same rule as the crew: a null cast leaves visibility untouched, and an empty list hides
        // the dropdown.
        if (cast != null) {
            if (cast.isNotEmpty()) {
                movieFragment.castList?.initialize(movieFragment, cast)
                movieFragment.dropdownCastList?.visibility = View.VISIBLE
            } else {
                movieFragment.dropdownCastList?.visibility = View.GONE
            }
        }
    }

    fun setRevenue(movieFragment: MovieFragment, movie: MovieDto) {
        // Null revenue becomes 0.0 and hides the container; any positive amount is formatted as
        // currency with Locale.US whatever the device locale.
        val revenue = movie.revenue?.toDouble() ?: 0.0
        if (revenue > 0) {
            movieFragment.revenueContainer?.setValue(
                _convertToCurrency(revenue,
                    Locale.US
                )
            )
        } else {
            // This branch only hides the view, and the other branch never sets it visible again.
            movieFragment.revenueContainer?.visibility = View.GONE
        }
    }

    fun setProductionCountries(movieFragment: MovieFragment, movie: MovieDto) {
        val productionCountries = movie.productionCountries
        if (productionCountries.isNullOrEmpty()) {
            movieFragment.productionCountriesTagsContainer?.visibility = View.GONE
        } else {
            movieFragment.productionCountriesTagsContainer?.visibility = View.VISIBLE
            movieFragment.productionCountriesTagsContainer?.setValue(
                productionCountries.map { it.name }.joinToString(", ")
            )
        }
    }

    fun setOriginalLanguage(movieFragment: MovieFragment, movie: MovieDto) {
        // The text is set before the visibility check, so a null or empty name is passed to the
        // view but the view is hidden.
        val originalLanguage = movie.originalLanguageName()

        movieFragment.originalLanguageContainer?.setValue(originalLanguage)
        movieFragment.originalLanguageContainer?.visibility = when {
            originalLanguage.isNullOrEmpty() -> View.GONE
            else -> View.VISIBLE
        }
    }

    fun setStatus(movieFragment: MovieFragment, movie: MovieDto) {
        val status = movie.status

        movieFragment.statusContainer?.setValue(status)
        movieFragment.statusContainer?.visibility = when {
            status.isNullOrEmpty() -> View.GONE
            else -> View.VISIBLE
        }
    }

    fun setOriginalTitle(movieFragment: MovieFragment, movie: MovieDto) {
        val originalTitle = movie.originalTitle

        movieFragment.originalTitleContainer?.setValue(originalTitle)
        movieFragment.originalTitleContainer?.visibility = when {
            originalTitle.isNullOrEmpty() -> View.GONE
            else -> View.VISIBLE
        }
    }

    fun setTrailers(movieFragment: MovieFragment, movie: MovieDto) {
        val language = Locale.getDefault().language
        // Only YouTube trailers for the device language are requested.
        val trailers = movie.getMovieTrailers(language, VideoSite.YOUTUBE)

        // The stack activity is passed before the trailer list, so the trailers view has its
        // activity when it gets its data.
        movieFragment.trailers?.stackActivity = movieFragment.stackActivity
        movieFragment.trailers?.trailers = trailers
        movieFragment.trailers?.visibility = when {
            trailers.isNullOrEmpty() -> View.GONE
            else -> View.VISIBLE
        }
    }

    fun setGenres(movieFragment: MovieFragment, movie: MovieDto) {
        // Localised genre names from resources, falling back to the TMDB name
        var genres = movie.genres?.mapNotNull { tmdbGenre ->
            movieFragment.context?.getStringByName(
                "tmdb_genre_${tmdbGenre.id}",
                tmdbGenre.name
            )
        } ?: arrayListOf()
        // The view keeps its previous genres when the list is empty; it is only hidden.
        if (genres.isNotEmpty()) {
            movieFragment.genres?.genres = genres
        }
        movieFragment.genres?.visibility = when {
            genres.isNotEmpty() -> View.VISIBLE
            else -> View.GONE
        }
    }

    fun setButtonVisibility(movieFragment: MovieFragment, movie: MovieDto) {
        movieFragment.visitWebsite?.visibility = when {
            // Uses the same homepage lookup as setButtonListeners, so the button is visible
            // exactly when a listener is attached.
            movie.getHomepage(Locale.getDefault().currentLocale).isNullOrEmpty() -> View.GONE
            else -> View.VISIBLE
        }
    }

    fun setButtonListeners(movieFragment: MovieFragment, movie: MovieDto) {
        // The listener is attached only when a homepage exists, and a missing title becomes an
        // empty action bar text.
        movie.getHomepage(Locale.getDefault().currentLocale)?.let { homepage ->
            movieFragment.visitWebsite?.setOnClickListener {
                openUrlWebView(
                    movieFragment.stackActivity,
                    homepage,
                    movie.getTitle(Locale.getDefault().currentLocale, null) ?: ""
                )
            }
        }

        movieFragment.thirdPartiesTmdb?.setOnClickUrl(
            movieFragment.stackActivity,
            "https://www.themoviedb.org/movie/${movie.id}",
            movie.getTitle(Locale.getDefault().currentLocale, null)
        )
        movieFragment.thirdPartiesMoviePilot?.setOnClickUrl(
            movieFragment.stackActivity,
            movie.thirdParties?.moviePilot?.link,
            movie.getTitle(Locale.getDefault().currentLocale, null)
        )

        movieFragment.thirdPartiesMoviePilot?.visibility = when {
            movie.thirdParties?.moviePilot?.link.isNullOrEmpty() -> View.GONE
            else -> View.VISIBLE
        }
    }

    fun openUrlWebView(
        stackActivity: AbstractFragmentStackActivity<*>,
        url: String,
        customActionBarText: String = ""
    ) {
        // Opens the "custom_url" fragment on the given stack activity and passes the URL and
        // action bar text under the "url" and "customactionbartext" keys.
        val fragmentIntent = FragmentIntent("custom_url", false)
        fragmentIntent.setParameter("url", url)
        fragmentIntent.setParameter("customactionbartext", customActionBarText)

        stackActivity.openFragment(fragmentIntent)
    }

    fun setBudget(movieFragment: MovieFragment, movie: MovieDto) {
        // Works like setRevenue: null becomes 0.0, zero or below hides the container, and positive
        // values are formatted with Locale.US.
        val budget = movie.budget?.toDouble() ?: .0
        if (budget > .0) {
            movieFragment.budgetContainer?.setValue(
                _convertToCurrency(budget,
                    Locale.US
                )
            )
        } else {
            movieFragment.budgetContainer?.visibility = View.GONE
        }
    }

    fun setBackdropGallery(movieFragment: MovieFragment, content: MovieDto){
        val language = Locale.getDefault().language
        val fallback = MovieImageOptions(includeImagesWithoutLocale = true)
        // Follows the same steps as setPosterGallery, but for backdrops and with the backdrops
        // title string.
        val backdrops = content.getBackdropImages(false, language, fallback)
        movieFragment.backdropGallery?.initialize(
            movieFragment,
            movieFragment.getString(R.string.backdrops),
            backdrops
        )
        movieFragment.backdropGallery?.visibility = if(backdrops.isEmpty()) View.GONE else View.VISIBLE
    }
}
