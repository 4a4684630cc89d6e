/*
 * Grades a day from FULL to FREE, with codes 0 through 3.
 */
package org.renverel.cineamo.view.android.dialog.dateTimePicker.date.rule

enum class DayState(val state: Int) {
    FULL(0), MIXED(1), NEARLY_FREE(2), FREE(3)
}
