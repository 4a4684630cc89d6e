package org.renverel.cineamo.view.request.wizard

/**
 * The request being edited in the wizard.
 */
class CachedRequest {
    /**
     * Fields a request edit must fill before it can be sent.
     */
    enum class RequiredFieldsRequestEdit
}
