package org.renverel.cineamo.view.talk.adapter

import android.graphics.Typeface
import android.view.View

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.renverel.cineamo.R
import org.renverel.cineamo.backend.ApplicationController
import org.renverel.cineamo.custom.view.editTagLayout.TagsEditText
import org.renverel.cineamo.system.extensions.DateExtension.Functions.fromString_yyyyMMddTHHmmssZ
import org.renverel.cineamo.system.extensions.ViewExtension.Functions.setVisibleOrGone
import org.renverel.cineamo.system.extensions.getString
import org.renverel.cineamo.system.extensions.setOnClickListenerSpecial
import org.renverel.cineamo.util.date._timeAgo
import org.renverel.cineamo.util.user.UserHelper.Companion.getName
import org.renverel.cineamo.view.android.activity.AbstractFragmentStackActivity
import org.renverel.cineamo.view.android.helper.ContextProvider
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.tag.TalkTagList
import org.renverel.cineamoMp.api.models.talk.TalkDto
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameter
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters
import org.renverel.cineamoMp.backend.ApplicationControllerInterface
import org.renverel.cineamoMp.constants.CreatorType
import org.renverel.cineamoMp.system.date.Date

interface TalkAdapterHelper : ContextProvider {
    /**
     * Set's the edit thread button visible depending if the current user created the thread
     */
    fun setButtonVisibility(applicationController: ApplicationControllerInterface, viewHolder: TalkAdapter.ViewHolder, thread: TalkDto) {
        // Editable only when the logged-in user's id is known and equals the thread author's id.
        val isEditable = applicationController.dataService.user?.id != null && applicationController.dataService.user?.id == thread._embedded?.user?.id
        viewHolder.buttonEditThread.setVisibleOrGone(isEditable)
    }

    /**
     * Sets the edit thread button listeners
     */
    fun setButtonListeners(applicationController: ApplicationControllerInterface, threadAdapter: TalkAdapter, viewHolder: TalkAdapter.ViewHolder, thread: TalkDto) {
        val isEditable = applicationController.dataService.user?.id == thread._embedded?.user?.id
        // The thread id travels on the button's tag so the popup menu can tell which thread was
        // clicked.
        viewHolder.buttonEditThread.tag = thread.id
        // isEditable is captured when the row is bound. The listener is replaced on every bind, so
        // a recycled row never keeps an old thread's decision.
        viewHolder.buttonEditThread.setOnClickListenerSpecial { view ->
            if (isEditable) {
                // Nothing opens when no context is available.
                getContext()?.let { threadAdapter.showPopupMenu(it, view, threadAdapter.itemListenerInterface) }
            }
        }
    }

    /**
     * Hides the new identifier card and resets the text to normal weight
     */
    fun setIsNewIdentifier(applicationController: ApplicationControllerInterface, viewHolder: TalkAdapter.ViewHolder, thread: TalkDto) {
        val isMyThread = applicationController.dataService.user?.id == thread._embedded?.user?.id
        // Always hidden, whoever wrote the thread.
        viewHolder.isNewIdentifier.visibility = View.GONE
        // Keeps the current font family but resets the style to normal, undoing any bold left on a
        // recycled row.
        viewHolder.text.setTypeface(viewHolder.text.typeface, Typeface.NORMAL)
    }

    /**
     * Sets the profile image and the user id
     */
    fun setProfileImage(viewHolder: TalkAdapter.ViewHolder, stackActivity: AbstractFragmentStackActivity<*>, thread: TalkDto) {
        val user = thread._embedded?.user
        // Rows with a deleted author get no id or image. A missing author also sets the id and
        // image to null.
        if (user == null || user.isDeleted != true) {
            viewHolder.profileImage.userId = user?.id
            viewHolder.profileImage.stackActivity = stackActivity
            viewHolder.profileImage.setProfileImage(user?.profileImageUrl)
        } else {
            viewHolder.profileImage.userId = null
            viewHolder.profileImage.stackActivity = stackActivity
            viewHolder.profileImage.setProfileImage(null)
        }
    }

