/*
 * Declares list fetches with optional query parameters. The results come either through a result
 * handler or as a returned HalResponse, which defaults to null.
 */
package org.renverel.cineamoMp.api

import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters

interface ApiListControllerInterface<T> {
    suspend fun get(parameters: UrlQueryParameters? =null, apiResultHandler: ApiResultHandler<T>? =null)
    suspend fun get(parameters: UrlQueryParameters? =null): HalResponse<T>? = null
}
