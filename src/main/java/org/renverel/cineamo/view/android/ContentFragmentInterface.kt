/*
 * Combines ContextProvider, FragmentInterface and LoadingOverlayInterface into one fragment
 * contract. Where the parents supply the same members, each override names one parent with
 * super<...>. Logging, screen name, failure delegate and fragment results go to FragmentInterface;
 * the overlay methods go to LoadingOverlayInterface. Implementers only have to supply init and
 * initReAttach.
 */
package org.renverel.cineamo.view.android

import kotlin.reflect.KClass
import org.renverel.cineamo.view.android.fragment.FragmentInterface
import org.renverel.cineamo.view.android.helper.ContextProvider
import org.renverel.cineamo.view.android.intent.result.ResultIntent
import org.renverel.cineamo.view.android.loading.LoadingOverlayInterface
import org.renverel.cineamoMp.backend.repository.helper.FailureHelperInterface

interface ContentFragmentInterface : ContextProvider, FragmentInterface, LoadingOverlayInterface {

    abstract fun init()

    abstract fun initReAttach()

    override fun getScreenName(): String? {
        return super<FragmentInterface>.getScreenName()
    }

    /**
     * Goes to FragmentInterface, so any other parent's logging default is bypassed.
     */
    override fun log(clazz: KClass<*>, message: String) {
        super<FragmentInterface>.log(clazz, message)
    }

    override fun logError(clazz: KClass<*>, message: String, i: Int) {
        super<FragmentInterface>.logError(clazz, message, i)
    }

    override fun logException(clazz: KClass<*>, throwable: Throwable) {
        super<FragmentInterface>.logException(clazz, throwable)
    }

    /**
     * The returned function takes a message and an int code.
     */
    override fun createFailureDelegate(viewTarget: FailureHelperInterface): (String, Int) -> Unit {
        return super<FragmentInterface>.createFailureDelegate(viewTarget)
    }

    /**
     * Goes to LoadingOverlayInterface's default, so any other parent's overlay default is
     * bypassed.
     */
    override fun showLoadingOverlay() {
        super<LoadingOverlayInterface>.showLoadingOverlay()
    }

    override fun hideLoadingOverlay() {
        super<LoadingOverlayInterface>.hideLoadingOverlay()
    }

    override fun isLoadingOverlayVisible(): Boolean {
        return super<LoadingOverlayInterface>.isLoadingOverlayVisible()
    }

    override fun onFragmentResult(requestCode: Int, intent: ResultIntent?) {
        super<FragmentInterface>.onFragmentResult(requestCode, intent)
    }
}
