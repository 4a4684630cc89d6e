/*
 * Runs a multi-step wizard that creates a new event request or edits an existing one, showing one
 * step at a time as a child fragment. After the requirements check passes, initSteps builds the
 * step list once and processInit loads any preselected cinema before prepareStepsAndUi shows the
 * first step. The model, the shared RequestWizardStore, the current and highest positions and the
 * finished flag survive recreation through the saved-state bundle. The continue button calls
 * next() until a step marks the wizard finished; after that it starts a save: a new request is
 * created first, while an existing one is updated, gets its dates created and is then sent. Every
 * API reply is handled back on the UI thread and settles the promise that drives the button.
 */
package org.renverel.cineamo.view.request

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.util.Locale

import kotlin.math.max

import org.renverel.cineamo.system.extensions.LocaleExtension

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.cinPopup.CINPopup
import org.renverel.cineamo.custom.view.notification.Notification
import org.renverel.cineamo.databinding.FragmentRequestEditBinding
import org.renverel.cineamo.system.extensions.getString
import org.renverel.cineamo.view.android.AbstractApiContentFragment
import org.renverel.cineamo.view.android.getJsonableClass
import org.renverel.cineamo.view.android.putJsonableClass
import org.renverel.cineamo.view.android.form.FormHelperAwareFragmentApi
import org.renverel.cineamo.view.android.fragment.BottomNavigationFragmentInterface
import org.renverel.cineamo.view.android.fragment.BottomNavigationHiddenInterface
import org.renverel.cineamo.view.android.fragment.MenuHiddenInterface
import org.renverel.cineamo.view.android.fragment.menu.OptionsMenuInterface
import org.renverel.cineamo.view.android.fragment.stack.FragmentBackButtonAwareInterface
import org.renverel.cineamo.view.android.helper.CheckUserInterface
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.layout.popup.InfoPopup
import org.renverel.cineamo.view.request.wizard.AbstractWizardFragment
import org.renverel.cineamo.view.request.wizard.RequestEditWizardCategoryFragment
import org.renverel.cineamo.view.request.wizard.RequestEditWizardConfirmationFragment
import org.renverel.cineamo.view.request.wizard.RequestEditWizardContentFragment
import org.renverel.cineamo.view.request.wizard.RequestEditWizardDateFragment
import org.renverel.cineamo.view.request.wizard.RequestEditWizardDistributorMovieListsFragment
import org.renverel.cineamo.view.request.wizard.RequestEditWizardMovieFragment
import org.renverel.cineamo.view.request.wizard.RequestEditWizardMoviePickerFragment
import org.renverel.cineamo.view.request.wizard.RequestEditWizardPrivateOrPublicFragment
import org.renverel.cineamo.view.request.wizard.RequestEditWizardSummaryFragment
import org.renverel.cineamo.view.request.wizard.RequestValidator
import org.renverel.cineamo.view.request.wizard.store.RequestWizardStore
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.endpoints.ApiEventRequestDateRepository
import org.renverel.cineamoMp.api.formError.ApiFormError
import org.renverel.cineamoMp.api.models.cinema.CinemaDto
import org.renverel.cineamoMp.api.models.eventRequest.EventRequestDto
import org.renverel.cineamoMp.api.models.eventRequest.EventRequestInputDto
import org.renverel.cineamoMp.api.models.eventRequestDate.EventRequestDateDto
import org.renverel.cineamoMp.api.models.eventRequestDate.EventRequestDateInputDto
import org.renverel.cineamoMp.api.models.movie.MovieDto
import org.renverel.cineamoMp.constants.EventRequestCategory
import org.renverel.cineamoMp.system.deferred.DummyPromise
import org.renverel.cineamoMp.system.deferred.NestedPromise
import org.renverel.cineamoMp.system.deferred.Promise
import org.renverel.cineamoMp.system.deferred.PromiseInterface

/**
 * Wizard steps call back into this fragment through OnFragmentInteractionListener (next, previous,
 * showContinueButton, setFinished, onError, notify); the model is the input DTO that is sent to
 * the event request API.
 */
