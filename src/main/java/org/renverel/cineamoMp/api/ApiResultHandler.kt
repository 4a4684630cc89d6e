/*
 * Collects the callbacks for one API request and delivers each outcome on the main coroutine
 * scope. Backend code reports through notify, resultValue, formError, setContentList, setContent
 * or failure; each invokes its matching callback if one is set and then calls finally, which runs
 * finallyCallback and resolves the promise from getPromise at most once per handler. Each
 * reporting method launches a new MainScope coroutine, so callbacks run after the reporting call
 * has returned. Companion factories build handlers with one outcome callback set, and the assert
 * methods check that the callback a caller relies on is present.
 */
package org.renverel.cineamoMp.api

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import org.renverel.cineamoMp.api.formError.ApiFormError
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.backend.repository.helper.FailureHelperInterface
import org.renverel.cineamoMp.system.assertions._require
import org.renverel.cineamoMp.system.deferred.Promise
import org.renverel.cineamoMp.system.deferred.PromiseCreatorInterface
import org.renverel.cineamoMp.system.deferred.PromiseInterface
import org.renverel.cineamoMp.system.exception.IllegalArgumentException

/**
 * errorCallback is the only callback that must be supplied, and it receives the message and code
 * passed to failure.
 */
class ApiResultHandler<DataClass>(val errorCallback: (String, Int) -> Unit) :
    FailureHelperInterface, PromiseCreatorInterface {

    var successCallback: ((Boolean) -> Unit)? = null
    var resultValueCallback: ((String) -> Unit)? = null
    var formErrorCallback: ((ApiFormError) -> Unit)? = null
    var listCallback: ((HalResponse<DataClass>) -> Unit)? = null
    var singleCallback: ((DataClass) -> Unit)? = null

    var promiseInterface: PromiseInterface? = null

    var currentRequest: CoroutineScope? = null
    var finallyCallback: (() -> Unit)? = null
    /**
     * Set by the first finally and never reset, so later outcomes still reach their own callbacks
     * but do not rerun finallyCallback or resolve the promise again.
     */
    var finallyCalled = false

    fun notify(success: Boolean) {
        MainScope().launch {
            successCallback?.invoke(success)
            finally(success)
        }
    }

    /**
     * formError is launched before notify(success), so on a dispatcher that runs in posting order
     * its finally(false) comes first and the promise resolves false whenever a form error is
     * present.
     */
    fun notify(success: Boolean, e: ApiFormError?) {
        MainScope().launch {
            if (e != null) {
                formError(e)
            }
            notify(success)
        }
    }

    /**
     * With a null error and a null string, requireNotNull throws IllegalArgumentException inside
     * the launched coroutine, not to the caller of notify.
     */
    fun notify(s: String?, e: ApiFormError?) {
        MainScope().launch {
            if (e != null) {
                formError(e)
            } else {
                resultValue(requireNotNull(s) { "no return value" })
            }
        }
    }

    fun formError(e: ApiFormError) {
        MainScope().launch {
            formErrorCallback?.invoke(e)
            finally(false)
        }
    }

    fun resultValue(s: String) {
        MainScope().launch {
            resultValueCallback?.invoke(s)
            finally()
        }
    }

    override fun failure(message: String?, code: Int?) {
        MainScope().launch {
            // Missing values get defaults: failure(null, null) reports "Error" with code -5.
            errorCallback(message ?: "Error", code ?: -5)
            finally(false)
        }
    }

    fun setContentList(response: HalResponse<DataClass>) {
        MainScope().launch {
            listCallback?.invoke(response)
            finally()
        }
    }

    fun setContent(item: DataClass) {
        MainScope().launch {
            singleCallback?.invoke(item)
            finally()
        }
    }

    /**
     * The default of true means the content and result-value paths resolve the promise as
     * successful; formError and failure pass false.
     */
    fun finally(success: Boolean = true) {
        MainScope().launch {
            if (!finallyCalled) {
                finallyCalled = true
                finallyCallback?.invoke()
                promiseInterface?.setResult(success)
            }
        }
    }

    // helpers
    fun cancelRequest() {
        // Does nothing unless currentRequest has been assigned, and it does not call finally.
        currentRequest?.cancel()
    }

    override fun getPromise(): PromiseInterface {
        // Each call replaces the stored promise, so only the most recently returned one is
        // resolved by finally.
        promiseInterface = Promise()

        return promiseInterface as PromiseInterface
    }

    @Throws(IllegalArgumentException::class)
    fun assertSuccess() {
        // Each assert method throws through _require when the callback it checks is null.
        _require(successCallback != null)
    }

    @Throws(IllegalArgumentException::class)
    fun assertResultValue() {
        _require(resultValueCallback != null)
    }

    @Throws(IllegalArgumentException::class)
    fun assertSingle() {
        _require(singleCallback != null)
    }

    @Throws(IllegalArgumentException::class)
    fun assertPagination() {
        _require(listCallback != null)
    }

    @Throws(IllegalArgumentException::class)
    fun assertFormError() {
        _require(formErrorCallback != null)
    }

    companion object {

        /**
         * Every factory sets exactly one outcome callback, except createForm and
         * createFormWithResultValue, which set two.
         */
        fun <DataClass> createSuccess(
            callback: (Boolean) -> Unit,
            failureCallback: (String, Int) -> Unit
        ): ApiResultHandler<DataClass> {
            val handler = ApiResultHandler<DataClass>(failureCallback)

            handler.successCallback = callback

            return handler
        }

        fun <DataClass> createForm(
            callback: (DataClass?, ApiFormError?) -> Unit,
            failureCallback: (String, Int) -> Unit
        ): ApiResultHandler<DataClass> {
            val handler = ApiResultHandler<DataClass>(failureCallback)

            // Both outcomes feed one two-argument callback, with null in the slot that does not
            // apply, so the caller tells the outcomes apart by which argument is non-null.
            handler.singleCallback = { callback(it, null) }
            handler.formErrorCallback = { callback(null, it) }

            return handler
        }

        fun <DataClass> createFormWithResultValue(
            callback: (String?, ApiFormError?) -> Unit,
            failureCallback: (String, Int) -> Unit
        ): ApiResultHandler<DataClass> {
            val handler = ApiResultHandler<DataClass>(failureCallback)

            // Same pairing as createForm, but a successful result arrives as a string through
            // resultValue rather than as a DataClass item.
            handler.resultValueCallback = { callback(it, null) }
            handler.formErrorCallback = { callback(null, it) }

            return handler
        }

        fun <DataClass> createSingle(
            callback: (DataClass) -> Unit,
            failureCallback: (String, Int) -> Unit
        ): ApiResultHandler<DataClass> {
            val handler = ApiResultHandler<DataClass>(failureCallback)

            handler.singleCallback = callback

            return handler
        }

        fun <DataClass> createPagination(
            callback: (HalResponse<DataClass>) -> Unit,
            failureCallback: (String, Int) -> Unit
        ): ApiResultHandler<DataClass> {
            val handler = ApiResultHandler<DataClass>(failureCallback)

            handler.listCallback = callback

            return handler
        }
    }
}
