/*
 * Lets an ApiFormError cross Android Parcel boundaries: writeToParcel flattens its parameters map
 * into one string array of keys followed by one string list per key, and the Parcel constructor,
 * reached through CREATOR.createFromParcel, reads them back in that same order.
 */
package org.renverel.cineamo.backend.form

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import org.renverel.cineamoMp.api.formError.ApiFormError

/**
 * Parcelable Android implementation of ApiFormError
 */
class AndroidApiFormError(): ApiFormError(), Parcelable, Serializable {

    /**
     * Missing arrays read back as empty; every key read here is mapped to its own list.
     */
    protected constructor(parcel: Parcel): this() {
        val keyList = parcel.createStringArray()?:arrayOf()
        for (key: String in keyList)
            this.parameters.put(key, parcel.createStringArrayList()?:ArrayList<String>())
    }

    /**
     * Android looks up this object by the name CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR: Parcelable.Creator<AndroidApiFormError>{
        override fun createFromParcel(source: Parcel): AndroidApiFormError {
            return AndroidApiFormError(source)
        }

        fun createFromFormError(key: String, values: MutableList<String>): AndroidApiFormError {
            val result = AndroidApiFormError()

            result.parameters.put(key, values)
            return result
        }

        override fun newArray(size: Int): Array<AndroidApiFormError?> {
            return arrayOfNulls<AndroidApiFormError>(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val childrenKeyList = ArrayList<String>()
        val childrenArrayList = ArrayList<AndroidApiFormError>()
        for ((key, value) in parameters) {
            childrenKeyList.add(key)
            childrenArrayList.add(AndroidApiFormError.createFromFormError(key, value))
        }

        // Each list is written in the same order as the keys array, which lets the constructor
        // pair keys and lists by position.
        dest.writeStringArray(childrenKeyList.toTypedArray())
        for (key in childrenKeyList)
            dest.writeStringList(parameters[key])
    }

    /**
     * Zero means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
