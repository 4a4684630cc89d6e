/*
 * Shows the signed-in user's conversations as a paged, swipe-refreshable list built from the API.
 * initData and loadMore both pass apiUserConversationRepository to processPageLoad, and
 * embeddedListItemsAccessor takes the MessageDto items out of each HAL response.
 * ConversationAdapter renders the items. Tapping a row opens the "user_message" fragment with the
 * sender's id, which is the same route UserMessageActivity opens.
 */
package org.renverel.cineamo.view.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import java.util.ArrayList

import org.renverel.cineamo.databinding.FragmentConversationBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.view.android.AbstractApiListContentFragment
import org.renverel.cineamo.view.android.fragment.FragmentInterface
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.message.MessageDto
import org.renverel.cineamoMp.api.models.message.MessageInputDto
import org.renverel.cineamoMp.api.models.message.MessageList

class ConversationFragment: AbstractApiListContentFragment<FragmentConversationBinding, MessageList, MessageDto, MessageInputDto>(), FragmentInterface {
    companion object {
        const val FRAGMENT_ID = "conversation"

        /**
         * Returns a factory, so each call to the lambda builds a new fragment.
         */
        fun newInstanceCallback(): () -> Fragment {
            return {newInstance()}
        }

        @JvmStatic
        fun newInstance() = ConversationFragment().apply {
            arguments = Bundle().apply { }
        }
    }

    override fun getFragmentId() = FRAGMENT_ID

    override fun getScreenName(): String = FRAGMENT_ID

    /**
     * Null when there is no binding, for example before the view exists.
     */
    override fun getSwipeContainer(): SwipeRefreshLayout? = _binding?.swipeContainer

    override fun getItemModelClass(): Class<MessageDto> = MessageDto::class.java

    override fun init() {}

    override fun initReAttach() {}

    override fun embeddedListItemsAccessor(content: HalResponse<MessageList>): List<MessageDto>? {
        // Yields null when the response has no _embedded block or that block has no messages.
        return content._embedded?.messages
    }

    override fun initData() {
        processPageLoad(applicationController.apiUserConversationRepository)
    }

    override fun initAdapter(list: ArrayList<MessageDto>): AbstractRecycleAdapter<*, MessageDto, *> {
        // requireContext throws if the fragment is not attached when the adapter is built.
        return ConversationAdapter(requireContext(), list)
    }

    override fun loadMore() {
        // Makes the same call as initData; which page is fetched is left to processPageLoad.
        processPageLoad(applicationController.apiUserConversationRepository)
    }

    override fun onListItemClick(l: RecyclerView?, v: View?, model: MessageDto, position: Int) {
        // redirect to the conversation with the message's sender
        val data = applicationController.dataService
        val user = data.user
        // A tap only navigates while a user is present in dataService; otherwise nothing happens.
        if (user != null) {
            val id = model.senderId
            val fragmentIntent = FragmentIntent("user_message")
            // Uses the same key that UserMessageActivity reads, passing the sender id as a string.
            fragmentIntent.setParameter(UserMessageActivity.USER_ID, id.toString())
            openFragment(fragmentIntent)
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentConversationBinding {
        return FragmentConversationBinding.inflate(inflater, container, attachToParent)
    }

}
