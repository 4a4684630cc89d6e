/*
 * Shows a paged conversation with one partner user and sends new messages to that user. The base
 * list fragment loads pages from the conversation repository, both on the first load and on
 * loadMore. It takes the items from the HAL _embedded messages and renders them through
 * ConversationAdapter. onCreate must run before anything reads partnerUserId, because it copies
 * the partner id from the arguments that newInstance puts there. A send click calls sendMessage,
 * which starts the create request on an IO coroutine. Its callbacks return to the UI thread to
 * turn the input back on, show form errors, or clear the typed text on success.
 */
package org.renverel.cineamo.view.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.renverel.cineamo.databinding.FragmentUserMessageBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.system.extensions.setOnClickListenerPromise
import org.renverel.cineamo.view.android.AbstractApiListContentFragment
import org.renverel.cineamo.view.android.fragment.FragmentInterface
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.message.MessageDto
import org.renverel.cineamoMp.api.models.message.MessageInputDto
import org.renverel.cineamoMp.api.models.message.MessageList
import org.renverel.cineamoMp.system.deferred.DummyPromise
import org.renverel.cineamoMp.system.deferred.Promise
import org.renverel.cineamoMp.system.deferred.PromiseInterface

class UserMessageFragment :
    AbstractApiListContentFragment<FragmentUserMessageBinding, MessageList, MessageDto, MessageInputDto>(),
    FragmentInterface {

    /**
     * Each view accessor reads through the nullable binding on every call, so it yields null once
     * the view is destroyed, and every use goes through a safe call.
     */
    private val buttonMessageSend: ImageButton?
        get() = _binding?.buttonMessageSend
    private val loadingAnimation: ImageButton?
        get() = _binding?.loadingAnimation
    private val chatInput: TextInputEditText?
        get() = _binding?.chatInput

    /**
     * Assigned only in onCreate from the USER_ID argument; reading it when no arguments were
     * supplied throws, because the lateinit property was never set.
     */
    lateinit var partnerUserId: String
    /**
     * Copied from the stored user at create time; null when no user is held in dataService.
     */
    var ownUserId: Int? = null
    var refreshMessages: Boolean = false
    var createMessagePromise: Promise? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The !! throws if arguments exist but hold no USER_ID string.
            partnerUserId = it.getString(USER_ID)!!
        }
        ownUserId = applicationController.dataService.user?.id

    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentUserMessageBinding {
        return FragmentUserMessageBinding.inflate(inflater, container, attachToRoot)
    }

    override fun getItemModelClass(): Class<MessageDto> {
        return MessageDto::class.java
    }

    /**
     * A response without an _embedded block yields null, not an empty list.
     */
    override fun embeddedListItemsAccessor(content: HalResponse<MessageList>): List<MessageDto>? {
        return content._embedded?.messages
    }

    override fun getSwipeContainer(): SwipeRefreshLayout? {
        return _binding?.swipeContainer
    }

    override fun getFragmentId(): String {
        return FRAGMENT_ID
    }

    override fun getScreenName(): String {
        return FRAGMENT_ID
    }

    override fun init() {
        // Opened from UserMessageActivity.onCreate, initReAttach ran before the view existed.
        initReAttach()
    }

    override fun initReAttach() {
        // The button is wired only while the binding exists; sendMessage is passed by reference as
        // the click handler.
        buttonMessageSend?.let {
            it.setOnClickListenerPromise(::sendMessage)
        }
    }

    override fun initData() {
        // Uses the same repository call as loadMore; the base class's processPageLoad chooses
        // which page is fetched.
        processPageLoad(applicationController.apiUserConversationRepository)
    }

    override fun onListItemClick(l: RecyclerView?, view: View?, model: MessageDto, position: Int) {

    }


    override fun initAdapter(list: ArrayList<MessageDto>): AbstractRecycleAdapter<*, MessageDto, *> {
        return ConversationAdapter(
            context,
            list
        )
    }

    override fun loadMore() {
        processPageLoad(applicationController.apiUserConversationRepository)
    }

    fun sendMessage(view: View): PromiseInterface {
        // Input stays disabled while the request runs. The result and error callbacks turn it back on.
        loadingAnimation?.visibility = View.VISIBLE
        chatInput?.isEnabled = false

        val messageInputDto = MessageInputDto()
        // The partner id is kept as a String; a non-numeric value such as "abc" becomes a null
        // userId here rather than failing.
        messageInputDto.userId = partnerUserId.toIntOrNull()
        messageInputDto.text = chatInput?.text?.toString()

        // The request runs off the main thread, so both callbacks must go through runOnUiThread
        // before they touch any view.
        mainScope.launch(Dispatchers.IO) {
            applicationController.apiUserConversationRepository.create(
                messageInputDto,
                ApiResultHandler.createForm(
                    { result, formError ->
                        runOnUiThread {
                            // When the form is rejected, the field errors are shown and the typed
                            // text is kept so the user can correct it.
                            formError?.let {
                                setErrorMessages(it)
                            }
                            loadingAnimation?.visibility = View.GONE
                            chatInput?.isEnabled = true
                            // The input is cleared only when a result arrives; after a form error
                            // the text stays in place.
                            if(result != null) {
                                chatInput?.setText("")
                            }
                            hideLoadingOverlay()
                        }
                    },
                    { message, code ->
                        runOnUiThread {
                            loadingAnimation?.visibility = View.GONE
                            chatInput?.isEnabled = true
                            // Other failures go to the base processError with the server message
                            // and status code.
                            processError(
                                message,
                                code
                            )
                        }
                    }
                ))
        }

        // The coroutine is only launched, so this returns before the request finishes; when no
        // promise is held, a DummyPromise is returned instead.
        return createMessagePromise ?: DummyPromise()
    }

    override fun notify(success: Boolean, resultValue: String?, requestId: String) {
        // Resolves the held promise with the success flag; does nothing when none is held.
        createMessagePromise?.setResult(success)
    }

    companion object {
        const val FRAGMENT_ID = "user_message"
        const val USER_ID = "user_id"

        /**
         * Puts the USER_ID string that onCreate requires.
         */
        @JvmStatic
        fun newInstance(
            userId: String
        ) =
            UserMessageFragment().apply {
                arguments = Bundle().apply {
                    putString(USER_ID, userId)
                }
            }
    }


    fun scheduleLoad() {

    }
}
