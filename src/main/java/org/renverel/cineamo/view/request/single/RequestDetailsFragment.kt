/*
 * Shows one event request, fetched by id through the event request repository. The id comes from
 * fragment arguments or saved state, and a saved request can be reused without loading it again.
 * setContent stores the loaded request, and the options menu, share, calendar and ticket button
 * read that stored request. The menu is cached when it is prepared, so it can be refreshed after a
 * change. Accept and decline calls run on the IO dispatcher and reload the request on the UI
 * thread.
 */
package org.renverel.cineamo.view.request.single

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.renverel.cineamo.R
import org.renverel.cineamo.databinding.FragmentRequestDetailsBinding
import org.renverel.cineamo.system.android.intent.ShareHelper
import org.renverel.cineamo.view.android.AbstractApiContentFragment
import org.renverel.cineamo.view.android.getJsonableClass
import org.renverel.cineamo.view.android.fragment.BottomButtonInterface
import org.renverel.cineamo.view.android.fragment.BottomNavigationHiddenInterface
import org.renverel.cineamo.view.android.fragment.MenuHiddenInterface
import org.renverel.cineamo.view.android.fragment.NoActionBarTitleInterface
import org.renverel.cineamo.view.android.fragment.layout.ExpandableLayoutInterface
import org.renverel.cineamo.view.android.fragment.menu.OptionsMenuInterface
import org.renverel.cineamo.view.android.fragment.stack.FragmentBackButtonAwareInterface
import org.renverel.cineamo.view.layout.popup.ShareNowPopup
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.eventRequest.EventRequestDto
import org.renverel.cineamoMp.api.models.eventRequest.EventRequestInputDto
import org.renverel.cineamoMp.system.deferred.Promise
import org.renverel.cineamoMp.system.deferred.PromiseInterface

