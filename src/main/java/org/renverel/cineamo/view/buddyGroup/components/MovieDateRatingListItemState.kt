/*
 * Holds one list item's vote count and optional rating as Compose snapshot state, so composables
 * reading them recompose when they change. Parcelable lets the state be written to a Parcel and
 * rebuilt from it. The rating is written first and the count second, and reading must keep that
 * order.
 */
package org.renverel.cineamo.view.buddyGroup.components

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import java.io.Serializable

class MovieDateRatingListItemState() : Serializable, Parcelable {
    var votesCount: Int by mutableIntStateOf(0)
    var cineamoRating: Float? by mutableStateOf(null)

    /**
     * Rebuilds the state from a Parcel in the same field order that writeToParcel uses.
     */
    constructor(parcel: Parcel) : this() {
        // -1 marks a missing rating
        cineamoRating = parcel.readFloat().let { if (it == -1f) null else it }
        votesCount = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A Parcel float cannot hold null, so a null rating is written as -1f and the reading
        // constructor turns it back into null.
        parcel.writeFloat(cineamoRating ?: -1f)
        parcel.writeInt(votesCount)
    }

    override fun describeContents(): Int {
        // Zero means the parcel carries no file descriptors.
        return 0
    }

    /**
     * Android finds a Parcelable's factory through a static field named CREATOR, and naming the
     * companion CREATOR produces that field.
     */
    companion object CREATOR : Parcelable.Creator<MovieDateRatingListItemState> {
        override fun createFromParcel(parcel: Parcel): MovieDateRatingListItemState {
            return MovieDateRatingListItemState(parcel)
        }

        override fun newArray(size: Int): Array<MovieDateRatingListItemState?> {
            return arrayOfNulls(size)
        }
    }
}
