package org.renverel.cineamo.view.android.form

/**
 * @param success: true if validation is passed and false vice versa
 * @param message: optional validation message
 */
class FormValidationError(
        val success: Boolean,
        val message: String? = null
)
