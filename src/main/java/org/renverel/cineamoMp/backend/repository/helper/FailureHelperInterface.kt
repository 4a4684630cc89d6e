package org.renverel.cineamoMp.backend.repository.helper

/**
 * Implementations receive code 0 when callers leave it out, and null may also be passed.
 */
interface FailureHelperInterface {

    /**
     * use whenever a failure occured with specified param set. should be normally called jsut internally
     */
    fun failure(message: String?, code: Int? = 0)
}
