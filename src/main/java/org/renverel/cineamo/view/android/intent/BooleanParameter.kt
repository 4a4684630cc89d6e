/*
 * Keeps keyed Boolean flags, encodes each as a one-digit fingerprint and as an int in a parcel,
 * and reads them back in the same order.
 */
package org.renverel.cineamo.view.android.intent

import android.os.Parcel
import android.os.Parcelable

class BooleanParameter() : ConstructorTypeParameter<Boolean>() {
    override fun valueToFingerprint(value: Boolean?): String {
        // Null and false both give "0", so a fingerprint cannot tell them apart.
        return if (value == true) {
            "1"
        } else {
            "0"
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Layout is the entry count, then each key followed by 1 or 0.
        dest.writeInt(parameter.size)
        for (key in parameter.keys) {
            dest.writeString(key)
            dest.writeInt(if (parameter[key] == true) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0

    constructor(parcel: Parcel): this() {
        val size = parcel.readInt()
        for (i in 0 until size) {
            // A null key ends reading early, leaving the rest of the entries unread.
            val key = parcel.readString() ?: break
            parameter[key] = (parcel.readInt() == 1)
        }
    }

    companion object CREATOR : Parcelable.Creator<BooleanParameter> {
        override fun createFromParcel(parcel: Parcel): BooleanParameter {
            return BooleanParameter(parcel)
        }

        override fun newArray(size: Int): Array<BooleanParameter?> {
            return arrayOfNulls(size)
        }
    }
}
