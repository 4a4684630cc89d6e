/*
 * Base fragment for screens that load one item or send create and update requests through API
 * controllers, covering the work with a loading overlay. Each request method shows the overlay,
 * starts the controller call inside coroutineScope, and passes success and failure lambdas wrapped
 * by ApiResultHandler. Most of those lambdas switch back through MainScope to set content, show
 * validation errors, hide the overlay and call notify with the caller's requestId. Validation
 * errors are placed on the window's content frame found by contentFrame. Subclasses supply
 * setContent to display a loaded item.
 */
package org.renverel.cineamo.view.android

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.renverel.cineamoMp.api.ApiCommandControllerInterface
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.ApiSingleControllerInterface
import org.renverel.cineamoMp.api.formError.ApiFormError
import org.renverel.cineamoMp.system.deferred.PromiseInterface

/**
 * AbstractApiContent.
 * @param TInput Type of API Controller input
 * @param TItem Type of API Controller single output
 */
abstract class AbstractApiContentFragment<Binding, TInput, TItem>() : AbstractFragment<Binding>()
        where Binding : ViewBinding {

    /**
     * Request processing.
     */
    internal var isRequestProcessing: Boolean = false

    /**
     * Refresh after DELETE/UPDATE/INSERT.
     */
    var singleRefresh = false


    /**
     * Set the loaded content.
     */
    abstract fun setContent(content: TItem)


    /**
     * @inheritDoc
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Load a single item by id.
     */
    fun loadSingleById(
        id: String,
        controller: ApiSingleControllerInterface<TItem>,
        withLoadingOverlay: Boolean = true
    ) {
        // When false no overlay is shown, yet the success path still calls hideLoadingOverlay.
        if (withLoadingOverlay) {
            this.showLoadingOverlay()
        }

        val fragment = this
        this.coroutineScope.launch {
            // The trailing Unit makes the lambda return Unit instead of the Job from launch, which
            // is the shape createSingle expects. The content is cast to TItem without a check.
            var success = { content: Any? ->
                MainScope().launch {
                    fragment.setContent(content as TItem)
                    fragment.hideLoadingOverlay()
                }
                Unit
            }
            // Failure does not hide the overlay here; it only hands message and code to
            // processError.
            var failure = { message: String, code: Int ->
                MainScope().launch {
                    fragment.processError(message, code)
                }
                Unit
            }

            controller.getById(id, ApiResultHandler.createSingle<TItem>(success, failure))
        }
    }


    /**
     * Load a single item without an id.
     */
    fun loadSingleWithoutId(
        controller: ApiSingleControllerInterface<TItem>
    ) {
        this.showLoadingOverlay()

        val fragment = this
        this.coroutineScope.launch {
            var success = { content: Any? ->
                MainScope().launch {
                    // Content is applied only while the fragment is visible, so a late response
                    // does not touch hidden views. The overlay is hidden either way.
                    if (fragment.isVisible) {
                        fragment.setContent(content as TItem)
                    }
                    fragment.hideLoadingOverlay()
                }
                Unit
            }
            var failure = { message: String, code: Int ->
                MainScope().launch {
                    fragment.processError(message, code)
                }
                Unit
            }

            controller.getById("", ApiResultHandler.createSingle<TItem>(success, failure))
        }
    }


    /**
     * Custom handle CRUD operation.
     */
    fun customHandleData(
        callback: (TItem, ApiResultHandler<Any>) -> PromiseInterface,
        content: TItem,
        controller: ApiCommandControllerInterface<TInput, TItem>,
        requestId: String,
        failureCallback: ((message: String, code: Int) -> Unit)? = null
    ): PromiseInterface {
        this.showLoadingOverlay()

        val fragment = this
        // With a custom failureCallback the overlay is hidden first and that callback runs.
        // Without one only processError runs. No MainScope switch is made, so this runs on
        // whichever thread the handler calls it from.
        val failCallback = { message: String, code: Int ->
            if (failureCallback !== null) {
                fragment.hideLoadingOverlay()
                failureCallback(message, code)
            } else {
                fragment.processError(message, code)
            }
            Unit
        }

        // Success is judged by the absence of validation errors, and the raw result string is
        // passed on. For example, errors with result "x" give notify(false, "x", requestId).
        val success = { result: String?, validationErrors: ApiFormError? ->
            if (validationErrors !== null) {
                fragment.setErrorMessages(validationErrors)
            }

            fragment.hideLoadingOverlay()
            fragment.notify(validationErrors == null, result, requestId)
            Unit
        }

        // The caller's callback does the actual request with the built handler. Its promise is
        // returned so the caller can chain on it, and no coroutine is launched here.
        return callback(
            content,
            ApiResultHandler.createFormWithResultValue(success, failCallback)
        )
    }


    /**
     * Insert.
     */
    fun insertData(
        content: TInput,
        controller: ApiCommandControllerInterface<TInput, TItem>,
        requestId: String,
        failureCallback: ((message: String, code: Int) -> Unit)? = null
    ) {
        this.showLoadingOverlay()

        val fragment = this
        // Built before the coroutine so the caller's failureCallback is captured. Either branch
        // runs on MainScope.
        val failCallback = { message: String, code: Int ->
            MainScope().launch {
                if (failureCallback !== null) {
                    fragment.hideLoadingOverlay()
                    failureCallback(message, code)
                } else {
                    fragment.processError(message, code)
                }
            }
            Unit
        }

        this.coroutineScope.launch {
            // Unlike customHandleData, success here means a non-null result, and no result value
            // is forwarded. A null result with validation errors shows the errors and calls
            // notify(false, null, requestId).
            val success = { result: Any?, validationErrors: ApiFormError? ->
                MainScope().launch {
                    if (validationErrors !== null) {
                        fragment.setErrorMessages(validationErrors)
                    }

                    fragment.hideLoadingOverlay()
                    fragment.notify(result !== null, null, requestId)
                }
                Unit
            }

            controller.create(
                content,
                ApiResultHandler.createForm(success, failCallback)
            )
        }
    }


    /**
     * Update.
     */
    fun updateData(
        content: TInput,
        controller: ApiCommandControllerInterface<TInput, TItem>,
        requestId: String
    ) {
        this.showLoadingOverlay()

        val fragment = this
        this.coroutineScope.launch {
            val success = { result: Any?, validationErrors: ApiFormError? ->
                MainScope().launch {
                    if (validationErrors !== null) {
                        fragment.setErrorMessages(validationErrors)
                    }

                    fragment.hideLoadingOverlay()
                    fragment.notify(result !== null, null, requestId)
                }
                Unit
            }
            // Update failures open an error fragment titled with the code, so code 500 gives
            // "Error code 500", instead of calling processError. No custom failure callback is
            // accepted.
            val failure = { message: String, code: Int ->
                MainScope().launch {
                    fragment.showErrorFragment("Error code $code", message)
                    fragment.hideLoadingOverlay()
                }
                Unit
            }

            controller.update(
                content,
                ApiResultHandler.createForm(success, failure)
            )
        }
    }


    /**
     * Set validation error messages.
     */
    fun setErrorMessages(formError: ApiFormError) {
        // Without an application context the validation errors are dropped and nothing is shown.
        val context: Context? = this.applicationContext

        if (context != null) {
            this.setErrorMessagesApi(formError, context, contentFrame())
        }
    }

    /**
     * Clear the errors.
     */
    fun clearCurrentErrorMessages() {
        // Uses the same frame as setErrorMessages, so it clears the views that received errors.
        this.clearCurrentErrorMessages(contentFrame())
    }

    /**
     * The root content frame of the window that shows this fragment: a bottom sheet's dialog for
     * a fragment in a sheet, else the hosting activity's.
     */
    private fun contentFrame(): FrameLayout =
        this.view?.rootView?.findViewById<FrameLayout>(android.R.id.content)
            ?: this.stackActivity.findViewById<FrameLayout>(android.R.id.content)!!
}
