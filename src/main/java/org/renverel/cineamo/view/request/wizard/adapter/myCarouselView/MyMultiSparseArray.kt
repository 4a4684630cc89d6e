/*
 * Maps each int key to a list of values kept in insertion order, so get peeks at the oldest value
 * for a key and pop removes it. mSize counts stored values across all keys.
 */
package org.renverel.cineamo.view.request.wizard.adapter.myCarouselView

import android.util.SparseArray

/**
 * Just like [android.util.SparseArray], but instead of key-value pairs
 * - we have key-valuesArray;
 * - multi pair inserted separately can be distinguished;
 * - and can be popped out one-by-one later.
 */
class MyMultiSparseArray<E> {

    var mArray: SparseArray<ArrayList<E>>

    /**
     * Total values across all keys: put raises it, and pop and remove lower it only when they
     * actually drop a value.
     */
    var mSize: Int = 0

    constructor() {
        mArray = SparseArray()
    }

    constructor(initialCapacity: Int) {
        mArray = SparseArray(initialCapacity)
    }

    fun put(key: Int, value: E) {
        var valuesArray = mArray[key]
        // Values for one key accumulate, so putting a then b under key 3 makes pop(3) return a
        // first and then b.
        if (valuesArray == null) valuesArray = ArrayList()
        valuesArray.add(value)
        mSize++
        mArray.put(key, valuesArray)
    }

    operator fun get(key: Int): E? {
        val valuesArray: ArrayList<E>? = mArray[key]
        return if (valuesArray != null && valuesArray.size > 0) valuesArray[0] else null
    }

    fun pop(key: Int): E? {
        val valuesArray: ArrayList<E>? = mArray[key]
        if (valuesArray != null && valuesArray.size > 0) {
            val e: E? = valuesArray[0]
            valuesArray.removeAt(0)
            mSize--
            return e
        }
        return null
    }

    fun remove(key: Int) {
        val valuesArray: ArrayList<E>? = mArray[key]
        if (valuesArray != null && valuesArray.size > 0) {
            valuesArray.removeAt(0)
            mSize--
        }
    }

    /**
     * Counts keys, not values; a key still counts after all of its values have been popped or
     * removed.
     */
    fun size(): Int {
        return mArray.size()
    }

    fun keyAt(index: Int): Int {
        return mArray.keyAt(index)
    }

    fun valuesAt(index: Int): ArrayList<E> {
        return mArray.valueAt(index)
    }

}
