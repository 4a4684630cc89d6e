/*
 * Replaces null, empty or whitespace-only text with "-" and passes any other value through
 * unchanged.
 */
@file:JvmName("StringHelperKt")

package org.renverel.cineamo.view.android.helper

fun dashIfEmptyOrNull(value: String?): String? {
    if (value.isNullOrEmpty() || value.trim().isEmpty())
        return "-"

    return value
}