class RequestEditFragment : AbstractApiContentFragment<FragmentRequestEditBinding, EventRequestInputDto, EventRequestDto>(),
    BottomNavigationHiddenInterface, FragmentBackButtonAwareInterface,
    AbstractWizardFragment.OnFragmentInteractionListener, CheckUserInterface,
    FormHelperAwareFragmentApi, BottomNavigationFragmentInterface, MenuHiddenInterface, OptionsMenuInterface
{

    override
    fun getFragmentId(): String = FRAGMENT_ID

    override
    fun getScreenName(): String = FRAGMENT_ID

    // Set once in onCreate, before any saved id is restored, so an id created and then restored
    // after recreation leaves it true; createEventRequest only starts an API create when it is
    // true.
    var isNew: Boolean = false

    private
    // Null until a request exists: the -1 argument maps to null, and the create reply, notify or
    // the saved state can fill it in later.
    var requestId: Int? = null

    private
    // Drawable applied to the first options menu item whenever the menu is rebuilt; null keeps the
    // icon from the menu resource.
    var currentOptionsMenuIcon: Int? = null

    private
    // Filled from the intent's cinema parameter, with negative values turned into null;
    // processInit loads this cinema into the store before the first step is shown.
    var preselectedCinemaId: Int? = null

    override
    var model: EventRequestInputDto = EventRequestInputDto()

    override
    var requestWizardStore: RequestWizardStore = RequestWizardStore()

    // Set by steps through setFinished; it switches the continue button from next() to the save
    // path and decides whether onError queues or acts.
    var isWizardFinished = false
    // Largest position reached so far; together with currentWizardPosition < 0 it tells
    // prepareStepsAndUi whether this is a fresh start or a restore.
    var highestStep = 0
    // -1 means no step has been shown yet; it is updated only after the previous step's removal
    // has been committed.
    var currentWizardPosition = -1
    var currentStep: AbstractWizardFragment<*>? = null
    // Built once by initSteps; indices into it are wizard positions, and the confirmation step is
    // always last with the summary step just before it.
    var steps: ArrayList<Fragment> = ArrayList()
    // Error callbacks queued by onError while the wizard is unfinished; they all run once a later
    // error moves to its matching step.
    var callbackList: ArrayList<() -> Unit> = ArrayList()
    // Stops overlapping requirement checks when the fragment is reattached again; it is cleared
    // only in the success callback.
    var isCheckingRequirements = false

    // handleBackPressed closes either popup, when it is showing, before any step change.
    var privateEventInfoPopup: InfoPopup? = null
    var publicEventInfoPopup: InfoPopup? = null


    companion object {
        const val FRAGMENT_ID: String       = "request_edit"
        const val REQUEST_ID: String        = "request_id"
        const val CINEMA_ID: String         = "cinema_id"
        const val USER_MOVIE_ID: String     = "user_movie_id"

        /**
         * notify compares its requestId argument with this value: any other value finalizes the
         * wizard, and this value triggers a save or send.
         */
        const val SEND_AFTER: String        = "send_after"

        const val NORMAL: String            = "normal"

        /**
         * Keys for the bundle that onSaveInstanceState writes and onCreate/onViewCreated read
         * back.
         */
        const val SAVE_ID_MODEL: String             = "model"
        const val SAVE_ID_IS_WIZARD_FINISHED: String = "is_wizard_finished"
        const val SAVE_ID_HIGHEST_STEP: String      = "highest_step"
        const val SAVE_ID_WIZARD_POSITION: String   = "wizard_position"
        const val SAVE_ID_CURRENT_STEP: String      = "current_step"
        const val SAVE_ID_CURRENT_ID: String        = "current_id"

        @JvmStatic
        fun newInstance(requestId: Int?): RequestEditFragment {
            val fragment = RequestEditFragment()
            val args = Bundle()
            args.putInt(REQUEST_ID, requestId ?: -1)
            fragment.arguments = args
            return fragment
        }
    }

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setHasOptionsMenu(true)

        // getInt falls back to -1 when the key is absent, and the check below turns every negative
        // value into null.
        val argsRequestId = arguments?.getInt(REQUEST_ID, -1)
        requestId = if (argsRequestId != null && (argsRequestId >= 0)) argsRequestId else null

        isNew = requestId == null
        // The restored id replaces the argument id, but isNew has already been fixed from the
        // arguments.
        if (savedInstanceState?.containsKey(SAVE_ID_CURRENT_ID) == true) {
            requestId = savedInstanceState.getInt(SAVE_ID_CURRENT_ID)
        }

        // A new request starts from an empty model that holds the signed-in user's id and an empty
        // date list; with no user, the user field stays null.
        if (isNew) {
            model = EventRequestInputDto()
            val user = applicationController.dataService.user
            model.user = user?.id
            requestWizardStore.eventRequestDates = ArrayList()
        }

        // A missing parameter leaves preselectedCinemaId unchanged; a negative one clears it.
        val cinemaIdValue = fragmentIntent?.getIntParameter(CINEMA_ID)
        if (cinemaIdValue != null) {
            preselectedCinemaId = if (cinemaIdValue >= 0) cinemaIdValue else null
        }

        val preselectedUserMovieId = fragmentIntent?.getStringParameter(USER_MOVIE_ID)
        // Setting cineamoMovie here, synchronously, makes initSteps leave out the category and
        // movie-selection steps. The full movie is then fetched in the background: on success it
        // fills the model, and on failure a toast is shown, the request id is cleared and the
        // fragment closes.
        if (preselectedUserMovieId?.isNotEmpty() == true) {
            model.cineamoMovie = preselectedUserMovieId
            model.category = EventRequestCategory.MOVIE_SERIES.value

            mainScope.launch(Dispatchers.IO) {
                applicationController.apiMovieRepository.getById(
                    preselectedUserMovieId,
                    apiResultHandler = ApiResultHandler.createSingle(
                        { movie: MovieDto -> setModelByMovie(movie) },
                        { _: String?, _: Int ->
                            runOnUiThread {
                                Toast.makeText(context, context.getString(R.string.error_event_request_preselect_movie), Toast.LENGTH_SHORT).show()
                                resetWizard()
                                finish()
                            }
                        }
                    )
                )
            }
        }
    }

    private
    // The description falls back to the title and then to an empty string; for example, a movie
    // with no overview and the title "X" gets "X" as both name and description.
    fun setModelByMovie(movie: MovieDto) {
        val currentLocale = LocaleExtension.getCurrentLocale(Locale.getDefault())
        requestWizardStore.movie = movie
        model.cineamoMovie = movie.cineamoId
        model.name = movie.getTitle(currentLocale, null) ?: ""
        model.description = movie.getOverview(currentLocale, null) ?: movie.getTitle(currentLocale, null) ?: ""
        model.duration = movie.getRuntime(currentLocale)
    }

    override
    fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        if (currentOptionsMenuIcon != null) {
            // Relies on the menu resource holding at least one item, since getItem(0) is indexed
            // directly.
            menu.getItem(0).setIcon(currentOptionsMenuIcon!!)
        }
    }

    override
    fun getMenuResourceId(): Int {
        return R.menu.options_menu_request_edit
    }

    // invalidateOptionsMenu makes onCreateOptionsMenu run again, and that call applies the stored
    // icon.
    fun setOptionsMenuIcon(@DrawableRes resId: Int) {
        currentOptionsMenuIcon = resId
        stackActivity.invalidateOptionsMenu()
    }

    fun resetOptionsMenuIcon() {
        currentOptionsMenuIcon = null
        stackActivity.invalidateOptionsMenu()
    }

    override
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restores the wizard state that onSaveInstanceState wrote; an unreadable model falls back
        // to an empty one, and the step is only taken back if the child manager returns a wizard
        // fragment.
        if (savedInstanceState != null) {
            isWizardFinished = savedInstanceState.getBoolean(SAVE_ID_IS_WIZARD_FINISHED)
            highestStep = savedInstanceState.getInt(SAVE_ID_HIGHEST_STEP)
            currentWizardPosition = savedInstanceState.getInt(SAVE_ID_WIZARD_POSITION)
            model = savedInstanceState.getJsonableClass(SAVE_ID_MODEL, EventRequestInputDto::class.java) ?: EventRequestInputDto()
            (childFragmentManager.getFragment(savedInstanceState, SAVE_ID_CURRENT_STEP) as? AbstractWizardFragment<*>)?.let { currentStep = it }
        }
    }

    override
    fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(SAVE_ID_IS_WIZARD_FINISHED, isWizardFinished)
        outState.putInt(SAVE_ID_HIGHEST_STEP, highestStep)
        outState.putInt(SAVE_ID_WIZARD_POSITION, currentWizardPosition)
        outState.putJsonableClass(SAVE_ID_MODEL, model)
        requestId?.let { outState.putInt(SAVE_ID_CURRENT_ID, it) }

        // putFragment is only valid for a fragment attached to this child manager, so a step that
        // is not added is left out of the bundle.
        currentStep?.run { if (isAdded) { childFragmentManager.putFragment(outState, SAVE_ID_CURRENT_STEP, this) } }
    }

    override
    // The guard makes repeated reattachments during a pending check return at once; initSteps has
    // to run before processInit, because prepareStepsAndUi indexes into steps.
    fun initReAttach() {
        if (isCheckingRequirements) {
            return
        } else {
            isCheckingRequirements = true
        }

        checkRequirementsEventRequest(`fragment`            = this,
                                      successCallback       = {
                                          initSteps()
                                          processInit()
                                          isCheckingRequirements = false
                                      },
                                      failureCallback       = { code ->
                                          handleErrorCodeEventRequest(this, code, true)
                                      }
        )
    }

    override
    fun getBottomNavigationId(): Int {
        return 0
    }

    private
    fun processInit() {
        // Copied into a local val so the nullable property can be smart-cast inside the coroutine.
        val preselectedCinemaId = preselectedCinemaId
        if (preselectedCinemaId != null) {
            showLoadingOverlay()

            mainScope.launch(Dispatchers.IO) {
                applicationController.apiCinemaRepository.getById(
                    preselectedCinemaId.toString(),
                    apiResultHandler = ApiResultHandler.createSingle(
                        { cinema: CinemaDto ->
                            runOnUiThread {
                                hideLoadingOverlay()
                                requestWizardStore.cinema = cinema
                                prepareStepsAndUi()
                            }
                        },
                        { _: String?, _: Int ->
                            runOnUiThread {
                                hideLoadingOverlay()
                                prepareStepsAndUi()
                            }
                        }
                    )
                )
            }
        } else {
            prepareStepsAndUi()
        }
    }

    private
    fun prepareStepsAndUi() {

        // Three cases: an existing request that is finished and on the last step (position 8 of 9)
        // is finalized; a finished wizard starts the create/save path and returns its promise; any
        // other state just advances.
        _binding?.requestEditWizardButtonContinue?.setOnClickListenerPromise {
            if ((requestId != null) && isWizardFinished && (currentWizardPosition == (steps.size - 1))) {
                finalizeWizard()
                null
            } else {
                if (isWizardFinished) { onCreateEventRequestClickHandler() } else { next(); null }
            }
        }

        // A fresh start is posted to the main looper so that step 0 is added after the current
        // setup pass; a restored wizard instead re-adds its saved step if it is not attached.
        if ((currentWizardPosition < 0) && highestStep == 0) {
            Handler(Looper.getMainLooper()).post {
                setWizardStep(0)
            }
        } else {
            currentStep?.run {
                if (!isAdded) {
                    setCurrentFragment(this) {}?.commit()
                }
            }
        }
    }

    private
    // Runs only while the list is empty. Without a preselected movie it adds 9 steps, Category to
    // Confirmation. With one it adds 5: PrivateOrPublic, Content, Date, Summary and Confirmation.
    fun initSteps() {
        if (steps.isEmpty()) {
            // The button stays hidden until a step asks for it to be shown.
            showContinueButton(false)

            if (model.cineamoMovie == null) {
                steps.add(RequestEditWizardCategoryFragment.newInstance())
            }
            steps.add(RequestEditWizardPrivateOrPublicFragment.newInstance())
            if (model.cineamoMovie == null) {
                steps.add(RequestEditWizardMovieFragment.newInstance())
            }
            if (model.cineamoMovie == null) {
                steps.add(RequestEditWizardDistributorMovieListsFragment.newInstance())
                steps.add(RequestEditWizardMoviePickerFragment.newInstance())
            }
            steps.add(RequestEditWizardContentFragment.newInstance())
            steps.add(RequestEditWizardDateFragment.newInstance())
            steps.add(RequestEditWizardSummaryFragment.newInstance())
            steps.add(RequestEditWizardConfirmationFragment.newInstance())
        }
    }

    override
    fun showContinueButton(show: Boolean) {
        _binding?.requestEditWizardButtonContinue?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override
    fun setFinished(show: Boolean) {
        isWizardFinished = show
    }

    private
    fun showStepContainer(show: Boolean) {
        _binding?.requestEditContainerSteps?.visibility = if (show) View.VISIBLE else View.GONE
    }

    private
    // The callback runs at once when no step is shown, otherwise only after the removal
    // transaction has been committed, so the next step is never added alongside the old one.
    fun removeCurrentFragment(callback: () -> Unit) {
        if (currentStep == null) {
            callback()
            return
        }
        val transaction = childFragmentManager.beginTransaction()
        transaction.remove(currentStep!!).runOnCommit {
                callback()
        }.commit()
    }

    private
    fun setCurrentFragment(newPosition: Int, callback: (() -> Unit)? = null) {
        // Moving past the end is ignored, which makes next() on the last step do nothing.
        if (newPosition == steps.size) {
            return
        }

        // The direction is worked out before removal, because currentWizardPosition only changes
        // inside the removal callback.
        val isForwardDirection = (newPosition > currentWizardPosition)
        removeCurrentFragment {
            currentWizardPosition = newPosition
            highestStep = max(highestStep, newPosition)
            // Progress is position / (size - 1); for example, position 4 of 9 steps gives 4/8 =
            // 0.5, which shows as 50.
            val percentage = 1.0 / (steps.size - 1) * newPosition
            _binding?.progressBar?.setProgress((percentage * 100).toInt())
            val fragment = steps[newPosition]
            // The step container is hidden only for the confirmation step.
            showStepContainer(fragment !is RequestEditWizardConfirmationFragment)
            setCurrentFragment(fragment, callback)?.runOnCommit {
                if (fragment is AbstractWizardFragment<*>) {
                    // A step that reports itself as skipped is passed over in the same direction
                    // once it is committed; for example, moving forward to a skipped position 3
                    // goes on to 4, and moving back to it goes on to 2.
                    if (fragment.isSkipped()) {
                        setCurrentFragment((if (isForwardDirection) (newPosition + 1) else (newPosition - 1)), callback)
                    }
                }
            }?.commit()
        }
    }

    private
    // Hands the step the activity, the context and the resume callback, and takes the continue
    // button label from it.
    fun setCurrentFragment(fragment: Fragment, callback: (() -> Unit)? = null): FragmentTransaction? {
        if (fragment is AbstractWizardFragment<*>) {
            fragment.stackActivity = stackActivity
            fragment.applicationContext = applicationContext
            fragment.onResumeCallback = callback

            _binding?.requestEditWizardButtonContinue?.setText(fragment.getContinueButtonText())
        }

        currentStep = fragment as AbstractWizardFragment<*>
        // If the fragment is already in the child manager, null is returned so the caller neither
        // adds nor commits it again; it is still recorded as the current step.
        if (childFragmentManager.findFragmentById(fragment.id) != null) {
            return null
        }

        // The tag is the position set just before this call in the removal callback.
        return childFragmentManager.beginTransaction().add(R.id.layout_category, fragment, "$currentWizardPosition")
    }

    private
    // An existing request opens its details screen with the id passed as a string; without an id
    // the fragment just closes. Either way the position goes back to 0.
    fun finalizeWizard() {
        if (requestId != null) {

            val fragmentIntent = FragmentIntent("request_details")
            fragmentIntent.setParameter(RequestEditFragment.REQUEST_ID, requestId.toString())
            finishAndStart(null, fragmentIntent)
        } else {
            finish()
        }
        currentWizardPosition = 0

    }

    override
    // Only prints a trace line; content from the base class is never copied into the model.
    fun setContent(content: EventRequestDto) {
        println("RequestEditFragment::setContent")
    }

    private
    // Writes the id and the selected cinema's id into the shared model and returns that same
    // instance, so callers and the model see the same changes.
    fun collectData(): EventRequestInputDto {
        model.id = requestId
        model.cinema = requestWizardStore.cinema?.id

        return model
    }

    private
    // Closing the popup settles the promise with no save; OK nests the save/send promise so that
    // the button waits for it.
    fun showCinemaNotUsingCineamoPopup(promise: NestedPromise) {
        val popup = CINPopup(stackActivity)
        popup.setDescription(getString(R.string.not_customer_request_edit_wizard_popup_description))
        popup.setOnCloseClickAction { promise.setResult(true) }
        popup.addButton(getString(android.R.string.ok)) { promise.addPromise(saveOrSendEventRequest()) }
        popup.show()
    }

    private
    fun onCreateEventRequestClickHandler(): PromiseInterface {
        val promise = NestedPromise()

        val configuration = requestWizardStore.cinema?._embedded?.cinemaConfiguration
        // Only an explicit true counts as a partner; a missing configuration or a null flag shows
        // the popup instead.
        if (configuration != null && (configuration.isPrivateBookingPartner == true)) {
            promise.addPromise(saveOrSendEventRequest())
        } else {
            showCinemaNotUsingCineamoPopup(promise)
        }

        return promise
    }

    private
    fun saveOrSendEventRequest(): PromiseInterface {
        val promise = Promise()

        // Check if Dates were set ...
        if (!verifyIfHasEventRequestDates()) {

            // Without dates the wizard jumps to the date step and the promise is settled at once,
            // so the button is free again.
            var dateFragmentIndex = steps.indexOfFirst { it is RequestEditWizardDateFragment }
            setWizardStep(dateFragmentIndex)
            promise.setResult(true)
            return promise
        }

        // A new request is created first. An existing one gets the wizard's fields saved and its
        // dates created before the request itself is sent.
        if (requestId == null) {
            return createEventRequest()

        } else {
            showLoadingOverlay()
            // The chain below settles the promise only in its last reply or when it stops on an
            // error; the overlay is hidden in the same places.
            requestId!!.let { requestId ->

                // First save the edited fields ...
                // Then create dates ...
                // Then send request ...
                collectData()
                updateEventRequest(promise) {
                    sendEventRequestDates(requestWizardStore.eventRequestDates) {
                        sendEventRequest(promise)
                    }
                }
            }
        }

        return promise
    }

    private
    fun createEventRequest(): PromiseInterface {
        // Called from saveOrSendEventRequest only while requestId is null; validation failures
        // show a toast and return a DummyPromise instead of calling the API.
        var model = collectData()
        val error = RequestValidator.checkRequest(model, context)
        if (!error.success) {
            Toast.makeText(context, error.message, Toast.LENGTH_LONG).show()
            return DummyPromise()
        }

        val promise = Promise()

        if (isNew) {
            mainScope.launch(Dispatchers.IO) {
                applicationController.apiEventRequestRepository.create(model, ApiResultHandler.createForm(
                    { dto: EventRequestDto?, err: ApiFormError? ->
                        runOnUiThread {
                            if (err != null) {
                                setErrorMessages(err)
                            } else if (dto != null) {
                                // Once the created id is stored, saveOrSendEventRequest takes its
                                // existing-request branch (update, dates, send); that chain's
                                // promise is separate from the one settled just below.
                                requestId = dto.id
                                saveOrSendEventRequest()
                            }
                            promise.setResult(true)
                        }
                    },
                    { errMsg: String?, err: Int ->
                        runOnUiThread {
                            promise.setResult(true)
                            processError(errMsg ?: "", err)
                        }
                    }
                ))
            }

        }

        // At this point requestId is still null whenever the create is in flight, so this call
        // returns without an API request; the create reply settles the promise.
        updateEventRequest(promise)
        return promise
    }

    /**
     * Saves the model to the request. With [onUpdated] the save goes on there (sending a draft),
     * which then settles the promise; a form error stops it and is shown at its step.
     */
    private
    fun updateEventRequest(promise: PromiseInterface, onUpdated: (() -> Unit)? = null) {
        if (requestId != null) {
            requestId!!.let { id ->
                mainScope.launch(Dispatchers.IO) {
                    applicationController.apiEventRequestRepository.update(model, ApiResultHandler.createForm(
                        { _: EventRequestDto?, err: ApiFormError? ->
                            runOnUiThread {
                                // With a follow-up and no error, the promise and the overlay are
                                // left to the chain, and the early return skips the notification
                                // and the step change.
                                if (err == null && onUpdated != null) {
                                    onUpdated()
                                    return@runOnUiThread
                                }
                                promise.setResult(true)
                                hideLoadingOverlay()
                                if (err != null) {
                                    setErrorMessages(err)
                                } else {
                                    Notification.create(stackActivity, R.drawable.ic_new_request_24pt, getString(R.string.request_updated)).show()
                                    // A plain update, with no follow-up, moves the wizard on by
                                    // one step.
                                    next()
                                }
                            }
                        },
                        { errMsg: String, err: Int ->
                            runOnUiThread {
                                promise.setResult(true)
                                hideLoadingOverlay()
                                processError(errMsg, err)
                            }
                        }
                    ))
                }
            }
        }
    }

    private
    // Sends the saved request by id; on success it shows a notification and advances one step.
    // Every reply settles the promise and hides the overlay; with no id nothing is sent.
    fun sendEventRequest(promise: PromiseInterface) {
        if (requestId != null) {
            requestId!!.let { id ->
                mainScope.launch(Dispatchers.IO) {
                    applicationController.apiEventRequestRepository.send(id, ApiResultHandler.createForm(
                        { _: EventRequestDto?, err: ApiFormError? ->
                            runOnUiThread {
                                promise.setResult(true)
                                hideLoadingOverlay()
                                if (err != null) {
                                    setErrorMessages(err)
                                } else {
                                    Notification.create(stackActivity, R.drawable.ic_new_request_24pt, getString(R.string.request_sent)).show()
                                    next()
                                }
                            }
                        },
                        { errMsg: String, err: Int ->
                            runOnUiThread {
                                promise.setResult(true)
                                hideLoadingOverlay()
                                processError(errMsg, err)
                            }
                        }
                    ))
                }
            }
        }
    }

    private
    fun verifyIfHasEventRequestDates(): Boolean {
        return (requestWizardStore.eventRequestDates.size > 0)
    }

    private
    // Without a request id the dates are not created and the callback never runs.
    fun sendEventRequestDates(dates: List<EventRequestDateInputDto>, callback: () -> Unit) {
        val apiRepository = applicationController.apiEventRequestDateRepository
        if (requestId != null) {
            asynchronouslyCreateEventRequestDates(apiRepository, requestId!!, dates, callback)
        }
    }

    // Counts replies rather than successes: form errors and failures are counted just like
    // successes, so the callback runs once, after the last reply; for example, with 3 dates it
    // runs on the third reply, whatever its outcome. An empty list calls back at once.
    fun asynchronouslyCreateEventRequestDates(apiEventRequestDateRepository: ApiEventRequestDateRepository, eventRequest: Int, eventRequestDates: List<EventRequestDateInputDto>, callback: () -> Unit) {
        var isCompleteCalled = false
        val requestsSucceeded = ArrayList<Boolean>()

        fun checkRequestsComplete() {
            // isCompleteCalled keeps the callback from running twice if more replies arrive than
            // there are dates.
            if (!isCompleteCalled && (requestsSucceeded.size >= eventRequestDates.size)) {
                callback.invoke()
                isCompleteCalled = true
            }
        }

        if (eventRequestDates.isEmpty()) {
            callback.invoke()
            return
        }

        for (date: EventRequestDateInputDto in eventRequestDates) {
            println(">>>>> Adding date ${date.datetime} (EventRequest ID: ${date.eventRequest}) ...")

            mainScope.launch() {
                // Every date is linked to the given request before it is posted, overwriting any
                // earlier value.
                date.eventRequest = eventRequest
                apiEventRequestDateRepository.create(date, ApiResultHandler.createForm(
                { _: EventRequestDateDto?, err: ApiFormError? ->
                    runOnUiThread {
                        if (err != null) {
                            println(">>>>> Error creating date ${date.datetime} (EventRequest ID: ${date.eventRequest})! (${err.parameters.keys.joinToString(", ")})")
                            // Form errors are shown through the steps' error mapping but still
                            // count as completed below.
                            setErrorMessages(err)
                        }

                        println(">>>>> Date ${date.datetime} (EventRequest ID: ${date.eventRequest}) created!")

                        requestsSucceeded.add(true)
                        checkRequestsComplete()
                    }
                },
                    { errMsg: String?, err: Int ->
                        runOnUiThread {
                            println(">>>>> Error creating date ${date.datetime} (EventRequest ID: ${date.eventRequest})! ($errMsg, $err)")
                            requestsSucceeded.add(true)
                            checkRequestsComplete()
                        }
                    }
                ))
            }
        }

    }



    override
    fun next() {
        // Hides the button before moving; the new step decides whether to show it again.
        val newPosition = currentWizardPosition + 1

        showContinueButton(false)
        setWizardStep(newPosition)
    }



    override
    // Going back from a step uses the same rules as the system back button.
    fun previous() {
        handleBackPressed()
    }

    override
    // Returning true means the back press is consumed; false lets the host handle it. A visible
    // loading overlay blocks it completely, then open popups are closed first.
    fun handleBackPressed(): Boolean {
        if (isLoadingOverlayVisible()) {
            return true
        }

        privateEventInfoPopup?.run {
            if (isShowing) {
                dismiss(true)
                return true
            }
        }

        publicEventInfoPopup?.run {
            if (isShowing) {
                dismiss(true)
                return true
            }
        }

        // With 9 steps, size - 3 is 6: going back from summary (7) to 6 is allowed, but from
        // confirmation (8) the target 7 is greater than 6 and is refused.
        val newPosition = currentWizardPosition - 1

        // Going back from the first step clears the request id and leaves the back press to the
        // host.
        if (newPosition < 0) {
            resetWizard()
            return false
        }

        // No way back from the confirmation step
        if (newPosition > (steps.size-3)) {
            return true
        }

        setWizardStep(newPosition)
        return true
    }

    private
    // Clears only the id; positions, steps and the model keep their values.
    fun resetWizard() {
        requestId = null
    }

    private
    // Shows the container first; setCurrentFragment hides it again only when the target is the
    // confirmation step.
    fun setWizardStep(position: Int, callback: (() -> Unit)? = null) {
        showStepContainer(true)
        setCurrentFragment(position, callback)
    }

    override
    // Failed results are ignored. For the send-after case, a missing id is taken from resultValue,
    // and a value that is not a number leaves it null.
    fun notify(success: Boolean, resultValue: String?, requestId: String) {
        if (!success) {
            return
        }

        if (requestId != RequestEditFragment.SEND_AFTER) {
            finalizeWizard()
            return
        }

        if (this.requestId == null) {
            if (resultValue == null) {
                logError(this::class, "result value is null. ")
            }
            this.requestId = resultValue?.toIntOrNull()
        }

        saveOrSendEventRequest()
    }

    override
    fun init() {
    }

    override
    // Before the wizard is finished, errors only queue their callbacks. Afterwards, the first step
    // whose error mapping contains the key becomes current, and once it resumes its messages are
    // cleared and this callback and all queued ones run. If no step maps the key, nothing happens
    // and the callback is not run.
    fun onError(key: String, value: List<String>, callback: () -> Unit) {
        if (!isWizardFinished) {
            callbackList.add(callback)
            return
        }

        var i = 0
        steps.forEach { step ->
            if (step is AbstractWizardFragment<*>) {
                step.getErrorMapping().forEach { error ->
                    if (error == key) {
                        // The wizard stays finished only if the error belongs to the current step;
                        // moving back to an earlier step turns the continue button back into
                        // next().
                        isWizardFinished = (currentWizardPosition == i)
                        setWizardStep(i) {
                            clearCurrentErrorMessages()
                            callback()
                            callbackList.forEach { func -> func() }
                            callbackList.clear()
                        }
                        return
                    }
                }
            }
            // The index counts every entry in steps, so it matches the positions that
            // setWizardStep expects.
            i++
        }
    }

    override
    fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): FragmentRequestEditBinding {
        return FragmentRequestEditBinding.inflate(inflater, container, attachToParent)
    }
}
