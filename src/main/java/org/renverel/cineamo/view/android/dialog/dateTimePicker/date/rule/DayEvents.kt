/*
 * Collects entries of two dates and a DateState in a mutable list.
 */
package org.renverel.cineamo.view.android.dialog.dateTimePicker.date.rule

import java.util.Date

class DayEvents{
    val list = ArrayList<Triple<Date, Date, DateState>>()
}
