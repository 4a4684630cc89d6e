/*
 * Carries a cinema's configuration for kotlinx serialization; every property is nullable and
 * defaults to null, so a payload holding any subset of keys can be decoded.
 */
package org.renverel.cineamoMp.api.models.cinemaConfiguration

import kotlinx.serialization.Serializable

/**
 * The generated serializer uses each property name as its key, so _embedded maps to a key spelled
 * exactly that way, underscore included.
 */
@Serializable
class CinemaConfigurationDto (
    val id: Int? = null,
    val minimalInitialEventVisitor: Int? = null,
    val requestTimeoutAnswer: Int? = null,
    val isCatering: Boolean? = null,
    val ticketSystem: String? = null,
    val ticketSystemId: String? = null,
    val ticketUrlTemplate: String? = null,
    val apiKey: String? = null,
    val facebookAccessToken: String? = null,
    val hasMarketingAssistantBooked: Boolean? = null,
    val visitorThreshold1: Int? = null,
    val visitorThreshold2: Int? = null,
    val isProgramSuggestionEnabled: Boolean? = null,
    val isPrivateBookingEnabled: Boolean? = null,
    val isActive: Boolean? = null,
    @Deprecated("Will be removed. ")
    val isPrivateBookingPartner: Boolean? = null,
    val isOnlineTicketingAvailable: Boolean? = null,
    val isKOSCustomer: Boolean? = null,
    val isWebsiteCustomer: Boolean? = null,
    val _embedded: CinemaConfigurationDtoEmbedded? = null
)
