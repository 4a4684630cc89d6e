package org.renverel.cineamo.view.android.intent.fragment

import android.os.Parcel
import android.os.Parcelable

import org.renverel.cineamo.view.android.intent.Intent

class FragmentIntent: Intent {

    constructor(): super()

    /**
     * Constructor for the fragment intent
     * @param fragmentId register the fragment id as string.
     * @param reuse whether the fragment may be reused.
     */
    constructor(
        fragmentId: String,
        reuse: Boolean = true,
    ): this() {
        this.fragmentId = fragmentId
        fragmentReuse = reuse
    }

    constructor(parcel: Parcel): super(parcel)

    val cacheFingerprint: String
        // Concatenation order is part of the fingerprint; reordering changes every fingerprint, so
        // keep it fixed.
        get() = integerParameter.getCacheFingerprint() + stringParameter.getCacheFingerprint() + booleanParameter.getCacheFingerprint() + objectParameter.getCacheFingerprint()

    companion object CREATOR : Parcelable.Creator<FragmentIntent> {
        /**
         * These keys live in the same parameter maps as caller values, so other parameters must
         * not use these names.
         */
        const val FRAGMENT_ID = "fragment_id"
        const val FRAGMENT_REUSE = "fragment_reuse"

        override fun createFromParcel(parcel: Parcel): FragmentIntent {
            return FragmentIntent(parcel)
        }

        override fun newArray(size: Int): Array<FragmentIntent?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The fragment id as string.
     */
    var fragmentId: String?
        get() = stringParameter.parameter[FRAGMENT_ID]
        set(fragmentId) {
            // Stored among the string parameters, where requireFragmentId reads it too.
            stringParameter.parameter[FRAGMENT_ID] = fragmentId ?: return
        }

    /**
     * Get the fragment id as string.
     * If the fragment id is not set, an exception is thrown.
     * @return the fragment id as string
     */
    fun requireFragmentId(): String {
        return requireStringParameter(FRAGMENT_ID)
    }

    fun requireChildIntentFragmentId(): String {
        // Reads the id from the child intent, not from this one.
        return requireChildIntent().requireStringParameter(FRAGMENT_ID)
    }

    /**
     * Stored as a boolean parameter; the no-argument constructor never sets it, so it may be null.
     */
    var fragmentReuse: Boolean?
        get() = getBooleanParameter(FRAGMENT_REUSE)
        set(reuse) {
            setParameter(FRAGMENT_REUSE, reuse ?: return)
        }
}
