/*
 * Gathers every item of a paginated list endpoint into one list, or reads its total item count.
 * The callback path requests one page at a time on a shared IO scope and recurses with the
 * accumulated list, using the first response's page count as the stop point. It delivers the
 * result on the main scope. The suspend path loads page 1 to learn the page count, then requests
 * the remaining pages concurrently. Both paths write the page number into the passed-in parameters
 * object.
 */
package org.renverel.cineamoMp.api.helper

import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.renverel.cineamoMp.api.ApiListControllerInterface
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters

class ApiHelper {
    companion object {
        private val coroutineScope = CoroutineScope(Dispatchers.IO)

        private fun <TItemDto, TEmbedded> getAllListItems(
            apiListControllerInterface: ApiListControllerInterface<TEmbedded>,
            parameters: UrlQueryParameters = UrlQueryParameters(),
            listItemAccessorCallback: (embedded: TEmbedded?) -> List<TItemDto>,
            callback: (List<TItemDto>) -> Unit,
            page: Int,
            lastPage: Int? = null,
            items: List<TItemDto> = listOf(),
        ) {
            // lastPage is null only on the first call, so page 1 is always requested; with a page
            // count of 3, the call for page 4 sees 3 < 4 and hands back the collected items.
            if (lastPage != null && lastPage < page) {
                MainScope().launch {
                    callback(items)
                }
                return
            }

            // The same parameters object is reused for every page, so the caller's object is left
            // holding the last requested page number.
            parameters.set(UrlQueryParameterKey.Page, page)

            coroutineScope.launch {
                apiListControllerInterface.get(
                    parameters,
                    ApiResultHandler.createPagination<TEmbedded>(
                        fun(response) {
                            // The new page's items go after the earlier ones, so the final
                            // list has page 1 first and the last page last.
                            val listItems = items + listItemAccessorCallback(response._embedded)

                            coroutineScope.launch {
                                // A response without a page count is treated as a single page, so
                                // the next call stops.
                                getAllListItems(
                                    apiListControllerInterface,
                                    parameters,
                                    listItemAccessorCallback,
                                    callback,
                                    page + 1,
                                    response._page_count ?: 1,
                                    listItems
                                )
                            }
                        },
                        failureCallback = fun(message, code) {
                            // On failure the items collected so far are delivered as if complete,
                            // and message and code are dropped.
                            MainScope().launch {
                                callback(items)
                            }
                        }
                    )
                )
            }
        }

        suspend fun <TItemDto, TEmbedded> getAllListItemsSync(
            apiListControllerInterface: ApiListControllerInterface<TEmbedded>,
            parameters: UrlQueryParameters = UrlQueryParameters(),
            listItemAccessorCallback: (embedded: TEmbedded?) -> List<TItemDto>,
        ): List<TItemDto> = withContext(Dispatchers.IO) {
            val result: MutableList<TItemDto> = mutableListOf()
            parameters.set(UrlQueryParameterKey.Page, 1)

            // Only this first response decides how many pages exist; a null response counts as one
            // page.
            val firstResponse = apiListControllerInterface.get(parameters)

            val numberOfPages = firstResponse?._page_count ?: 1
            result.addAll(listItemAccessorCallback(firstResponse?._embedded))

            // Page 1 is already loaded; the remaining pages are fetched concurrently
            val pages = Array<Int>(max(0, numberOfPages - 1)) { it + 2 }

            // With 4 pages this requests pages 2, 3 and 4; with 0 or 1 pages, max keeps the array
            // empty and nothing more is fetched.
            pages.map { page ->
                async {
                    // Each request gets its own copy of the parameters, so concurrent page writes
                    // cannot overwrite one another.
                    val pageParameters = UrlQueryParameters(parameters.queryParameters)
                    pageParameters.set(UrlQueryParameterKey.Page, page)
                    apiListControllerInterface.get(pageParameters)
                }
            }.awaitAll().forEach {
                // awaitAll returns results in the order of the pages array, so items are appended
                // in page order whatever order the requests finish in.
                result.addAll(listItemAccessorCallback(it?._embedded))
            }

            result
        }

        /**
         * Starts the recursive fetch at page 1, using an empty parameter set when none is given.
         */
        fun <TItemDto, TEmbedded> getAllListItems(
            apiListControllerInterface: ApiListControllerInterface<TEmbedded>,
            parameters: UrlQueryParameters?,
            listItemAccessorCallback: (embedded: TEmbedded?) -> List<TItemDto>,
            callback: (List<TItemDto>) -> Unit
        ) {
            getAllListItems(
                apiListControllerInterface,
                parameters ?: UrlQueryParameters(),
                listItemAccessorCallback,
                callback,
                1
            )
        }

        /**
         * Reads the total from a single request without paging; a failure or a missing total
         * reports 0.
         */
        fun <TEmbedded> getCountAllListItems(
            apiListControllerInterface: ApiListControllerInterface<TEmbedded>,
            parameters: UrlQueryParameters?,
            callback: (Int) -> Unit,
        ) {
            coroutineScope.launch {
                apiListControllerInterface.get(
                    parameters,
                    ApiResultHandler.createPagination<TEmbedded>(
                        fun(response) {
                            MainScope().launch {
                                callback(response._total_items ?: 0)
                            }
                        },
                        failureCallback = fun(message, code) {
                            MainScope().launch {
                                callback(0)
                            }
                        }
                    )
                )
            }
        }
    }
}
