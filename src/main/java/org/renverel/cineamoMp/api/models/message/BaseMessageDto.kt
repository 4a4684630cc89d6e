/*
 * Serializable mutable message record whose required text fields default to empty strings,
 * optional ones to null, with linked data nested in _embedded.
 */
package org.renverel.cineamoMp.api.models.message

import kotlinx.serialization.Serializable

@Serializable
class BaseMessageDto {
    /**
     * Every property has a default, so kotlinx.serialization treats each as optional and keeps the
     * default when its key is missing.
     */
    var id: Int = 0
    var adapter: String? = null
    var context: String = ""
    var createdDatetime: String? = null
    var data: String = ""
    var endpoint: String = ""
    var eventName: String = ""
    var image: String? = null
    var path: String = ""
    var scheduledDatetime: String? = null
    var symbol: String = ""
    var text: String = ""
    var title: String = ""
    var type: String = ""

    var _embedded: BaseMessageDtoEmbedded? = null
}