    /**
     * Sets the username depending on the creator type and dims it if the user was deleted.
     */
    fun setUsername(viewHolder: TalkAdapter.ViewHolder, thread: TalkDto) {
        val user = thread._embedded?.user

        // creatorType is stored as an int and matched against enum ordinals, so reordering
        // CreatorType changes which label is shown.
        var name: String? = when (thread.creatorType) {
            CreatorType.CINEMA.ordinal ->
                getContext().getString(R.string.navigation_drawer_cinema)
            CreatorType.ADMIN.ordinal ->
                getContext().getString(R.string.nav_header_title)
            else -> user?.getName(getContext())
        }
        // Alpha is reset in the else branch because a recycled row may still be dimmed.
        if (user?.isDeleted == true) {
            viewHolder.userName.alpha = 0.5F
        } else {
            viewHolder.userName.alpha = 1F
        }
        viewHolder.userName.text = name
        // Both tags are null when the thread has no embedded user.
        viewHolder.userName.tag = user?.id
        viewHolder.profileImage.tag = user?.id
    }

    /**
     * Sets the topic of the thread
     */
    fun setTopic(viewHolder: TalkAdapter.ViewHolder, thread: TalkDto) {
        viewHolder.topic.text = thread.topic
    }

    /**
     * Sets the time ago label
     */
    fun setTimeAgoLabel(viewHolder: TalkAdapter.ViewHolder, thread: TalkDto) {
        // The age is measured against the current time at bind, so it only refreshes when the row
        // is rebound. An edited thread shows its edit time as last edited; any other its creation
        // time.
        thread.updatedDatetime?.let {
            fromString_yyyyMMddTHHmmssZ(it)?.let {
                date_ ->
                    viewHolder.timeAgoLabel.text = getContext()?.let {
                        context ->
                            _timeAgo(context, date_, Date(), getContext().getString(R.string.last_edited))
                    }
            }
        } ?: thread.createdDatetime?.let { fromString_yyyyMMddTHHmmssZ(it) }?.let {
            date_ ->
                viewHolder.timeAgoLabel.text = getContext()?.let {
                    context ->
                            _timeAgo(context, date_, Date())
                }
        }
    }

    /**
     * Sets the text of the thread
     */
    fun setThreadText(viewHolder: TalkAdapter.ViewHolder, thread: TalkDto) {
        viewHolder.text.text = thread.text
    }

    /**
     * Clears the tags, then loads the thread's first page of tags
     */
    fun setHashTags(viewHolder: TalkAdapter.ViewHolder, thread: TalkDto) {
        // Cleared first so a recycled row does not show another thread's tags.
        viewHolder.tags.setTags(arrayOf<String>())
        viewHolder.tags.tag = thread.id
        val context = getContext() ?: return
        MainScope().launch(Dispatchers.IO) {
            ApplicationController.getInstance(context).apiTalkTagRepository.get(
                UrlQueryParameters(listOf(UrlQueryParameter("threadId", thread.id))),
                ApiResultHandler.createPagination(
                    callback = { response: HalResponse<TalkTagList> ->
                        MainScope().launch {
                            // Skipped when the row has been bound to another thread meanwhile.
                            if (viewHolder.tags.tag == thread.id) {
                                viewHolder.tags.setTags(response._embedded?.threadTags.orEmpty()
                                    .map { TagsEditText.PREFIX + it.text.replace("#", "") }.toTypedArray())
                            }
                        }
                    },
                    failureCallback = { _, _ -> }
                )
            )
        }
    }

    fun setCommentCounter(viewHolder: TalkAdapter.ViewHolder, thread: TalkDto) {
        viewHolder.commentCounter.text = (thread.commentsCount ?: 0).toString()
    }
}
