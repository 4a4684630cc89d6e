/*
 * Gives untyped get and set access to the overview of a TranslationDataDto, casting the receiver
 * to that class on every call.
 */
package org.renverel.cineamoMp.api.models.movie

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object OverviewPropertyReference : MutablePropertyReference1Impl(
    TranslationDataDto::class.java, "overview", "getOverview()Ljava/lang/String;", 0
) {
    override operator fun get(_this: Any?): Any? {
        return (_this as TranslationDataDto).overview
    }

    /**
     * The value must be a String or null, otherwise the cast throws.
     */
    override operator fun set(_this: Any?, value: Any?) {
        (_this as TranslationDataDto).overview = value as String?
    }
}
