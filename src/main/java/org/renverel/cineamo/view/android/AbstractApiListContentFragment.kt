package org.renverel.cineamo.view.android

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.launch
import org.renverel.cineamo.R
import org.renverel.cineamo.databinding.EmptyListPlaceholderBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.util.view.list.EmptyListPlaceholderStyle
import org.renverel.cineamoMp.api.ApiListControllerInterface
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters

/**
 * [mpp]
 * Base-class for all api-fragments that fetch a list of data to display.
 * Implements a generic way of api-pagination, and pull-to-refresh (swipe-to-refresh) behavior.
 *
 * <p>Using a data-adapter and an assigned data-list.</p>
 *
 * @param TEmbedded Embedded model class of the response.(If the response is wrapped in this model)
 * @param TItem Items of the data set.
 * @param TInput Item that triggers the loading process.
 * @param Binding Binding for view handling.
 */
abstract class AbstractApiListContentFragment<Binding : ViewBinding, TEmbedded, TItem, TInput> : AbstractApiContentFragment<Binding, TInput, TItem>(),
        ContentFragmentInterface {

    /**
     * Global toggle.
     * Use the pull-2-refresh swipe-layout and trigger requests on last-position-reached.
     If FALSE then requests are only triggered manually using {fragment}.*/
    var enableAutoRefresh: Boolean = true

    /**
     * Global toggle.
     * The List is in a top-level- or nested-context (Nesting in a parent scroll context view, by using a custom view logic).
     * If TRUE then the scroll listeners are attached after the data initialization
     * and nested scrolling is not enabled on the list view.*/
    var enableNestedAutoRefresh: Boolean = false


    /**
     * List is scrolled to end.
     * Stops loading on end.*/
    var endOfListReached: Boolean = false

    /**
     * The list is initiated.
     * Reloading is allowed.*/
    var init: Boolean = false

    /**
     * List loaded at least once.*/
    var elementsLoadedFirstTime: Boolean = false

    /**
     * The current pagination page number.
     * May be used as parameter for the API request.*/
    var currentPage: Int = 1

    /**
     * Main list view, of the generic type.*/
    var listView: RecyclerView? = null

    /**
     * Scroll listener currently attached to the list view.*/
    private var scrollListener: RecyclerView.OnScrollListener? = null

    /**
     * Raised by each (re)load; responses of requests started before it are disregarded.*/
    private var requestGeneration = 0


    open var urlQueryParameters: UrlQueryParameters = UrlQueryParameters()

    open val emptyListPlaceholderStyle: EmptyListPlaceholderStyle = EmptyListPlaceholderStyle.Light


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The list must use the id android.R.id.list and be a RecyclerView. Otherwise listView is
        // null and every list operation here does nothing.
        listView = requireView().findViewById(android.R.id.list) as? RecyclerView

        var listAdapterItems: ArrayList<TItem> = ArrayList()

        if(savedInstanceState != null) {

            endOfListReached = savedInstanceState.getBoolean("endOfListReached")
            init = savedInstanceState.getBoolean("init")
            elementsLoadedFirstTime = savedInstanceState.getBoolean("elementsLoadedFirstTime")

            enableAutoRefresh = savedInstanceState.getBoolean("enableAutoRefresh")
            enableNestedAutoRefresh = savedInstanceState.getBoolean("enableNestedAutoRefresh")

            currentPage = savedInstanceState.getInt("currentPage")

            listAdapterItems = savedInstanceState.getJsonableClassArray("currentListItems", getItemModelClass())
            urlQueryParameters = savedInstanceState.getJsonableClass("urlQueryParameters", UrlQueryParameters::class.java)
                ?: UrlQueryParameters()

        }

        // noClear is true here, so the adapter is not cleared on view creation, and the restored
        // items are handed to initAdapter.
        initListViewAdapter(true, listAdapterItems)

    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putBoolean("endOfListReached", false)
        outState.putBoolean("init", false)
        outState.putBoolean("elementsLoadedFirstTime", false)
        outState.putBoolean("enableAutoRefresh", enableAutoRefresh)
        outState.putBoolean("enableNestedAutoRefresh", enableNestedAutoRefresh)
        outState.putInt("currentPage", currentPage)

        outState.putJsonableClassArray("currentListItems", ArrayList<TItem>())
        outState.putJsonableClass("urlQueryParameters", urlQueryParameters)

    }


    open fun onScrollUp() {}


    open fun onScrollDown() {}


    open fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {}


    /**
     * Set or replace the adapter item-click listener.*/
    override fun onStart() {
        super.onStart()
        // Rebinds the click listener on each start. initDataAbstract also sets it when an adapter
        // is assigned.
        dataAdapter?.setOnItemClickListener { itemView, model, position -> onListItemClick(listView, itemView, model, position) }
    }


    val dataAdapter : AbstractRecycleAdapter<*, TItem, *>?
        get() {
            var adapter = listView?.adapter
            // Only the adapter class is checked at runtime. TItem is erased, so the item type is not
            // verified.
            return if(adapter is AbstractRecycleAdapter<*, *, *>) {
                @Suppress("UNCHECKED_CAST")
                adapter as AbstractRecycleAdapter<*, TItem, *>
            }else{
                null
            }
        }

    fun requireAdapter() : AbstractRecycleAdapter<*, TItem, *> {
        // Throws a NullPointerException when no AbstractRecycleAdapter is attached.
        return dataAdapter!!
    }

    /**
     * All items of the adapters list or an empty list.*/
    val listItems : List<TItem>
        get() {
            val adapter = dataAdapter
            return adapter?.list ?: emptyList()
        }

    /**
     * Request the initial data.
     * Using api pagination when scrolled to the last item, or triggered by pull-to-refresh.*/
    fun reload() {
        initListViewAdapter()
    }

    /**
     * Handle the api-list content adapter. */
    protected fun initListViewAdapter(noClear: Boolean = false, listAdapterItems: ArrayList<TItem>? = null) {

        onBeginListLoading()

        // Only reload clears the adapter. The first load from onViewCreated keeps its items.
        if(!noClear) {
            dataAdapter?.clear()
        }

        if(enableAutoRefresh) {
            initSwipe()

            if(!enableNestedAutoRefresh) {
                initListViewScrollListeners()
            }
        }

        // Every (re)load restarts pagination at page 1 and re-opens the list. This happens before
        // initDataAbstract, so initData always requests page 1.
        currentPage = 1
        endOfListReached = false
        requestGeneration++
        isRequestProcessing = false

        if(isFetchRequirementFulfilled()) {
            initDataAbstract(listAdapterItems ?: ArrayList())
        }else{
            onListLoaded()
        }

        // Set only after the data start. With the synchronous default initAdapterDeferred,
        // initData still sees init as false.
        init = true

        // In the nested case, listeners are attached only here, after initDataAbstract has
        // assigned the adapter, so the last-item listener goes onto that adapter.
        if(enableAutoRefresh && enableNestedAutoRefresh) {
            initListViewScrollListeners()
        }

    }


    open fun initSwipe() {
        getSwipeContainer()?.setOnRefreshListener {
            log(this::class, "load new!")
            // The reload is posted to the main looper 200 ms later instead of running inside the
            // refresh callback.
            Handler(Looper.getMainLooper()).postDelayed({
                reload()
            }, 200)
        }
    }

    /**
     * Layout manager of the list view.*/
    protected open fun provideLayoutManager(): RecyclerView.LayoutManager? {
        return LinearLayoutManager(context)
    }

    /**
     * If the adapter is ready, the layout-manager is provided and the adapter assigned, and initialization started.*/
    private fun initDataAbstract(listAdapterItems: ArrayList<TItem>) {

        // The default implementation calls back immediately. Overrides may call back later, once
        // the adapter is ready.
        initAdapterDeferred(listAdapterItems) { adapter ->

            listView?.setAdapter(adapter)

            adapter.setOnItemClickListener { itemView, model, position -> onListItemClick(listView, itemView, model, position) }

            // layout
            //============

            listView?.setLayoutManager(provideLayoutManager())


            // start initialization
            //===========

            if(dataAdapter?.isEmpty() ?: true && !isRequestProcessing) {
                // initData starts only when the adapter is missing or empty and no request is
                // running, so adapter items already present prevent a second first-page load.
                initData()
            }

        }
    }

    /**
     * Initialization when the adapter is ready and can be used.
     *
     * @param listAdapterItems Previous data on list. If the activity was reloaded.*/
    open fun initAdapterDeferred(listAdapterItems: ArrayList<TItem>, callback: (AbstractRecycleAdapter<*, TItem, *>) -> Unit) {
        callback(initAdapter(listAdapterItems))
    }

    /**
     * Tells if this fragment can request data.
     * Requirements are for example data that is needed to fetch data for this fragment.*/
    open fun isFetchRequirementFulfilled(): Boolean {
        return true
    }


    protected fun setDefaultOnLastItemListener() {
        dataAdapter?.setOnLastItemReachedListener({
            if(!endOfListReached) {
                // The page is incremented before loadMore, so loadMore reads the next page number
                // from currentPage.
                currentPage++
                loadMore()
            }
        }, 1)
    }


    /**
     * A listener that listens for the scroll end reached.
     * If new data is requested, it increments the current page number.*/
    open fun initListViewScrollListeners() {

        scrollListener?.let { listView?.removeOnScrollListener(it) }
        val listener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                this@AbstractApiListContentFragment.onScrollStateChanged(recyclerView, newState)
            }
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                listView?.let {
                    // Skipped while the list has no children. A dy of 0 triggers neither callback.
                    if(it.childCount > 0) {
                        if(dy > 0) {
                            onScrollDown()
                        }else if(dy < 0) {
                            onScrollUp()
                        }
                    }
                }
            }
        }
        scrollListener = listener
        listView?.addOnScrollListener(listener)


        // Nested lists get the same last-item listener but return early, so nested scrolling is
        // never enabled for them.
        if(enableNestedAutoRefresh) {
            setDefaultOnLastItemListener()
            return
        }

        dataAdapter?.setOnLastItemReachedListener({
            if(!endOfListReached) {
                // Same rule as setDefaultOnLastItemListener: advance the page, then load, until
                // processContent marks the last page.
                currentPage++
                loadMore()
            }
        }, 1)


        listView?.let {  ViewCompat.setNestedScrollingEnabled(it, true) }

    }


    /**
     * Handles the apis pagination by api-requests.*/
    open fun processPageLoad(controller: ApiListControllerInterface<TEmbedded>, withLoadingOverlay: Boolean = true): ApiResultHandler<TEmbedded> {

        if(withLoadingOverlay) {
            showLoadingOverlay()
        }

        // This is the fragment's own parameter object, not a copy. The page number written below
        // stays in urlQueryParameters after the request.
        val currentUrlQueryParameter = urlQueryParameters

        // current page
        //======

        currentUrlQueryParameter.set(UrlQueryParameterKey.Page, currentPage)


        val generation = requestGeneration
        val apiResultHandler = ApiResultHandler.createPagination<TEmbedded>(
            { content ->
                if(isAdded && generation == requestGeneration) {
                    processContent(content)
                    isRequestProcessing = false
                }
            },
            { error, errorCode ->
                showErrorFragment("Error code $errorCode", error)
                if(generation == requestGeneration) {
                    if(currentPage > 1) currentPage--
                    onListLoaded()
                    isRequestProcessing = false
                }
            }
        )

        // Set before the launch, so initDataAbstract sees a request in flight and does not call
        // initData again for the same page.
        isRequestProcessing = true
        coroutineScope.launch {
            // The handler keeps the coroutine scope of this launch as its current request.
            apiResultHandler.currentRequest = this
            controller.get(currentUrlQueryParameter, apiResultHandler)
        }

        return apiResultHandler

    }


    /**
     * A custom callback for pagination load.*/
    open fun processPageLoadCustom(
            callback: (ApiResultHandler<TEmbedded>, urlQueryParameters: UrlQueryParameters) -> Unit,
            withLoadingOverlay: Boolean = true): ApiResultHandler<TEmbedded> {

        if(withLoadingOverlay) {
            showLoadingOverlay()
        }

        val currentUrlQueryParameter = urlQueryParameters

        // current page
        //======

        currentUrlQueryParameter.set(UrlQueryParameterKey.Page, currentPage)


        // onSubmit
        //===========

        val apiResultHandler = ApiResultHandler.createPagination<TEmbedded>(
                { content ->
                    if(isAdded) {
                        processContent(content)
                    }
                },
                { error, errorCode ->
                    showErrorFragment("Error code $errorCode", error)
                }
        )

        // The callback runs synchronously on the calling thread. This variant does not change
        // isRequestProcessing.
        callback(apiResultHandler, currentUrlQueryParameter)

        return apiResultHandler

    }


    /**
     * A custom callback for a suspended pagination load.*/
    open fun processApiPageLoadCustom(
            callback: suspend (ApiResultHandler<TEmbedded>, urlQueryParameters: UrlQueryParameters) -> Unit,
            withLoadingOverlay: Boolean = true): ApiResultHandler<TEmbedded> {

        if(withLoadingOverlay) {
            showLoadingOverlay()
        }

        val currentUrlQueryParameter = urlQueryParameters

        // current page
        //======

        currentUrlQueryParameter.set(UrlQueryParameterKey.Page, currentPage)


        // onSubmit
        //===========

        val generation = requestGeneration
        val apiResultHandler = ApiResultHandler.createPagination<TEmbedded>(
                { content ->
                    if(isAdded && generation == requestGeneration) {
                        processContent(content)
                        isRequestProcessing = false
                    }
                },
                { error, errorCode ->
                    showErrorFragment("Error code $errorCode", error)
                    if(generation == requestGeneration) isRequestProcessing = false
                }
        )

        isRequestProcessing = true
        coroutineScope.launch {
            callback(apiResultHandler, currentUrlQueryParameter)
        }

        return apiResultHandler

    }

    protected fun processContent(content: HalResponse<TEmbedded>) {

        // handle the api pagination
        //=============

        // current page is the last page
        if((content._page ?: 1) >= (content._page_count ?: 1)) {
            // A missing page or page count counts as 1, so a response without paging data ends the
            // list. For example, page 3 of 3 or page 4 of 3 sets the flag, and later last-item
            // callbacks no longer call loadMore.
            endOfListReached = true
        }

        addContentList(embeddedListItemsAccessor(content))
    }


    abstract fun embeddedListItemsAccessor(content: HalResponse<TEmbedded>): List<TItem>?


    abstract fun initAdapter(listAdapterItems: ArrayList<TItem>): AbstractRecycleAdapter<*, TItem, *>

    abstract fun initData()

    abstract fun loadMore()

    abstract fun getSwipeContainer(): SwipeRefreshLayout?


    override fun notify(success: Boolean, resultValue: String?, requestId: String) {
        TODO("not implemented")
    }

    override fun setContent(content: TItem) {
        TODO("not implemented")
    }

    /**
     * Colors and the default layout manager are resolved against this application context.
     */
    override fun getContext(): Context? = applicationContext




    open fun onContentAdd(content: List<TItem>) {

    }


    /**
     * Adds a content list to the current list view data adapter.*/
    open fun addContentList(content: List<TItem>?) {

        dataAdapter?.let {
            if(content != null) {
                // Appends to the adapter's own list and rebinds every row.
                it.list.addAll(content)
                it.notifyDataSetChanged()
            }
        }

        // With null content the adapter stays unchanged, but the overlay is still hidden and
        // loading still ends.
        hideLoadingOverlay()

        // Receives only the newly added page, or an empty list when content is null.
        onContentAdd(content ?: emptyList())

        if(!elementsLoadedFirstTime) {
            elementsLoadedFirstTime = true
        }

        onListLoaded()

    }


    /**
     * Implement for click handling of this list model instance.*/
    abstract fun onListItemClick(l: RecyclerView?, v: View?, model: TItem, position: Int)


    /**
     * The type of the model this fragment represents.*/
    abstract fun getItemModelClass(): Class<TItem>


    protected fun checkEmptyListPlaceholder(
        content: List<TItem>, placeholderMainView: EmptyListPlaceholderBinding?,
        placeholderImageResId: Int? = null,
        placeholderTitle: String? = null,
        placeholderDescription: String? = null
    ) {

        if(placeholderMainView == null) {
            return
        }

        // The placeholder shows only when both the adapter and the given content are empty. If
        // either has items, the list is shown and the placeholder is hidden.
        if(!checkAdapter() && content.isEmpty()) {

            if(placeholderImageResId != null) {
                placeholderMainView.placeholderImage.setImageResource(placeholderImageResId)
            }else{
                // Resource 0 clears any earlier image.
                placeholderMainView.placeholderImage.setImageResource(0)
            }

            // The image shows only for a positive resource id.
            placeholderMainView.placeholderImage.visibility = if(placeholderImageResId != null && placeholderImageResId > 0) {
                View.VISIBLE
            }else{
                View.GONE
            }


            placeholderMainView.placeholderTitle.text = placeholderTitle
            // A null or empty title hides its view. The description follows the same rule.
            placeholderMainView.placeholderTitle.visibility = if(!placeholderTitle.isNullOrEmpty()) {
                View.VISIBLE
            }else{
                View.GONE
            }

            placeholderMainView.placeholderDescription.text = placeholderDescription
            placeholderMainView.placeholderDescription.visibility = if(!placeholderDescription.isNullOrEmpty()) {
                View.VISIBLE
            }else{
                View.GONE
            }


            // With no context, the text colors stay as they were.
            context?.let { context ->

                when (emptyListPlaceholderStyle) {

                    EmptyListPlaceholderStyle.Dark -> {
                        placeholderMainView.placeholderTitle.setTextColor(ContextCompat.getColor(context, R.color.colorDarkBlue))
                        placeholderMainView.placeholderDescription.setTextColor(ContextCompat.getColor(context, R.color.colorDarkBlue))
                    }

                    else -> {
                        placeholderMainView.placeholderTitle.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
                        placeholderMainView.placeholderDescription.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
                    }

                }

            }

            placeholderMainView.root.visibility = View.VISIBLE

        }else{

            listView?.visibility = View.VISIBLE
            placeholderMainView.root.visibility = View.GONE

        }

    }


    fun checkAdapter(): Boolean {
        // A missing adapter counts as empty, so this returns false.
        return !(dataAdapter?.isEmpty() ?: true)
    }


    open fun onBeginListLoading() {
        // Shows the swipe refresh indicator for every load, including the first one.
        getSwipeContainer()?.isRefreshing = true
    }


    /**
     * Loading = false*/
    open fun onListLoaded() {
        // Also called when fetch requirements are not met, so the indicator never stays on without
        // a request.
        getSwipeContainer()?.isRefreshing = false
    }


}
