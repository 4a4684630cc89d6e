/*
 * Runs a multi-page sign-up flow: three page fragments are hosted one at a time in a child
 * container, and a shared continue button moves between them. Pages call back through the listener
 * methods. setFinished switches next() from advancing to sending the collected UserInputDto.
 * Sending creates a new account with a client access token, or updates the current guest account.
 * On success it logs in, registers a push token and copies stored favorite cinemas before moving
 * to the next page. Position, highest step, finished and registered flags are shared state that
 * finalizeWizard resets together.
 */
package org.renverel.cineamo.view.register

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import kotlinx.coroutines.launch
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.buttons.BottomButton
import org.renverel.cineamo.custom.view.notification.Notification
import org.renverel.cineamo.databinding.FragmentRegistrationWizardBinding
import org.renverel.cineamo.view.android.AbstractApiContentFragment
import org.renverel.cineamo.view.android.form.FormHelperAwareFragmentApi
import org.renverel.cineamo.view.android.fragment.ActionBarTextInterface
import org.renverel.cineamo.view.android.fragment.BottomNavigationHiddenInterface
import org.renverel.cineamo.view.android.fragment.MenuHiddenInterface
import org.renverel.cineamo.view.android.fragment.stack.FragmentBackButtonAwareInterface
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.register.page.RegistrationWizardPage1
import org.renverel.cineamo.view.register.page.RegistrationWizardPage2
import org.renverel.cineamo.view.register.page.RegistrationWizardPage3
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.user.UserDto
import org.renverel.cineamoMp.api.models.user.UserInputDto
import org.renverel.cineamoMp.http.AuthClient
import org.renverel.cineamoMp.system.deferred.Promise
import org.renverel.cineamoMp.util.helper.UserHelper

/**
 * The pages call back into this class through the interaction listener: next, previous,
 * setFinished, showContinueButton, updateContinueButtonText, onError and finishWizard.
 */
