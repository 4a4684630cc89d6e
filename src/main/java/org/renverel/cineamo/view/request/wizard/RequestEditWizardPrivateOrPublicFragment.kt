/*
 * Runs the wizard step where the user picks whether an event request is private or public, with
 * the choice held in model.isPrivate, where null means nothing is chosen yet. onResume wires the
 * cinema dropdown and both cards, then redraws them from the model. privateOrPublicSelected and
 * collectData read that choice back and report it to the listener and to the parent's menu icon.
 * Picking a cinema without program suggestions forces a public choice back to private.
 */
package org.renverel.cineamo.view.request.wizard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import org.renverel.cineamo.custom.view.bottomSheet.cinemaPicker.CinemaPickerBottomSheet
import org.renverel.cineamo.custom.view.cinemaPickerDopdown.CinemaPickerDropdown
import org.renverel.cineamo.custom.view.eventTypeCard.EventTypeCard
import org.renverel.cineamo.databinding.FragmentRequestEditWizardPrivateOrPublicBinding
import org.renverel.cineamo.view.request.CategoryHelper
import org.renverel.cineamo.view.request.RequestEditFragment
import org.renverel.cineamo.view.request.wizard.helper.RequestEditWizardPrivateOrPublicFragmentHelper
import org.renverel.cineamoMp.constants.EventRequestCategory

/**
 * A simple [Fragment] subclass.
 * Use the [RequestEditWizardPrivateOrPublicFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class RequestEditWizardPrivateOrPublicFragment : AbstractWizardFragment<FragmentRequestEditWizardPrivateOrPublicBinding>(),
    RequestEditWizardPrivateOrPublicFragmentHelper {

    var userSelectedEventType = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
        }

        listener?.hideLoadingOverlay()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // State is restored only when the bundle holds a true "exists" flag, then the view is
        // redrawn through privateOrPublicSelected.
        if(savedInstanceState != null && savedInstanceState.getBoolean("exists"))
        {
            model.isPrivate = savedInstanceState.getBoolean("isPrivate")

            privateOrPublicSelected()
        }
    }

    override fun onSaveInstanceState(outState: Bundle)
    {
        super.onSaveInstanceState(outState)
        // A null choice is saved as false, so it comes back as public.
        outState.putBoolean("isPrivate", model.isPrivate == true)
    }

    override fun isSkipped(): Boolean {
        // Business requests skip this step entirely.
        return model.category == EventRequestCategory.BUSINESS.value
    }

    override fun collectData() {
        // Stores true only when model.isPrivate is already true, so a null choice is stored as
        // false.
        model.isPrivate = privateOrPublicSelected()
    }

    override fun getErrorMapping(): List<String> = listOf()

    override fun onResume() {
        super.onResume()
        // updateButtonViews runs before showContinueButton, so the checked states read below match
        // the model.
        setCinemaPicker()
        setupPrivateButtons(this)
        setupPublicButtons(this)
        updateButtonViews()
        listener?.setFinished(false)
        listener?.showContinueButton(privateButton?.isChecked == true || publicButton?.isChecked == true)
    }

    fun isPublicRequestAvailable(): Boolean {
        // Any missing link in the cinema chain counts as no public requests.
        return requestWizardStore.cinema?._embedded?.cinemaConfiguration?.isProgramSuggestionEnabled?: false
    }

    private fun setCinemaPicker() {
        (parentFragment as? RequestEditFragment)?.requestWizardStore?.cinema?.let {
            cinemaPickerDropdown?.setCinema(it)
        }

        cinemaPickerDropdown?.apply {
            // The bottom sheet opens only when the dropdown reports more as true.
            setOnCinemaPickerDropdownClickListener {dropDown, more ->

                if(more) {
                    val cinemaPickerBottomSheet = CinemaPickerBottomSheet(stackActivity)
                    cinemaPickerBottomSheet.onCinemaClick = {
                        (parentFragment as? RequestEditFragment)?.requestWizardStore?.cinema = it
                        dropDown.setCinema(it)
                        // a public request falls back to private when the new cinema has no program suggestions
                        if (model.isPrivate == false) {
                            if(it._embedded?.cinemaConfiguration?.isProgramSuggestionEnabled != true)
                                model.isPrivate = true
                        }
                        updateButtonViews()
                    }
                    // Collapses the dropdown when the sheet closes without a pick as well.
                    cinemaPickerBottomSheet.onClose = {
                        dropDown.setExpanded(false)
                    }
                    cinemaPickerBottomSheet.show(childFragmentManager)
                }
            }
        }
    }

    private fun updateButtonViews() {
        // Both flags are false while isPrivate is null.
        val privateEnabled = model.isPrivate == true
        val publicEnabled = model.isPrivate == false

        privateButton?.apply {
            // The private card dims only when public is chosen: isPrivate=false gives 0.5, while
            // true or null gives 1.
            alpha = if(privateEnabled || !publicEnabled) 1f else 0.5f
        }
        publicButton?.apply {
            // Public is full strength only when it is not excluded by a private choice and the
            // cinema supports it. For example, null with suggestions enabled gives 1, and false
            // without suggestions gives 0.5.
            alpha = if(publicEnabled || !privateEnabled) {
                if(isPublicRequestAvailable()) {
                    1f
                } else {
                    0.5f
                }
            } else {
                0.5f
            }
        }

        // With a null choice neither card is checked.
        privateButton?.isChecked = privateEnabled
        publicButton?.isChecked = publicEnabled
    }

    fun privateOrPublicSelected(): Boolean {
        val isPrivate = model.isPrivate == true

        updateButtonViews()

        // Continue is offered for either choice but hidden while nothing is chosen.
        listener?.showContinueButton(model.isPrivate != null)

        // The menu icon changes only when a category is set, and it reflects privacy.
        model.category?.let {
            (parentFragment as? RequestEditFragment)?.setOptionsMenuIcon(CategoryHelper.iconFromId(it, isPrivate))
        }
        return isPrivate
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): FragmentRequestEditWizardPrivateOrPublicBinding {
        return FragmentRequestEditWizardPrivateOrPublicBinding.inflate(inflater, container, attachToParent)
    }

    fun setContent() {}

    /**
     * These getters return null once the binding is gone, so callers use safe calls.
     */
    val cinemaPickerDropdown: CinemaPickerDropdown? get() = _binding?.cinemaPickerDropdown
    val privateButton: EventTypeCard? get() = _binding?.privateButton
    val publicButton: EventTypeCard? get() = _binding?.publicButton

    companion object {

        @JvmStatic
        fun newInstance() =
            RequestEditWizardPrivateOrPublicFragment().apply {
                arguments = Bundle().apply {
                }
            }
    }
}
