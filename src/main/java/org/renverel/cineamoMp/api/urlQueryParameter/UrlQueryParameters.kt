/*
 * Keeps an ordered list of query parameters and renders it as the query part of a URL. Every
 * change builds a new list and assigns it to queryParameters, so a list read earlier is left as it
 * was. The set overloads all lead into set(UrlQueryParameter), which decides whether to replace,
 * append or ignore, and setAll passes each entry through it in order.
 */
package org.renverel.cineamoMp.api.urlQueryParameter

class UrlQueryParameters(var queryParameters: List<UrlQueryParameter<Any?>> = listOf()) {
    constructor(urlQueryParameter: UrlQueryParameter<Any?>) : this(listOf(urlQueryParameter))

    /**
     * Returns the value of the first entry with this key, or null if none matches; the cast to
     * TValue is unchecked, so a wrong type only fails where the caller uses the value.
     */
    fun <TValue> get(key: UrlQueryParameterKey) = queryParameters.filterNotNull()
        .firstOrNull { it.key == key.value }?.value_ as TValue?

    fun <TValue> getAll(key: UrlQueryParameterKey) = queryParameters.filterNotNull()
        .filter { it.key == key.value }
        .map { it.value_ as TValue }

    operator fun set(key_: String, value: Any?) = set(UrlQueryParameter(key_, value))

    operator fun set(key: UrlQueryParameterKey, value: Any?) = set(UrlQueryParameter(key.value, value))

    /**
     * Stores the enum's raw value; a null value still adds an entry, which toString then skips.
     */
    operator fun set(key: UrlQueryParameterKey, value: UrlQueryParameterValue?) = set(UrlQueryParameter(key.value, value?.value))

    /**
     * A null parameter is ignored; for array keys an identical value is also ignored.
     */
    fun set(urlQueryParameter: UrlQueryParameter<Any?>?) {
        if (urlQueryParameter == null) {
            return
        }
        val newQueryParameters = queryParameters.toMutableList()
        // Only the first entry with this key is looked at, so the repeat check for array keys
        // compares against that entry alone.
        val oldQueryParameter = queryParameters.filterNotNull()
            .firstOrNull { it.key == urlQueryParameter.key }

        // Plain keys are overwritten; array keys ("[]") get another entry unless the value repeats
        if (oldQueryParameter != null && !oldQueryParameter.key.endsWith("[]")) {
            // Replaced at the same index, so the entry keeps its position in the rendered query.
            newQueryParameters[newQueryParameters.indexOfFirst { it.key == urlQueryParameter.key }] = urlQueryParameter
            queryParameters = newQueryParameters
        } else if (oldQueryParameter == null
            || (oldQueryParameter.key.endsWith("[]")
                    && oldQueryParameter.value_ != urlQueryParameter.value_)) {
            // Example: tags[]=a followed by tags[]=b renders as ?tags[]=a&tags[]=b.
            newQueryParameters.add(urlQueryParameter)
            queryParameters = newQueryParameters
        }
    }

    fun setAll(urlQueryParameters: UrlQueryParameters?) {
        // Each entry goes through set, so plain keys overwrite, array keys add entries, and a null
        // argument changes nothing.
        urlQueryParameters?.queryParameters?.forEach(this::set)
    }

    fun setAll(urlQueryParameters: List<UrlQueryParameter<Any?>>?) {
        urlQueryParameters?.forEach(this::set)
    }

    fun remove(key: UrlQueryParameterKey) {
        queryParameters = queryParameters.filterNotNull().filter { it.key != key.value }
    }

    /**
     * Drops only entries whose key and value both match, such as one element of an array key;
     * values are compared with equals.
     */
    fun remove(key: UrlQueryParameterKey, value: Any) {
        queryParameters = queryParameters.filterNotNull().filter { (it.key != key.value) || (it.value_ != value) }
    }

    fun remove(key_: String, value: Any) {
        queryParameters = queryParameters.filterNotNull().filter { (it.key != key_) || (it.value_ != value) }
    }

    fun removeAll() {
        queryParameters = listOf()
    }

    /**
     * Entries with null values are skipped. With no entries left the result is "", with no "?".
     * Spaces become %20 in the rendered text only; entries keep their values, e.g. query=a b renders as
     * ?query=a%20b.
     */
    override fun toString() = queryParameters.filterNotNull()
        .filter { it.value_ != null }
        .let { if (it.isNotEmpty()) {
            "?${it.joinToString("&") {
                    urlQueryParameter ->
                UrlQueryParameter(urlQueryParameter.key, urlQueryParameter.value_?.toString()?.replace(" ", "%20") ?: urlQueryParameter.value_).toString()
            }}"
        } else {
            ""
        }
    }
}
