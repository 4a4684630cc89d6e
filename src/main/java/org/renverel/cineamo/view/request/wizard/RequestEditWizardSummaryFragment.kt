/*
 * Fills the summary page of the request wizard from the wizard store and the form model once the
 * view exists. onViewCreated calls setContent, which wires the cinema picker and then picks one of
 * two layouts: a cinematic request shows the store's movie poster, title with release year,
 * original-voice flag and runtime, while any other request shows a category placeholder and the
 * model's own name, description and duration. Rows for guests, hospitality, comment and requested
 * dates follow. The page ends by marking the wizard finished and showing the continue button.
 */
package org.renverel.cineamo.view.request.wizard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.util.Locale
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.bottomSheet.cinemaPicker.CinemaPickerBottomSheet
import org.renverel.cineamo.databinding.FragmentRequestEditWizardSummaryBinding
import org.renverel.cineamo.system.android.image.ImageLoader
import org.renverel.cineamo.system.extensions.DateExtension
import org.renverel.cineamo.system.extensions.setImageResourceOptimized
import org.renverel.cineamo.util.date._formatTimeFromMinutes
import org.renverel.cineamo.view.android.helper.dashIfEmptyOrNull
import org.renverel.cineamo.view.request.CategoryHelper
import org.renverel.cineamo.view.request.RequestEditFragment
import org.renverel.cineamoMp.api.models.movie.ReleaseDateType
import org.renverel.cineamo.system.extensions.LocaleExtension

