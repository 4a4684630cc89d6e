/*
 * Shows one message as a notification detail and lets the user open a conversation with its
 * sender. onCreate reads the message id from the arguments, with -1 meaning none. initReAttach
 * then loads the message by that id from the message repository. The loaded MessageDto is rendered
 * in setContent, which also stores senderId. openMessageActivity depends on that stored value, so
 * it should run only after content has been shown.
 */
package org.renverel.cineamo.view.messaging

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import kotlin.jvm.JvmStatic
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.cinemaImageAndName.CinemaImageAndName
import org.renverel.cineamo.databinding.FragmentNotificationDetailBinding
import org.renverel.cineamo.view.android.AbstractApiContentFragment
import org.renverel.cineamo.view.android.fragment.BottomNavigationHiddenInterface
import org.renverel.cineamo.view.android.fragment.MenuHiddenInterface
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.message.UserMessageFragment
import org.renverel.cineamoMp.api.models.message.MessageDto

class NotificationDetailFragment : AbstractApiContentFragment<FragmentNotificationDetailBinding, Any, MessageDto>(),
        BottomNavigationHiddenInterface, MenuHiddenInterface {

    /**
     * Stays -1 when there are no arguments or the argument is -1, and then initReAttach loads
     * nothing.
     */
    private var notificationId: Int = -1

    /**
     * The user who sent the shown message, set when it is loaded; the conversation opens with them.
     */
    private var senderId: Int? = null

    private val cinemaView: CinemaImageAndName?
        get() = _binding?.cinemaView
    private val labelNotificationTitle: TextView?
        get() = _binding?.labelNotificationTitle
    private val labelNotificationDescription: TextView?
        get() = _binding?.labelNotificationDescription

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // With -1 as the default, a missing key is treated the same as an absent id.
            val id = it.getInt(NOTIFICATION_ID, -1)
            if (id != -1) {
                this.notificationId = id
            }

        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentNotificationDetailBinding {
        return FragmentNotificationDetailBinding.inflate(inflater, container, attachToRoot)
    }

    override fun init() {

    }

    override fun initReAttach() {
        if (notificationId != -1)
            // The id is sent as a string, and the load is repeated on every re-attach, so the
            // content is fetched again.
            loadSingleById(notificationId.toString(), applicationController.apiMessageRepository)
    }

    override fun getFragmentId(): String {
        return FRAGMENT_ID
    }

    override fun getScreenName(): String {
        return FRAGMENT_ID
    }

    override fun setContent(content: MessageDto) {
        stackActivity.globalLayoutHandler.setActionBarHeaderImageFromResource(R.drawable.im_notification)

        val cinema = content._embedded?.cinema
        // The cinema block is shown only when the message embeds a cinema; otherwise it is set to
        // GONE, so no cinema from an earlier message stays visible.
        cinema?.let {
            cinemaView?.cinema = it
            cinemaView?.visibility = View.VISIBLE
        } ?: run {
            cinemaView?.visibility = View.GONE
        }

        labelNotificationTitle?.text = content.title
        labelNotificationDescription?.text = content.text
        // Kept for openMessageActivity, which passes it on as the conversation partner.
        senderId = content.senderId
    }

    fun openMessageActivity(view: View) {
        val fragmentIntent = FragmentIntent(UserMessageFragment.FRAGMENT_ID)
        // Passed as a string under the USER_ID key that UserMessageFragment reads. If no content
        // has loaded yet, the null id becomes the text "null", which UserMessageFragment's
        // toIntOrNull turns into a null userId.
        fragmentIntent.setParameter(UserMessageFragment.USER_ID, senderId.toString())
        openFragment(fragmentIntent)
    }

    override fun notify(success: Boolean, resultValue: String?, requestId: String) {
        TODO("not implemented")
    }

    override fun processError(message: String, code: Int) {
        // A 400 response only hides the overlay
        if( code == 400 ) {
            hideLoadingOverlay()
            return
        }

        // Every code other than 400 falls through to the base error handling.
        super.processError(message, code)
    }

    companion object {
        const val FRAGMENT_ID = "notification_detail"
        const val NOTIFICATION_ID = "notification_id"

        @JvmStatic
        fun newInstance(notificationId: Int) =
            NotificationDetailFragment().apply {
                arguments = Bundle().apply {
                    putInt(NOTIFICATION_ID, notificationId)
                }
            }

        /**
         * Construction is deferred; each call of the returned lambda builds a new fragment with
         * the same notification id.
         */
        fun newInstanceCallback(notificationId: Int): () -> Fragment {
            return { newInstance(notificationId) }
        }
    }
}
