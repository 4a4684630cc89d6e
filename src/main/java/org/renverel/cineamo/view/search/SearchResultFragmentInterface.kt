/*
 * Contract for search result tabs: take a search term and expose a result callback.
 */
package org.renverel.cineamo.view.search

import org.renverel.cineamoMp.api.models.HalResponse

interface SearchResultFragmentInterface {
    fun onSearch(searchTerm: String)

    var searchResultCallback: ((HalResponse<*>) -> Unit)?
}
