/*
 * Open, generic response model holding optional error text, paging counts, links and an embedded
 * payload whose type TEmbedded fixes.
 */
package org.renverel.cineamoMp.api.models

import kotlinx.serialization.Serializable

@Serializable
open class HalResponse<TEmbedded> {
    var title: String? = null
    var type: String? = null
    var detail: String? = null
    var _total_items: Int? = null
    var _page: Int? = null
    var _page_count: Int? = null
    var _links: Links? = null
    var _embedded: TEmbedded? = null
}
