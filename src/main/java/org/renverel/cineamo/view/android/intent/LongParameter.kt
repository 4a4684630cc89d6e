/*
 * Keeps string keys mapped to Long values and moves them through an Android Parcel. writeToParcel
 * writes the entry count, then each key and its value in turn. The Parcel constructor reads them
 * back in that same order, and CREATOR sends unparceling to that constructor.
 */
package org.renverel.cineamo.view.android.intent

import android.os.Parcel
import android.os.Parcelable

class LongParameter(): ConstructorTypeParameter<Long>() {

    constructor(parcel: Parcel): this() {
        val size = parcel.readInt()
        for (i in 0 until size) {
            // A null key ends reading early, and the entries after it stay unread.
            val key = parcel.readString() ?: break
            val long = parcel.readLong()
            parameter[key] = long
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(parameter.size)
        for ((key, value) in parameter) {
            dest.writeString(key)
            dest.writeLong(value)
        }
    }

    override fun valueToFingerprint(value: Long?): String {
        // A null value becomes an empty string; otherwise it is the decimal text, so 42 gives
        // "42".
        return value?.toString() ?: ""
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<LongParameter> {
        override fun createFromParcel(parcel: Parcel): LongParameter {
            return LongParameter(parcel)
        }
        override fun newArray(size: Int): Array<LongParameter?> = arrayOfNulls(size)
    }
}
