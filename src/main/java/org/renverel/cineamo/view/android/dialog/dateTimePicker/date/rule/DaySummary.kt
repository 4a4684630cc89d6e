/*
 * Pairs a day's DayState with a DateState; DayDescriptor cells hold it.
 */
package org.renverel.cineamo.view.android.dialog.dateTimePicker.date.rule

class DaySummary(val dayState:DayState, val mostDateState: DateState) {
}
