/*
 * Declares fetching one resource by id, either through a handler or as a return value that
 * defaults to null.
 */
package org.renverel.cineamoMp.api

interface ApiSingleControllerInterface<T> {
    suspend fun getById(id: String, apiResultHandler: ApiResultHandler<T>? = null)
    suspend fun getById(id: String): T? = null
}
