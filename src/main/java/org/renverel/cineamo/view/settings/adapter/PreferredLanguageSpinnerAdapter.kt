/*
 * Feeds a fixed list of four locale options to a Spinner and also serves as that spinner's
 * selection listener, registering itself in init. getView builds or reuses each row through a
 * ViewHolder kept in the row's tag. Each row is labelled with the uppercased language code and
 * location name from LocaleHelper, and its radio button is checked when the row matches the
 * spinner's current selection. onItemSelected compares the chosen position with
 * lastSelectedItemPosition and passes only real changes on to the caller's OnItemSelectedListener.
 */
package org.renverel.cineamo.view.settings.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import org.renverel.cineamo.R
import org.renverel.cineamo.util.locale.LocaleHelper
import org.renverel.cineamoMp.constants.LocaleConstants

class PreferredLanguageSpinnerAdapter(
    val context: Context,
    var spinner: Spinner,
    initialSelectedItemPosition: Int,
    private val onItemSelectedListener: OnItemSelectedListener
) : BaseAdapter(),
    AdapterView.OnItemSelectedListener {

    /**
     * Options displayed in the settings view dropdown
     */
    companion object {
        val preferredLanguageOptions = arrayListOf(
            PreferredLanguageSpinnerItem(LocaleConstants.Locale.de_AT),
            PreferredLanguageSpinnerItem(LocaleConstants.Locale.de_CH),
            PreferredLanguageSpinnerItem(LocaleConstants.Locale.de_DE),
            PreferredLanguageSpinnerItem(LocaleConstants.Locale.en_GB),
        )
    }

    private val inflater: LayoutInflater
    /**
     * Starts at the caller's position, so a first onItemSelected call for that same position is
     * dropped instead of reported as a change.
     */
    private var lastSelectedItemPosition = initialSelectedItemPosition

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val viewHolder: ViewHolder

        // A new row stores its ViewHolder in the tag, so a recycled row can skip the findViewById
        // lookups and just cast the tag back.
        if (convertView == null) {
            view = inflater.inflate(R.layout.preferred_language_spinner_item, parent, false)
            viewHolder = ViewHolder(view)
            view.tag = viewHolder
        } else {
            view = convertView
            viewHolder = convertView.tag as ViewHolder
        }

        val item = getItem(position) as PreferredLanguageSpinnerItem

        val itemLabel = LocaleHelper.getLanguageCodeFromLocale(item.locale).uppercase()

        viewHolder.label.text = "$itemLabel - ${LocaleHelper.getLocationNameFromLocale(item.locale)}"
        // The check mark follows spinner.selectedItemPosition, not the item's isSelected flag:
        // with the selection at 2, only row 2 is checked.
        viewHolder.selectedRadioButton.isChecked = position == spinner.selectedItemPosition

        return view
    }

    class ViewHolder(val rowView: View) {
        val label: TextView = rowView.findViewById(R.id.preferred_language_spinner_item_label)!!
        val selectedRadioButton: RadioButton =
            rowView.findViewById(R.id.preferred_language_spinner_item_selected_radio_button)!!
    }

    /**
     * Row ids are the positions themselves, so position 3 has id 3.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItem(position: Int): Any {
        return preferredLanguageOptions[position]
    }

    override fun getCount(): Int {
        return preferredLanguageOptions.size
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Picking the row that is already selected calls nothing.
        if (lastSelectedItemPosition == position) return

        lastSelectedItemPosition = position

        val item = getItem(position) as PreferredLanguageSpinnerItem

        onItemSelectedListener.onItemSelected(item)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    fun interface OnItemSelectedListener {
        fun onItemSelected(item: PreferredLanguageSpinnerItem)
    }

    data class PreferredLanguageSpinnerItem(val locale: LocaleConstants.Locale, var isSelected: Boolean = false)

    init {
        // The spinner's own context, so the rows take the colours of the screen they are shown on.
        inflater = LayoutInflater.from(spinner.context)

        spinner.onItemSelectedListener = this
    }
}