class RequestEditWizardSummaryFragment :
    AbstractWizardFragment<FragmentRequestEditWizardSummaryBinding>() {

    companion object {
        @JvmStatic
        fun newInstance() = RequestEditWizardSummaryFragment().apply {
            arguments = Bundle().apply {

            }
        }
    }

    /**
     * Each accessor reads the nullable binding on every call, so while the binding is null the ?.
     * calls below skip that view.
     */
    private val cinemaPickerDropdown get() = _binding?.cinemaPickerDropdown
    private val eventImage get() = _binding?.eventImage
    private val summaryEventTitle get() = _binding?.summaryEventTitle
    private val summaryDescription get() = _binding?.summaryDescription
    private val summaryOvValue get() = _binding?.summaryOvValue
    private val summaryDuration get() = _binding?.summaryDuration
    private val summaryPlannedNumberGuestsValue get() = _binding?.summaryPlannedNumberGuestsValue
    private val summaryHospitalityValue get() = _binding?.summaryHospitalityValue
    private val summaryComment get() = _binding?.summaryComment
    private val summaryRequestedDatesContainer get() = _binding?.summaryRequestedDatesContainer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setContent()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ) = FragmentRequestEditWizardSummaryBinding.inflate(inflater, container, attachToParent)

    override fun collectData() {

    }

    override fun getContinueButtonText(): String {
        return getString(R.string.request_edit_wizard_summary_send_request)
    }

    private fun setContent() {
        setCinemaPicker()

        // The cinematic branch takes poster, title, year and runtime from the store's movie; the
        // other branch takes them from the model and its category.
        if (isCinematicRequest()) {
            val movie = requestWizardStore.movie
            val moviePosterUrl = movie?.getPosterImage(
                true,
                Locale.getDefault().language
            )
            // The image is loaded only when there is both a poster URL and an image view, and only
            // while a context is attached.
            if (moviePosterUrl != null && eventImage != null) {
                context?.let { context ->
                    val imageLoader = ImageLoader(context)
                    imageLoader.load(
                        moviePosterUrl,
                        eventImage!!,
                        moviePosterUrl,
                        placeholder = R.drawable.im_poster_film,
                    )
                }
            }
            val year = requestWizardStore.movie?.getReleaseYear(
                ReleaseDateType.THEATRICAL,
                Locale.getDefault().country
            )
            var title = requestWizardStore.movie?.getTitle(
                LocaleExtension.getCurrentLocale(Locale.getDefault()),
                null
            )
            // A title "Dune" with year "2021" becomes "Dune | 2021"; with a null or empty year the
            // title is left as returned.
            if (!year.isNullOrEmpty()) {
                title += " | $year"
            }
            summaryEventTitle?.setValue(title)
            // A null description and one made only of whitespace both show a dash; any other text
            // is shown untrimmed.
            val description =
                model.description?.let { if (it.trim().isEmpty()) "-" else it } ?: "-"
            summaryDescription?.setValue(description)

            // The original-voice row appears only when the flag is exactly true, so null hides it.
            summaryOvValue?.visibility = if (model.isOriginalVoice == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // falls back to 30 minutes when the movie has no runtime
            summaryDuration?.setValue(context?.let { _formatTimeFromMinutes(
                it,
                requestWizardStore.movie?.getRuntime(
                    LocaleExtension.getCurrentLocale(Locale.getDefault())
                ) ?: 30
            )})
        } else {
            // Non-cinematic requests show a placeholder picked from the category instead of a
            // poster, and always hide the original-voice row.
            eventImage?.setImageResourceOptimized(
                context,
                CategoryHelper.posterPlaceholderImageFromCategory(model.category.toString())
            )
            summaryEventTitle?.setValue(dashIfEmptyOrNull(model.name))
            summaryDescription?.setValue(dashIfEmptyOrNull(model.description))
            summaryOvValue?.visibility = View.GONE
            // A missing duration is formatted as zero minutes, unlike the 30-minute fallback used
            // for movies.
            summaryDuration?.setValue(context?.let { _formatTimeFromMinutes(
                it,
                model.duration ?: 0
            )})
        }

        // A null count is treated as zero and shows a dash; a count of 1 takes the singular label
        // and any other count the plural, so 3 gives "3 " followed by the plural string.
        val plannedNumberGuestsValue = model.personCount ?: 0
        val guestsString = if (plannedNumberGuestsValue != 1) {
            getString(R.string.guests)
        } else {
            getString(R.string.guest)
        }
        summaryPlannedNumberGuestsValue?.setValue(if (plannedNumberGuestsValue != 0) {
            "$plannedNumberGuestsValue $guestsString"
        } else {
            "-"
        })
        // The guest row is shown only for private requests, though its value is set either way.
        summaryPlannedNumberGuestsValue?.visibility = if (model.isPrivate == true) {
            View.VISIBLE
        } else {
            View.GONE
        }
        val hospitality = model.hospitality ?: ""
        // Hospitality appears only when the selected cinema's configuration offers catering and
        // the model has text; a missing configuration counts as no catering.
        val isCatering = requestWizardStore.cinema?._embedded?.cinemaConfiguration?.isCatering ?: false
        summaryHospitalityValue?.visibility =
            if (isCatering && hospitality.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        summaryHospitalityValue?.setValue(dashIfEmptyOrNull(hospitality))
        val comment = model.initialComment ?: ""
        summaryComment?.visibility = if (!model.initialComment.isNullOrEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        summaryComment?.setValue(dashIfEmptyOrNull(comment))
        // Clearing first stops repeated calls from stacking dates; entries with a null datetime,
        // or for which the parser returns null, are skipped.
        summaryRequestedDatesContainer?.removeAllDates()
        for (date in requestWizardStore.eventRequestDates) {
            date.datetime?.let {
                DateExtension.fromString_yyyyMMddTHHmmssZ(it)
            }?.let {
                summaryRequestedDatesContainer?.addDate(it)
            }
        }

        // Reaching this page marks the wizard finished and shows the continue button labelled by
        // getContinueButtonText.
        listener?.setFinished(true)
        listener?.showContinueButton(true)
    }

    /**
     * The dropdown starts from the parent RequestEditFragment's stored cinema; a pick in the sheet
     * writes back to that store and updates the dropdown, and closing the sheet collapses it.
     */
    private fun setCinemaPicker() {
        (parentFragment as? RequestEditFragment)?.requestWizardStore?.cinema?.let {
            cinemaPickerDropdown?.setCinema(it)
        }

        cinemaPickerDropdown?.setOnCinemaPickerDropdownClickListener { cinemaPickerDropdown, expanded ->
            if (expanded) {
                // A new bottom sheet is created on each expand; collapse events open nothing.
                CinemaPickerBottomSheet(stackActivity)
                    .apply {
                        onCinemaClick = {
                            (this@RequestEditWizardSummaryFragment.parentFragment as? RequestEditFragment)
                                ?.requestWizardStore?.cinema = it
                            cinemaPickerDropdown.setCinema(it)
                        }
                        onClose = { cinemaPickerDropdown.setExpanded(false) }
                    }
                    .show(childFragmentManager)
            }
        }
    }

    /**
     * An empty list maps no validation errors onto this page.
     */
    override fun getErrorMapping(): List<String> {
        return emptyList()
    }
}
