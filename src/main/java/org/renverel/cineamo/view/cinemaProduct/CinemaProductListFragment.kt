/*
 * Shows a paged, sortable list of cinema products fetched from the API and opens a product's
 * detail screen when a row is tapped. onCreate seeds the shared urlQueryParameters map with the
 * cinema filter, the first page and a default sort. The options menu rewrites the sort keys in
 * that map and calls reload. initData and loadMore both go through processPageLoad with the
 * product repository, but only when cinemaId is set, and each added batch is checked for the
 * empty-list placeholder.
 */
package org.renverel.cineamo.view.cinemaProduct

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import org.renverel.cineamo.R
import org.renverel.cineamo.databinding.EmptyListPlaceholderBinding
import org.renverel.cineamo.databinding.FragmentCinemaProductBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.view.android.AbstractApiListContentFragment
import org.renverel.cineamo.view.android.fragment.ActionBarTextInterface
import org.renverel.cineamo.view.android.fragment.BottomNavigationHiddenInterface
import org.renverel.cineamo.view.android.fragment.MenuHiddenInterface
import org.renverel.cineamo.view.android.fragment.menu.OptionsMenuInterface
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.cinemaProduct.CinemaProductDto
import org.renverel.cineamoMp.api.models.cinemaProduct.CinemaProductList

/**
 * A fragment representing a list of Items.
 */
class CinemaProductListFragment :
    AbstractApiListContentFragment<FragmentCinemaProductBinding, CinemaProductList, CinemaProductDto, CinemaProductDto>(),
    BottomNavigationHiddenInterface,
    ActionBarTextInterface,
    MenuHiddenInterface,
    OptionsMenuInterface {

    private val swipeContainerView: SwipeRefreshLayout?
        get() = _binding?.swipeContainer

    private val noProduct: EmptyListPlaceholderBinding?
        get() = _binding?.noProduct

    /**
     * This must be assigned before onCreate runs to become the cinemaId query parameter.
     * newInstance does not set it, and while it stays null neither initData nor loadMore requests
     * a page.
     */
    var cinemaId: Int? = null

    override fun getMenuResourceId(): Int = R.menu.options_menu_portfolio_list

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned ahead of super.onCreate so the flag already holds when the base class's
        // onCreate runs.
        enableNestedAutoRefresh = true
        super.onCreate(savedInstanceState)

        // Set here, before onViewCreated requests the first page, not in init() (onStart).
        // restrict the products to a specific cinema if one is set
        cinemaId?.let {cinemaId ->
            urlQueryParameters["cinemaId"] = cinemaId
        }

        // Paging starts at page 1, sorted by name ascending, which matches the sort_by_name_asc
        // menu entry.
        urlQueryParameters["page"] = 1
        urlQueryParameters["sort"] = "name"
        urlQueryParameters["order"] = "asc"
    }

    override fun getSwipeContainer(): SwipeRefreshLayout? {
        return swipeContainerView
    }

    override fun getItemModelClass(): Class<CinemaProductDto> {
        return CinemaProductDto::class.java
    }


    override fun embeddedListItemsAccessor(content: HalResponse<CinemaProductList>): List<CinemaProductDto>? {
        return content._embedded?.cinemaProducts
    }

    override fun onListItemClick(recyclerView: RecyclerView?, itemView: View?, model: CinemaProductDto, position: Int) {
        // The product id is passed as a string under the PORTFOLIO_ID key of the detail fragment's
        // intent.
        openFragment(FragmentIntent(CinemaProductFragment.FRAGMENT_ID).apply { setParameter(CinemaProductFragment.PORTFOLIO_ID, model.id.toString()) })
    }
    /**
     * Each sort entry sets both sort and order; for example, sort_by_price_desc gives sort=price
     * and order=desc, then falls through to reload. filter_hideOld is consumed without changing
     * any parameter or reloading, and any other id returns false so it is left to other handlers.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()) {
            R.id.sort_by_name_asc -> {
                urlQueryParameters["sort"] = "name"
                urlQueryParameters["order"] = "asc"
            }
            R.id.sort_by_name_desc -> {
                urlQueryParameters["sort"] = "name"
                urlQueryParameters["order"] = "desc"
            }
            R.id.sort_by_price_asc -> {
                urlQueryParameters["sort"] = "price"
                urlQueryParameters["order"] = "asc"
            }
            R.id.sort_by_price_desc -> {
                urlQueryParameters["sort"] = "price"
                urlQueryParameters["order"] = "desc"
            }
            R.id.filter_hideOld -> return true
            else -> return false
        }
        reload()
        return true
    }

    /**
     * super.onContentAdd runs first, then the same batch is passed with the no-product
     * placeholder, its image and its two texts to the empty-list check.
     */
    override fun onContentAdd(content: List<CinemaProductDto>) {
        super.onContentAdd(content)
        checkEmptyListPlaceholder(
            content,
            noProduct,
            R.drawable.im_empty_products,
            getString(R.string.oh_no),
            getString(R.string.products_not_available)
        )
    }

    /**
     * Left empty because all query setup happens in onCreate.
     */
    override fun init() {
    }

    override fun initReAttach() {
    }

    override fun getActionBarText(): String {
        return getString(R.string.navigation_drawer_portfolio)
    }

    override fun initAdapter(list: ArrayList<CinemaProductDto>): AbstractRecycleAdapter<*, CinemaProductDto, *> {
        return CinemaProductListAdapter(context, list)
    }

    /**
     * Without a cinemaId no request is made, so the list stays as it is.
     */
    override fun initData() {
        if (cinemaId == null) {
        return
        }
        processPageLoad(applicationController.apiCinemaProductRepository)
    }

    override fun loadMore() {
        if (cinemaId == null) {
            return
        }
        processPageLoad(applicationController.apiCinemaProductRepository)
    }

    override fun getFragmentId(): String = FRAGMENT_ID

    override fun getScreenName(): String = FRAGMENT_ID
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentCinemaProductBinding {
        return FragmentCinemaProductBinding.inflate(inflater, container, attachToParent)
    }

    companion object {
        const val FRAGMENT_ID = "portfolio"

        @JvmStatic
        fun newInstance(): CinemaProductListFragment {
            val fragment = CinemaProductListFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }


    }
}
