package org.renverel.cineamoMp.model.init

import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.endpoints.ApiReachabilityRepository
import org.renverel.cineamoMp.backend.ApplicationControllerInterface
import org.renverel.cineamoMp.view.util.InitializationListener

/***
 * Initializer performs the initial api communication.
 * This class informs the [initializationListener] when initialization finished.
 */
abstract class CineamoInitializer(
    private val applicationController: ApplicationControllerInterface
) {

    // keep a list of callbacks to retrigger when dependent operations have finished
    private val callbackList = mutableListOf<() -> Unit>()
    var stateIsBusy: Boolean = false
    lateinit var initializationListener: InitializationListener


    /**
     * Runs the callback at once when no initialization is in progress; otherwise it is queued and
     * run when initialization completes.
     */
    fun waitForReady(callback: () -> Unit) {
        if (!isBusy()) {
            callback()
            return
        }
        callbackList.add(callback)
    }

    fun isBusy(): Boolean {
        return stateIsBusy
    }

    fun reinitApp(initializationListener: InitializationListener) {
        initApp(initializationListener)
    }

    open fun initApp(initializationListener: InitializationListener) {
        println("####### CineamoInitializer::initApp()")
        // Set before the asynchronous reachability check starts, so callbacks registered while the
        // check is pending are queued instead of running early.
        stateIsBusy = true

        // store listener
        this.initializationListener = initializationListener
        // check reachability
        MainScope().launch {
            val reachabilityRepository = ApiReachabilityRepository()
            reachabilityRepository.checkReachability { code ->
                if (code != HttpStatusCode.OK) {
                    // A non-OK reachability code reports the status description and numeric code
                    // to the listener and does not continue initialization.
                    initializationListener.processError(code.description, code.value)
                    stateIsBusy = false
                    return@checkReachability
                }
                continueInitApp()
            }
        }
    }

    private fun continueInitApp() {
        // run the app initialization through the application controller
        initializeApp {
            println("###### CineamoInitializer::continueInitApp::initializeApp.success!")
            completeInitialization()
        }
    }


    private fun completeInitialization() {
        // notify listener that the init process is finished
        // reset busy state
        println("###### CineamoInitializer::completeInitialization()")
        // Cleared before the callbacks run, so a callback that calls waitForReady runs immediately
        // instead of being queued again.
        stateIsBusy = false
        initializationListener.notifyInitializationComplete()

        // take all callbacks for execution and reset list
        val callbacks = callbackList.toList()
        callbackList.clear()
        // notify active callbacks that depend on initialization
        callbacks.forEach { it() }
    }


    private fun initializeApp(successCallback: () -> Unit) {
        println("###### CineamoInitializer::initializeApp()")

        val callback = ApiResultHandler.createSuccess<Boolean>({ success ->
            println("###### applicationController.initHelper.initializeApp.success")
            successCallback()
        }, { error, code ->
            initializationListener.processError(error, code)
            stateIsBusy = false
        })

        // The handler's success branch leads to completeInitialization; its error branch reports
        // to the listener and clears the busy state.
        applicationController.initHelper.initializeApp(callback)
    }
}
