/*
 * Marks a date entry as none, blocked or important, each with an integer code.
 */
package org.renverel.cineamo.view.android.dialog.dateTimePicker.date.rule

enum class DateState(val state: Int) {
    NONE(-1), BLOCKED(0), IMPORTANT(1)
}
