/*
 * Holds the state and callbacks that the create-movie-date-option sheet reads: new or edit mode,
 * overall validity and the current selection. Callers must assign onAddClick and listener; both
 * start null.
 */
package org.renverel.cineamo.custom.view.bottomSheet.createMovieDateOption

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import org.renverel.cineamo.system.extensions.mutableStateOfObject

open class CreateMovieDateOptionBottomSheetViewModel {
    // MARK: - Listeners

    interface CreateMovieDateOptionPickerListener {
        fun onShowDatePickerClick()
        fun onShowCinemaPickerClick()
        fun onShowContentPickerClick()
        fun onShowShowingPickerClick()
    }

    // MARK: - Listener

    var listener: CreateMovieDateOptionPickerListener? = null

    // MARK: - Properties

    var onAddClick: (() -> Unit)? = null

    // MARK: - States

    var isNew: MutableState<Boolean> = mutableStateOf(true)
    /**
     * Starts false, so the footer button stays disabled until something marks the input valid.
     */
    var isAllValid: MutableState<Boolean> = mutableStateOf(false)
    var selectedMovieDateOptionProperties: MutableState<SelectedMovieDateOptionProperties> =
        mutableStateOfObject(SelectedMovieDateOptionProperties())
}
