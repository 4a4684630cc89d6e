/*
 * Wraps comment DTOs for kotlinx serialization under the JSON key
 * "event-request-organization-comments"; the list stays null when that key is missing.
 */
package org.renverel.cineamoMp.api.models.eventRequestOrganizationComment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class EventRequestOrganizationCommentList(@SerialName("event-request-organization-comments") var eventRequestOrganizationComments: MutableList<EventRequestOrganizationCommentDto>? = null)
