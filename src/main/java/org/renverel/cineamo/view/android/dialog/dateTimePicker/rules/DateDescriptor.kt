/*
 * Holds a start–end Date span with a priority, a repeat count, an optional period in seconds and
 * an optional identfier, and carries all of them through a Parcel. The parcel holds start millis,
 * end millis, priority, repeatCount, a period-present flag, the period and then the string, and
 * the reading constructor must take them in that same order.
 */
package org.renverel.cineamo.view.android.dialog.dateTimePicker.rules

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

class DateDescriptor(var start: Date,
                     var end: Date,
                     var priority: Int = 0,
                     var repeatCount: Int = 0,
                     var periodInSeconds: Long? = null,
                     var identfier: String? = null) : Parcelable {
    /**
     * Sets both dates to the current time; the parcel constructor calls this first and then
     * overwrites every field.
     */
    constructor(): this(Date(), Date())
    constructor(parcel: Parcel) : this() {
        start = Date(parcel.readLong())
        end = Date(parcel.readLong())
        priority = parcel.readInt()
        repeatCount = parcel.readInt()
        // The period long is written whether it is set or not, so it is always read here; skipping
        // it would shift the identfier read.
        val hasPeriod = parcel.readInt() == 1
        val period = parcel.readLong()
        if (hasPeriod) {
            periodInSeconds = period
        }

        identfier = parcel.readString()
    }

    /**
     * Dates compare by millisecond value, and a null period equals only another null period.
     */
    override fun equals(other: Any?): Boolean = when (other) {
        is DateDescriptor -> other.identfier == identfier &&
                other.start == this.start &&
                other.end == this.end &&
                other.priority == this.priority &&
                other.repeatCount == this.repeatCount &&
                other.periodInSeconds == this.periodInSeconds
        else -> false
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(start.time)
        parcel.writeLong(end.time)
        parcel.writeInt(priority)
        parcel.writeInt(repeatCount)
        parcel.writeInt(if (periodInSeconds != null) 1 else 0)
        // A 0 is written when there is no period, so the layout stays fixed and the flag alone
        // says whether the value counts.
        parcel.writeLong(periodInSeconds ?: 0L)
        parcel.writeString(identfier)
    }

    /**
     * Hashes the same six fields that equals compares, so equal descriptors hash equally.
     */
    override fun hashCode(): Int {
        var result = identfier?.hashCode() ?: 0
        result = 31 * result + start.hashCode()
        result = 31 * result + end.hashCode()
        result = 31 * result + priority
        result = 31 * result + repeatCount
        result = 31 * result + (periodInSeconds?.hashCode() ?: 0)
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives Android the static CREATOR field it looks up to rebuild
     * instances.
     */
    companion object CREATOR : Parcelable.Creator<DateDescriptor> {
        override fun createFromParcel(parcel: Parcel): DateDescriptor {
            return DateDescriptor(parcel)
        }

        override fun newArray(size: Int): Array<DateDescriptor?> {
            return arrayOfNulls(size)
        }

        public const val INFINITE_REPEAT = -1
    }
}
