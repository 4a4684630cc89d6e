/*
 * Lets a FormError tree cross Android Parcel boundaries: writeToParcel writes the error keys, the
 * error messages, the child keys and then the children as a typed array, and the Parcel
 * constructor reads those four parts back in that order, rebuilding each child through CREATOR so
 * nested errors travel recursively.
 */
package org.renverel.cineamo.backend.form

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import org.renverel.cineamoMp.backend.form.FormError

/**
 * Parcelable Android implementation of FormError
 */
class AndroidFormError(): FormError(), Parcelable, Serializable {
    protected constructor(parcel: Parcel): this() {
        val errorKeyList = parcel.createStringArray()?:arrayOf()
        val errorList = parcel.createStringArray()?:arrayOf()
        val childrenKeyList = parcel.createStringArray()?:arrayOf()
        val childrenList = parcel.createTypedArray(AndroidFormError)?:arrayOf()
        // Keys and messages are paired by index, so both arrays must have the same length, as
        // writeToParcel writes them.
        for(i in errorKeyList.indices)
            this.errorList.put(errorKeyList[i], errorList[i])
        for(i in childrenKeyList.indices)
            this.childrenList.put(childrenKeyList[i], childrenList[i] as AndroidFormError)
    }

    companion object CREATOR: Parcelable.Creator<AndroidFormError>{
        override fun createFromParcel(source: Parcel): AndroidFormError {
            return AndroidFormError(source)
        }

        override fun newArray(size: Int): Array<AndroidFormError?> {
            return arrayOfNulls(size)
        }

        fun createFromFormError(formError: FormError): AndroidFormError {
            val result = AndroidFormError()

            result.childrenList.putAll(formError.childrenList)
            result.errorList.putAll(formError.errorList)

            return result
        }

    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val errorKeyList = ArrayList<String>()
        val errorList = ArrayList<String>()
        val childrenKeyList = ArrayList<String>()
        val childrenList = ArrayList<AndroidFormError>()
        for((key,value)in this.errorList){
            errorKeyList.add(key)
            errorList.add(value)
        }
        for((key,value)in this.childrenList){
            childrenKeyList.add(key)
            // Each child is rewrapped as an AndroidFormError so writeTypedArray can parcel it even
            // if it is stored as a plain FormError; its own children are converted in turn when it
            // is written.
            childrenList.add(AndroidFormError.createFromFormError(value))
        }

        dest.writeStringArray(errorKeyList.toTypedArray())
        dest.writeStringArray(errorList.toTypedArray())
        dest.writeStringArray(childrenKeyList.toTypedArray())
        dest.writeTypedArray(childrenList.toTypedArray(),flags)
    }

    override fun describeContents(): Int {
        return 0
    }
}
