/*
 * Reads typed values from a Bundle. The Serializable readers use the type-checked getSerializable
 * from Android 13 on and a safe cast before it. getObjectOrNull turns a type mismatch or any
 * exception into null, while getObject throws NullPointerException for those instead.
 */
package org.renverel.cineamo.system.extensions

import android.os.Build
import android.os.Bundle

import java.io.Serializable

@JvmOverloads
fun Bundle.getIntOrNull(key:String,defaultValue:Int? = null): Int? {
    // getInt alone would give 0 for a missing key, so presence is checked first.
    if (this.containsKey(key)) {
        return this.getInt(key)
    }
    return defaultValue
}

inline fun <reified T : Serializable> Bundle.getObjectOrNull(key: String): T? {
    return try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getSerializable(key, T::class.java)
        } else {
            @Suppress("DEPRECATION")
            getSerializable(key) as? T
        }
    } catch (e: Exception) {
        null
    }
}
inline fun <reified T : Serializable> Bundle.getObject(key: String): T {
    return (try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getSerializable(key, T::class.java)
        } else {
            @Suppress("DEPRECATION")
            getSerializable(key) as? T
        }
    } catch (e: Exception) {
        null
    })!!
}
