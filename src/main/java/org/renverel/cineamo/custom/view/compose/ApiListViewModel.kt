/*
 * Keeps a paged API list as Compose state. Each loadMore call fetches one page on an IO coroutine
 * and appends the items that the accessor picks from the reply. reload empties the list and starts
 * again at page 1, and a generation counter drops replies to requests that began before it. The
 * first page is requested at construction.
 */
package org.renverel.cineamo.custom.view.compose

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.renverel.cineamo.viewModel.ApiFormErrorViewModel
import org.renverel.cineamoMp.api.ApiListControllerInterface
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters

open class ApiListViewModel<TEmbedded, TItem>(
    private val listController: ApiListControllerInterface<TEmbedded>,
    private val embeddedListItemsAccessor: (HalResponse<TEmbedded>) -> List<TItem>,
    private val urlQueryParameters: UrlQueryParameters = UrlQueryParameters(),
    private val itemsUpdatedCallback: (List<TItem>) -> Unit = {}
) : ApiFormErrorViewModel() {
    private var pageCount: Int? = null
    private var totalItems: Int? = null

    private val _items = mutableStateListOf<TItem>()

    val items: List<TItem>
        get() = _items

    private var page = 1
    private var isFetching = mutableStateOf(false)
    val fetching: Boolean get() = isFetching.value
    // Bumped by reload; a reply is applied only if it still matches the value captured when its
    // request began.
    private var generation = 0

    init {
        loadMore()
    }

    fun loadMore() {
        if (!canLoadMore() or isFetching.value) return

        isFetching.value = true
        val requestGeneration = generation
        // Post-increment: the request uses the current page, and the next call asks for the page
        // after it.
        val requestPage = page++

        viewModelScope.launch(Dispatchers.IO) {
            urlQueryParameters.set(UrlQueryParameterKey.Page, requestPage)
            listController.get(urlQueryParameters,
                ApiResultHandler.Companion.createPagination({
                    if (requestGeneration == generation) {
                        totalItems = it._total_items ?: 0
                        pageCount = it._page_count ?: 0

                        _items.addAll(embeddedListItemsAccessor(it))
                        itemsUpdatedCallback(_items)
                        isFetching.value = false
                    }
                }, { _, _ ->
                    if (requestGeneration == generation) {
                        // Roll back so the next loadMore retries the failed page.
                        page = requestPage
                        isFetching.value = false
                    }
                })
            )
        }
    }

    fun reload() {
        urlQueryParameters.set(UrlQueryParameterKey.Page, 1)
        _items.clear()
        page = 1
        // Clearing the flag lets loadMore below start at once, even while an older request is
        // still running.
        generation++
        isFetching.value = false
        loadMore()
    }

    // pageCount is null until the first reply. With pageCount 3, pages 1 to 3 load and page 4
    // stops. A missing page count is stored as 0, so no further page is requested.
    private fun canLoadMore() = pageCount == null || page <= pageCount!!
}
