package org.renverel.cineamo.custom.view.bottomSheet.createMovieDateOption.components

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import java.util.Calendar
import java.util.Date
import org.renverel.cineamo.R

/**
 * Fragment zur Anzeige eines DatePickerDialogs.
 *
 * Dieses Fragment zeigt einen DatePickerDialog an und gibt das ausgewählte Datum
 * über einen Callback zurück.
 *
 * **Variablen:**
 * - `onDateSelected`: Callback, der aufgerufen wird, wenn ein Datum ausgewählt wird.
 *
 * **Methoden:**
 * - `onCreateDialog(savedInstanceState: Bundle?): Dialog`: Erstellt und gibt den DatePickerDialog zurück.
 * - `onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int)`: Wird aufgerufen, wenn ein Datum ausgewählt wird.
 */
class DatePickerFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {

    /** Callback, der aufgerufen wird, wenn ein Datum ausgewählt wird. */
    var onDateSelected: ((Date) -> Unit)? = null

    /**
     * Erstellt und gibt den DatePickerDialog zurück.
     *
     * @param savedInstanceState Der Zustand des Fragments.
     * @return Der erstellte DatePickerDialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // "Now" is both the initial selection and the lower bound, so today can be picked but
        // earlier days cannot.
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        // This fragment is the listener, so the choice comes back through onDateSet.
        val datePickerDialog = DatePickerDialog(
            requireContext(),
            R.style.DatePickerDialog,
            this,
            year,
            month,
            day
        )

        // Datum auf mindestens das aktuelle Datum setzen
        datePickerDialog.datePicker.minDate = calendar.timeInMillis

        return datePickerDialog
    }

    /**
     * Wird aufgerufen, wenn ein Datum im DatePickerDialog ausgewählt wird.
     *
     * @param view Die DatePicker-Ansicht.
     * @param year Das ausgewählte Jahr.
     * @param month Der ausgewählte Monat.
     * @param dayOfMonth Der ausgewählte Tag des Monats.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // Only year, month (0-based) and day are replaced, so the result keeps the current time of
        // day and zone rather than midnight.
        val calendar = Calendar.getInstance().apply {
            set(year, month, dayOfMonth)
        }
        // If no callback is set, the chosen date is dropped.
        onDateSelected?.invoke(calendar.time)
    }
}
