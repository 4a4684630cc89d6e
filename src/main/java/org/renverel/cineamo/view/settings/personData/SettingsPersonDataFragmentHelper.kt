/*
 * Moves profile data of SettingsPersonDataFragment between its widgets and the user DTOs. One
 * direction reads the editable input containers into a UserMeInputDto before saving. The others
 * fill the read-only labels from a UserMeDto or UserMeInputDto, showing "-" for empty values, or
 * fill the input containers from a UserMeDto for editing. Each method reaches into the fragment's
 * nullable view properties, so on a fragment without views the matching steps do nothing.
 */
package org.renverel.cineamo.view.settings.personData

import org.renverel.cineamo.system.extensions.DateExtension
import org.renverel.cineamo.system.extensions.DateExtension.Functions.toISODateString_yyyyMMdd
import org.renverel.cineamo.util.date._formatDateCustom
import org.renverel.cineamo.util.date.toMpDate
import org.renverel.cineamo.util.phoneNumber.PhoneNumberHelper
import org.renverel.cineamo.view.android.helper.dashIfEmptyOrNull
import org.renverel.cineamo.view.settings.SettingsPersonDataFragment
import org.renverel.cineamoMp.api.models.user.UserMeDto
import org.renverel.cineamoMp.api.models.user.UserMeInputDto

/**
 * Helper for SettingsPersonDataFragment.
 */
class SettingsPersonDataFragmentHelper {

    companion object {

        /** Copy input-field values into the input-dto. */
        fun copyLabelToInputDto(
            fragment: SettingsPersonDataFragment,
            personData: UserMeInputDto,
        ) {
            // Raw text is copied as it stands; only the phone number is passed through
            // PhoneNumberHelper first.
            personData.firstName = fragment.containerFirstName?.text
            personData.lastName = fragment.containerLastName?.text
            personData.phone = PhoneNumberHelper.getValidPhoneNumber(
                    fragment.containerPhone?.text,
            )
            personData.streetNumber = fragment.containerStreetNumber?.text
            personData.postalCode = fragment.containerPostalCode?.text
            personData.city = fragment.containerCity?.text

            // The birthdate comes from the fragment's picker state, not from a text field, and is
            // written as a string via toISODateString_yyyyMMdd; with no date chosen the DTO field
            // is set to null.
            val localDate = fragment.currentSelectedBirthdate
            if (localDate != null) {
                personData.birthDate = localDate.toISODateString_yyyyMMdd()
            } else {
                personData.birthDate = null
            }
        }

        /**
         * Copy values of the given data into the labels.
         */
        fun copyUserMeDtoToLabel(
            fragment: SettingsPersonDataFragment,
            personData: UserMeDto,
        ) {
            // Set values to labels.
            fragment.labelFirstName?.setValue(dashIfEmptyOrNull(personData.firstName))
            fragment.labelLastName?.setValue(dashIfEmptyOrNull(personData.lastName))
            // A stored phone number is shown in international format here, while the input-DTO
            // overload below uses getValidPhoneNumber instead.
            fragment.labelPhone?.setValue(dashIfEmptyOrNull(
                    PhoneNumberHelper.formatPhoneNumberInternational(
                            personData.phone
                    )
            ))
            fragment.labelStreetNr?.setValue(dashIfEmptyOrNull(personData.streetNumber))
            fragment.labelPostalCode?.setValue(dashIfEmptyOrNull(personData.postalCode))
            fragment.labelCity?.setValue(dashIfEmptyOrNull(personData.city))

            // A null birthDate is passed on as an empty string; whenever parsing or conversion
            // yields null, the else branch shows "-".
            val currentSelectedBirthdate =
                    DateExtension.Functions.fromString_yyyyMMdd(personData.birthDate ?: "")
                            ?.toMpDate()

            // Set birthdate to label beautifully or '-' if no date provided.
            if (currentSelectedBirthdate != null) {
                // The "dd. MMM yyyy" pattern gives the readable form used on the label.
                val beautifiedBirthdate = currentSelectedBirthdate.let {
                    val defaultBirthdateFormat = "dd. MMM yyyy"
                    _formatDateCustom(defaultBirthdateFormat, it)
                }
                fragment.labelBirthdate?.setValue(dashIfEmptyOrNull(beautifiedBirthdate))
            } else {
                fragment.labelBirthdate?.setValue("-")
            }
        }

        /**
         * Same label filling as copyUserMeDtoToLabel, but it takes the input DTO, so the labels
         * can show values that were just entered.
         */
        fun copyUserMeInputDtoToLabel(
            fragment: SettingsPersonDataFragment,
            personData: UserMeInputDto,
        ) {
            // Set values to labels.
            fragment.labelFirstName?.setValue(dashIfEmptyOrNull(personData.firstName))
            fragment.labelLastName?.setValue(dashIfEmptyOrNull(personData.lastName))
            fragment.labelPhone?.setValue(dashIfEmptyOrNull(
                    PhoneNumberHelper.getValidPhoneNumber(personData.phone)
            ))
            fragment.labelStreetNr?.setValue(dashIfEmptyOrNull(personData.streetNumber))
            fragment.labelPostalCode?.setValue(dashIfEmptyOrNull(personData.postalCode))
            fragment.labelCity?.setValue(dashIfEmptyOrNull(personData.city))

            val currentSelectedBirthdate =
                    DateExtension.Functions.fromString_yyyyMMdd(personData.birthDate ?: "")
                            ?.toMpDate()

            // Set birthdate to label beautifully or '-' if no date provided.
            if (currentSelectedBirthdate != null) {
                val beautifiedBirthdate = currentSelectedBirthdate.let {
                    val defaultBirthdateFormat = "dd. MMM yyyy"
                    _formatDateCustom(defaultBirthdateFormat, it)
                }
                fragment.labelBirthdate?.setValue(dashIfEmptyOrNull(beautifiedBirthdate))
            } else {
                fragment.labelBirthdate?.setValue("-")
            }

        }


        /**
         * This overload takes a UserMeDto and fills the editable input containers, not the labels;
         * missing values become empty strings so the fields start out blank.
         */
        fun copyUserMeInputDtoToLabel(
            fragment: SettingsPersonDataFragment,
            personData: UserMeDto,
        ) {
            // Copy values to input-fields.
            fragment.containerFirstName?.text = personData.firstName ?: ""
            fragment.containerLastName?.text = personData.lastName ?: ""
            fragment.containerPhone?.text = PhoneNumberHelper.getValidPhoneNumber(
                    personData.phone
            ) ?: ""
            fragment.containerStreetNumber?.text = personData.streetNumber ?: ""
            fragment.containerPostalCode?.text = personData.postalCode ?: ""
            fragment.containerCity?.text = personData.city ?: ""

            // With a null birthDate the birth-date container is left untouched rather than
            // cleared.
            val birthDate = personData.birthDate
            if (birthDate != null) {
                // A string that does not parse leaves the container showing an empty string;
                // otherwise it gets the same "dd. MMM yyyy" form as the labels.
                fragment.containerBirthDate?.let { containerBirthDate ->
                    val currentSelectedBirthdate = DateExtension.Functions
                            .fromString_yyyyMMdd(birthDate)
                            ?.let {
                                val defaultBirthdateFormat = "dd. MMM yyyy"
                                _formatDateCustom(defaultBirthdateFormat, it)
                            }
                            ?: ""
                    containerBirthDate.text = currentSelectedBirthdate
                }
            }

        }

    }

}
