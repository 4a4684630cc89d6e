/*
 * Describes an inclusive run of indices by its first index and count, which only this class can
 * change.
 */
package org.renverel.cineamo.view.android.dialog.dateTimePicker.time

public class ItemsRange(first: Int, count: Int) {
    public var first: Int = first
        private set
    public var count: Int = count
        private set

    public constructor() : this(0, 0)

    /**
     * A count of 0 gives last = first - 1, so contains is false for every index.
     */
    public fun getLast(): Int {
        return first + count - 1
    }

    public fun contains(index: Int): Boolean {
        return index in first..getLast()
    }
}
