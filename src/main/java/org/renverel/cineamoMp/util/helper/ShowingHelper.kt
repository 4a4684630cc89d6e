/*
 * Fetches showing totals for several queries at once and reports them together through one
 * callback. Each query starts its own request in a new MainScope coroutine. The handlers write
 * into a shared result list and a shared completion counter, and checkRequestsComplete fires the
 * callback once every request has answered.
 */
package org.renverel.cineamoMp.util.helper

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.endpoints.ApiShowingRepository
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters

class ShowingHelper {

    companion object {
        /**
         * Get the number of showings by a list of queries
         */
        fun getShowingsTotalCountsByListQueries(
            apiShowingRepository: ApiShowingRepository,
            queries: List<UrlQueryParameters>,
            callback: (List<Int>) -> Unit
        ) {
            val requestsComplete = Ref.BooleanRef()
            val requests = arrayListOf<Boolean>()
            // Slots are indexed like the queries, so results keep query order whatever order the
            // responses arrive in; for example, three queries with the second failing yield [n1,
            // 0, n3].
            val responses = MutableList(queries.size) { 0 }

            // Empty input calls back at once with an empty list, because no response would ever
            // trigger completion.
            if (queries.isEmpty()) {
                callback(responses)
                return
            }

            queries.forEachIndexed { index, query ->
                MainScope().launch {
                    // On success the page's total item count, or 0 when it is absent, goes into
                    // this query's slot. A failure leaves the slot at 0 but still counts as
                    // answered, so one failed query does not hold back the callback.
                    apiShowingRepository.get(
                        query,
                        ApiResultHandler.createPagination(
                            callback = { response ->
                                responses[index] = response._total_items ?: 0
                                requests.add(true)

                                checkRequestsComplete(
                                    requestsComplete,
                                    requests,
                                    queries,
                                    callback,
                                    responses,
                                )
                            },
                            failureCallback = { _, _ ->
                                requests.add(true)

                                checkRequestsComplete(
                                    requestsComplete,
                                    requests,
                                    queries,
                                    callback,
                                    responses,
                                )
                            }
                        )
                    )
                }
            }
        }

        private fun checkRequestsComplete(
            requestsComplete: Ref.BooleanRef,
            requests: ArrayList<Boolean>,
            queries: List<UrlQueryParameters>,
            callback: (List<Int>) -> Unit,
            responses: List<Int>
        ) {
            // The flag limits the callback to a single call even if more completions arrive after
            // the count is reached.
            if (!requestsComplete.element && requests.size >= queries.size) {
                callback(responses)
                requestsComplete.element = true
            }
        }
    }

}
