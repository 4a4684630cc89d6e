/*
 * Callback contract for date rows: it reports a chosen Date and asks for a date's view to be
 * removed.
 */
package org.renverel.cineamo.view.request.adapter

import android.view.View
import java.util.Date

interface RequestDateListener {
    fun onDateSelected(date: Date)
    fun removeDate(view: View)
}
