/*
 * Keeps string keys mapped to string values and moves them through an Android Parcel.
 * writeToParcel writes the entry count and then each key with its value. The Parcel constructor
 * reads them back in that order, and CREATOR sends unparceling to it.
 */
package org.renverel.cineamo.view.android.intent

import android.os.Parcel
import android.os.Parcelable

class StringParameter(): ConstructorTypeParameter<String>() {

    constructor(parcel: Parcel): this() {
        val size = parcel.readInt()
        for (i in 0 until size) {
            val key = parcel.readString() ?: break
            // A null key or value ends reading, and that pair and any later pairs are dropped.
            val value = parcel.readString() ?: break
            parameter[key] = value
        }
    }

    override fun valueToFingerprint(value: String?): String {
        // A null value gives an empty string.
        return value ?: ""
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(parameter.size)
        for ((key, value) in parameter) {
            dest.writeString(key)
            dest.writeString(value)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<StringParameter> {
        override fun createFromParcel(parcel: Parcel): StringParameter {
            return StringParameter(parcel)
        }
        override fun newArray(size: Int): Array<StringParameter?> = arrayOfNulls(size)
    }
}
