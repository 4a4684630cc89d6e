/*
 * Third registration wizard step that edits name, phone, address and birth date in the shared
 * wizard model and can submit them to the user API. On each resume setContent fills the inputs
 * from model, wires the buttons and attaches text watchers that keep hasPersonalInformation
 * current and refresh the continue button label. On each pause collectData writes the inputs back
 * to model, so edits survive moving between pages. The birth date is set only through a Material
 * date picker into currentDate, which is kept across recreation through the saved instance state.
 * The save button builds a UserMeInputDto from the inputs and sends it with apiMeRepository.update
 * behind a loading overlay.
 */
package org.renverel.cineamo.view.register.page

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker

import java.util.Date

import kotlinx.coroutines.launch

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.buttons.ButtonCyanFilled
import org.renverel.cineamo.custom.view.buttons.IconButton
import org.renverel.cineamo.custom.view.textinput.TextInput
import org.renverel.cineamo.custom.view.textinput.textInputOnGradientBg.TextInputOnGradientBg
import org.renverel.cineamo.databinding.FragmentRegisterWizardPage3Binding
import org.renverel.cineamo.system.extensions.DateExtension
import org.renverel.cineamo.system.extensions.DateExtension.Functions.fromString_yyyyMMdd
import org.renverel.cineamo.system.extensions.DateExtension.Functions.setToMidnight
import org.renverel.cineamo.system.extensions.DateExtension.Functions.toISODateString_yyyyMMdd
import org.renverel.cineamo.system.extensions.setOnClickListenerSpecial
import org.renverel.cineamo.util.date._formatDateCustom
import org.renverel.cineamo.util.phoneNumber.PhoneNumberHelper
import org.renverel.cineamo.view.register.AbstractRegistrationWizardFragment
import org.renverel.cineamo.view.settings.SettingsPersonDataFragment
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.user.UserInputDto
import org.renverel.cineamoMp.api.models.user.UserMeInputDto

