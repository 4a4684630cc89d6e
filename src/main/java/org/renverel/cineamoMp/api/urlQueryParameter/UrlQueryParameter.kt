/*
 * Holds one query key and its value, and renders the pair as key=value text.
 */
package org.renverel.cineamoMp.api.urlQueryParameter

class UrlQueryParameter<T>(val key: String, var value_: T) {
    constructor(key: UrlQueryParameterKey, value: T) : this(key.value, value)
    constructor (key: UrlQueryParameterKey, value_: UrlQueryParameterValue?) : this(key.value, value_?.value as T)

    override fun toString() = "$key=$value_"
}
