/*
 * Extension functions that store objects in a Bundle as JSON strings made by the shared
 * GsonFactory instance and read them back into a given class.
 */
package org.renverel.cineamo.view.android

import android.os.Bundle
import org.renverel.cineamo.backend.network.json.GsonFactory

fun Bundle.putJsonableClass(key: String, instance: Any) {
    putString(key, GsonFactory.getInstance().toJson(instance));
}

fun Bundle.putJsonableClassArray(key: String, instances: ArrayList<*>) {
    val gson = GsonFactory.getInstance()
    putStringArray(key, instances.map { gson.toJson(it) }.toTypedArray());
}

/**
 * Gson returns null for a null string, so a missing key gives null.
 */
fun <T> Bundle.getJsonableClass(key: String, clazz: Class<T>): T? {
    return GsonFactory.getInstance().fromJson(getString(key), clazz)
}

fun <T> Bundle.getJsonableClassArray(key: String, clazz: Class<T>) : ArrayList<T> {
    val gson = GsonFactory.getInstance()
    // A missing key gives an empty list; null entries are dropped before parsing.
    return ArrayList((getStringArray(key) ?: arrayOf<String>()).filterNotNull().map { gson.fromJson(it, clazz) })
}

/**
 * Throws a NullPointerException when the key is missing or holds JSON null.
 */
fun <T> Bundle.requireJsonableClass(key: String, clazz: Class<T>) : T {
    return getJsonableClass(key, clazz)!!
}
