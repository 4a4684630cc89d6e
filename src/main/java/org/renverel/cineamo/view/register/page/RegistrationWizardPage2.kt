/*
 * Second registration wizard page, which greets the newly registered user by name and offers two
 * ways forward: continue to the next wizard step or end the wizard now. The view accessors read
 * through the nullable binding, so each UI step does nothing when no binding exists. The page
 * collects no data and reports no error keys, so only its two buttons drive the wizard.
 */
package org.renverel.cineamo.view.register.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.buttons.ButtonCyanFilled
import org.renverel.cineamo.custom.view.buttons.ButtonTextOnly
import org.renverel.cineamo.databinding.FragmentRegistrationConfirmationBinding
import org.renverel.cineamo.view.android.helper.TextViewFormatted
import org.renverel.cineamo.view.register.AbstractRegistrationWizardFragment

class RegistrationWizardPage2
    : AbstractRegistrationWizardFragment<FragmentRegistrationConfirmationBinding>() {
    // Returns null whenever _binding is null, so callers use safe calls instead of failing.
    private val welcomeLabel: TextViewFormatted?
        get() = _binding?.welcomeLabel

    private val buttonCompleteNow: ButtonCyanFilled?
        get() = _binding?.buttonCompleteNow

    private val buttonCompleteLater: ButtonTextOnly?
        get() = _binding?.buttonCompleteLater

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentRegistrationConfirmationBinding {
        return FragmentRegistrationConfirmationBinding.inflate(inflater, container, attachToParent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Marks the wizard as not finished and hides the shared continue button, so the user can
        // only move on from here with this page's own buttons.
        listener?.setFinished(false)
        listener?.showContinueButton(false)
        welcomeLabel?.text = getString(
            R.string.great_to_meet_you_username,
            model?.username
        )
        buttonCompleteNow?.setOnClickListener { listener?.next() }
        buttonCompleteLater?.setOnClickListener { listener?.finishWizard() }
    }

    override fun collectData() {
        // do nothing
    }

    override fun getErrorMapping(): List<String> {
        return emptyList()
    }

    companion object {
        const val FRAGMENT_ID: String = "registration_confirmation"

        @JvmStatic
        fun newInstance(): RegistrationWizardPage2 {
            val fragment = RegistrationWizardPage2()
            // Sets the arguments to an empty Bundle instead of leaving them unset.
            fragment.setArguments(Bundle())
            return fragment
        }
    }
}
