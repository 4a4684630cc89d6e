/*
 * Creates a new talk thread or edits an existing one, and sends the form to the talk API as an
 * insert or an update. onCreate reads the thread id and the global flag from the arguments; a
 * missing id marks the thread as new. onActivityCreated then restores saved state or calls
 * initData, which either sets up the empty form or loads the thread, whose data reaches
 * setContent. onCreateTalkClick builds the input from the fields and returns a promise that notify
 * resolves with the request's outcome.
 */
package org.renverel.cineamo.view.talk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import com.google.android.material.checkbox.MaterialCheckBox

import kotlin.jvm.JvmStatic

import org.renverel.cineamo.custom.view.editTagLayout.TagsEditText
import org.renverel.cineamo.custom.view.textinput.textInputOnWhiteBg.TextInputOnWhiteBg
import org.renverel.cineamo.databinding.FragmentTalkEditBinding
import org.renverel.cineamo.view.android.AbstractApiContentFragment
import org.renverel.cineamo.view.android.getJsonableClass
import org.renverel.cineamo.view.android.putJsonableClass
import org.renverel.cineamo.view.android.fragment.BottomNavigationHiddenInterface
import org.renverel.cineamo.view.android.fragment.MenuHiddenInterface
import org.renverel.cineamo.view.talk.helper.TalkEditFragmentHelper
import org.renverel.cineamoMp.api.models.talk.TalkDto
import org.renverel.cineamoMp.api.models.talk.TalkInputDto
import org.renverel.cineamoMp.constants.CreatorType
import org.renverel.cineamoMp.system.deferred.DummyPromise
import org.renverel.cineamoMp.system.deferred.Promise
import org.renverel.cineamoMp.system.deferred.PromiseInterface

