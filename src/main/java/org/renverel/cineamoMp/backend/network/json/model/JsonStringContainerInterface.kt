package org.renverel.cineamoMp.backend.network.json.model

/**
 * resembles a container which contains a string representation of a json element.
 * Can be converted to JsonModelContainerInterface to proceed with list processing
 */
interface JsonStringContainerInterface : JsonContainerInterface{

    /**
     * Always true, so callers can tell string items from object containers without casting.
     */
    override fun isSingleValue(): Boolean {
        return true
    }

    fun getSingleValue(): String
}
