/*
 * Keeps the latest API form errors in Compose state. apiFormErrors is the same state object as the
 * private field, and clearing replaces its value with a new empty ApiFormError.
 */
package org.renverel.cineamo.viewModel

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import org.renverel.cineamo.system.extensions.mutableStateOfObject
import org.renverel.cineamoMp.api.formError.ApiFormError

open class ApiFormErrorViewModel: ViewModel() {
    private val _formErrors = mutableStateOfObject(ApiFormError())
    val apiFormErrors: MutableState<ApiFormError> = _formErrors

    fun setFormErrors(formError: ApiFormError) {
        _formErrors.value = formError
    }

    fun clearCurrentErrorMessages() {
        _formErrors.value = ApiFormError()
    }
}
