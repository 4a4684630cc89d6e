/*
 * Reads and writes the homepage of a TranslationDataDto through a property reference object,
 * casting the receiver and value on each call.
 */
package org.renverel.cineamoMp.api.models.movie

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object HomepagePropertyReference : MutablePropertyReference1Impl(
    TranslationDataDto::class.java, "homepage", "getHomepage()Ljava/lang/String;", 0
) {
    override operator fun get(_this: Any?): Any? {
        return (_this as TranslationDataDto).homepage
    }

    /**
     * Any value that is neither a String nor null fails the cast.
     */
    override operator fun set(_this: Any?, value: Any?) {
        (_this as TranslationDataDto).homepage = value as String?
    }
}
