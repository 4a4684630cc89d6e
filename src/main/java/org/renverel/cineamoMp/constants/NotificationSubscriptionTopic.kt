/*
 * A serializable enum with the single topic CINEMA, which is encoded by its name.
 */
package org.renverel.cineamoMp.constants

import kotlinx.serialization.Serializable

@Serializable
enum class NotificationSubscriptionTopic {
    CINEMA,
}
