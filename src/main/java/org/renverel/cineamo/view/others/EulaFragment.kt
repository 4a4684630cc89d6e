/*
 * Full-screen fragment that shows a fixed end user license agreement as plain text. The text lives
 * in one string property and is written into the binding's eula text view each time initReAttach
 * runs, not in init. The fragment implements the bottom-navigation-hidden and menu-hidden
 * interfaces and reports "eula" as both its screen name and fragment id. Pressing the up arrow
 * sends a back press to the hosting stack activity. New instances come from newInstance, which
 * attaches an empty argument bundle that onCreate never reads.
 */
package org.renverel.cineamo.view.others

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.ViewGroup

import kotlin.jvm.JvmStatic

import org.renverel.cineamo.databinding.FragmentEulaBinding
import org.renverel.cineamo.view.android.AbstractFragment
import org.renverel.cineamo.view.android.fragment.BottomNavigationHiddenInterface
import org.renverel.cineamo.view.android.fragment.MenuHiddenInterface

/**
 * The view binding comes from FragmentEulaBinding. The request and init hooks of AbstractFragment
 * are left empty, so the only behaviour is showing the text and handling the up arrow.
 */
class EulaFragment : AbstractFragment<FragmentEulaBinding>(), BottomNavigationHiddenInterface,
    MenuHiddenInterface {

    /**
     * Public instance property built by concatenating string literals. Paragraphs are separated by
     * newlines, and each numbered clause starts with a tab, its number and another tab. The last
     * clause ends with the Unicode line separator character, followed by the plain words "Agree"
     * and "Decline" joined by a space, so these show as part of the same text view rather than as
     * buttons.
     */
    val EULA_TEXT = "cineamo App End User License Agreement\nThis End User License Agreement (“Agreement”) is between you and cineamo and governs use of this app made available through the Apple App Store. By installing the cineamo App, you agree to be bound by this Agreement and understand that there is no tolerance for objectionable content. If you do not agree with the terms and conditions of this Agreement, you are not entitled to use the cineamo App.\n" +
            "In order to ensure cineamo provides the best experience possible for everyone, we strongly enforce a no tolerance policy for objectionable content. If you see inappropriate content, please use the \"Report as offensive\" feature found under each post.\n" +
            "\t1\tParties This Agreement is between you and cineamo only, and not Apple, Inc. (“Apple”). Notwithstanding the foregoing, you acknowledge that Apple and its subsidiaries are third party beneficiaries of this Agreement and Apple has the right to enforce this Agreement against you. cineamo, not Apple, is solely responsible for the cineamo App and its content.\n" +
            "\t2\tPrivacy cineamo may collect and use information about your usage of the cineamo App, including certain types of information from and about your device. cineamo may use this information, as long as it is in a form that does not personally identify you, to measure the use and performance of the cineamo App.\n" +
            "\t3\tLimited License cineamo grants you a limited, non-exclusive, non-transferable, revocable license to use thecineamo App for your personal, non-commercial purposes. You may only use thecineamo App on Apple devices that you own or control and as permitted by the App Store Terms of Service.\n" +
            "\t4\tAge Restrictions By using the cineamo App, you represent and warrant that (a) you are 17 years of age or older and you agree to be bound by this Agreement; (b) if you are under 17 years of age, you have obtained verifiable consent from a parent or legal guardian; and (c) your use of the cineamo App does not violate any applicable law or regulation. Your access to the cineamo App may be terminated without warning if cineamo believes, in its sole discretion, that you are under the age of 17 years and have not obtained verifiable consent from a parent or legal guardian. If you are a parent or legal guardian and you provide your consent to your child's use of the cineamo App, you agree to be bound by this Agreement in respect to your child's use of the cineamo App.\n" +
            "\t5\tObjectionable Content Policy Content may not be submitted to cineamo, who will moderate all content and ultimately decide whether or not to post a submission to the extent such content includes, is in conjunction with, or alongside any, Objectionable Content. Objectionable Content includes, but is not limited to: (i) sexually explicit materials; (ii) obscene, defamatory, libelous, slanderous, violent and/or unlawful content or profanity; (iii) content that infringes upon the rights of any third party, including copyright, trademark, privacy, publicity or other personal or proprietary right, or that is deceptive or fraudulent; (iv) content that promotes the use or sale of illegal or regulated substances, tobacco products, ammunition and/or firearms; and (v) gambling, including without limitation, any online casino, sports books, bingo or poker.\n" +
            "\t6\tWarranty cineamo disclaims all warranties about the cineamo App to the fullest extent permitted by law. To the extent any warranty exists under law that cannot be disclaimed, cineamo, not Apple, shall be solely responsible for such warranty.\n" +
            "\t7\tMaintenance and Support cineamo does provide minimal maintenance or support for it but not to the extent that any maintenance or support is required by applicable law, cineamo, not Apple, shall be obligated to furnish any such maintenance or support.\n" +
            "\t8\tProduct Claims cineamo, not Apple, is responsible for addressing any claims by you relating to the cineamo App or use of it, including, but not limited to: (i) any product liability claim; (ii) any claim that the cineamo App fails to conform to any applicable legal or regulatory requirement; and (iii) any claim arising under consumer protection or similar legislation. Nothing in this Agreement shall be deemed an admission that you may have such claims.\n" +
            "\t9\tThird Party Intellectual Property Claims cineamo shall not be obligated to indemnify or defend you with respect to any third party claim arising out or relating to the cineamo App. To the extent cineamo is required to provide indemnification by applicable law, cineamo, not Apple, shall be solely responsible for the investigation, defense, settlement and discharge of any claim that the cineamo App or your use of it infringes any third party intellectual property right.\u2028" + "Agree" + " " + "Decline"

    /**
     * Left empty. The only content, the agreement text, is written in initReAttach.
     */
    override fun init() {

    }

    /**
     * Any request result delivered to this fragment is ignored.
     */
    override fun notify(success: Boolean, resultValue: String?, requestId: String) {

    }

    override fun initReAttach() {
        // Safe calls mean nothing happens while no binding exists. Each call overwrites the text
        // in whatever binding is current at that moment.
        _binding?.eulaText?.text = EULA_TEXT
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentEulaBinding {
        // attachToParent is passed straight through to the generated binding's inflate.
        return FragmentEulaBinding.inflate(inflater, container, attachToParent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the home (up) item is handled here. Any other item goes to super unchanged.
        if (item.itemId == android.R.id.home) {
            stackActivity.onBackPressed()
        }
        // Even after a home press the event still reaches super, so the value returned is the one
        // super decides.
        return super.onOptionsItemSelected(item)
    }

    override fun getScreenName(): String {
        // Same string as FRAGMENT_ID, written out as a literal rather than referring to the
        // constant.
        return "eula"
    }

    override fun getFragmentId(): String {
        return FRAGMENT_ID
    }

    companion object {

        /**
         * Returned by getFragmentId.
         */
        const val FRAGMENT_ID = "eula"

        /**
         * Creates a new instance of this fragment with an empty argument bundle.
         *
         * @return A new instance of fragment EulaFragment.
         */
        @JvmStatic
        fun newInstance(): EulaFragment {
            val args = Bundle()
            val fragment = EulaFragment()
            // An empty bundle is attached, so arguments is non-null in onCreate and its let block
            // runs, doing nothing.
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No argument keys are read; the block is empty.
        arguments?.let {

        }
    }
}
