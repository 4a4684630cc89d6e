/*
 * Inflates the home screen from FragmentHomeBinding and, once the view exists, hands the fragment
 * to both movie rows so they can set themselves up. The lifecycle hooks init, initReAttach and
 * notify do nothing here.
 */
package org.renverel.cineamo.view.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.renverel.cineamo.R
import org.renverel.cineamo.databinding.FragmentHomeBinding
import org.renverel.cineamo.view.android.AbstractFragment
import org.renverel.cineamo.view.android.fragment.BottomNavigationFragmentInterface
import org.renverel.cineamo.view.home.rows.homePopularMovies.HomePopularMoviesList

/**
 * Start screen of the bottom navigation with the carousel of movies now in cinemas and the row of
 * popular movies.
 */
class HomeFragment : AbstractFragment<FragmentHomeBinding>(), BottomNavigationFragmentInterface {

    companion object {
        /**
         * Returned both as the fragment id and as the screen name.
         */
        const val FRAGMENT_ID = "home"

        @JvmStatic
        fun newInstance(): HomeFragment =
            HomeFragment().apply {
                // The fragment starts with an empty argument bundle instead of null arguments.
                arguments = Bundle()
            }
    }

    override fun getFragmentId(): String = FRAGMENT_ID

    override fun getScreenName(): String = FRAGMENT_ID

    override fun getBottomNavigationId(): Int = R.id.navigation_home

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentHomeBinding = FragmentHomeBinding.inflate(inflater, container, attachToParent)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The carousel row is reached through the binding and the popular row by its view id.
        // Either call is skipped when its view is missing.
        _binding?.homeMoviesInCinemasList?.initialize(this)
        view.findViewById<HomePopularMoviesList>(R.id.home_popular_movies_list)?.initialize(this)
    }

    override fun init() {
    }

    override fun initReAttach() {
    }

    override fun notify(success: Boolean, resultValue: String?, requestId: String) {
    }
}