class RegistrationWizardFragment :
    AbstractApiContentFragment<FragmentRegistrationWizardBinding, UserInputDto, UserDto>(),
    BottomNavigationHiddenInterface,
    FragmentBackButtonAwareInterface,
    AbstractRegistrationWizardFragment.OnFragmentInteractionListener,
    FormHelperAwareFragmentApi,
    MenuHiddenInterface,
    ActionBarTextInterface {
    /**
     * These view getters read the nullable binding, so they yield null once the view is gone and
     * every use goes through a safe call.
     */
    private val progressBar: ProgressBar?
        get() = _binding?.progressBar

    private val registrationWizardContainerSteps: ConstraintLayout?
        get() = _binding?.registrationWizardContainerSteps

    private val registrationWizardButtonContinue: BottomButton?
        get() = _binding?.registrationWizardButtonContinue

    /**
     * This holds the page currently added to the container. Only setCurrentFragment(Fragment)
     * assigns it, and processInit and removeCurrentFragment check isInitialized before using it.
     */
    private lateinit var currentStep: AbstractRegistrationWizardFragment<*>

    /**
     * This is the largest position ever shown. Together with a negative position it tells
     * processInit that the wizard has never started, so step 0 should be posted.
     */
    private var highestStep = 0
    /**
     * The model is kept across onCreate if already set. It is replaced with an empty instance in
     * finishWizard.
     */
    override lateinit var model: UserInputDto

    private var _isRegistered = false
    override var isRegistered: Boolean
        get() = _isRegistered
        set(isRegistered) {
            this._isRegistered = isRegistered
        }

    /**
     * While false, next() advances pages and onError only queues callbacks; while true, next()
     * sends and onError routes errors to pages.
     */
    private var isWizardFinished = false
    /**
     * This starts as the guest user's id and is overwritten with the id returned by create or
     * update. It becomes null if the response had no data, and null skips adding favorite cinemas.
     */
    private var userId: Int? = null

    private var steps: ArrayList<Fragment> = ArrayList()
    /**
     * A value of -1 means no page is shown, so the first setCurrentFragment(0) passes the
     * position-changed check.
     */
    private var currentWizardPosition = -1

    /**
     * Error callbacks that arrive before the wizard is finished are held here until a later routed
     * error reaches its page.
     */
    private var callbackList: ArrayList<() -> Unit> = ArrayList()
    /**
     * Back navigation moves only from positions above this index.
     */
    private val indexAfterRegistered = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {}
        if (!::model.isInitialized) {
            model = UserInputDto()
        }
        // A guest account is upgraded in place, so its id is kept for the favorite-cinema step.
        if (applicationController.dataService.user?.isGuestUser == true) {
            userId = applicationController.dataService.user?.id
        }
    }

    override fun init() {
    }

    /**
     * Steps must exist before processInit, because the click handler and setWizardStep index into
     * them.
     */
    override fun initReAttach() {
        initSteps()
        processInit()
    }

    private fun initSteps() {
        // The guard keeps the same page instances on re-attach instead of adding a second set.
        if (steps.isEmpty()) {
            steps.add(RegistrationWizardPage1.newInstance())
            steps.add(RegistrationWizardPage2.newInstance())
            steps.add(RegistrationWizardPage3.newInstance())
        }
    }

    private fun processInit() {
        // Three cases: finished on the last page finalizes; finished elsewhere lets next() send;
        // otherwise next() advances one page.
        registrationWizardButtonContinue?.setOnClickListenerPromise {
            if (isWizardFinished) {
                if (currentWizardPosition == steps.size - 1) {
                    finalizeWizard()
                } else {
                    next()
                }
                null
            } else {
                next()
                null
            }
        }

        // On a first start the initial page is posted to the main looper rather than added inline.
        // On a later re-attach the remembered page is added back only if it was detached.
        if (currentWizardPosition < 0 && highestStep == 0) {
            Handler(Looper.getMainLooper()).post { setWizardStep(0) }
        } else if (::currentStep.isInitialized) {
            if (!currentStep.isAdded) {
                setCurrentFragment(currentStep) {}.commit()
            }
        }
    }

    /**
     * The promise gets true only when data is present and there are no field errors; a missing
     * client token completes it with false.
     */
    private fun register(promise: Promise) {
        mainScope.launch {
            if (applicationController.dataService.user?.isGuestUser == true) {
                updateGuestUser(promise)
            } else {
                AuthClient.getConfidentialClientAccessToken()?.let { token ->
                    applicationController.apiUserRepository.create(
                        token,
                        model,
                        ApiResultHandler.createForm({ data, errors ->
                            val success = data != null && errors == null
                            // Field errors are handed to setErrorMessages, and userId is still
                            // overwritten (with null) in that case.
                            if (errors != null) {
                                setErrorMessages(errors)
                            }
                            userId = data?.id
                            promise.setResult(success)
                        }, { errorMessage, errorCode ->
                            processError(
                                errorMessage,
                                errorCode
                            )
                            promise.setResult(false)
                        })
                    )
                } ?: promise.setResult(false)
            }
        }
    }

    private suspend fun updateGuestUser(promise: Promise) {
        // Copying the guest id into the model makes update target the existing guest account
        // rather than creating one.
        model.id = applicationController.dataService.user?.id
        applicationController.apiUserRepository.update(
            model,
            ApiResultHandler.createForm({ data, errors ->
                val success = data != null && errors == null
                if (errors != null) {
                    setErrorMessages(errors)
                }
                userId = data?.id
                promise.setResult(success)
            }, { errorMessage, errorCode ->
                processError(errorMessage, errorCode)
                promise.setResult(false)
            })
        )
    }

    private fun authenticateUser(callback: () -> Unit) {
        // Without both username and password nothing is shown or sent and the callback is not run.
        if (model.username.isNullOrEmpty() || model.password.isNullOrEmpty()) return
        showLoadingOverlay()
        mainScope.launch {
            val result = AuthClient().authenticateUser(model.username ?: "", model.password ?: "")
            // A null result hides the overlay without running the callback; a failed authorization
            // hides it and reports through failure.
            if (result != null) {
                applicationController.processAuthorization(result, {
                    sendFcmToken(callback)
                }, { failureMessage, failureCode ->
                    hideLoadingOverlay()
                    failure(failureMessage, failureCode)
                })
            } else {
                hideLoadingOverlay()
            }
        }
    }

    /**
     * The callback runs on every path: empty token, subscription success and subscription failure,
     * so a push-token problem never stops the flow.
     */
    private fun sendFcmToken(callback: () -> Unit) {
        mainScope.launch {
            applicationController.apiNotificationSubscriptionRepository.provideNewFcmToken {
                if (!it.isNullOrEmpty()) {
                    mainScope.launch {
                        applicationController.apiNotificationSubscriptionRepository
                            .setNotificationSubscription(it,
                                ApiResultHandler.createSingle({
                                    callback()
                                }, { _, _ -> callback() })
                            )
                    }
                } else {
                    callback()
                }
            }
        }
    }

    private fun showStepContainer(show: Boolean) {
    }

    override fun processError(message: String, code: Int) {
        // Code 13 lets the user pick a cinema first
        if (code == 13) {
            hideLoadingOverlay()
            openFragmentWithResult(
                FragmentIntent("select_cinema"),
                1,
                this
            )
        } else {
            super.processError(message, code)
        }
    }

    override fun setContent(content: UserDto) {

    }

    override fun showContinueButton(show: Boolean) {
        // GONE also removes the button from layout, not just from view.
        registrationWizardButtonContinue?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun next() {
        if (!isWizardFinished) {
            setWizardStep(currentWizardPosition + 1)
        } else {
            send()
        }
    }

    private fun send() {
        // The isRegistered guard keeps a second press from registering again. The chain is
        // register, toast, login, favorites, then advance.
        if (!isRegistered) {
            val promise = Promise()
            showLoadingOverlay()
            promise.addCallBack { result ->
                if (result) {
                    context?.let {
                        Notification.create(
                            it,
                            R.drawable.ic_info_24pt,
                            getString(R.string.register_email_success)
                        ).show()
                    }
                    authenticateUser {
                        addFavoriteCinemasToUserIfAvailable {
                            hideLoadingOverlay()
                            isRegistered = true
                            // The finished flag is cleared before next() so that call advances to
                            // the following page instead of sending again.
                            setFinished(false)
                            next()
                        }
                    }
                } else {
                    hideLoadingOverlay()
                }
            }
            register(promise)
        }
    }

    override fun previous() {
        // The Boolean from handleBackPressed is dropped here.
        handleBackPressed()
    }

    private fun setWizardStep(position: Int, callback: (() -> Unit)? = null) {
        setCurrentFragment(position, callback)
    }

    private fun setCurrentFragment(newPosition: Int, callback: (() -> Unit)? = null) {
        // With three steps, a request for position 3 or for the current position changes nothing
        // and just runs the callback.
        if (newPosition != steps.size && (currentWizardPosition != newPosition)) {
            val isForwardTransition = newPosition > currentWizardPosition
            removeCurrentFragment {
                currentWizardPosition = newPosition
                highestStep = maxOf(highestStep, newPosition)
                // The progress value is 100 / (size - 1) * position; with three steps this gives
                // 0, 50 and 100.
                progressBar?.progress =
                    (100 * (1 / (steps.size - 1).toDouble()) * (newPosition.toDouble())).toInt()

                steps[newPosition].let {
                    showStepContainer(it !is RegistrationWizardPage3)
                    // Once committed, the page gets its activity and parent. A page that reports
                    // itself skipped is passed by moving one more step in the same direction,
                    // reusing the callback.
                    setCurrentFragment(it, callback).runOnCommit {
                        if (it is AbstractRegistrationWizardFragment<*>) {
                            it.stackActivity = stackActivity
                            it.parent = this
                            if (it.isSkipped()) setCurrentFragment(
                                if (isForwardTransition) newPosition + 1 else newPosition - 1,
                                callback
                            )
                        }
                    }.commit()
                }
            }
        } else {
            callback?.invoke()
        }
    }

    /**
     * This returns an uncommitted add transaction, so callers must commit it. The caller's
     * callback becomes the page's onResumeCallback instead of running here.
     */
    private fun setCurrentFragment(
        fragment: Fragment,
        callback: (() -> Unit)? = null
    ): FragmentTransaction {
        if (fragment is AbstractRegistrationWizardFragment<*>) {
            fragment.applicationContext = context
            fragment.onResumeCallback = callback
            registrationWizardButtonContinue?.setText(fragment.getContinueButtonText())
        }
        // The unchecked cast requires every step to be an AbstractRegistrationWizardFragment.
        currentStep = fragment as AbstractRegistrationWizardFragment<*>
        return childFragmentManager
            .beginTransaction()
            .add(R.id.container, fragment, currentWizardPosition.toString())
    }

    private fun removeCurrentFragment(callback: () -> Unit) {
        // When no page has been shown yet there is nothing to remove, so the step change proceeds
        // at once.
        if (!::currentStep.isInitialized) {
            callback()
            return
        }
        // If the activity is finishing or this fragment is not resumed, nothing is removed and the
        // callback never runs, so the step does not change.
        if (activity?.isFinishing != true && isResumed) {
            childFragmentManager
                .beginTransaction()
                .remove(currentStep)
                .runOnCommit { callback() }
                .commit()
        }
    }

    override fun setFinished(show: Boolean) {
        isWizardFinished = show
    }

    override fun finishWizard() {
        // finalizeWizard resets state and calls finish before the model is cleared and the app
        // restarts.
        hideLoadingOverlay()
        finalizeWizard()
        model = UserInputDto()
        applicationController.restartApplication()
    }

    private fun addFavoriteCinemasToUserIfAvailable(callback: () -> Unit) {
        // Favorites are only copied when an account id came back; either way the callback
        // continues the chain.
        if (userId == null) {
            callback()
        } else {
            UserHelper.asynchronouslyAddFavoriteCinemas(
                applicationController.apiUserRepository,
                userId!!,
                applicationController.cinemaStorage.getFavoriteCinemas()
            ) {
                callback()
            }
        }
    }

    private fun finalizeWizard() {
        // All four progress flags are reset together so a reused instance starts again at step 0.
        currentWizardPosition = -1
        highestStep = 0
        isRegistered = false
        isWizardFinished = false
        finish()
    }

    override fun updateContinueButtonText() {
        registrationWizardButtonContinue?.setText(currentStep.getContinueButtonText())
    }

    override fun handleBackPressed(): Boolean {
        // Steps up to indexAfterRegistered can't be returned to, back is consumed there
        val isBackStackEntry = currentWizardPosition > indexAfterRegistered
        val newPosition = currentWizardPosition - 1
        if (newPosition < 0) return false
        if (isBackStackEntry) {
            setWizardStep(newPosition)
        }
        return true
    }

    override fun onError(key: String, value: List<String>, callback: () -> Unit) {
        // value is not used. After finishing, the first page whose error mapping contains the key
        // is shown. Then this callback and all queued ones run, and the return stops further
        // matching. A key no page maps leaves the callback neither run nor queued.
        if (!isWizardFinished) {
            callbackList.add(callback)
        } else {
            for (stepIndex in steps.indices) {
                val step = steps[stepIndex]
                if (step is AbstractRegistrationWizardFragment<*>) {
                    for (mapping in step.getErrorMapping()) {
                        if (mapping == key) {
                            setWizardStep(stepIndex) {
                                callback()
                                // Copying before clearing lets callbacks queued while the list is
                                // being invoked wait for the next flush instead of being cleared
                                // or iterated mid-change.
                                val queued = ArrayList(callbackList)
                                callbackList.clear()
                                for (cb in queued) {
                                    cb.invoke()
                                }
                            }
                            return
                        }
                    }
                }
            }
        }
    }

    override fun notify(success: Boolean, resultValue: String?, requestId: String) {

    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentRegistrationWizardBinding {
        return FragmentRegistrationWizardBinding.inflate(inflater, container, attachToParent)
    }

    override fun getFragmentId() = FRAGMENT_ID

    override fun getScreenName(): String {
        return FRAGMENT_ID
    }

    override fun getActionBarText(): String {
        return getString(R.string.register)
    }

    companion object {
        const val REGISTER_SUCCESS = "register_success"
        const val SAVE_ID_CURRENT_STEP = "current_step"
        const val SAVE_ID_HIGHEST_STEP = "highest_step"
        const val SAVE_ID_MODEL = "model"
        const val SAVE_ID_IS_WIZARD_FINISHED = "is_wizard_finished"
        const val SAVE_ID_WIZARD_POSITION = "wizard_position"

        const val REQUEST_ID: String = "register"
        const val FRAGMENT_ID: String = "registration_wizard"

        @JvmStatic
        fun newInstance(): RegistrationWizardFragment {
            val fragment = RegistrationWizardFragment()
            // An empty bundle is set so arguments is never null for this fragment.
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
