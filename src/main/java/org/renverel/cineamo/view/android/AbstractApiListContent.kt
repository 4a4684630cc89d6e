/*
 * A RecyclerView-based custom view that loads an API list page by page and appends each page to
 * its adapter. initialize(parent) binds the fragment and list, then initListViewAdapter resets
 * paging, builds the adapter through initAdapter/initAdapterDeferred and, if the adapter is empty,
 * calls the subclass's initData. Subclasses' initData and loadMore start requests with the
 * processPage helpers, which write currentPage into the shared query parameters. Responses return
 * on the UI thread through processContent and addContentList. The shared state is currentPage,
 * hasNextPage, requestGeneration and isRequestProcessing; requestGeneration lets results of
 * requests started before a reset be ignored.
 */
package org.renverel.cineamo.view.android

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.databinding.EmptyListPlaceholderBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.system.extensions.setImageResourceOptimized
import org.renverel.cineamo.util.view.list.EmptyListPlaceholderStyle
import org.renverel.cineamo.view.android.activity.AbstractFragmentStackActivity
import org.renverel.cineamo.view.android.loading.LoadingOverlayInterface
import org.renverel.cineamoMp.api.ApiListControllerInterface
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters

/**
 * Binding is the view binding inflated by CustomView, TEmbedded is the embedded payload type of
 * the HAL response, and TItem is the adapter's item type.
 */
