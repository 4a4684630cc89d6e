/*
 * Defines what a screen fragment must provide: an id, an optional launch FragmentIntent, a
 * listener to report to, result delivery and two ways of finishing, plus a factory for a
 * callback-only adapter. The listener is handed in through setListener. onFragmentResult and
 * getScreenName have defaults (do nothing, and null), while onPopFragment and onResumeFragment
 * have none.
 */
package org.renverel.cineamo.view.android.fragment

import org.renverel.cineamo.backend.ApplicationController
import org.renverel.cineamo.view.android.fragment.stack.FragmentApplicationControllerAwareInterface
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.android.intent.result.ResultIntent

interface FragmentInterface : FragmentApplicationControllerAwareInterface {

    fun getFragmentId(): String

    var fragmentIntent: FragmentIntent?

    fun setListener(listener: FragmentListenerInterface)

    fun getScreenName(): String? = null

    fun onFragmentResult(requestId: Int, resultIntent: ResultIntent?) {
        //default behaviour is do nothing
    }

    /**
     * Both finish variants default the result to null, so callers can close without returning
     * data.
     */
    fun finish(resultIntent: ResultIntent? = null)
    fun finishActivity(resultIntent: ResultIntent? = null)

    /**
     * have to be implemented!!
     */
    fun onPopFragment()

    /**
     * have to be implemented!!
     */
    fun onResumeFragment()

    abstract class Creator {
        abstract fun create(arguments: FragmentIntent?)
    }

    companion object {
        /**
         * Wraps a lambda as a FragmentInterface so that code expecting a fragment for result
         * delivery can get results through a callback. crossinline is required because the lambda
         * is called inside an object expression, where a non-local return is not allowed.
         */
        inline fun getOnFragmentListener(crossinline callback: (Int, ResultIntent?) -> Unit): FragmentInterface {
            // Only result delivery works here: fragmentIntent is a plain property starting at
            // null, and getScreenName keeps its null default. Every other member, including the
            // applicationController getter, throws NotImplementedError.
            return object : FragmentInterface {
                override var fragmentIntent: FragmentIntent? = null

                override fun getFragmentId(): String {
                    throw NotImplementedError("this should not be called!")
                }

                override fun finish(resultIntent: ResultIntent?) {
                    throw NotImplementedError("this should not be called!")
                }

                override fun finishActivity(resultIntent: ResultIntent?) {
                    throw NotImplementedError("this should not be called!")
                }

                override fun setListener(listener: FragmentListenerInterface) {
                    throw NotImplementedError("this should not be called!")
                }

                override fun onFragmentResult(requestId: Int, resultIntent: ResultIntent?) {
                    callback(requestId, resultIntent)
                }

                override fun onPopFragment() {
                    throw NotImplementedError("this should not be called!")
                }

                override fun onResumeFragment() {
                    throw NotImplementedError("this should not be called!")
                }

                override val applicationController: ApplicationController
                    get() = throw NotImplementedError("this should not be called!")
            }
        }
    }
}
