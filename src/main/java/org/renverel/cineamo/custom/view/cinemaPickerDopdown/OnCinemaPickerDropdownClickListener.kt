/*
 * Callback for dropdown clicks, where state is the expanded value after the click's toggle.
 */
package org.renverel.cineamo.custom.view.cinemaPickerDopdown

fun interface OnCinemaPickerDropdownClickListener {
    fun onDropdownClick(dropdown: CinemaPickerDropdown, state: Boolean)

    interface OnDropdownClickListener {
        fun onDropdownClick(dropdown: CinemaPickerDropdown, state: Boolean)
    }
}
