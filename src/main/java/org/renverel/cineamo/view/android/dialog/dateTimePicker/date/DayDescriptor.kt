/*
 * Declares a class with no constructor parameters, members or behavior.
 */
package org.renverel.cineamo.view.android.dialog.dateTimePicker.date

class DayDescriptor
