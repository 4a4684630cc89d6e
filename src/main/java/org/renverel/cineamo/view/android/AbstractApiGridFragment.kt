package org.renverel.cineamo.view.android

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.ListView

import androidx.core.view.ViewCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.renverel.cineamo.model.adapter.DataAdapter
import org.renverel.cineamoMp.api.ApiListControllerInterface
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters

abstract class AbstractApiGridFragment<Binding: ViewBinding, TEmbedded, TInput, TItem> :
    AbstractApiContentFragment<Binding, TInput, TItem>(), ContentFragmentInterface {


    /*
    Context to be used by this fragment

    Returns application context
     */
    override fun getContext(): Context ?{
        return applicationContext
    }

    /*  ---------------------------
    Data variables

    ---------------------------   */

    /**
     * The auto refresh get triggered on scroll activity
     */
    var enableAutoRefresh: Boolean = true

    /**
     * Enable auto refresh trigger on last element reach
     */
    var enableNestedAutoRefresh: Boolean = false

    /**
     * Adapter used in the listview
     */
    var adapter: DataAdapter<TItem>? = null

    /**
     * The current list items
     */
    var currentListItems: ArrayList<TItem> = ArrayList()

    /**
     * Loading of first elements completed
     */
    var elementsLoadedFirstTime: Boolean = false

    /**
     * End of list reached
     */
    var endOfListReached: Boolean = false

    /**
     * Adapter initialisation done
     */
    var init: Boolean = false


    /*
    Methods from AbstractContentFragment
     */

    override fun notify(success: Boolean, resultValue: String?, requestId: String) {
        throw NotImplementedError("not implemented")
    }

    override fun setContent(content: TItem) {
        throw NotImplementedError("not implemented")
    }

    /*
    Create
     */
    override fun onStart() {
        super.onStart()

        // onStart runs on every start, so the ListView with android.R.id.list is looked up again
        // and the adapter is rebuilt each time.
        gridView = this.requireView().findViewById<ListView>(android.R.id.list)!!

        gridView.onItemClickListener = AdapterView.OnItemClickListener { _, v, position, _ ->
            onListItemClick(gridView, v, position)
        }

        initListViewAdapter()
    }


    /*
    Draggable list container
     */
    lateinit var gridView: ListView


    /*
    Current uri query parameters
     */
    open var urlQueryParameters : UrlQueryParameters = UrlQueryParameters()


    /*
    Current page
     */
    var currentPage = 1

    /**
     * Clear the list and init the adapter again
     */
    protected fun reload() {
        // clear list to allow the reinit of the grid
        currentListItems.clear()

        initListViewAdapter()
    }


    /**
     * Init list view adapter should be called before load
     * To reinit the adapter add again the list view
     * Load data from server and init adapter content
     */
    protected fun initListViewAdapter() {
        //Attach listener to list
        //Load more on scroll end
        if (enableAutoRefresh) {
            initSwipe()
            // The scroll listener sits on gridView, which outlives adapter replacement, so it can
            // be attached before the adapter is built.
            if (!enableNestedAutoRefresh) {
                initListViewScrollListeners()
            }
        }

        // Paging state is reset before initDataAbstract so the first request asks for page 1 and
        // loading is allowed again.
        currentPage = 1
        endOfListReached = false

        //Load adapter
        initDataAbstract()
        init = true

        // The nested listener hangs on the adapter, so it must be set after initDataAbstract has
        // replaced it. Set earlier, it would sit on the old adapter or be skipped while the
        // adapter is null.
        if (enableAutoRefresh && enableNestedAutoRefresh) {
            initListViewScrollListeners()
        }
    }

    /**
     * Get swipe container
     *
     * @return The container
     */
    abstract fun getSwipeContainer(): SwipeRefreshLayout

    /**
     * Init swipe layout refresh
     */
    open fun initSwipe() {
        val swipeContainer = getSwipeContainer()

        swipeContainer.setOnRefreshListener {
            log(this::class, "load new!")
            // reload and clearing the spinner run on the main thread, 200 ms after the pull.
            Handler(Looper.getMainLooper()).postDelayed({
                reload()
                swipeContainer.isRefreshing = false
            }, 200)

        }

        // Configure the refreshing colors
        swipeContainer.setColorSchemeColors(
            resources.getColor(android.R.color.holo_blue_bright),
            resources.getColor(android.R.color.holo_green_light),
            resources.getColor(android.R.color.holo_red_light))
    }

    /*
    Data loading functions
     */

    /**
     * Init adapter with input data
     *
     * @param list The current items
     * @return The adapter with new items
     */
    abstract fun initAdapter(list: ArrayList<TItem>): DataAdapter<TItem>

    /**
     * Init data for list adapter
     */
    protected fun initDataAbstract() {
        // Checking the adapter is empty
        adapter = initAdapter(currentListItems)
        gridView.adapter = adapter

        // initData runs only when the new adapter is empty. Items kept in currentListItems are
        // shown again without a refetch, so reload clears them first to force page 1 to load.
        if (adapter!!.isEmpty) {
            initData()
        }
    }

    /**
     * Init data for list adapter
     */
    abstract fun initData()

    /*
    Scroll listeners
     */

    /**
     * Init list view scrolling activity listeners
     */
    open fun initListViewScrollListeners() {
        if (enableNestedAutoRefresh) {
            adapter?.setOnLastItemReachedListener {
                //Check loading on the current scroll
                if (endOfListReached) {
                    // Without this guard, reaching the last item again would keep raising
                    // currentPage past the final page.
                    return@setOnLastItemReachedListener
                }

                // The page is raised before loadMore because processPageLoad reads currentPage
                // into the query.
                currentPage++

                loadMore()
            }
        } else {
            // Load more when scrolling stops at the end of the list
            gridView.setOnScrollListener(object: AbsListView.OnScrollListener {
                override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                        val lastItemIndex = gridView.lastVisiblePosition

                        // Fires only when the idle last visible position, less header and footer
                        // rows, reaches the last adapter index. With no adapter the last index is
                        // taken as -1.
                        if (lastItemIndex - gridView.headerViewsCount - gridView.footerViewsCount >= (adapter?.count ?: 0) - 1) {
                            //Check loading on the current scroll
                            if (endOfListReached) {
                                return
                            }

                            currentPage++

                            loadMore()
                        }
                    }
                }

                override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {}
            })

            ViewCompat.setNestedScrollingEnabled(gridView, true)

        }
    }

    /**
     * Get embedded list data of a content
     *
     * @param content The page result
     * @return The list of embedded items
     */
    abstract fun embeddedListItemsAccessor(content: HalResponse<TEmbedded>): List<TItem>

    /**
     * Load more objects to the list, use controller to load more objects
     */
    abstract fun loadMore()

    /**
     * Manage list item on click events
     *
     * @param l
     * @param v
     * @param position
     */
    abstract fun onListItemClick(l: ListView, v: View, position: Int)


    /**
     * Process page load request
     *
     * @param controller The controller with details for loading
     * @param withLoadingOverlay Show the loading overlay
     */
    open fun processPageLoad(controller: ApiListControllerInterface<TEmbedded>, withLoadingOverlay: Boolean = true) {
        if (withLoadingOverlay) {
            showLoadingOverlay()
        }

        // This writes into the shared urlQueryParameters, so the page value persists for later
        // requests.
        urlQueryParameters["page"] = currentPage

        val handler = ApiResultHandler.createPagination(
            {
                // The request runs on Dispatchers.IO, so results are posted back to the UI thread
                // before the adapter or views are touched.
                runOnUiThread { processContent(it) }
            },
            {s, code ->
                runOnUiThread { showErrorFragment("Error code $code", s) }
            },
        )

        // Start the thread and begin the request
        mainScope.launch(Dispatchers.IO) {
            handler.currentRequest = this
            controller.get(urlQueryParameters, handler)
        }
    }

    /**
     * Process page load request
     *
     * @param callback The callback
     * @param withLoadingOverlay Show the loading overlay
     */
    open fun processPageLoadCustom(
        callback: (ApiResultHandler<TEmbedded>, urlQueryParameters: UrlQueryParameters) -> Unit,
        withLoadingOverlay: Boolean = true): ApiResultHandler<TEmbedded> {
        if (withLoadingOverlay) {
            showLoadingOverlay()
        }

        urlQueryParameters["page"] = currentPage

        val handler = ApiResultHandler.createPagination(
            {
                runOnUiThread { processContent(it) }
            },
            {s, code ->
                runOnUiThread { showErrorFragment("Error code $code", s) }
            },
        )

        // The callback is responsible for starting the request itself. The handler is returned so
        // the caller can keep it.
        callback(handler, urlQueryParameters)

        return handler
    }

    /**
     * Process result of API call and load data to list
     */
    private fun processContent(content: HalResponse<TEmbedded>) {
        //End list and set current page
        if ((content._page ?: 1) >= (content._page_count ?: 1)) {
            endOfListReached = true
            // currentPage is synced to the page the server reports, so later increments start from
            // it.
            currentPage = content._page ?: 1
            addContentList(embeddedListItemsAccessor(content))
            return
        }

        addContentList(embeddedListItemsAccessor(content))
    }

    /*
    Methods
     */

    /**
     * Add to adapter a content list
     */
    open fun addContentList(content: List<TItem>?) {

        adapter?.let { localAdapter ->
            content?.let {
                localAdapter.addAll(it)

                // Notify change
                localAdapter.notifyDataSetChanged()
            }
        }

        hideLoadingOverlay()

        // A null list is passed on as empty. The overlay is hidden and the hooks run even when
        // there is no adapter.
        onContentAdd(content ?: listOf<TItem>())

        // Update flag
        if (!elementsLoadedFirstTime) {
            elementsLoadedFirstTime = true
        }

        onListLoaded()
    }

    /**
     * Triggered when content is added to the adapter
     *
     * @param content The added items
     */
    open fun onContentAdd(content: List<TItem>) {
        /* Nothing override if necessary */
    }


    /**
     * Triggered when content is loaded
     */
    open fun onListLoaded() {
        /* Nothing override if necessary */
    }


    /*
    Other
     */

    /**
     * Check list item in the adapter
     *
     * @return Status list
     */
    fun checkAdapter(): Boolean {
        val list = adapter?.list

        // True only when an adapter exists and its list has at least one item.
        return !(list == null || list.isEmpty())
    }

}
