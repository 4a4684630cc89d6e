package org.renverel.cineamoMp.backend.network.json.model

/**
 * Factory to generate the JsonModelContainerInterface for a matching Response Structure
 */
interface OfferJsonModelFactoryInterface : JsonModelFactoryInterface{
    /**
     * A no-argument overload whose default body does nothing.
     */
    fun getFromString() {}
}