class RegistrationWizardPage3 :
    AbstractRegistrationWizardFragment<FragmentRegisterWizardPage3Binding>() {

    companion object {
        const val FRAGMENT_ID = "wizard_person_data"

        @JvmStatic
        fun newInstance(): RegistrationWizardPage3 {
            // The fragment gets an empty bundle, so arguments is non-null once it is created.
            val fragment = RegistrationWizardPage3()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    private val buttonBack: IconButton? get() = _binding?.buttonBack
    private val containerFirstName: TextInputOnGradientBg? get() = _binding?.containerFirstName
    private val containerLastName: TextInputOnGradientBg? get() = _binding?.containerLastName
    private val containerPhone: TextInputOnGradientBg? get() = _binding?.containerPhone
    private val containerStreetNumber: TextInputOnGradientBg? get() = _binding?.containerStreetNumber
    private val containerPostalCode: TextInputOnGradientBg? get() = _binding?.containerPostalCode
    private val containerCity: TextInputOnGradientBg? get() = _binding?.containerCity
    private val containerBirthDate: TextInputOnGradientBg? get() = _binding?.containerBirthDate
    private val settingsPersonDataButtonChangeProfilePicture: Button?
        get() = _binding?.settingsPersonDataButtonChangeProfilePicture
    private val buttonSaveChanges: ButtonCyanFilled? get() = _binding?.buttonSaveChanges

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onResume() {
        super.onResume()

        // The inputs are filled again from model on every resume, so values written by other pages
        // or by collectData reappear here.
        setContent()
   }

    override fun onPause() {
        super.onPause()
        // Writing back on pause keeps model in step with the inputs before another page or the
        // wizard reads it.
        collectData()
    }

    private fun setContent() {
        listener?.setFinished(true)

        containerFirstName?.setText(model?.firstName ?: "")
        containerLastName?.setText(model?.lastName ?: "")
        // The stored phone goes through PhoneNumberHelper first, and a null result shows as an
        // empty field.
        containerPhone?.setText(PhoneNumberHelper.getValidPhoneNumber(model?.phone) ?: "")
        containerStreetNumber?.setText(model?.streetNumber ?: "")
        containerPostalCode?.setText(model?.postalCode ?: "")
        containerCity?.setText(model?.city ?: "")
        containerBirthDate?.setText(model?.birthDate ?: "")

        buttonBack?.setOnClickListener {
            stackActivity?.handleBack()
        }

        settingsPersonDataButtonChangeProfilePicture?.setOnClickListenerSpecial {
            selectImage(it)
        }

        containerBirthDate?.setOnClickListener {
            showDatePicker()
        }

        buttonSaveChanges?.setOnClickListener {
            updateAccountData()
        }

        // Watchers are attached after the setText calls above, so on first display the prefilled
        // values do not trigger validateInput, and the label only changes once the user edits a
        // field.
        containerFirstName?.checkIfEmptyOrNot()
        containerLastName?.checkIfEmptyOrNot()
        containerPhone?.checkIfEmptyOrNot()
        containerStreetNumber?.checkIfEmptyOrNot()
        containerPostalCode?.checkIfEmptyOrNot()
        containerCity?.checkIfEmptyOrNot()
        containerBirthDate?.checkIfEmptyOrNot()
    }

    private var imageUri: Uri? = null
    /**
     * Set only by the date picker or by restored state; null means no date was picked on this
     * page.
     */
    private var currentDate: Date? = null
    /**
     * Chooses between the register and later labels in getContinueButtonText.
     */
    private var hasPersonalInformation = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (savedInstanceState != null) {
            // Restored in onViewCreated, which runs before onResume, so the picker opens at the
            // restored date.
            imageUri = savedInstanceState.getParcelable("imageUri")
            currentDate = savedInstanceState.getSerializable("currentDate") as? Date
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putParcelable("imageUri", imageUri)
        outState.putSerializable("currentDate", currentDate)
    }

    /**
     * Every finished edit of this input reruns validateInput.
     */
    private fun TextInput<*>.checkIfEmptyOrNot() {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {
                validateInput()
            }
        })
    }

    private fun validateInput() {
        // True as soon as any input has text: with only the city filled, all() is false, so the
        // flag is true and the button reads register; with all seven inputs empty it is false and
        // it reads later.
        hasPersonalInformation = !listOf(
            containerFirstName,
            containerLastName,
            containerPhone,
            containerStreetNumber,
            containerPostalCode,
            containerCity,
            containerBirthDate
        ).all { it?.text.isNullOrEmpty() }

        // The listener asks back through getContinueButtonText, so the flag must be set before
        // this call.
        listener?.updateContinueButtonText()
    }

    private fun selectImage(view: View) {
        // Defining Implicit Intent to mobile gallery

        val intent = Intent()

        intent.type = "image/*"

        intent.action = Intent.ACTION_GET_CONTENT

        // The picked image comes back with request code SELECT_IMAGE.
        startActivityForResult(
            Intent.createChooser(
                intent,
                "Select Picture"
            ), SettingsPersonDataFragment.SELECT_IMAGE
        )
    }

    private fun updateAccountData() {
        val applicationController = applicationController
        // The DTO is built from the views before the coroutine starts, so it holds the inputs as
        // they were at the click.
        val userInputDto = collectPersonData()

        listener?.showLoadingOverlay()

        mainScope.launch {
            // Errors go to the parent for display and hide the overlay; only a non-null dto with
            // no error adapter finishes the wizard, which leaves the overlay up on that path.
            applicationController.apiMeRepository.update(userInputDto,
                ApiResultHandler.createForm({ dto, errorAdapter ->
                    val isSuccess = dto != null && errorAdapter == null

                    if (errorAdapter != null) {
                        parent?.setErrorMessages(errorAdapter)
                        listener?.hideLoadingOverlay()
                    }

                    if (isSuccess) {
                        listener?.finishWizard()
                    }
                }, { _, _ ->
                })
            )
        }
    }

    private fun showDatePicker() {
        // The calendar opens at the picked date, or at today in UTC millis when none was picked.
        val timeInMillis = currentDate?.time ?: MaterialDatePicker.todayInUtcMilliseconds()

        val calendarConstraints = CalendarConstraints.Builder().apply {
            setOpenAt(timeInMillis)
        }.build()

        val datePicker =
            MaterialDatePicker.Builder.datePicker().setTitleText(applicationContext?.getString(R.string.birthdate))
                .setSelection(timeInMillis).setCalendarConstraints(calendarConstraints).build()

        datePicker.addOnPositiveButtonClickListener {
            // The picked day is a UTC midnight; the same calendar day's local midnight is kept.
            currentDate = DateExtension.fromUtcDay(it)
            containerBirthDate?.setText(
                _formatDateCustom("dd. MMM yyyy", currentDate ?: Date().setToMidnight())
            )
        }

        datePicker.showNow(childFragmentManager, "birth_date_picker_settings")
    }

    /**
     * The label follows hasPersonalInformation, which validateInput keeps current.
     */
    override fun getContinueButtonText(): String? {
        return applicationContext?.getString(
            if (hasPersonalInformation)
                R.string.register
            else
                R.string.later
        )
    }

    private fun collectPersonData(): UserMeInputDto {
        return UserMeInputDto().apply {
            firstName = containerFirstName?.text
            lastName = containerLastName?.text
            phone = PhoneNumberHelper.getValidPhoneNumber(containerPhone?.text)
            streetNumber = containerStreetNumber?.text
            postalCode = containerPostalCode?.text
            city = containerCity?.text

            // The date is formatted to a date-only string and parsed back, so only the calendar
            // day is sent; if nothing was picked or parsing fails, birthDate stays unset in the
            // DTO.
            currentDate?.let { date ->
                val dateOnly = date.toISODateString_yyyyMMdd()
                fromString_yyyyMMdd(dateOnly)?.let { parsed ->
                    birthDate = parsed.toISODateString_yyyyMMdd()
                }
            }
        }
    }

    override fun collectData() {
        model?.apply {
            firstName = containerFirstName?.text
            lastName = containerLastName?.text
            phone = PhoneNumberHelper.getValidPhoneNumber(containerPhone?.text)
            streetNumber = containerStreetNumber?.text
            postalCode = containerPostalCode?.text
            city = containerCity?.text
            // currentDate is set only by the picker or restored state, so without a pick the
            // stored birth date is kept.
            birthDate = currentDate?.toISODateString_yyyyMMdd() ?: birthDate
        }
    }

    override fun getErrorMapping(): List<String> {
        // Names the UserInputDto properties that match this page's seven inputs, listed in the
        // same order as the inputs.
        return listOf(
            UserInputDto::firstName.name,
            UserInputDto::lastName.name,
            UserInputDto::phone.name,
            UserInputDto::streetNumber.name,
            UserInputDto::postalCode.name,
            UserInputDto::city.name,
            UserInputDto::birthDate.name
        )
    }

    override fun getViewBinding(
        inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean
    ): FragmentRegisterWizardPage3Binding {
        return FragmentRegisterWizardPage3Binding.inflate(inflater, container, attachToParent)
    }
}
