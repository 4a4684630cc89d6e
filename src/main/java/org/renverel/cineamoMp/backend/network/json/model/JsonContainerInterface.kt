package org.renverel.cineamoMp.backend.network.json.model

/**
 * Generic Json Holder (could contain both alternatives: jsonObj/jsonArray)
 */
interface JsonContainerInterface {

    /**
     * checks whether this is a string representation
     */
    fun isSingleValue(): Boolean

    /**
     * generates the json string for the current object
     */
    fun toJsonString(): String {return toString()}

    /**
     * returns the json string representation of this container
     */
    override fun toString(): String
}
