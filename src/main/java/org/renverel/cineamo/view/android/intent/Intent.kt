/*
 * Bundles typed argument maps and an optional nested child Intent into one Parcelable that can be
 * written and rebuilt. Each value type lives in its own map, so the same key can hold an Int and a
 * String at once. Setters overwrite, get methods return null when a key is absent, and most
 * require methods throw ParameterKeyNotFoundException. Parcelling writes and reads the five maps
 * and then the child in one fixed order; onFinish is never parcelled.
 */
package org.renverel.cineamo.view.android.intent

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import org.renverel.cineamo.view.android.initialization.exception.ParameterKeyNotFoundException

/**
 * Wraps String, Int, Long, Boolean and Serializable arguments
 * together with an optional child [Intent].
 *
 * It is [Parcelable], so its arguments can be saved and restored.
 */
open class Intent() : Parcelable {
    var integerParameter: IntParameter = IntParameter()
    var longParameter: LongParameter = LongParameter()
    var stringParameter: StringParameter = StringParameter()
    var booleanParameter: BooleanParameter = BooleanParameter()
    var objectParameter: SerializableParameter = SerializableParameter()

    /**
     * Nested intent, parcelled after the maps; left out of equals and hashCode.
     */
    private var childIntent: Intent? = null

    /**
     * Kept in memory only: writeToParcel skips it, so an instance rebuilt from a parcel has it
     * null.
     */
    var onFinish: (() -> Unit)? = null

    /**
     * Writing a key already present replaces its earlier value; the same holds for every
     * setParameter overload.
     */
    fun setParameter(key: String, value: String) {
        stringParameter.parameter[key] = value
    }

    fun getStringParameter(key: String): String? {
        return stringParameter.parameter[key]
    }

    fun requireStringParameter(key: String): String {
        // Checking containsKey before !! makes an absent key throw ParameterKeyNotFoundException
        // instead of NullPointerException.
        if (stringParameter.parameter.containsKey(key)) {
            return stringParameter.parameter[key]!!
        }
        throw ParameterKeyNotFoundException(String.format("key '%s' not found in argument!", key))
    }

    fun setParameter(key: String, value: Int) {
        integerParameter.parameter[key] = value
    }

    fun hasChildIntent(): Boolean = null != childIntent

    fun getChildIntent(): Intent? {
        return childIntent
    }

    fun requireChildIntent(): Intent {
        // Throws NullPointerException when no child was set; check hasChildIntent first.
        return childIntent!!
    }

    fun setChildIntent(intent: Intent) {
        this.childIntent = intent
    }

    fun getIntParameter(key: String): Int? {
        return integerParameter.parameter[key]
    }

    fun requireIntParameter(key: String): Int {
        // Unlike the other typed require methods this never throws: a missing key yields -1, which
        // is indistinguishable from a stored -1.
        return integerParameter.parameter[key] ?: -1
    }

    fun getLongParameter(key: String): Long? {
        return longParameter.parameter[key]
    }

    @Throws(ParameterKeyNotFoundException::class)
    fun requireLongParameter(key: String): Long {
        if (longParameter.parameter.containsKey(key)) {
            return longParameter.parameter[key]!!
        }
        throw ParameterKeyNotFoundException(String.format("key '%s' not found in argument!", key))
    }

    @Throws(ParameterKeyNotFoundException::class)
    fun requireObjectParameter(key: String): java.io.Serializable {
        if (objectParameter.parameter.containsKey(key)) {
            return objectParameter.parameter[key]!!
        }
        throw ParameterKeyNotFoundException(String.format("key '%s' not found in argument!", key))
    }

    fun setParameter(key: String, value: Long) {
        longParameter.parameter[key] = value
    }

    fun setParameter(key: String, value: Boolean) {
        booleanParameter.parameter[key] = value
    }

    fun getBooleanParameter(key: String): Boolean? {
        return booleanParameter.parameter[key]
    }

    @Throws(ParameterKeyNotFoundException::class)
    fun requireBooleanParameter(key: String): Boolean {
        if (booleanParameter.parameter.containsKey(key)) {
            return booleanParameter.parameter[key]!!
        }
        throw ParameterKeyNotFoundException(String.format("key '%s' not found in argument!", key))
    }

