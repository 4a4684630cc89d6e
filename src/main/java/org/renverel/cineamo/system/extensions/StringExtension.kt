/*
 * Reads string and plural resources, optionally formatted or looked up by name, and derives a
 * display color and short uppercase initials from any text. The color and initials helpers depend
 * only on the receiver string, so equal strings give equal results.
 */
package org.renverel.cineamo.system.extensions

import android.content.Context
import android.graphics.Color
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

/**
 * Retrieves the string value of [resourceId].
 */
fun Context?.getString(@StringRes resourceId: Int): String? {
    return this?.resources?.getString(resourceId)
}

/**
 * Form for string.xml file not support plurals.
 */
fun Context.getString(@StringRes resourceId: Int, vararg formatArgs: Any): String {
    // With no arguments the raw resource text is returned, so a literal % in it is never parsed as
    // a format specifier.
    return if (formatArgs.isNotEmpty())
        String.format(resources.getString(resourceId), *formatArgs)
    else
        resources.getString(resourceId)
}

/**
 * For string.xml file support plurals.
 */
fun Context.getQuantityString(
    @PluralsRes resourceId: Int, quantity: Int,
    vararg formatArgs: Any
): String {
    // quantity only selects the plural form; it appears in the text only if it is also passed in
    // formatArgs.
    return if (formatArgs.isNotEmpty())
        String.format(resources.getQuantityString(resourceId, quantity), *formatArgs)
    else
        resources.getQuantityString(resourceId, quantity)
}

/**
 * Retrieves the string value of string name.
 */
fun Context.getStringByName(stringName: String, defString: String? = null): String? {
    return try {
        // getIdentifier returns 0 for an unknown name and getString(0) throws, so an unknown name
        // ends in the catch and yields defString.
        val id = resources.getIdentifier(stringName, "string", packageName)
        resources.getString(id)
    } catch (e: Exception) {
        defString
    }
}

fun String.colorFromString(): Int {
    // Create a hash from the string bytes
    var hash = 0u
    for (byte in encodeToByteArray()) {
        // Each step computes 34 * hash + byte in unsigned 32-bit arithmetic, wrapping on overflow;
        // "A" (byte 65) gives hash 65.
        hash = byte.toUInt() + hash + ((hash shl 5) + hash)
    }

    // Convert the hash to hue, saturation and brightness
    val hue = (hash % 256u).toFloat() / 256
    val saturation = (hash % 128u).toFloat() / 256 + 0.5f
    // For hash 65: hue 65/256 = 0.254 (91.4 degrees), saturation 0.754, brightness 0.803.
    // Saturation spans [0.5, 1) and brightness [0.6, 1), both from the same hash % 128.
    val brightness = ((hash % 128u).toFloat() / 256 + 0.5f) * 0.8f + 0.2f

    val h = hue * 360

    // Adjust brightness and saturation to avoid bright colors
    val adjustedS = if (saturation > 0.9f) saturation - 0.2f else saturation
    val adjustedV = if (brightness > 0.9f) brightness - 0.2f else brightness

    // Convert HSV back to color
    return Color.HSVToColor(floatArrayOf(h, adjustedS, adjustedV))
}

fun String.getInitials(): String? {
    var safeName = this.replace("\\s+".toRegex(), " ").trim()
    var parts = emptyList<String>()
    val initials: MutableList<String> = ArrayList()

    // Separators are tried in the order -, _, &, space, each only if no earlier split was made.
    // For the first three, whitespace is stripped before splitting, so "Mary-Jane Smith" gives
    // "MJ".
    if (this.length > 2) {
        if (safeName.contains("-")) {
            parts = safeName.replace("\\s+".toRegex(), "").split("-")
        }

        if (parts.size <= 1 && safeName.contains("_")) {
            parts = safeName.replace("\\s+".toRegex(), "").split("_")
        }

        if (parts.size <= 1 && safeName.contains("&")) {
            parts = safeName.replace("\\s+".toRegex(), "").split("&")
        }

        if (parts.size <= 1 && safeName.contains(" ")) {
            parts = safeName.split(" ")
        }

        if (parts.isNotEmpty()) {
            parts[0].firstOrNull()?.toString()?.let { first ->
                initials.add(first)

                if (parts.size >= 2) {
                    parts[1].firstOrNull()?.toString()?.let { initials.add(it) }
                } else {
                    if (parts[0].length > 1) {
                        val characters = parts[0].toCharArray()
                        initials.add(characters[1].toString())
                    }
                }
            }
        }
    } else if (this.isNotEmpty()) {
        // Strings of one or two characters are used whole: "ab" becomes "AB".
        for (i in this.indices) {
            initials.add((this[i]).toString())
        }
    }

    // Reached when no separator matched: "Batman" falls back to its first two characters, "BA".
    if (initials.isEmpty()) {
        safeName = this.uppercase()

        val charList = safeName.toCharArray()
        if (charList.isNotEmpty()) {
            initials.add(charList[0].toString())

            if (charList.size > 1) {
                initials.add(charList[1].toString())
            }
        }
    }

    // Only an empty receiver returns null.
    return if (initials.isNotEmpty()) {
        initials.joinToString("").uppercase()
    } else {
        null
    }
}
