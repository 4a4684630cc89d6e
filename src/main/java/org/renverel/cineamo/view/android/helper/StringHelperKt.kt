@file:JvmName("StringHelperKt")

package org.renverel.cineamo.view.android.helper

/**
 * Whitespace-only input also becomes "-". Other input is returned untrimmed.
 */
fun String?.dashIfEmptyOrNull(): String? {
    if (this.isNullOrEmpty() || this.trim().isEmpty())
        return "-"

    return this
}
