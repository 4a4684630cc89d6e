/*
 * Shows an error dialog whose title and description come from the arguments set by newInstance and
 * read in onCreate. onAttach must run first, because it fills the logger that the report button
 * and failure() use. In onStart the text is shown with a closing prompt. The report button writes
 * the description into a new temp file in the cache directory, adding every buffered log line when
 * the logger is an AndroidLogger. It then asks the FCM provider for a token and logs when none
 * comes back.
 */
package org.renverel.cineamo.view.system

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import java.io.File
import org.renverel.cineamo.R
import org.renverel.cineamo.backend.ApplicationController
import org.renverel.cineamo.databinding.FragmentErrorBinding
import org.renverel.cineamo.system.extensions.setOnClickListenerSpecial
import org.renverel.cineamo.util.logger.AndroidLogger
import org.renverel.cineamoMp.backend.repository.helper.FailureHelperInterface
import org.renverel.cineamoMp.util.helper.LoggerInterface

class ErrorFragment : DialogFragment(), FailureHelperInterface
{
    private var title: String? = null
    private var description: String? = null

    private var _binding: FragmentErrorBinding? = null
    // Throws if read before onCreateView has inflated the view; the getters below use _binding? so
    // they do nothing when there is no view.
    private val binding get() = _binding!!

    private val labelTitle get() = _binding?.labelTitle
    private val viewDescription get() = _binding?.viewDescription

    private val buttonErrorShare get() = _binding?.buttonErrorShare
    private val buttonErrorReport get() = _binding?.buttonErrorReport


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            title = it.getString(TITLE)
            description = it.getString(DESCRIPTION)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentErrorBinding.inflate(inflater, container, false)
        return binding.root
    }


    private lateinit var logger: LoggerInterface
    override fun onAttach(context: Context) {
        super.onAttach(context)

        logger = ApplicationController.getInstance(context).logger
    }

    override fun onStart() {
        super.onStart()

        buttonErrorShare?.visibility = View.GONE
        val context = requireContext()
        // Falls back to the generic error string when the arguments carried no title.
        labelTitle?.text = title ?: getString(R.string.error)

        // The description, if any, is followed by a blank line and then the prompt; e.g. "Timeout"
        // gives "Timeout\n\n" plus the prompt, while a null description leaves only the prompt.
        var newDescription: String = ""
        description?.let { newDescription += it + "\n\n" }
        newDescription += "Fehlermeldung senden?"
        viewDescription?.text = newDescription

        buttonErrorShare?.visibility = View.INVISIBLE
        buttonErrorReport?.visibility = View.VISIBLE

        buttonErrorReport?.setOnClickListenerSpecial {
            val reportApplicationController = ApplicationController.getInstance(context)
            val file = File.createTempFile("report", ".log", context.cacheDir)
            var fileContent = "Android: " + description
            // Local copy of the lateinit property so that the is-check below can smart-cast it to
            // AndroidLogger.
            val logger = logger
            if (logger is AndroidLogger) {
                for (str in logger.readAll()) {
                    fileContent += str
                }
            }
            file.writeText(fileContent)
            reportApplicationController.fcmInstanceProvider.getTokenByCallback { instance ->
                if (instance == null) {
                    reportApplicationController.logger.log(ErrorFragment::class, "fcm is null!")
                }
            }
        }
    }

    // Called through FailureHelperInterface; it only logs the code and message, and it needs
    // onAttach to have set logger.
    override fun failure(message: String?, code: Int?) {
        logger.log(ErrorFragment::class, "failure while error report: code=$code // message=$message!")
    }

    companion object {
        const val TAG = "error_message"
        private const val TITLE = "title"
        private const val DESCRIPTION = "_description"

        @JvmStatic
        fun newInstance(title: String, description: String) : ErrorFragment {
            return ErrorFragment().apply {
                arguments = Bundle().apply {
                    putString(TITLE, title)
                    putString(DESCRIPTION, description)
                }
            }
        }
    }
}
