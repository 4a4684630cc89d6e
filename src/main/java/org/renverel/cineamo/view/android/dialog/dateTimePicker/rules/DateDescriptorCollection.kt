/*
 * Groups DateDescriptors in order, with a repeat flag and an optional period in seconds, and makes
 * the group Parcelable. The parcel holds the descriptor array, then a repeat byte, then a
 * period-present int, then a long; the reading constructor takes them back in that order.
 */
package org.renverel.cineamo.view.android.dialog.dateTimePicker.rules

import android.os.Parcel
import android.os.Parcelable

class DateDescriptorCollection(var dateDescriptorArray: ArrayList<DateDescriptor> = ArrayList(),
                               var repeat: Boolean = false,
                               var periodInSeconds: Long? = null) : Parcelable {
    constructor(parcel: Parcel) : this() {
        // A null array leaves the default empty list; each element is cast, so the array must hold
        // only DateDescriptors.
        parcel.readParcelableArray(DateDescriptor::class.java.classLoader)?.forEach {
            dateDescriptorArray.add(it as DateDescriptor) }
        repeat = parcel.readByte() != 0.toByte()
        if (parcel.readInt() == 1) {
            periodInSeconds = parcel.readLong()
        } else {
            // Reads and drops the placeholder long so the read position matches what writeToParcel
            // wrote.
            parcel.readLong()
        }
    }

    /**
     * Two collections are equal when their lists have the same size and are pairwise equal in
     * order; repeat and periodInSeconds are not compared.
     */
    override fun equals(other: Any?): Boolean {
        return when (other) {
            is DateDescriptorCollection -> {
                return if (other.dateDescriptorArray.size == this.dateDescriptorArray.size)
                    other.dateDescriptorArray.zip(this.dateDescriptorArray).all { it -> it.first == it.second}
                else false
            }
            else -> false
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelableArray takes an array, so the list is copied into one of the same size.
        val array = Array<DateDescriptor?>(dateDescriptorArray.size, init = {null})
        dateDescriptorArray.toArray(array)
        parcel.writeParcelableArray(array, flags)
        parcel.writeByte(if (repeat) 1 else 0)
        parcel.writeInt(if (periodInSeconds != null) 1 else 0)
        parcel.writeLong(periodInSeconds ?: 0L)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Uses only the list, which matches the fields equals compares.
     */
    override fun hashCode(): Int {
        return dateDescriptorArray.hashCode()
    }

    companion object CREATOR : Parcelable.Creator<DateDescriptorCollection> {
        override fun createFromParcel(parcel: Parcel): DateDescriptorCollection {
            return DateDescriptorCollection(parcel)
        }

        override fun newArray(size: Int): Array<DateDescriptorCollection?> {
            return arrayOfNulls(size)
        }
    }
}
