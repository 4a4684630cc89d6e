/*
 * Shared launch flow for loading screens. onCreate starts AppsFlyer tracking and sets up the
 * logger and the CineamoInitializer, then asks Google Play for an immediate update before any
 * initialization runs. When no update flow is started, or one ends other than by cancel,
 * continueInitialization activates an account from activationToken or calls initApp directly. The
 * initializer's outcome comes back through the InitializationListener overrides: success opens
 * MainActivity with forwarded extras, and errors open InitializeStackActivity as the init,
 * maintenance or no-internet screen. Each of these screen changes finishes this activity.
 */
package org.renverel.cineamo.view.loading

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBinding
import com.appsflyer.AppsFlyerLib
import com.appsflyer.attribution.AppsFlyerRequestListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import io.ktor.http.HttpStatusCode
import org.renverel.cineamo.backend.ApplicationController
import org.renverel.cineamo.model.init.ActivityResultGatewayInterface
import org.renverel.cineamo.model.init.CineamoInitializer
import org.renverel.cineamo.util.logger.AndroidLogger
import org.renverel.cineamo.view.MainActivity
import org.renverel.cineamo.view.android.activity.AbstractFragmentStackActivity
import org.renverel.cineamo.view.android.activity.NoInitializationRequiredActivityInterface
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.init.InitializeStackActivity
import org.renverel.cineamo.view.mainViewComponents.GlobalLayoutHandlerInterface
import org.renverel.cineamo.view.mainViewComponents.layoutHandler.DummyLayoutHandler
import org.renverel.cineamo.view.others.DeeplinkLauncherActivity
import org.renverel.cineamo.view.util.InitializationListener
import org.renverel.cineamoMp.util.helper.MessageHelper
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.http.AuthClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class LoadingActivity<Binding : ViewBinding?> :
    AbstractFragmentStackActivity<Binding?>(),
    InitializationListener {

    /**
     * Receives the outgoing intent just before MainActivity starts, so it can add extras. It also
     * receives the InitializeStackActivity intent, but only when this activity is both a
     * DeeplinkLauncherActivity and a NoInitializationRequiredActivityInterface.
     */
    var initializationCompleteListener: InitialisationCompleteListener? = null
    private var activityResultLauncher: ActivityResultLauncher<IntentSenderRequest>? =null
    private var startActivityForResultByListenerLauncher: ActivityResultLauncher<Intent>? =null
    /**
     * onCreate points this at the CineamoInitializer, so results from the StartActivityForResult
     * launcher reach it.
     */
    override var activityResultListener: ActivityResultGatewayInterface? = null
    /**
     * When this is non-null, continueInitialization activates this token before initApp runs.
     */
    var activationToken: String? = null
    /**
     * Set after the first error that matches no known code, so the no-internet screen opens at
     * most once per activity instance.
     */
    var errorScreen = false
    /**
     * Both lateinit fields are assigned in onCreate before checkForUpdates; reading them earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var logger: AndroidLogger
    lateinit var cinemaInitializer: CineamoInitializer

    /**
     * Registering during construction meets the rule that registerForActivityResult must be called
     * before the activity reaches STARTED.
     */
    init {
        startActivityForResultByListenerLauncher = createStartActivityForResultByListenerLauncher()
        activityResultLauncher = createActivityResultLauncher()
    }

    private fun createStartActivityForResultByListenerLauncher() : ActivityResultLauncher<Intent> {
        // Hands the result code and data to activityResultListener; the result is dropped when no
        // listener is set.
        return registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult? ->
            activityResultListener?.onActivityResult(result!!.resultCode, result.data)
        }
    }

    private fun createActivityResultLauncher(): ActivityResultLauncher<IntentSenderRequest> {
        return registerForActivityResult<IntentSenderRequest, ActivityResult>(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { result: ActivityResult ->
            when (result.resultCode) {
                // This is the result of the immediate Play update flow: OK or any other code
                // continues initialization, and only a cancel finishes this activity without
                // initializing.
                Activity.RESULT_OK -> {
                    continueInitialization()
                }
                Activity.RESULT_CANCELED -> {
                    finish()
                }
                else -> {
                    continueInitialization()
                }
            }
        }
    }

    override fun buildGlobalLayoutHandler(): GlobalLayoutHandlerInterface {
        return DummyLayoutHandler()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val appsFlyer = AppsFlyerLib.getInstance()
        appsFlyer.init("YOUR_APPSFLYER_DEV_KEY", null, this)
        AppsFlyerLib.getInstance().setDebugLog(true)
        AppsFlyerLib.getInstance().start(this, "YOUR_APPSFLYER_DEV_KEY", object : AppsFlyerRequestListener {
            override fun onSuccess() {
                Log.d(this.javaClass.simpleName, "Launch sent successfully, got 200 response code from server")
            }

            override fun onError(i: Int, s: String) {
                Log.d(this.javaClass.simpleName, "Launch failed to be sent:\n" +
                        "Error code: " + i + "\n"
                        + "Error description: " + s)
            }
        })
        // Each launcher is registered again only when it is null.
        if (startActivityForResultByListenerLauncher == null) {
            startActivityForResultByListenerLauncher = createStartActivityForResultByListenerLauncher()
        }

        if (activityResultLauncher == null) {
            activityResultLauncher = createActivityResultLauncher()
        }


        logger = AndroidLogger.getInstance(application)
        supportActionBar?.hide()
        // cinemaInitializer must be set before checkForUpdates, whose callbacks reach it through
        // continueInitialization.
        cinemaInitializer = CineamoInitializer.getInstance(ApplicationController.getInstance(applicationContext))
        // Results from InitializeStackActivity, launched through startActivityForResultByListener,
        // go to the initializer.
        activityResultListener = cinemaInitializer

        checkForUpdates()
    }

    override fun onDestroy() {
        super.onDestroy()
        // With the launchers gone, checkForUpdates goes straight to continueInitialization, and
        // startActivityForResultByListener only finishes.
        startActivityForResultByListenerLauncher = null
        activityResultLauncher = null
    }


    /**
     * This is the common continuation after the update step. With a token, activate runs first and
     * calls initApp itself once its request is done. Without a token, initApp runs at once with
     * this activity.
     */
    private fun continueInitialization() {
        if (activationToken != null) {
            activate()
        } else {
            cinemaInitializer.initApp(this )
        }
    }

    /**
     * Starts an IMMEDIATE flow only when an update is available and that type is allowed; its
     * result lands in the createActivityResultLauncher callback. Any other answer, a failed lookup
     * or a null launcher continues initialization directly.
     */
    private fun checkForUpdates() {
        val launcher = activityResultLauncher
        if (launcher != null) {
            val appUpdateManager = AppUpdateManagerFactory.create(this)
            appUpdateManager.appUpdateInfo
                .addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->
                    if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(
                            AppUpdateType.IMMEDIATE
                        )
                    ) {
                        appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            launcher,
                            AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build()
                        )
                    } else {
                        continueInitialization()
                    }
                }
                .addOnFailureListener { e: Exception? -> continueInitialization() }
        } else {
            continueInitialization()
        }
    }

    /**
     * Unlike the no-internet and maintenance screens, this puts no parameter extra on the intent.
     */
    override fun openInitView() {
        val intent = Intent(
            applicationContext,
            InitializeStackActivity::class.java
        )
        if(this is DeeplinkLauncherActivity && this is NoInitializationRequiredActivityInterface) {
            this.initializationCompleteListener?.beforeActivityStart(intent)
        }
        startActivityForResultByListener(intent, CineamoInitializer.REQUEST_CODE, null)
    }

    /**
     * This and showMaintenanceScreen share openInitView's target and path through
     * startActivityForResultByListener, so each also finishes this activity.
     */
    fun openNoInternetView() {
        val intent = Intent(
            applicationContext,
            InitializeStackActivity::class.java
        )
        intent.putExtra("parameter", FragmentIntent("no_internet"))
        startActivityForResultByListener(intent, CineamoInitializer.REQUEST_CODE, null)
    }

    fun showMaintenanceScreen() {
        val intent = Intent(
            applicationContext,
            InitializeStackActivity::class.java
        )
        intent.putExtra("parameter", FragmentIntent("maintenance"))
        startActivityForResultByListener(intent, CineamoInitializer.REQUEST_CODE, null)
    }

    /**
     * Success path: it tags AppsFlyer with the loaded user's id and then starts MainActivity. The
     * listener sees the intent before the extras are copied, so a forwarded parameter replaces any
     * parameter the listener set.
     */
    override fun notifyInitializationComplete() {
        val user = applicationController.dataService.user
        if (user != null) {
            AppsFlyerLib.getInstance().setCustomerUserId("${user.id}")
        }
        val intent = Intent(this, MainActivity::class.java)
        intent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        initializationCompleteListener?.beforeActivityStart(intent)
        if (
            this.intent.hasExtra("messageId")
        ) {
            // The messageId extra must be a decimal string. For example, "42" marks message 42
            // clicked and read, while a non-numeric value makes toInt throw NumberFormatException.
            val messageIdString = this.intent.getStringExtra("messageId")
            if (messageIdString != null) {
                MessageHelper.setMessageClicked(
                    applicationController.apiMessageRepository,
                    messageIdString.toInt()
                )
                MessageHelper.setMessageRead(
                    applicationController.apiMessageRepository,
                    messageIdString.toInt()
                )
            }
        }
        if (
            this.intent.hasExtra("parameter")
        ) {
            // From API 33 (TIRAMISU) the typed getParcelableExtra overload is used, and older
            // releases use the untyped one; either branch copies the same FragmentIntent onto the
            // MainActivity intent.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                val parameter =
                   this.intent.getParcelableExtra<FragmentIntent>(
                        "parameter"
                    )
                intent.putExtra(
                    "parameter",
                    parameter
                )
            } else {
                val parameter =
                    this.intent.getParcelableExtra(
                        "parameter",
                        FragmentIntent::class.java
                    )
                intent.putExtra(
                    "parameter",
                    parameter
                )
            }
        }
        // Finishing removes the loading screen, so it does not stay behind MainActivity in the
        // back stack.
        startActivity(intent)
        finish()
    }

    /**
     * Routes initializer errors by code: 10 and 35001 reopen the init view, HTTP 503 or 500 show
     * maintenance, and any other code shows the no-internet screen once. For example, two
     * successive code 0 errors open that screen only on the first call, because errorScreen is
     * already true on the second.
     */
    override fun processError(message: String, code: Int) {
        logger.logError(this::class, "error while loading:\n " + "code=" + code + ": \n " + message)
        if (code == 10) {
            openInitView()
            return
        }
        if (code == 35001) {
            openInitView()
            return
        }
        if (code == HttpStatusCode.ServiceUnavailable.value || code == HttpStatusCode.InternalServerError.value) {
            showMaintenanceScreen()
            return
        }
        if (!errorScreen) {
            openNoInternetView()
        }
        errorScreen = true
    }

    /**
     * Launches through the StartActivityForResult launcher, so results go to
     * activityResultListener. It always finishes this activity afterwards, and when the launcher
     * is null nothing is launched but the activity still finishes.
     */
    override fun startActivityForResultByListener(intent: Intent, requestCode: Int, bundle: Bundle?) {

        startActivityForResultByListenerLauncher?.launch(
            intent
        )

        this.finish()
    }

    /**
     * Sends the activation token from the mail's link to the server, then initializes the app as
     * usual, so a signed-in user is loaded again with the account now activated.
     */
    private fun activate() {
        // If the token is null here, activate returns and initApp is not called.
        val token = activationToken ?: return
        // The request runs on the IO dispatcher. A refused token or a failed call is only logged,
        // and initApp is posted back to the UI thread in both cases.
        mainScope.launch(Dispatchers.IO) {
            applicationController.apiUserRepository.activate(
                AuthClient.getConfidentialClientAccessToken(),
                token,
                ApiResultHandler.createForm({ _, formError ->
                    if (formError != null) logger.logError(this@LoadingActivity::class, "activation token refused: $token")
                }, { message, code ->
                    logger.logError(this@LoadingActivity::class, "activation failed: $message", code)
                })
            )
            runOnUiThread { cinemaInitializer.initApp(this@LoadingActivity) }
        }
    }
}