open class RequestDetailsFragment : AbstractApiContentFragment<FragmentRequestDetailsBinding, EventRequestInputDto, EventRequestDto>(),
    BottomNavigationHiddenInterface,
    MenuHiddenInterface,
    ExpandableLayoutInterface,
    NoActionBarTitleInterface,
    RequestDetailsHelper,
    ShareHelper,
    FragmentBackButtonAwareInterface,
    BottomButtonInterface,
    OptionsMenuInterface {
    /**
     * Set from the arguments in onCreate, then replaced by the saved value in onViewCreated when
     * state is restored. While it is null, startLoading does nothing.
     */
    var requestId: String? = null
    /**
     * Stays null until setContent runs or saved state is restored. While it is null, the menu
     * handlers return false and the bottom button does nothing.
     */
    var request: EventRequestDto? = null
    /**
     * Kept from the last onPrepareOptionsMenu call, so initOptionsMenu can apply the visibility
     * rules again without the system asking.
     */
    private var menu: Menu? = null
    /**
     * Only picks between the solid and outline heart icons on the save item. It is saved and
     * restored under "confirmed".
     */
    var isConfirmed = false
    private var popupWindow: ShareNowPopup? = null

    companion object {
        const val FRAGMENT_ID = "request_details"
        const val REQUEST_ID = "request_id"

        @JvmStatic
        fun newInstance(requestId: String): RequestDetailsFragment {
            val fragment = RequestDetailsFragment()
            val args = Bundle()
            args.putString(REQUEST_ID, requestId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentRequestDetailsBinding =
        FragmentRequestDetailsBinding.inflate(inflater, container, attachToParent)

    override fun getMenuResourceId() = R.menu.options_menu_request_details

    override fun getFragmentId(): String = FRAGMENT_ID

    override fun getScreenName(): String = FRAGMENT_ID

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Runs after the base class has built the view, so the bottom button starts hidden on this
        // screen.
        stackActivity.globalLayoutHandler.showBottomButton(false)

        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super<AbstractApiContentFragment>.onCreate(savedInstanceState)
        arguments?.let {
            requestId = it.getString(REQUEST_ID)
        }

        singleRefresh = true
        // Without this, onPrepareOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    /**
     * When request is null, no item is touched and the menu resource defaults stay. For a planned
     * or completed request, share, save and calendar are shown. Otherwise all three are hidden.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        this.menu = menu
        request?.let {
            if (it.isPlannedOrCompleted()) {
                menu.findItem(R.id.share)?.let { item -> item.isVisible = true }
                menu.findItem(R.id.save)?.let { item -> item.isVisible = true }
                menu.findItem(R.id.save)?.let { item ->
                    item.setIcon(
                        if (isConfirmed) R.drawable.ic_heart_solid_24pt
                        else R.drawable.ic_heart_24pt
                    )
                }
                menu.findItem(R.id.calendar)?.let { item -> item.isVisible = true }
            } else {
                menu.findItem(R.id.share)?.let { item -> item.isVisible = false }
                menu.findItem(R.id.save)?.let { item -> item.isVisible = false }
                menu.findItem(R.id.calendar)?.let { item -> item.isVisible = false }
            }
        }
        super<AbstractApiContentFragment>.onPrepareOptionsMenu(menu)
    }


    /**
     * Each handler returns false when the let block yields null, which happens at least when
     * request is not loaded yet. Only share and calendar are handled here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.share -> {
                request?.let {
                    shareRequest(this, it)
                } ?: return false
                true
            }
            R.id.calendar -> {
                request?.let {
                    calendarAddRequest(this, it)
                } ?: return false
                true
            } else -> false
        }
    }

    /**
     * This does nothing until the system has prepared the menu once and menu has been cached.
     */
    private fun initOptionsMenu() {
        menu?.let {
            onPrepareOptionsMenu(it)
        } ?: return
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On restore, the saved id replaces the one from the arguments. If a saved request is
        // present it is reused directly, otherwise the request is fetched again.
        if (savedInstanceState != null) {
            this.isConfirmed = savedInstanceState.getBoolean("confirmed")
            this.requestId = savedInstanceState.getString("id")

            val request =
                savedInstanceState.getJsonableClass("request", EventRequestDto::class.java)
            if (request != null) {
                this.request = request
            } else {
                this.startLoading()
            }
        } else {
            this.startLoading()
        }
    }

    /**
     * Uses the base class's loadSingleById with the event request repository. With no id, nothing
     * is fetched.
     */
    open fun startLoading() {
        requestId?.let {
            loadSingleById(
                it,
                applicationController.apiEventRequestRepository
            )
        } ?: return
    }

    override fun init() {
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super<AbstractApiContentFragment>.onSaveInstanceState(outState)
        outState.putBoolean("confirmed", isConfirmed)
        // When the id is null it is left out, so the restore in onViewCreated reads null back.
        requestId?.let {
            outState.putString("id", it)
        }
    }

    override fun initReAttach() {
    }

    /**
     * The request is fetched again every time the fragment resumes, so changes made elsewhere show
     * up.
     */
    override fun onResumeFragment() {
        this.startLoading()
    }

    override fun setContent(content: EventRequestDto) {
        // The request is stored before the views are filled, so menu and button handlers that run
        // later see it. loadIsConfirmed only writes a log line.
        this.request = content
        loadIsConfirmed()
        setRequestInformation(this, content)
    }

    fun refreshStateOnChange() {
        initOptionsMenu()
    }


    private fun loadIsConfirmed() {
        log(this::class, "load is confirmed by id=%s".format(requestId))
    }

    /**
     * When state is true the request is accepted, when false it is declined. The promise is
     * returned at once and set later on the UI thread. The id is taken from the loaded request
     * first, then from requestId parsed as an Int, so "42" becomes 42 and a non-numeric id becomes
     * null.
     */
    fun userConfirmEventRequest(state: Boolean, commentCustomer: String? = null): PromiseInterface {
        val promise = Promise()
        val saveRequest = EventRequestInputDto()
        saveRequest.id = request?.id ?: requestId?.toIntOrNull()
        saveRequest.commentInitiator = commentCustomer

        this.mainScope.launch(Dispatchers.IO) {
            requestId ?: return@launch

            if (state) {
                applicationController.apiEventRequestRepository.accept(saveRequest, ApiResultHandler.createForm({ dto, _ ->
                    this@RequestDetailsFragment.runOnUiThread {
                        startLoading()
                        init()
                        promise.setResult(true)
                    }
                }, { message, code ->
                    this@RequestDetailsFragment.runOnUiThread {
                        // The error path hides the loading overlay and reports through
                        // processError instead of reloading. The promise is set to true here just
                        // as on success.
                        hideLoadingOverlay()
                        processError(message, code)
                        promise.setResult(true)
                    }
                }))
            } else {
                applicationController.apiEventRequestRepository.decline(saveRequest, ApiResultHandler.createForm({ dto, _ ->
                    this@RequestDetailsFragment.runOnUiThread {
                        startLoading()
                        init()
                        promise.setResult(true)
                    }
                }, { message, code ->
                    this@RequestDetailsFragment.runOnUiThread {
                        hideLoadingOverlay()
                        processError(message, code)
                        promise.setResult(true)
                    }
                }))
            }
        }
        return promise
    }

    override fun notify(success: Boolean, resultValue: String?, requestId: String) {
        TODO("not implemented")
    }

    override fun bottomButtonText(): String = getString(R.string.get_ticket)

    override fun bottomButtonIcon(): Drawable? =
        context?.let { ContextCompat.getDrawable(it, R.drawable.ic_ticket_24pt) }

    override fun onBottomButtonClick() {
        // Does nothing until a request has been loaded.
        openTicketLink(this, request ?: return)
    }

    /**
     * Back presses are consumed only while a popup is open. The popup is dismissed and cleared, so
     * the next back press goes to the normal handling.
     */
    override fun handleBackPressed(): Boolean {
        popupWindow?.let {
            popupWindow?.dismiss(true)
            popupWindow = null
            return true
        }

        return false
    }

}
