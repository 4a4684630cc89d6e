package org.renverel.cineamoMp.backend.network.json.model

/**
 * resembles a container which contains a string representation of a json element.
 * Can be converted to JsonModelContainerInterface to proceed with list processing
 */
class JsonStringContainer(
    val value: String
) : JsonStringContainerInterface{

    override fun getSingleValue(): String {
        return value
    }

    /**
     * return only the string representation of the item
     */
    override fun toString(): String {
        // The raw value is returned unquoted, so the inherited toJsonString gives the bare text,
        // not a quoted JSON string.
        return value
    }
}
