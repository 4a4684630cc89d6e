/*
 * Checks an event request through a companion function that returns a FormValidationError built
 * with true, next to a set typed for the cached request's required edit fields.
 */
package org.renverel.cineamo.view.request.wizard

import android.content.Context
import java.util.HashSet
import org.renverel.cineamo.view.android.form.FormValidationError
import org.renverel.cineamoMp.api.models.eventRequest.EventRequestInputDto

class RequestValidator {
    companion object {
        fun checkRequest(request: EventRequestInputDto, applicationContext: Context?): FormValidationError {
            val formError = FormValidationError(true)
            val invalidFields = HashSet<CachedRequest.RequiredFieldsRequestEdit>()

            return formError
        }
    }
}
