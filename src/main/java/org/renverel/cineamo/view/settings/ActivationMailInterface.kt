/*
 * Holds a default method that any screen implementing this interface can use to resend the
 * activation mail for a user id. resendMail starts a coroutine on the IO dispatcher in the
 * activity's mainScope, fetches a confidential client access token, and asks the user repository
 * to resend activation. The outcome is shown as a Notification on the UI thread and passed to the
 * returned Promise as true or false. API failures go to the logger's failure delegate, built for
 * viewTarget.
 */
package org.renverel.cineamo.view.settings

import android.app.Activity
import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.notification.Notification
import org.renverel.cineamo.system.extensions.getString
import org.renverel.cineamo.view.android.activity.AbstractFragmentStackActivity
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.http.AuthClient
import org.renverel.cineamoMp.system.deferred.Promise
import org.renverel.cineamoMp.system.deferred.PromiseInterface
import org.renverel.cineamoMp.backend.repository.helper.FailureHelperInterface
import org.renverel.cineamoMp.util.helper.LoggerInterface

interface ActivationMailInterface {

    fun resendMail(
        stackActivity: AbstractFragmentStackActivity<*>,
        context: Context?,
        userId: Int,
        viewTarget: FailureHelperInterface,
        logger: LoggerInterface
    ): PromiseInterface {
        // Returned at once, before the request finishes, so callers learn the outcome only when
        // setResult is called.
        val promise = Promise()

        stackActivity.mainScope.launch(Dispatchers.IO) {
            // A null token skips the request entirely and falls through to the run branch, which
            // reports failure the same way a refused request does.
            AuthClient.getConfidentialClientAccessToken()?.let { token ->
                stackActivity.applicationController.apiUserRepository.resendActivation(
                    token,
                    userId.toString(),
                    ApiResultHandler.createForm(
                        { user, exception ->
                            (context as? Activity)?.runOnUiThread {
                                // Both conditions must hold: a returned user with a non-null
                                // exception still counts as failure.
                                val success = exception == null && user != null
                                if (success) {
                                    Notification.create(
                                        context,
                                        R.drawable.ic_mail_24pt,
                                        context.getString(R.string.activation_mail_sent_successfully)
                                    ).show()
                                } else {
                                    Notification.create(
                                        context,
                                        message = context.getString(R.string.register_email_resent_could_not_resent)
                                    ).show()
                                }
                                // Runs only inside runOnUiThread, so if context is not an
                                // Activity, this path shows no notification and never sets the
                                // promise.
                                promise.setResult(success)
                            }
                        },
                        logger.createFailureDelegate(viewTarget)
                    )
                )
            } ?: run {
                (context as? Activity)?.runOnUiThread {
                    Notification.create(
                        context,
                        message = context.getString(R.string.register_email_resent_could_not_resent)
                    ).show()
                    // Resolves the promise as false, matching the failed-request branch above.
                    promise.setResult(false)
                }
            }
        }

        return promise
    }
}
