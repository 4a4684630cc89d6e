/*
 * Keeps keyed Int values, written to and read from a parcel as a count followed by key and value
 * pairs.
 */
package org.renverel.cineamo.view.android.intent

import android.os.Parcel
import android.os.Parcelable

class IntParameter() : ConstructorTypeParameter<Int>() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(parameter.size)
        for (key in parameter.keys) {
            dest.writeString(key)
            // A key taken from keys has a non-null value, so this lookup finds it.
            dest.writeInt(parameter[key]!!)
        }
    }

    override fun describeContents(): Int = 0

    constructor(parcel: Parcel) : this() {
        val size = parcel.readInt()
        for (i in 0 until size) {
            // Stops early if a key reads back as null.
            val key = parcel.readString() ?: break
            parameter[key] = parcel.readInt()
        }
    }

    /**
     * Decimal text, e.g. 42 gives "42"; a null value gives an empty string.
     */
    override fun valueToFingerprint(value: Int?) = value?.toString() ?: ""

    companion object CREATOR : Parcelable.Creator<IntParameter> {
        override fun createFromParcel(parcel: Parcel): IntParameter {
            return IntParameter(parcel)
        }

        override fun newArray(size: Int): Array<IntParameter?> {
            return arrayOfNulls(size)
        }
    }
}
