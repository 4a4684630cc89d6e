/*
 * Keeps string keys mapped to Serializable values and moves them through an Android Parcel, with
 * the entry count written first. The Parcel constructor reads keys and values back in the order
 * writeToParcel wrote them. CREATOR sends unparceling to that constructor.
 */
package org.renverel.cineamo.view.android.intent

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

class SerializableParameter(): ConstructorTypeParameter<Serializable>() {

    constructor(parcel: Parcel): this() {
        val size = parcel.readInt()
        for (i in 0 until size) {
            val key = parcel.readString() ?: break
            // If either the key or the value reads as null, the loop stops and that key is not
            // stored.
            parameter[key] = parcel.readSerializable() ?: break
        }
    }

    override fun valueToFingerprint(value: Serializable?): String {
        // Kotlin's nullable toString turns a null value into the text "null", not an empty string.
        return value.toString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(parameter.size)
        for ((key, value) in parameter) {
            dest.writeString(key)
            if (value is Parcelable) {
                dest.writeSerializable(value)
            } else {
                dest.writeSerializable(value)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<SerializableParameter> {
        override fun createFromParcel(parcel: Parcel): SerializableParameter {
            return SerializableParameter(parcel)
        }
        override fun newArray(size: Int): Array<SerializableParameter?> = arrayOfNulls(size)
    }
}