class TalkEditFragment : AbstractApiContentFragment<FragmentTalkEditBinding, TalkInputDto, TalkDto>(),
    BottomNavigationHiddenInterface,
    TalkEditFragmentHelper,
    MenuHiddenInterface {
    override fun getFragmentId(): String = FRAGMENT_ID
    override fun getScreenName(): String = FRAGMENT_ID

    /**
     * Null means a new thread; it is set from the arguments or from saved state, and only when the
     * stored value is not -1.
     */
    internal var threadId: Int? = null

    val containerTopic: TextInputOnWhiteBg? get() = _binding?.containerTopic
    val containerText: TextInputOnWhiteBg? get() = _binding?.containerText
    val checkboxAllCinemas: MaterialCheckBox? get() = _binding?.checkboxAllCinemas
    val checkboxCurrentCinema: MaterialCheckBox? get() = _binding?.checkboxCurrentCinema
    val threadEditTags: TagsEditText? get() = _binding?.threadEditTags

    /**
     * The last thread received by setContent; its id is used for updates and its embedded cinema
     * is reused on save.
     */
    var oldThread: TalkDto = TalkDto()
    var isNewThread: Boolean = false
    var global: Boolean = false

    /**
     * Invoked from notify only when the request succeeded.
     */
    var successCallback: ((success: Boolean) -> Unit)? = null
    /**
     * Replaced on every save click and resolved in notify; requests started before the last click
     * cannot resolve older promises.
     */
    var createTalkPromise: Promise? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extra: Bundle? = arguments
        if (extra != null) {
            // A Bundle cannot hold a null Int, so -1 stands for absent: newInstance(null) writes
            // no key, getInt returns -1, threadId stays null and isNewThread becomes true.
            val localThreadId = extra.getInt(TalkEditFragment.THREAD_ID, -1)
            if (localThreadId != -1) {
                threadId = localThreadId
            }
            this.global = extra.getBoolean(GLOBAL_THREAD)
        }

        isNewThread = threadId == null
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (savedInstanceState != null) {
            // Values from saved state override those derived from the arguments in onCreate.
            isNewThread = savedInstanceState.getBoolean("isNewThread", false)
            val localThreadId = savedInstanceState.getInt("id", -1)
            if (localThreadId != -1) {
                threadId = localThreadId
            }
            val restoredThread = savedInstanceState.getJsonableClass<TalkDto>("thread", TalkDto::class.java)
            // Keeping the restored thread skips another API request; setContent is not called
            // here, so setupInputs does not run on this path.
            if (null != restoredThread && restoredThread.id != null) {
                oldThread = restoredThread
            }
            else {
                // If there is no saved thread with an id, initData runs again, as on a fresh start.
                this.initData()
            }
        }
        else {
            this.initData()
        }
    }

    /**
     * A new thread only gets its touch listener and visibility checkbox set up, while an existing
     * one is fetched by id through the talk repository. When isNewThread is false and threadId is
     * null, nothing is loaded.
     */
    protected fun initData() {
        if (isNewThread) {
            this.initReAttach()
        }
        else if (this.threadId != null) {
            this.loadSingleById(
                this.threadId!!.toString(),
                applicationController.apiTalkRepository
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The whole thread is stored as JSON so that a recreated fragment can use it without
        // fetching it again.
        outState.putJsonableClass("thread", this.oldThread)
        outState.putBoolean("isNewThread", this.isNewThread)
        if (this.threadId != null) {
            outState.putInt("id", this.threadId!!)
        }
    }

    override fun initReAttach() {
        this.setOnTouchListener(this)
        this.setupVisibilityCheckbox(this)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentTalkEditBinding {
        return FragmentTalkEditBinding.inflate(inflater, container, attachToParent)
    }

    /**
     * Stores the thread first, so a later save updates this thread's id and keeps its cinema.
     */
    override fun setContent(content: TalkDto) {
        this.oldThread = content
        this.setupInputs(this, content)
    }

    /**
     * Callback invoked when updates or inserts a thread.
     */
    fun onCreateTalkClick(): PromiseInterface {
        // The promise is created before the request starts, so notify always finds the promise for
        // this click.
        this.createTalkPromise = Promise()
        val talkInputDto = TalkInputDto()
        // The creator type is sent as the enum's ordinal, that is USER's position in CreatorType.
        talkInputDto.creatorType = CreatorType.USER.ordinal

        talkInputDto.topic = this.containerTopic?.text

        talkInputDto.text = this.containerText?.text
        // A global thread has no cinema; any other keeps its cinema or takes the first active one.
        talkInputDto.cinema = if (global) null else (oldThread._embedded?.cinema?.id ?: applicationController.activeCinemaFilters.firstOrNull()?.id)
        this.createTalk(talkInputDto)
        // The field is a mutable var, so it is checked again here; a DummyPromise is returned if
        // it is null.
        return this.createTalkPromise ?: DummyPromise()
    }

    private fun createTalk(talk: TalkInputDto) {
        // The update reuses the loaded thread's id. notify receives the request id but handles
        // insert and update the same way.
        if (!isNewThread) {
            talk.id = this.oldThread.id
            this.updateData(talk, applicationController.apiTalkRepository, UPDATE_REQUEST)
        }
        else {
            this.insertData(talk, applicationController.apiTalkRepository, INSERT_REQUEST)
        }
    }

    override fun notify(success: Boolean, resultValue: String?, requestId: String) {
        if (null != this.createTalkPromise) {
            this.createTalkPromise!!.setResult(success)
        }
        (if (success) {
            this.successCallback
        } else null)?.invoke(success)
    }

    override fun init() {
    }

    companion object {
        const val FRAGMENT_ID: String = "thread_edit"
        const val THREAD_ID = "thread_id"
        const val GLOBAL_THREAD = "global_thread"
        const val INSERT_REQUEST = "insert"
        const val UPDATE_REQUEST = "update"

        /**
         * THREAD_ID is written only for a non-null id, which is what onCreate relies on to detect
         * a new thread.
         */
        @JvmStatic
        fun newInstance(
            threadId: Int?,
            globalThread: Boolean = false): TalkEditFragment {
            val fragment = TalkEditFragment()
            val args = Bundle()
            if (null != threadId) {
                args.putInt(THREAD_ID, threadId)
            }
            args.putBoolean(GLOBAL_THREAD, globalThread)
            fragment.arguments = args
            return fragment
        }
    }
}
