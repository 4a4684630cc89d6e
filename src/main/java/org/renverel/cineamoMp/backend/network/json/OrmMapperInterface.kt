package org.renverel.cineamoMp.backend.network.json

/**
 * Translates a given modelObject to a server native structure
 */
interface OrmMapperInterface<T> {
    /**
     * generates a server response output
     */
    fun map(jsonString:String) : T
}