    fun getBooleanParameter(key: String, defaultValue: Boolean): Boolean {
        // Falls back to defaultValue only when the key is absent; a stored false is returned as
        // false.
        return booleanParameter.parameter[key] ?: defaultValue
    }

    fun setParameter(key: String, value: java.io.Serializable) {
        objectParameter.parameter[key] = value
    }

    inline fun <reified Type: java.io.Serializable> getObjectParameter(key: String): Type? {
        // Both a missing key and a value of another type give null, e.g. a stored String requested
        // as a different Serializable type returns null.
        val value = objectParameter.parameter[key]
        return if (value is Type) {
            value
        } else {
            null
        }
    }

    /**
     * Reads the five maps and then the child in the exact order writeToParcel wrote them; a map
     * read back as null is replaced by an empty one.
     */
    constructor(parcel: Parcel) : this() {
        // API 33 and later use the class-checked readParcelable overload; older versions fall back
        // to the classLoader-only one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            integerParameter = parcel.readParcelable(IntParameter::class.java.classLoader, IntParameter::class.java) ?: IntParameter()
            longParameter = parcel.readParcelable(LongParameter::class.java.classLoader, LongParameter::class.java) ?: LongParameter()
            stringParameter = parcel.readParcelable(StringParameter::class.java.classLoader, StringParameter::class.java) ?: StringParameter()
            booleanParameter = parcel.readParcelable(BooleanParameter::class.java.classLoader, BooleanParameter::class.java) ?: BooleanParameter()
            objectParameter = parcel.readParcelable(SerializableParameter::class.java.classLoader, SerializableParameter::class.java) ?: SerializableParameter()
            // A null child is read back as null, so hasChildIntent() keeps its parcelled value.
            childIntent = parcel.readParcelable(Intent::class.java.classLoader, Intent::class.java)
        } else {
            integerParameter = parcel.readParcelable(IntParameter::class.java.classLoader) ?: IntParameter()
            longParameter = parcel.readParcelable(LongParameter::class.java.classLoader) ?: LongParameter()
            stringParameter = parcel.readParcelable(StringParameter::class.java.classLoader) ?: StringParameter()
            booleanParameter = parcel.readParcelable(BooleanParameter::class.java.classLoader) ?: BooleanParameter()
            objectParameter = parcel.readParcelable(SerializableParameter::class.java.classLoader) ?: SerializableParameter()
            childIntent = parcel.readParcelable(Intent::class.java.classLoader)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Order must match the parcel constructor, since a Parcel is read back sequentially;
        // swapping two writes would load values into the wrong fields.
        parcel.writeParcelable(integerParameter, flags)
        parcel.writeParcelable(longParameter, flags)
        parcel.writeParcelable(stringParameter, flags)
        parcel.writeParcelable(booleanParameter, flags)
        parcel.writeParcelable(objectParameter, flags)
        parcel.writeParcelable(childIntent, flags)
    }

    /**
     * Compares only the int, long, string, boolean and object parameters. The child
     * intent and onFinish do not affect equality.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Intent) {
            return false
        }

        return integerParameter == other.integerParameter &&
                longParameter == other.longParameter &&
                stringParameter == other.stringParameter &&
                booleanParameter == other.booleanParameter &&
                objectParameter == other.objectParameter
    }

    /**
     * Hashes the same five maps that equals compares, so equal intents always get equal hashes.
     */
    override fun hashCode(): Int {
        // Seed 17 and multiplier 31 fold the five map hashes in order; with all maps empty each
        // hash is 0, giving 17 × 31^5 = 486695567.
        var result = 17
        result = 31 * result + integerParameter.hashCode()
        result = 31 * result + longParameter.hashCode()
        result = 31 * result + stringParameter.hashCode()
        result = 31 * result + booleanParameter.hashCode()
        result = 31 * result + objectParameter.hashCode()
        return result
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Intent> {
        /**
         * Delegates to the parcel constructor, which also rebuilds any nested child Intent.
         */
        override fun createFromParcel(parcel: Parcel): Intent {
            return Intent(parcel)
        }

        override fun newArray(size: Int): Array<Intent?> {
            return arrayOfNulls(size)
        }
    }
}
