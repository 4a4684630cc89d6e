/*
 * Turns query parameters into a URL query string by delegating to UrlQueryParameters.toString; the
 * vararg overload wraps its arguments in a UrlQueryParameters first.
 */
package org.renverel.cineamoMp.util.helper

import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameter
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters

/**
 * A helper to build URL queries
 */
class QueryBuilder {
    companion object {
        fun buildUrlQuery(vararg parameters: UrlQueryParameter<Any?>): String {
            return buildUrlQuery(UrlQueryParameters(parameters.toList()))
        }

        fun buildUrlQuery(parameters: UrlQueryParameters?): String {
            // A null parameter set gives an empty string.
            return parameters?.toString() ?: ""
        }
    }
}
