/*
 * Maps a JSON string to an instance of the class held by a DescriptionWrapper, using a Gson from
 * GsonFactory; any other wrapper type is rejected before parsing.
 */
package org.renverel.cineamo.backend.network.json

import org.renverel.cineamoMp.backend.network.json.DescriptionWrapperInterface
import org.renverel.cineamoMp.backend.network.json.OrmMapperInterface

open class OrmMapper<T>(
    val descriptionWrapper: DescriptionWrapperInterface
) : OrmMapperInterface<T> {

    override fun map(jsonString: String): T {
        val gson = GsonFactory.getInstance()
        if (descriptionWrapper !is DescriptionWrapper<*>) {
            throw RuntimeException("not android description wrapper")
        }
        val clazz = descriptionWrapper.javaClass
        val result = gson.fromJson(jsonString, clazz)
        // Rejects a null result, as Gson gives for the text null, and any result whose class is
        // not exactly the wrapped class.
        if (result?.javaClass != clazz) {
            throw RuntimeException("not android description wrapper")
        }
        return result as T
    }
}
