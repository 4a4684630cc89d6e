/*
 * Holds one typed map of keyed values that subclasses parcel and fingerprint; equality and hashing
 * follow the map alone.
 */
package org.renverel.cineamo.view.android.intent

import android.os.Parcel
import android.os.Parcelable

/**
 * Keyed parameters of a single type, parcelable as part of an [Intent].
 */
abstract class ConstructorTypeParameter<Type: Any>: Parcelable {
    val parameter: HashMap<String, Type> = HashMap()

    override fun equals(other: Any?): Boolean {
        // The subclass is not checked, so two empty maps of different value types count as equal.
        if (other !is ConstructorTypeParameter<*>) {
            return false
        }

        if (other.parameter.size != parameter.size) {
            return false
        }
        var isSame = true
        // Equal sizes plus every key of other matching here means both maps hold the same entries.
        for ((key, value) in other.parameter) {
            isSame = isSame && parameter[key] == value
        }
        return isSame
    }

    fun getCacheFingerprint(): String {
        // Concatenates key then encoded value per entry in HashMap iteration order, e.g. {"page":
        // 3} in an IntParameter gives "page3"; an empty map gives "".
        return parameter.keys.fold("") { acc: String, key: String ->
            val value: String = valueToFingerprint(parameter[key])
            "$acc$key$value"
        }
    }

    override fun hashCode(): Int {
        return parameter.hashCode()
    }

    override fun describeContents(): Int = 0

    abstract fun valueToFingerprint(value: Type?): String

    abstract override fun writeToParcel(dest: Parcel, flags: Int)
}
