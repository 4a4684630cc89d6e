/*
 * Normalizes and formats phone number strings with the shared libphonenumber PhoneNumberUtil
 * instance. getValidPhoneNumber first parses the text as international, then retries with the
 * device locale's country as region, and outputs E.164. formatPhoneNumberInternational parses only
 * as international, retries once with a "+" added, and outputs the international display form.
 * Both return the input unchanged when no parse succeeds or formatting throws.
 */
package org.renverel.cineamo.util.phoneNumber

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import java.util.Locale

class PhoneNumberHelper {
    companion object {

        private val phoneNumberUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()

        fun getValidPhoneNumber(phoneNumber: String?): String? {
            var phoneNumberParsed: Phonenumber.PhoneNumber? = null
            try {
                // With a null region, parse succeeds only if the text carries its own "+" country
                // code. Otherwise it throws, and the locale-based attempt below runs.
                phoneNumberParsed = phoneNumberUtil.parse(phoneNumber, null)
            } catch (e: Exception) {
                // Do Nothing
            }
            if (phoneNumberParsed == null) {
                try {
                    phoneNumberParsed =
                        phoneNumberUtil.parse(phoneNumber, Locale.getDefault().country)
                } catch (e: Exception) {
                    // Do Nothing
                }
            }
            // A format failure yields null inside let, so the elvis also falls back to the raw
            // input in that case.
            return phoneNumberParsed?.let {
                try {
                    phoneNumberUtil.format(it, PhoneNumberUtil.PhoneNumberFormat.E164)
                } catch (e: Exception) {
                    null
                }
            } ?: phoneNumber
        }

        fun formatPhoneNumberInternational(phoneNumber: String?): String? {
            val phoneNumberParsed = try {
                phoneNumberUtil.parse(phoneNumber, null)
            } catch (e: Exception) {
                // The retried string always starts with "+", so recursion stops after one retry,
                // e.g. "123" becomes "+123". Null or empty input becomes null here and is then
                // returned as is by the elvis below.
                if (phoneNumber.isNullOrEmpty() || phoneNumber.startsWith("+"))
                    null
                else {
                    // Retry with an explicit "+" so the number is read as international
                    return formatPhoneNumberInternational("+$phoneNumber")
                }
            }
            return phoneNumberParsed?.let {
                try {
                    phoneNumberUtil.format(it, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
                } catch (e: Exception) {
                    null
                }
            } ?: phoneNumber
        }
    }
}
