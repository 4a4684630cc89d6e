/*
 * Holds an upper date limit as separate year, month and day values.
 */
package org.renverel.cineamo.view.android.dialog.dateTimePicker.date.descriptor

class MaximumDateDescriptor(val maximumYear: Int, val maximumMonth: Int, val maximumDay: Int) {
}
