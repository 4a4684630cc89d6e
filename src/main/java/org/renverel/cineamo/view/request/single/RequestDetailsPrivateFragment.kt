/*
 * Shows the details of a private request by reading a unique identifier from the fragment
 * arguments and loading that single request through the event request repository. newInstance
 * writes the identifier into the arguments, and onCreate reads it back before the superclass's
 * onCreate runs, so uniqueId is already set when startLoading reads it.
 */
package org.renverel.cineamo.view.request.single

import android.os.Bundle

class RequestDetailsPrivateFragment : RequestDetailsFragment() {
    lateinit var uniqueId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        this.arguments?.let {
            // The default is null, and uniqueId is assigned only when arguments exist.
            uniqueId = it.getString(UNIQUE_ID, null)
        }
        super.onCreate(savedInstanceState)
    }

    override fun startLoading() {
        // Loads by the unique identifier rather than by a request id, using the application
        // controller's event request repository.
        loadSingleById(
            uniqueId,
            applicationController.apiEventRequestRepository
        )
    }

    override fun getFragmentId(): String {
        return FRAGMENT_ID
    }

    companion object {
        const val FRAGMENT_ID = "request_details_private"
        const val UNIQUE_ID = "unique_id"

        /**
         * Create a new instance of fragment [RequestDetailsPrivateFragment].
         *
         * @param uniqueId Unique identifier of the request.
         * @return A new instance of fragment [RequestDetailsPrivateFragment].
         */
        @JvmStatic
        fun newInstance(uniqueId: String) : RequestDetailsPrivateFragment {
            return RequestDetailsPrivateFragment().apply {
                arguments = Bundle().apply {
                    putString(UNIQUE_ID, uniqueId)
                    putString("request_id", "")
                }
            }
        }
    }
}
