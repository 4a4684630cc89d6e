/*
 * Exposes the runtime of a TranslationDataDto as a mutable property reference, so callers can read
 * or write it without knowing its type.
 */
package org.renverel.cineamoMp.api.models.movie

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RuntimePropertyReference : MutablePropertyReference1Impl(
    TranslationDataDto::class.java, "runtime", "getRuntime()Ljava/lang/Integer;", 0
) {
    override operator fun get(_this: Any?): Any? {
        return (_this as TranslationDataDto).runtime
    }

    /**
     * The value must be an Int or null, else the cast fails.
     */
    override operator fun set(_this: Any?, value: Any?) {
        (_this as TranslationDataDto).runtime = value as Int?
    }
}
