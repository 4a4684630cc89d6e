package org.renverel.cineamo.view.android.dialog.dateTimePicker

import android.os.Parcel
import android.os.Parcelable

import org.renverel.cineamo.view.android.dialog.dateTimePicker.rules.RuleSet
import org.renverel.cineamoMp.system.date.Date

/**
 * This class is a structure that describes the requested behaviors for the DateTimePickerDialog.
 */
class DateTimePickerOptions : Parcelable {
    /**
     * The value argument is not kept; parcels store the ordinal, so reordering constants changes
     * how stored values decode.
     */
    enum class MODE(value: Int) { BOTH(0), DATE(1), TIME(2) }

    /**
     * If you'd like that the user is able to pick the year
     */
    var enableYearSpinner: Boolean = true

    /**
     * If you'd like that the user is able to pick the month
     */
    var enableMonthSpinner: Boolean = true

    /**
     * @see[RuleSet]
     */
    var ruleSet: RuleSet = RuleSet()

    /**
     * To show or hide the time picker
     */
    var mode: MODE = MODE.BOTH

    var dstAware: Boolean = true

    /**
     * If set to true will include a "Now" button into the screen
     */
    var enableShowNowButton: Boolean = false

    /**
     * Used to hide the day selection in case of case where you'd like the user to pick Date+time by week days (Monday to Sunday)
     */
    var hideDaySelect: Boolean = false

    /**
     * The minimum date/time that can be selected
     */
    var minDate: Date? = null
    /**
     * The maximum date/time that can be selected
     */
    var maxDate: Date? = null

    /**
     * The initial date/time value
     */
    var date: Date? = null

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<DateTimePickerOptions> {
        /**
         * Will create a new DateTimePickerOptions, for the targeted [Date]
         */
        fun newInstance(
            date: Date,
            minDate: Date?,
            maxDate: Date?,
            ruleSet: RuleSet?
        ): DateTimePickerOptions {
            val ret = DateTimePickerOptions()
            ret.date = date
            ret.maxDate = maxDate
            ret.minDate = minDate
            // A null rule set becomes an empty RuleSet, since the property is non-null.
            ret.ruleSet = ruleSet ?: RuleSet()
            return ret
        }

        override fun createFromParcel(parcel: Parcel): DateTimePickerOptions {
            return DateTimePickerOptions(parcel)
        }

        override fun newArray(size: Int): Array<DateTimePickerOptions?> {
            return arrayOfNulls(size)
        }
    }

    constructor()

    @Suppress("DEPRECATION")
    constructor(parcel: Parcel) : this() {
        enableYearSpinner = parcel.readByte() != 0.toByte()
        enableMonthSpinner = parcel.readByte() != 0.toByte()
        enableShowNowButton = parcel.readByte() != 0.toByte()
        hideDaySelect = parcel.readByte() != 0.toByte()
        dstAware = parcel.readByte() != 0.toByte()

        // A missing rule set makes the whole read fail instead of falling back to a default.
        ruleSet = parcel.readParcelable<RuleSet>(RuleSet::class.java.classLoader)
            ?: throw RuntimeException("Cannot readParceable RuleSet")

        // An ordinal outside the enum's range throws here.
        mode = MODE.values()[parcel.readInt()]
        val isMinDateExists = parcel.readByte() != 0.toByte()
        // Both presence bytes precede both longs, so both flags are read before either date.
        val isMaxDateExists = parcel.readByte() != 0.toByte()
        if (isMinDateExists) {
            minDate = Date.createDate(parcel.readLong())
        }
        if (isMaxDateExists) {
            maxDate = Date.createDate(parcel.readLong())
        }
        val isDateExists = parcel.readByte() != 0.toByte()
        if (isDateExists) {
            date = Date.createDate(parcel.readLong())
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (enableYearSpinner) 1 else 0)
        parcel.writeByte(if (enableMonthSpinner) 1 else 0)
        parcel.writeByte(if (enableShowNowButton) 1 else 0)
        parcel.writeByte(if (hideDaySelect) 1 else 0)
        parcel.writeByte(if (dstAware) 1 else 0)
        parcel.writeParcelable(ruleSet, flags)
        parcel.writeInt(mode.ordinal)
        // Copied to locals so the null checks smart-cast on these mutable properties.
        val minDate = this.minDate
        val maxDate = this.maxDate
        parcel.writeByte(if (minDate != null) 1 else 0)
        parcel.writeByte(if (maxDate != null) 1 else 0)
        if (minDate != null) {
            parcel.writeLong(minDate.time)
        }
        if (maxDate != null) {
            parcel.writeLong(maxDate.time)
        }
        parcel.writeByte(if (date == null) 0 else 1)
        date?.let { parcel.writeLong(it.time) }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares all ten fields; hashCode must combine the same set to stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is DateTimePickerOptions) {
            return false
        }

        fun eq(other: DateTimePickerOptions): Boolean {
            return other.date == this.date && other.minDate == this.minDate && other.maxDate == this.maxDate &&
                    other.enableYearSpinner == this.enableYearSpinner && other.enableMonthSpinner == this.enableMonthSpinner &&
                    other.enableShowNowButton == this.enableShowNowButton && other.ruleSet == this.ruleSet &&
                    other.mode == this.mode && other.hideDaySelect == this.hideDaySelect && other.dstAware == this.dstAware
        }

        return eq(other)
    }

    override fun hashCode(): Int {
        // Null dates contribute 0 to the hash.
        var result = date?.hashCode() ?: 0
        result = 31 * result + (minDate?.hashCode() ?: 0)
        result = 31 * result + (maxDate?.hashCode() ?: 0)
        result = 31 * result + enableYearSpinner.hashCode()
        result = 31 * result + enableMonthSpinner.hashCode()
        result = 31 * result + enableShowNowButton.hashCode()
        result = 31 * result + ruleSet.hashCode()
        result = 31 * result + mode.hashCode()
        result = 31 * result + hideDaySelect.hashCode()
        result = 31 * result + dstAware.hashCode()
        return result
    }
}
