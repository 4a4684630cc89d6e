/*
 * Edits the text of one existing request-chat comment. newInstance stores the comment id in the
 * arguments, and onCreate reads it back, marking the screen as new when no id was given.
 * onActivityCreated then either restores the comment from saved state or loads it by id, and
 * setContent copies the loaded comment into the input. The save button sends an update through the
 * shared comment repository. notify resolves the button's promise and calls finish once the update
 * succeeds.
 */
package org.renverel.cineamo.view.requestChat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import org.renverel.cineamo.custom.view.buttons.ButtonCyanFilled
import org.renverel.cineamo.custom.view.textinput.textInputOnGradientBg.TextInputOnGradientBg
import org.renverel.cineamo.databinding.FragmentRequestChatEditBinding
import org.renverel.cineamo.view.android.AbstractApiContentFragment
import org.renverel.cineamo.view.android.getJsonableClass
import org.renverel.cineamo.view.android.putJsonableClass
import org.renverel.cineamo.view.android.fragment.BottomNavigationFragmentInterface
import org.renverel.cineamo.view.android.fragment.MenuHiddenInterface
import org.renverel.cineamoMp.api.models.eventRequestOrganizationComment.EventRequestOrganizationCommentDto
import org.renverel.cineamoMp.api.models.eventRequestOrganizationComment.EventRequestOrganizationCommentInputDto
import org.renverel.cineamoMp.system.deferred.DummyPromise
import org.renverel.cineamoMp.system.deferred.Promise
import org.renverel.cineamoMp.system.deferred.PromiseInterface

class RequestChatEditFragment : AbstractApiContentFragment<FragmentRequestChatEditBinding, EventRequestOrganizationCommentInputDto, EventRequestOrganizationCommentDto>(),
    BottomNavigationFragmentInterface, MenuHiddenInterface {
    override fun getBottomNavigationId(): Int = 0 // request chat does not show the bottom navigation

    companion object {
        const val INSERT_REQUEST = "insert"
        const val UPDATE_REQUEST = "update"

        const val FRAGMENT_ID = "request_chat_edit"
        /**
         * This argument key is also set by RequestChatListFragment when it opens this screen, so
         * both sides must keep using the same constant.
         */
        const val REQUEST_CHAT_ID = "request_chat_id"
        const val REQUEST_ID = "request_id"


        @JvmStatic
        fun newInstance(
            chatId: Int,
            threadId: String? = null
            ): RequestChatEditFragment {
            val fragment = RequestChatEditFragment()

            val bundle = Bundle().also {
                it.putInt(REQUEST_CHAT_ID, chatId)
                it.putString(REQUEST_ID, threadId)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Null means no id argument was given, since -1 is the absent marker in both the arguments and
     * the saved state.
     */
    private var requestChatId: Int? = null
    var isNewChat = false
    private val button: ButtonCyanFilled?
        get() = _binding?.buttonSaveRequest
    private val input: TextInputOnGradientBg?
        get() = _binding?.inputChat

    /**
     * Starts as an empty DTO and is replaced by the loaded or restored comment; its id is what
     * createChat sends in the update.
     */
    var oldChat = EventRequestOrganizationCommentDto()
    /**
     * Becomes true only once oldChat holds fetched or restored data, so onSaveInstanceState never
     * persists the empty starting DTO.
     */
    private var chatLoaded = false

    var createCommentPromise: Promise? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getInt falls back to -1 when the key is missing, so a bundle without REQUEST_CHAT_ID
            // leaves requestChatId null and isNewChat true.
            it.getInt(REQUEST_CHAT_ID, -1).let { chatId ->
                if (chatId != -1) {
                    requestChatId = chatId
                }
            }
        }
        isNewChat = requestChatId == null
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // On recreation the saved comment is reused instead of calling the API again; if it had
        // not loaded before state was saved, loading starts over.
        if (savedInstanceState != null) {
            isNewChat = savedInstanceState.getBoolean("new")
            // Saved as -1 when requestChatId was null, so in that case the restored value is -1
            // rather than null.
            requestChatId = savedInstanceState.getInt("id")
            val chat: EventRequestOrganizationCommentDto? = savedInstanceState.getJsonableClass("chat", EventRequestOrganizationCommentDto::class.java)
            if (chat != null) {
                oldChat = chat
                chatLoaded = true
            } else {
                initData()
            }
        } else {
            initData()
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        if (chatLoaded) {
            outState.putJsonableClass("chat", oldChat)
        }
        outState.putBoolean("new", isNewChat)
        outState.putInt("id", requestChatId ?: -1)
    }

    override fun init() { }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    )= FragmentRequestChatEditBinding.inflate(inflater, container, attachToParent)

    override fun getFragmentId() = FRAGMENT_ID

    override fun getScreenName() = FRAGMENT_ID

    /**
     * For an existing comment, loads it by its id turned into a string through the comment
     * repository; a new chat loads nothing here.
     */
    protected fun initData() {
        if (!isNewChat) {
            requestChatId?.let {
                loadSingleById(it.toString(), applicationController.apiEventRequestOrganizationCommentRepository)

            }
        }
    }

    override fun initReAttach() {
        // The button is looked up through the current binding, so the listener is set again on
        // each reattach; it receives the promise createChat returns.
        button?.setOnClickListenerPromise { createChat() }
    }

    override fun setContent(content: EventRequestOrganizationCommentDto) {
        oldChat = content
        chatLoaded = true
        input?.text = oldChat.text
    }

    private fun createChat(): PromiseInterface {
        // A fresh promise for each save, kept in a field so notify can resolve it when the update
        // reply arrives.
        createCommentPromise = Promise()

        val reqChat = EventRequestOrganizationCommentInputDto().also {
            it.id = oldChat.id
            it.text = input?.text
        }
        // Only the id and the current input text are filled in; the other fields of the input DTO
        // keep their defaults.
        updateData(reqChat, applicationController.apiEventRequestOrganizationCommentRepository, UPDATE_REQUEST)

        return (createCommentPromise ?: DummyPromise())
    }

    override fun notify(success: Boolean, resultValue: String?, requestId: String) {
        // The button promise gets the outcome on success and on failure alike, but only success
        // leaves the screen.
        createCommentPromise?.setResult(success)

        if (success) {
            finish()
        }
    }

}
