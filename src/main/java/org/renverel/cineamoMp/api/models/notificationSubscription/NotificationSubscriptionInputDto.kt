/*
 * Serializable input for a notification subscription; every field is nullable and defaults to null
 * when absent from the payload.
 */
package org.renverel.cineamoMp.api.models.notificationSubscription

import kotlinx.serialization.Serializable
import org.renverel.cineamoMp.constants.NotificationSubscriptionTopic

@Serializable
class NotificationSubscriptionInputDto {
	var notificationSubscriptionId: String? = null
	var deviceName: String? = null
	var topic: NotificationSubscriptionTopic? = null
	var cinema: Int? = null
}
