/*
 * Search screen with a text field above a pager of movie and cinema result tabs. onViewCreated
 * fills the pager with both tabs and attaches a text listener. On each search the listener trims
 * the text and, on the UI thread, passes it through onSearch to the pager. The view accessors read
 * _binding on every access, so they return null and the calls do nothing when no view binding
 * exists.
 */
package org.renverel.cineamo.view.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.textfield.TextInputEditText
import org.renverel.cineamo.databinding.FragmentSearchBinding
import org.renverel.cineamo.view.android.AbstractFragment
import org.renverel.cineamo.view.android.fragment.ActionBarHiddenInterface
import org.renverel.cineamo.view.android.fragment.BottomNavigationFragmentInterface
import org.renverel.cineamo.view.search.tabs.SearchResultCinemasFragment
import org.renverel.cineamo.view.search.tabs.SearchResultMoviesFragment
import org.renverel.cineamo.view.util.SearchTextChangedListener
import org.renverel.cineamo.R

class SearchFragment : AbstractFragment<FragmentSearchBinding>(),
    ActionBarHiddenInterface, BottomNavigationFragmentInterface {

    companion object {

        /**
         * Serves as both the screen name and the fragment id.
         */
        const val FRAGMENT_ID: String = "search"

        @JvmStatic
        fun newInstance(): SearchFragment {
            val args = Bundle()

            val fragment = SearchFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getScreenName(): String {
        return FRAGMENT_ID
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentSearchBinding {
        return FragmentSearchBinding.inflate(inflater, container, attachToParent)
    }

    override fun getBottomNavigationId(): Int = R.id.navigation_search

    override fun notify(success: Boolean, resultValue: String?, requestId: String) {
    }

    override fun init() {

    }

    override fun initReAttach() {
    }

    override fun getFragmentId(): String {
        return SearchFragment.FRAGMENT_ID
    }

    /**
     * A null text becomes "" and whitespace is trimmed, so "  dune " is searched as "dune". The
     * work runs on the UI thread via runOnUiThread before the pager and tabs are touched.
     */
    private val searchTextChangedListener = object : SearchTextChangedListener() {
        override fun onSearch(s: String?) {
            runOnUiThread {
                val searchTerm = s?.trim() ?: ""
                this@SearchFragment.onSearch(searchTerm)
            }
        }
    }

    /**
     * Computed on each access, so this is null whenever the binding is null.
     */
    private val searchInput: TextInputEditText?
    get() = _binding?.searchInput

    private val viewPagerSearchResults: ViewPagerSearchResults?
        get() = _binding?.viewPagerSearchResults

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewPagerSearchResults?.run {
            // Each tab gets the stack activity as mActivity before the pager receives them, with
            // the movies tab first and the cinemas tab second.
            initialize(
                this@SearchFragment,
                this@SearchFragment.stackActivity,
                listOf(SearchResultMoviesFragment.newInstance().apply { mActivity = this@SearchFragment.stackActivity },
                    SearchResultCinemasFragment.newInstance().apply { mActivity = this@SearchFragment.stackActivity }
                )
            )
        }
        updateSearchInput()



    }

    private fun updateSearchInput() {

        // Removing before adding keeps a single registration of the listener when this method runs
        // more than once.
        searchInput?.removeTextChangedListener(searchTextChangedListener)

        searchInput?.addTextChangedListener(searchTextChangedListener)
    }


    /**
     * Called by the text listener; does nothing while the pager view is absent.
     */
    fun onSearch(searchTerm: String) {
        viewPagerSearchResults?.onSearch(searchTerm)
    }

}
