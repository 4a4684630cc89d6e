/*
 * Holds a lower date limit as separate year, month and day values.
 */
package org.renverel.cineamo.view.android.dialog.dateTimePicker.date.descriptor

class MinimumDateDescriptor(val minimumYear: Int,val minimumMonth:Int, val minimumDay:Int) {
}
