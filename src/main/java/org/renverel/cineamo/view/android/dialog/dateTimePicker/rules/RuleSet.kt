/*
 * Keeps two lists of DateDescriptorCollections, marked and blocked. Parceling, equality and
 * hashing all use only blocked, so marked comes back empty after a parcel round trip and has no
 * effect on comparisons.
 */
package org.renverel.cineamo.view.android.dialog.dateTimePicker.rules

import android.os.Parcel
import android.os.Parcelable

class RuleSet(): Parcelable {
    // Only the blocked collections are parceled.
    constructor(parcel: Parcel) : this() {
        // Delegating to this() runs the property initializers first, so blocked exists here even
        // though it is declared further down.
        parcel.readParcelableArray(DateDescriptorCollection::class.java.classLoader)?.forEach {
            blocked.add(it as DateDescriptorCollection)
        }
    }

    val marked = ArrayList<DateDescriptorCollection>()
    val blocked = ArrayList<DateDescriptorCollection>()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val array = Array<DateDescriptorCollection?>(blocked.size, init = {null})
        blocked.toArray(array)
        parcel.writeParcelableArray(array, flags)
    }

    override fun equals(other: Any?): Boolean {
        return when (other) {
            is RuleSet -> return if (other.blocked.size == this.blocked.size)
                other.blocked.zip(blocked).all { it -> it.first == it.second }
            else false
            else -> false
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun hashCode(): Int {
        var result = 0
        // Starting from 0 makes the result equal to blocked.hashCode(), in line with equals.
        result = 31 * result + blocked.hashCode()
        return result
    }

    companion object CREATOR : Parcelable.Creator<RuleSet> {
        override fun createFromParcel(parcel: Parcel): RuleSet {
            return RuleSet(parcel)
        }

        override fun newArray(size: Int): Array<RuleSet?> {
            return arrayOfNulls(size)
        }
    }


}