abstract class AbstractApiListContent<Binding: ViewBinding, TEmbedded, TItem, in TInput> constructor(
    context: Context,
    attrs: AttributeSet?
) : CustomView<Binding>(context, intArrayOf(), attrs), LoadingOverlayInterface {

    /**
     * Set to true by initListViewAdapter; nothing here sets it back to false.
     */
    var init = false
    /**
     * True while a request from processPageLoad or processApiPageLoadCustom is pending, so
     * initDataAbstract does not request page 1 a second time.
     */
    private var isRequestProcessing = false

    var listView: RecyclerView? = null
    var parentFragment: AbstractFragment<*>? = null
    val stackActivity: AbstractFragmentStackActivity<*>?
        get() = parentFragment?.stackActivity

    /**
     * One-based page number written as the Page query parameter; loads start at 1, the last-item
     * listener raises it, a failed processPageLoad lowers it, and the last page sets it to the
     * page the server reports.
     */
    var currentPage: Int = 1
    private var hasNextPage = true
    /**
     * Each request keeps a copy of this counter, and its result is dropped if the counter has
     * changed, e.g. request taken at 3, reload raises it to 4, response ignored; volatile because
     * callbacks read it off the UI thread.
     */
    @Volatile
    private var requestGeneration = 0

    /**
     * The processPage helpers write the page into this same object rather than a copy, so a later
     * call changes the parameters of any request still using them.
     */
    open var urlQueryParameters = UrlQueryParameters()

    open val emptyListPlaceholderStyle = EmptyListPlaceholderStyle.Light

    /**
     * Layouts must give the list the id android.R.id.list unless a subclass overrides this;
     * otherwise it is null and no adapter is attached.
     */
    open val recyclerView: RecyclerView?
        get() {
            return findViewById<View>(android.R.id.list) as? RecyclerView
        }

    override fun setupView(view: View) {

    }

    abstract fun getItemModelClass(): Class<TItem>
    /**
     * The cast cannot check TItem at runtime; the result is null before the adapter is attached or
     * if it is not an AbstractRecycleAdapter.
     */
    val dataAdapter: AbstractRecycleAdapter<*, TItem, *>?
        get() {
            return listView?.adapter as? AbstractRecycleAdapter<*, TItem, *>
        }
    /**
     * Throws if no adapter has been attached yet.
     */
    fun requireAdapter(): AbstractRecycleAdapter<*, TItem, *> = dataAdapter!!

    val listItems: List<TItem>
        get() {
            val data = dataAdapter ?: return emptyList()
            return data.list
        }

    /**
     * A full reset to page 1, as used by pull-to-refresh.
     */
    fun reload() {
        initListViewAdapter()
    }

    /**
     * The parent is stored before setupView runs, and listView is assigned before
     * initListViewAdapter because the new adapter is attached to listView.
     */
    open fun initialize(parent: AbstractFragment<*>) {
        parentFragment = parent
        setupView(this)

        listView = recyclerView
        initListViewAdapter()
        dataAdapter?.setOnItemClickListener { view, model, position ->
            onListItemClick(listView, view, model, position)
        }
    }

    /**
     * noClear keeps the page cache and the adapter's items; list seeds the new adapter instead of
     * an empty list.
     */
    protected fun initListViewAdapter(noClear: Boolean = false, list: ArrayList<TItem>? = null) {
        onBeginListLoading()

        currentPage = 1
        hasNextPage = true
        // Responses of requests started before this point are disregarded.
        requestGeneration++
        isRequestProcessing = false

        init = true
        initDataAbstract(list ?: arrayListOf())

        // With the default synchronous initAdapterDeferred this runs after initData has started
        // its request, so only the cache and the adapter's current items are cleared and the
        // response is appended later.
        if (!noClear) {
            data.clear()
            dataAdapter?.clear()
        }

        // The last-item listener lives on the adapter, so it is attached again to every new
        // adapter.
        initSwipe()
        initListViewScrollListeners()
    }

    abstract fun getSwipeContainer(): SwipeRefreshLayout?

    open fun initSwipe() {
        val swipeContainer = getSwipeContainer() ?: return
        swipeContainer.setOnRefreshListener {
            log(this::class, "load new!")
            Handler(Looper.getMainLooper()).postDelayed({
                reload()
                swipeContainer.isRefreshing = false
            }, 200)
        }
    }

    protected open fun provideLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    /**
     * Attaches the adapter, its click listener and a layout manager, then requests the first page
     * only for an empty list.
     */
    private fun initDataAbstract(list: ArrayList<TItem>) {
        initAdapterDeferred(list) { adapter ->
            listView?.adapter = adapter

            adapter.setOnItemClickListener { view, model, position ->
                onListItemClick(listView, view, model, position)
            }

            listView?.layoutManager = provideLayoutManager()
            // The first page is requested only when there is no adapter or it is empty, and no
            // request is in flight. A reinitialisation disregards earlier requests, so page 1 is
            // requested again.
            if (dataAdapter?.isEmpty() != false && !isRequestProcessing) {
                initData()
            }
        }
    }


    abstract fun initAdapter(list: ArrayList<TItem>): AbstractRecycleAdapter<*, TItem, *>

    /**
     * Overrides may create the adapter later but must call callback, or the adapter is never
     * attached and initData never runs.
     */
    open fun initAdapterDeferred(
        list: ArrayList<TItem>,
        callback: (adapter: AbstractRecycleAdapter<*, TItem, *>) -> Unit
    ) {
        val adapter = initAdapter(list)
        callback(adapter)
    }

    /**
     * The same paging listener as initListViewScrollListeners, for subclasses that override that
     * method.
     */
    protected fun setDefaultOnLastItemListener() {
        dataAdapter?.setOnLastItemReachedListener({
            if (!hasNextPage) return@setOnLastItemReachedListener
            currentPage++
            loadMore()
        }, 1)
    }

    /**
     * On each last-item hit, currentPage is raised before loadMore so the request reads the new
     * page: with page 2 of 3 loaded it becomes 3, and once page 3 of 3 arrives hasNextPage is
     * false and later hits are ignored.
     */
    open fun initListViewScrollListeners() {
        dataAdapter?.setOnLastItemReachedListener({
            if (!hasNextPage) return@setOnLastItemReachedListener
            currentPage++
            loadMore()
        }, 1)

        listView?.let { ViewCompat.setNestedScrollingEnabled(it, true) }
    }

    open fun onScrollDown() {
    }

    open fun onScrollUp() {
    }

    open fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

    }

    /**
     * Loads the first page; called only from initDataAbstract when the adapter is empty and no
     * request is pending.
     */
    abstract fun initData()

    /**
     * Called after currentPage has been raised to the page to fetch.
     */
    abstract fun loadMore()

    abstract fun onListItemClick(l: RecyclerView?, v: View?, model: TItem, position: Int)

    /**
     * Returns the handler straight away while the request runs on the IO dispatcher; success and
     * failure are handled on the UI thread, and only for the generation current when this was
     * called.
     */
    open fun processPageLoad(controller: ApiListControllerInterface<TEmbedded>, withLoadingOverlay: Boolean = true): ApiResultHandler<TEmbedded> {
        if (withLoadingOverlay)
            showLoadingOverlay()

        val queryParameters = urlQueryParameters
        queryParameters.set(UrlQueryParameterKey.Page, currentPage)

        val generation = requestGeneration
        val handler = ApiResultHandler.createPagination<TEmbedded>({ response: HalResponse<TEmbedded> ->
            parentFragment?.runOnUiThread {
                if (generation == requestGeneration) processContent(response)
            }

            // Cleared on the callback's thread at once, not after the UI-thread block has run.
            if (generation == requestGeneration) isRequestProcessing = false
        }, { errorMessage, errorCode ->
            parentFragment?.runOnUiThread {
                if (generation == requestGeneration) {
                    // Rolls back the page so the next last-item hit asks for it again, e.g. page 3
                    // fails, currentPage returns to 2, next hit requests 3; page 1 stays at 1.
                    if (currentPage > 1) currentPage--
                    hideLoadingOverlay()
                    onListLoaded()
                }
                // The error fragment is shown even for a stale generation.
                parentFragment?.showErrorFragment("Error code $errorCode", errorMessage)
            }

            if (generation == requestGeneration) isRequestProcessing = false
        })

        // Set before launch so a reinitialisation during the request does not start page 1 twice.
        isRequestProcessing = true

        mainScope.launch(Dispatchers.IO) {
            handler.currentRequest = this
            controller.get(queryParameters, handler)
        }

        return handler
    }

    /**
     * The caller runs the request inside callback on the calling thread; results are applied
     * without a generation check, and isRequestProcessing is left untouched.
     */
    open fun processPageLoadCustom(
        callback: (handler: ApiResultHandler<TEmbedded>, urlQueryParameters: UrlQueryParameters) -> Unit,
        withLoadingOverlay: Boolean = true
    ): ApiResultHandler<TEmbedded> {
        if (withLoadingOverlay)
            showLoadingOverlay()

        urlQueryParameters.set(UrlQueryParameterKey.Page, currentPage)

        val handler = ApiResultHandler.createPagination<TEmbedded>({ response: HalResponse<TEmbedded> ->
            parentFragment?.runOnUiThread {
                processContent(response)
            }
        }, { errorMessage, errorCode ->
            parentFragment?.runOnUiThread {
                parentFragment?.showErrorFragment("Error code $errorCode", errorMessage)
            }
        })

        callback(handler, urlQueryParameters)

        return handler
    }

    /**
     * Like processPageLoad but runs the given suspend callback on IO; a failure neither rolls back
     * currentPage nor calls onListLoaded.
     */
    open fun processApiPageLoadCustom(
        callback: suspend (handler: ApiResultHandler<TEmbedded>, urlQueryParameters: UrlQueryParameters) -> Unit,
        withLoadingOverlay: Boolean = true
    ): ApiResultHandler<TEmbedded> {
        if (withLoadingOverlay)
            showLoadingOverlay()

        val queryParameters = urlQueryParameters
        queryParameters.set(UrlQueryParameterKey.Page, currentPage)

        val generation = requestGeneration
        val handler = ApiResultHandler.createPagination<TEmbedded>({ response: HalResponse<TEmbedded> ->
            parentFragment?.runOnUiThread {
                if (generation == requestGeneration) processContent(response)
            }

            if (generation == requestGeneration) isRequestProcessing = false
        }, { errorMessage, errorCode ->
            parentFragment?.runOnUiThread {
                parentFragment?.showErrorFragment("Error code $errorCode", errorMessage)
            }

            if (generation == requestGeneration) isRequestProcessing = false
        })

        isRequestProcessing = true

        mainScope.launch(Dispatchers.IO) {
            callback(handler, queryParameters)
        }

        return handler
    }

    /**
     * Items per page number, written by addContentList and emptied on reinitialisation; a repeated
     * page overwrites its entry.
     */
    private val data = HashMap<Int, List<TItem>>()

    /**
     * A null result appends nothing, but the loaded hooks still run.
     */
    abstract fun embeddedListItemsAccessor(content: HalResponse<TEmbedded>): List<TItem>?

    protected fun processContent(content: HalResponse<TEmbedded>) {
        if ((content._page ?: 1) >= (content._page_count ?: 1)) {
            hasNextPage = false
            currentPage = content._page ?: 1
            addContentList(embeddedListItemsAccessor(content), content._page ?: 1)
        } else {
            addContentList(embeddedListItemsAccessor(content), content._page ?: 1)
        }
    }

    /**
     * Appends to the adapter's own list: a first batch into an empty list uses a full refresh,
     * later ones a range insert, e.g. 20 items plus 10 gives notifyItemRangeInserted(20, 10); the
     * overlay and hooks run even when nothing was added.
     */
    open fun addContentList(content: List<TItem>?, page: Int) {
        dataAdapter?.let { da ->
            content?.let {
                data[page] = it
                val lastIndex = da.list.size
                da.list.addAll(content)

                if (lastIndex == 0) {
                    da.notifyDataSetChanged()
                } else {
                    da.notifyItemRangeInserted(lastIndex, da.list.size - lastIndex)
                }
            }
        }

        hideLoadingOverlay()
        onContentAdd(content ?: emptyList())
        onListLoaded()
    }

    open fun onContentAdd(content: List<TItem>) {}

    /**
     * The placeholder appears only when the adapter has no items and content is empty; the image,
     * title and description are each hidden when missing, and a non-positive image id also hides
     * the image.
     */
    protected fun checkEmptyListPlaceHolder(
        content: List<TItem>,
        placeholderMainView: EmptyListPlaceholderBinding?,
        placeholderImageResId: Int? = null,
        placeholderTitle: String? = null,
        placeholderDescription: String? = null
    ) {
        placeholderMainView ?: return

        val adapterHasContent = checkAdapter()
        if (!adapterHasContent && content.isEmpty()) {
            if (placeholderImageResId != null) {
                placeholderMainView.placeholderImage.setImageResourceOptimized(context, placeholderImageResId)
            } else {
                placeholderMainView.placeholderImage.setImageResource(0)
            }

            placeholderMainView.placeholderImage.visibility =
                if (placeholderImageResId != null && placeholderImageResId > 0) View.VISIBLE else View.GONE

            placeholderMainView.placeholderTitle.text = placeholderTitle
            placeholderMainView.placeholderTitle.visibility =
                if (!placeholderTitle.isNullOrEmpty()) View.VISIBLE else View.GONE
            placeholderMainView.placeholderDescription.text = placeholderDescription
            placeholderMainView.placeholderDescription.visibility =
                if (!placeholderDescription.isNullOrEmpty()) View.VISIBLE else View.GONE

            // Text colours follow emptyListPlaceholderStyle, which subclasses can override.
            context?.let { ctx ->
                when (emptyListPlaceholderStyle) {
                    EmptyListPlaceholderStyle.Light -> {
                        placeholderMainView.placeholderTitle.setTextColor(ContextCompat.getColor(ctx, R.color.colorWhite))
                        placeholderMainView.placeholderDescription.setTextColor(ContextCompat.getColor(ctx, R.color.colorWhite))
                    }
                    EmptyListPlaceholderStyle.Light50 -> {
                        placeholderMainView.placeholderTitle.setTextColor(ContextCompat.getColor(ctx, R.color.colorWhite50))
                        placeholderMainView.placeholderDescription.setTextColor(ContextCompat.getColor(ctx, R.color.colorWhite50))
                    }
                    EmptyListPlaceholderStyle.Dark -> {
                        placeholderMainView.placeholderTitle.setTextColor(ContextCompat.getColor(ctx, R.color.colorDarkBlue))
                        placeholderMainView.placeholderDescription.setTextColor(ContextCompat.getColor(ctx, R.color.colorDarkBlue))
                    }
                }
            }

            placeholderMainView.root.visibility = View.VISIBLE
        } else {
            // The list is made visible here, but showing the placeholder does not hide the list.
            listView?.visibility = View.VISIBLE
            placeholderMainView.root.visibility = View.GONE
        }
    }

    /**
     * True only when an adapter exists and holds at least one item.
     */
    fun checkAdapter() : Boolean {
        val da = dataAdapter
        val hasNoValidAdapter = da == null || da.isEmpty()
        return !hasNoValidAdapter
    }

    open fun onBeginListLoading(){
        getSwipeContainer()?.let {
            it.isRefreshing = true
        }
    }

    open fun onListLoaded(){
        getSwipeContainer()?.let {
            it.isRefreshing = false
        }
    }

}
