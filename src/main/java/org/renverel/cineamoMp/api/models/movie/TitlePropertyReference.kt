/*
 * Reads and writes the title of a TranslationDataDto through a property reference object, casting
 * the untyped receiver on each access.
 */
package org.renverel.cineamoMp.api.models.movie

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TitlePropertyReference : MutablePropertyReference1Impl(
    TranslationDataDto::class.java, "title", "getTitle()Ljava/lang/String;", 0
) {
    override operator fun get(_this: Any?): Any? {
        return (_this as TranslationDataDto).title
    }

    /**
     * Passing anything other than a String or null fails the cast.
     */
    override operator fun set(_this: Any?, value: Any?) {
        (_this as TranslationDataDto).title = value as String?
    }
}
