/*
 * Null-safe Boolean helpers that fall back to false or true respectively.
 */
@file:JvmName("BooleanKt")

package org.renverel.cineamoMp.system.extension

fun Boolean?.boolOrFalse(): Boolean {
    return this ?: false
}

fun Boolean?.boolOrTrue(): Boolean {
    return this ?: true
}
