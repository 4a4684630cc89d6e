/*
 * formatStr formats using the receiver string as the format. substringMax cuts a string down to at
 * most maxLength characters.
 */
package org.renverel.cineamoMp.system

inline fun String.formatStr(vararg params: Any?): String = _formatStr(this, *params)

fun String.substringMax(maxLength: Int): String =
    if (this.length <= maxLength) {
        this
    } else {
        this.substring(0 until maxLength)
    }
