/*
 * Hosts movie and cinema search results in two stacked containers under a tab strip, showing one
 * container at a time. `initialize` creates both result fragments, attaches them through the
 * parent fragment's child fragment manager, gives each tab a `SearchTab` view and hooks each
 * page's result callback to update that tab's title and count. `onSearch` sends the term to both
 * pages, and the answers come back through those callbacks into `lastResults`. When exactly one
 * page has hits, it switches to that page. `initialize` must run before searching, or no callbacks
 * are set.
 */
package org.renverel.cineamo.view.search

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.custom.view.searchTab.SearchTab
import org.renverel.cineamo.databinding.ViewViewPagerSearchResultsBinding
import org.renverel.cineamo.view.android.AbstractFragment
import org.renverel.cineamo.view.android.activity.AbstractFragmentStackActivity
import org.renverel.cineamo.view.search.tabs.SearchResultCinemasFragment
import org.renverel.cineamo.view.search.tabs.SearchResultMoviesFragment
import org.renverel.cineamoMp.api.models.HalResponse

class ViewPagerSearchResults(
  context: Context,
  attrs: AttributeSet?,
) : CustomView<ViewViewPagerSearchResultsBinding>(context, IntArray(0), attrs) {
  /**
   * The superclass gets an empty attribute array, so there is nothing to read here.
   */
  override fun initValues(typedArray: TypedArray) {
  }

  private val tabsSearchResults: TabLayout get() = _binding.tabsSearchResults
  private val containerSearchResultsMovies: FrameLayout get() = _binding.containerSearchResultsMovies
  private val containerSearchResultsCinemas: FrameLayout get() = _binding.containerSearchResultsCinemas

  private var pages: List<AbstractFragment<*>> = listOf()
  private var parentFragment: AbstractFragment<*>? = null;
  private var stackActivity: AbstractFragmentStackActivity<*>? = null;

  var searchResultMoviesFragment: AbstractFragment<*>? = null
  var searchResultCinemasFragment: AbstractFragment<*>? = null

  /**
   * Keyed by page index, it holds each page's latest response; a page is absent until it has
   * reported once.
   */
  private val lastResults = HashMap<Int, HalResponse<*>>()

  fun initialize(parentFragment: AbstractFragment<*>? , stackActivity: AbstractFragmentStackActivity<*>, pages: List<Fragment>) {
    this.parentFragment = parentFragment
    this.stackActivity = stackActivity
    setSearchResultLists()

    // Without both fragments, no callbacks, tab views or listener are set up.
    if (searchResultMoviesFragment == null || searchResultCinemasFragment == null) {return}
    this.pages = listOf(searchResultMoviesFragment!!, searchResultCinemasFragment!!)

    this.pages.forEachIndexed { index, fragment ->
      if(fragment is SearchResultFragmentInterface){
        // Stores the response, refreshes the tab title and sets the badge, with a null total shown
        // as 0. It then checks whether to switch pages.
        fragment.searchResultCallback = { response ->
          lastResults[index] = response
          tabsSearchResults.getTabAt(index)?.customView
            ?.let { it as? SearchTab }?.apply {
              val vpFragment = (fragment as? ViewPagerFragmentInterface)
            text = vpFragment?.title
          }

          updateTabBadge(index, response._total_items ?: 0)
          compareResultsForPages()
        }
      }
    }

    // Tabs come from the layout, and each tab is paired with the page at the same index, so the
    // tab count must not exceed the two pages.
    for (i in 0 until tabsSearchResults.tabCount) {
      val tab = SearchTab(context, null)
      val page = (this.pages[i] as? ViewPagerFragmentInterface)
      tab.text = page?.title
      val tabItem = tabsSearchResults.getTabAt(i)
      tabItem?.setCustomView(tab)
    }

    tabsSearchResults.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
      override fun onTabSelected(tab: TabLayout.Tab?) {
        (tab?.customView as? SearchTab)?.isSelected = true
        // This calls `select()` on the tab that is already selected, which only triggers the empty
        // reselect handler below.
        setCurrentResultList(tab?.position)
      }

      override fun onTabUnselected(tab: TabLayout.Tab?) {
        (tab?.customView as? SearchTab)?.isSelected = false
      }

      override fun onTabReselected(tab: TabLayout.Tab?) {}
    })

    updateView()
  }



  private fun setSearchResultLists() {
    searchResultMoviesFragment = SearchResultMoviesFragment.newInstance()
    // The activity is set before the fragments are attached.
    searchResultMoviesFragment?.mActivity = stackActivity
    searchResultCinemasFragment = SearchResultCinemasFragment.newInstance()
    searchResultCinemasFragment?.mActivity = stackActivity

    parentFragment?.childFragmentManager?.beginTransaction()?.apply {
      // The elvis `return` leaves the whole method, so a null fragment skips its commit.
      replace(R.id.container_search_results_movies, searchResultMoviesFragment ?: return).commit()
    }

    parentFragment?.childFragmentManager?.beginTransaction()?.apply {
      replace(R.id.container_search_results_cinemas, searchResultCinemasFragment ?: return).commit()
    }
  }

  fun setCurrentResultList(position: Int?){
    // A null or out-of-range position falls back to tab 0. For example, 5 with two tabs selects
    // tab 0.
    val currentIndex = if(position != null && position < tabsSearchResults.tabCount){ position } else { 0 }

    tabsSearchResults.getTabAt(currentIndex)?.select()
    // This switches on the raw position, so any other value lands in `else` and shows movies,
    // matching the fallback to tab 0.
    when (position){
      0 -> {
        containerSearchResultsMovies.visibility = View.VISIBLE
        containerSearchResultsCinemas.visibility = View.GONE
      }
      1 -> {
        containerSearchResultsMovies.visibility = View.GONE
        containerSearchResultsCinemas.visibility = View.VISIBLE
      }
      else -> {
        containerSearchResultsMovies.visibility = View.VISIBLE
        containerSearchResultsCinemas.visibility = View.GONE
      }
    }
  }

  fun updateTabBadge(position: Int, count: Int) {
    // Does nothing until the tab has a `SearchTab` custom view, which is set in `initialize`.
    tabsSearchResults.getTabAt(position)?.customView?.let { tabView ->
      (tabView as? SearchTab)?.let { searchTab ->
        searchTab.count = count
      }
    }
  }

  // Switches to the only page that has results, if exactly one does
  fun compareResultsForPages(){
    // A null total counts as 0, so only pages with a positive total are kept.
    val filteredMap = lastResults.filterKeys{ lastResults[it]?._total_items ?: 0 > 0 }
    if(filteredMap.size == 1) {
      val index = lastResults.keys.indexOf(filteredMap.keys.first())
      setCurrentResultList(index)
    }
  }
  /**
   * Both pages search independently, and each reports back through the callback set in
   * `initialize`.
   */
  fun onSearch(searchTerm: String) {
    (searchResultMoviesFragment as? SearchResultFragmentInterface)?.onSearch(searchTerm)
    (searchResultCinemasFragment as? SearchResultFragmentInterface)?.onSearch(searchTerm)
  }

  override fun setupView(view: View) {
    updateView()
  }

  override fun getViewBinding(
    inflater: LayoutInflater,
    container: ViewGroup?,
    attachToParent: Boolean
  ) : ViewViewPagerSearchResultsBinding {
    return ViewViewPagerSearchResultsBinding.inflate(inflater, container, attachToParent)
  }

  private fun updateView() {

  }
}
