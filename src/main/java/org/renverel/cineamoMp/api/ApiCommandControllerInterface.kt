/*
 * Declares create, update and delete for a resource, each reporting through an optional
 * ApiResultHandler. The second create overload instead reports form errors to a callback and
 * returns the result, which is null by default.
 */
package org.renverel.cineamoMp.api

import org.renverel.cineamoMp.api.formError.ApiFormError
import org.renverel.cineamoMp.api.models.HalResponse

interface ApiCommandControllerInterface<TInput, TResult> {
    suspend fun create(content: TInput, apiResultHandler: ApiResultHandler<TResult>? =null)
    suspend fun create(content: TInput, formErrorCallback: (ApiFormError) -> Unit): TResult? = null
    suspend fun update(content: TInput, apiResultHandler: ApiResultHandler<TResult>? =null)
    suspend fun delete(
        content: TResult,
        apiResultHandler: ApiResultHandler<HalResponse<*>>? =null
    )
}
