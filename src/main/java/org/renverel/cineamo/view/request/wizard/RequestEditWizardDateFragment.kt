/*
 * Wizard step where the user picks a cinema and one or more event dates for a request. A
 * DateContainer holds the date entries as child fragments and saves and restores them through the
 * child fragment manager. On each resume, the step refills itself from the shared wizard store and
 * makes sure at least one date entry exists. When collectData is called, it writes the dates back
 * to the store.
 */
package org.renverel.cineamo.view.request.wizard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import java.util.ArrayList
import java.util.Date

import org.renverel.cineamo.custom.view.bottomSheet.cinemaPicker.CinemaPickerBottomSheet
import org.renverel.cineamo.databinding.FragmentRequestEditWizardDateBinding
import org.renverel.cineamo.system.extensions.DateExtension.Functions.toISODateString_yyyyMMddTHHmmssZ
import org.renverel.cineamo.view.request.DateContainer
import org.renverel.cineamo.view.request.RequestEditFragment
import org.renverel.cineamoMp.api.models.eventRequestDate.EventRequestDateInputDto

class RequestEditWizardDateFragment
    : AbstractWizardFragment<FragmentRequestEditWizardDateBinding>(),
    DateContainer.OnDateSelectListener {

    companion object {
        @JvmStatic
        fun newInstance() = RequestEditWizardDateFragment().apply {
            arguments = Bundle()
        }
    }

    private val cinemaPickerDropdown get() = _binding?.cinemaPickerDropdown
    private val buttonAddDate get() = _binding?.buttonAddDate

    // Created in onCreate, so it exists before onViewCreated restores it and before onResume uses
    // it. Reading it earlier would throw, because it is lateinit.
    lateinit var dateContainer: DateContainer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {}
        dateContainer = DateContainer(requireActivity(), this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        savedInstanceState?.let {
            dateContainer.onRestoreInstanceState(it, childFragmentManager)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        dateContainer.onSaveInstanceState(outState, childFragmentManager)
    }

    override fun collectData() {
        // The DTOs are built in container order, so with three date entries the store gets
        // priorities 0, 1 and 2.
        val dates = ArrayList<EventRequestDateInputDto>()
        // The position in the list becomes the date's priority
        dateContainer.fragmentArray.forEachIndexed { index, (fragment, _) ->
            val date = fragment.date
            val dateDto = EventRequestDateInputDto().apply {
                this.datetime = date.toISODateString_yyyyMMddTHHmmssZ()
                this.priority = index
            }
            dates.add(dateDto)
        }
        // Clearing before adding makes the store hold only the current entries, so a removed date
        // does not linger.
        requestWizardStore.eventRequestDates.clear()
        requestWizardStore.eventRequestDates.addAll(dates)
    }

    override fun onResume() {
        super.onResume()
        setContent()

        // An empty container gets one entry, so the step never opens with no date field.
        if(dateContainer.isEmpty())
            dateContainer.addDate(childFragmentManager)
        // The continue button is shown only when the container has date entries.
        listener?.showContinueButton(!dateContainer.fragmentArray.isEmpty())

        buttonAddDate?.setOnClickListener {
            dateContainer.addDate(childFragmentManager)
        }
        // Each resume marks this step as unfinished again.
        listener?.let { listener?.setFinished(false)}
    }

    // Any selected date enables continue, whatever its value.
    override fun onDateSelected(date: Date) {
        listener?.showContinueButton(true)
    }

    fun setContent() {
        setCinemaPicker()
        requestWizardStore.eventRequestDates.let {
            // An empty store leaves existing or restored entries untouched, and only stored dates
            // replace them.
            if (it.isNotEmpty()) {
                dateContainer.refreshDatesBySelected(it, childFragmentManager)
            }
        }
    }

    private fun setCinemaPicker() {
        (parentFragment as? RequestEditFragment)?.requestWizardStore?.cinema?.let {
            cinemaPickerDropdown?.setCinema(it)
        }
        cinemaPickerDropdown?.setOnCinemaPickerDropdownClickListener { dropdown, isExpanded ->
            if (isExpanded) {
                // The sheet opens only when the dropdown expands. A pick is written to the
                // parent's store and the dropdown, and closing collapses the dropdown.
                val choiceBottomSheet = CinemaPickerBottomSheet(stackActivity)
                choiceBottomSheet.onCinemaClick = {
                    (parentFragment as? RequestEditFragment)?.requestWizardStore?.cinema = it
                    dropdown.setCinema(it)
                }
                choiceBottomSheet.onClose = {
                    dropdown.setExpanded(false)
                }
                choiceBottomSheet.show(childFragmentManager)
            }
        }
    }

    // Error mapping comes entirely from the date container.
    override fun getErrorMapping(): List<String> = dateContainer.getErrorMapping()

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentRequestEditWizardDateBinding {
        return FragmentRequestEditWizardDateBinding.inflate(inflater, container, attachToParent)
    }
}
