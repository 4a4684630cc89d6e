/*
 * The last wizard step shows a confirmation page with its own continue-button label. It collects
 * no data and has no error keys. It asks the listener to show the continue button when attached
 * and again on every resume. On the first resume only, it shows a feedback prompt through
 * stackActivity.
 */
package org.renverel.cineamo.view.request.wizard

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import org.renverel.cineamo.R
import org.renverel.cineamo.databinding.FragmentRequestEditWizardConfirmationBinding

class RequestEditWizardConfirmationFragment :
    AbstractWizardFragment<FragmentRequestEditWizardConfirmationBinding>() {
    /**
     * The flag lives only as long as this fragment instance, because onSaveInstanceState does not
     * save it.
     */
    private var showedFeedback =
        false //stop activity calling stackactivity on every re-entry of the fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun getContinueButtonText(): String {
        return getString(R.string.request_edit_wizard_confirmation_button)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The button is shown at once because this step needs no input.
        listener?.showContinueButton(true)
    }

    override fun onResume() {
        super.onResume()

        // The flag is set right after the prompt, so returning to this step does not show it
        // again.
        if(!showedFeedback) {
            stackActivity.showSimpleFeedback("REQUEST_WIZARD", getString(R.string.feedback_title_general), getString(R.string.feedback_description_request_wizard))
            showedFeedback = true
        }

        listener?.showContinueButton(true)
    }

    override fun collectData() {
        //do nothing, never fails
    }

    /**
     * The list is empty because this step has no fields that could report errors.
     */
    override fun getErrorMapping(): List<String> {
        return listOf()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentRequestEditWizardConfirmationBinding {
        return FragmentRequestEditWizardConfirmationBinding.inflate(
            inflater,
            container,
            attachToParent
        )
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment.
         *
         * @return A new instance of fragment RequestEditWizardConfirmationFragment.
         */
        @JvmStatic
        fun newInstance() =
            RequestEditWizardConfirmationFragment().apply {
                arguments = Bundle()
            }
    }
}
