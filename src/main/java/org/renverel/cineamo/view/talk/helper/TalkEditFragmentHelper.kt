/*
 * Fills and wires the talk edit form. setupInputs copies a TalkDto's topic and text into the
 * fields, starts the paged tag load and sets up two mutually exclusive visibility checkboxes that
 * mirror the fragment's global flag. Tags are fetched page by page on the IO dispatcher, gathered
 * across recursive calls, and written to the tags field on the UI thread once the last page has
 * been passed. The loading overlay stays up until then, or until a request fails.
 */
package org.renverel.cineamo.view.talk.helper

import android.view.MotionEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.renverel.cineamo.custom.view.editTagLayout.TagsEditText
import org.renverel.cineamo.view.android.helper.ContextProvider
import org.renverel.cineamo.view.talk.TalkEditFragment
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.tag.TalkTagDto
import org.renverel.cineamoMp.api.models.tag.TalkTagList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameter
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters
import org.renverel.cineamoMp.api.models.talk.TalkDto

interface TalkEditFragmentHelper: ContextProvider {

    fun setupVisibilityCheckbox(talkEditFragment: TalkEditFragment) {
        // These two values only hold until checkAndSetGlobal at the end of this method overwrites
        // both with the fragment's global flag.
        talkEditFragment.checkboxAllCinemas?.isChecked = talkEditFragment.oldThread._embedded?.cinema?.id != null
        talkEditFragment.checkboxCurrentCinema?.isChecked = talkEditFragment.checkboxAllCinemas?.isChecked != true

        // Only a new thread can change its visibility. For an existing thread both boxes stay
        // visible but are disabled.
        if (talkEditFragment.isNewThread) {
            talkEditFragment.checkboxAllCinemas?.setOnCheckedChangeListener { buttonView, isChecked ->
                checkAndSetGlobal(talkEditFragment, isChecked)
            }
            talkEditFragment.checkboxCurrentCinema?.setOnCheckedChangeListener { buttonView, isChecked ->
                checkAndSetGlobal(talkEditFragment, !isChecked)
            }
        } else {
            talkEditFragment.checkboxAllCinemas?.isEnabled = false
            talkEditFragment.checkboxCurrentCinema?.isEnabled = false
        }

        // With listeners attached, this call can re-enter checkAndSetGlobal through them. It
        // settles after one round, because CompoundButton notifies only when the checked state
        // actually changes.
        checkAndSetGlobal(talkEditFragment, talkEditFragment.global)
    }

    /**
     * Keeps exactly one box checked and stores the choice in talkEditFragment.global, which
     * setupVisibilityCheckbox reads back.
     */
    fun checkAndSetGlobal(talkEditFragment: TalkEditFragment, global: Boolean) {
        talkEditFragment.checkboxAllCinemas?.isChecked = global
        talkEditFragment.checkboxCurrentCinema?.isChecked = !global
        talkEditFragment.global = global
    }

    fun setupInputs(talkEditFragment: TalkEditFragment, content: TalkDto) {
        talkEditFragment.containerTopic?.text = content.topic
        talkEditFragment.containerText?.text = content.text

        loadAndSetAllTalkTags(talkEditFragment)
        setupVisibilityCheckbox(talkEditFragment)
    }

    fun setOnTouchListener(talkEditFragment: TalkEditFragment) {
        // Keeps the parent from stealing touch events while an input is being touched
        talkEditFragment.containerTopic?.setOnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
            // Unconsumed, so the field still gets the event.
            return@setOnTouchListener false
        }

        talkEditFragment.containerText?.setOnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
            return@setOnTouchListener false
        }
    }

    private fun loadAndSetAllTalkTags(
        fragment: TalkEditFragment,
        page: Int = 1,
        pageCount: Int? = null,
        currentItems: List<TalkTagDto> = listOf<TalkTagDto>()
    ) {
        // The first call has no page count, so page 1 is always requested. With a reported count
        // of 3, pages 1 to 3 load and the call for page 4 falls to the else branch. A response
        // without _page_count stops after page 1.
        if (page <= (pageCount ?: 1)) {
            fragment.showLoadingOverlay()
            // The request runs off the main thread, so both callbacks switch back with
            // runOnUiThread before touching views.
            fragment.mainScope.launch(Dispatchers.IO) {
                fragment.applicationController.apiTalkTagRepository.get(
                    UrlQueryParameters(
                        listOf(
                            UrlQueryParameter("threadId", fragment.threadId),
                            UrlQueryParameter("page", page)
                        )
                    ),
                    ApiResultHandler.createPagination(
                        callback = { response: HalResponse<TalkTagList> ->
                            fragment.runOnUiThread {
                                val tags: List<TalkTagDto> =
                                    response._embedded?.threadTags ?: emptyList()

                                // Each response recurses with the next page number, the newly
                                // reported count and the tags gathered so far.
                                loadAndSetAllTalkTags(
                                    fragment,
                                    page + 1,
                                    response._page_count,
                                    currentItems + tags
                                )
                            }
                        },
                        failureCallback = { message, code ->
                            fragment.runOnUiThread {
                                // On failure the overlay is hidden and tags gathered so far are
                                // not applied.
                                fragment.hideLoadingOverlay()
                            }
                        }
                    )
                )
            }
        } else {
            // Strips every "#" and adds TagsEditText.PREFIX, so "#drama" becomes PREFIX + "drama".
            fragment.threadEditTags?.setTags(
                currentItems.map { TagsEditText.PREFIX + it.text.replace("#", "") }.toTypedArray()
            )

            fragment.hideLoadingOverlay()
        }
    }
}
