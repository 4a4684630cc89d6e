/*
 * First page of the registration wizard, with username, email and password fields. Each time the
 * page resumes it fills the fields from the shared model and wires its buttons, and each time it
 * pauses it copies the field values back. Create account proceeds only when all three fields are
 * non-empty, marks every empty field with an error, then collects the data and asks the host to
 * advance. Sign in opens the login fragment, and back goes to the stack activity.
 */
package org.renverel.cineamo.view.register.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import kotlin.collections.listOf

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.textinput.textInputOnGradientBg.TextInputOnGradientBg
import org.renverel.cineamo.databinding.FragmentRegisterWizardPage1Binding
import org.renverel.cineamo.view.register.AbstractRegistrationWizardFragment

class RegistrationWizardPage1 : AbstractRegistrationWizardFragment<FragmentRegisterWizardPage1Binding>() {

    /**
     * Each getter reads through _binding on every access, so it returns null before the view
     * exists.
     */
    private val buttonBack
        get() = _binding?.buttonBack

    private val containerUsername
        get() = _binding?.containerUsername

    private val containerEmail
        get() = _binding?.containerEmail

    private val containerPassword
        get() = _binding?.containerPassword

    private val buttonCreateAccount
        get() = _binding?.buttonCreateAccount

    private val buttonSignIn
        get() = _binding?.buttonSignIn

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments
    }

    override fun onResume() {
        super.onResume()
        // The fields are refilled on every resume, so values collected in onPause reappear when
        // the user returns.
        setContent()
    }

    override fun onPause() {
        super.onPause()
        collectData()
    }

    private fun setContent() {
        // Clears the host's finished flag each time the page is shown; it is set again only after
        // successful validation.
        listener?.setFinished(false)

        containerUsername?.apply {
            // A missing model value shows as empty text rather than "null".
            text = model?.username ?: ""
        }

        containerEmail?.apply {
            text = model?.email ?: ""
        }

        containerPassword?.apply {
            text = model?.password ?: ""
        }

        buttonBack?.setOnClickListener {
            stackActivity?.handleBack()
        }

        buttonCreateAccount?.setOnClickListener {
            // Input is copied into model when all fields are valid, before the host advances.
            validateInput {
                collectData()
                listener?.setFinished(true)
                listener?.next()
            }
        }

        buttonSignIn?.setOnClickListener {
            stackActivity?.openFragment("login")
        }
    }

    private fun validateInput(callback: (() -> Unit)? = null) {

        // All three checks run before the results are combined, so every empty field shows its
        // error in one pass.
        val usernameValid = checkInput(containerUsername, true)
        val emailValid = checkInput(containerEmail, true)
        val passwordValid = checkInput(containerPassword, true)

        if (usernameValid && emailValid && passwordValid) {
            callback?.invoke()
        }
    }

    private fun checkInput(input: TextInputOnGradientBg?, isRequired: Boolean): Boolean {
        // A field counts as valid only when its text is non-empty; a null view returns false.
        if (input?.text?.isNotEmpty() == true) {
            input.textInputLayout?.isErrorEnabled = false;
            input.textInputLayout?.error = null;
            return true;
        } else if (isRequired) {
            input?.textInputLayout?.isErrorEnabled = true;
            input?.textInputLayout?.error = getString(R.string.isEmpty);
        }
        return false;
    }

    @Override
    override fun collectData() {

        model?.username = containerUsername?.text
        model?.email = containerEmail?.text
        model?.password = containerPassword?.text
        // passwordConfirm gets the same value as password because this page reads only one
        // password field.
        model?.passwordConfirm = containerPassword?.text

    }

    /**
     * Server violations whose propertyPath value matches one of these names belong to this page;
     * all four are fields that collectData fills.
     */
    override fun getErrorMapping(): List<String> = listOf(
        "username",
        "email",
        "password",
        "passwordConfirm"
    )

    @Override
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentRegisterWizardPage1Binding {
        return FragmentRegisterWizardPage1Binding.inflate(inflater, container, attachToParent);
    }

    companion object {
        const val FRAGMENT_ID = "register"

        @JvmStatic
        fun newInstance() = RegistrationWizardPage1().apply {
            arguments = Bundle()
        }
    }
}
