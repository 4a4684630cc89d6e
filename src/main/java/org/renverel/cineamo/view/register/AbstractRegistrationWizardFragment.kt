/*
 * Base class for the steps of a registration wizard shown inside a fragment-stack activity. When a
 * step is attached, the activity's current fragment must implement OnFragmentInteractionListener,
 * and the step takes the shared UserInputDto, the application controller and, if available, the
 * stack activity from it. Each subclass inflates its view through getViewBinding in onCreateView
 * and copies its field values into model through collectData. collectData runs before state is
 * saved and again when the view is destroyed. The listener handles navigation and the continue
 * button, and getErrorMapping names the server-side violation fields that belong to the step.
 */
package org.renverel.cineamo.view.register

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import kotlin.reflect.KClass

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren

import org.renverel.cineamo.R
import org.renverel.cineamo.backend.ApplicationController
import org.renverel.cineamo.view.android.AbstractApiContentFragment
import org.renverel.cineamo.view.android.AbstractFragment
import org.renverel.cineamo.view.android.activity.AbstractFragmentStackActivity
import org.renverel.cineamo.view.android.fragment.stack.FragmentApplicationControllerAwareInterface
import org.renverel.cineamo.view.android.loading.LoadingOverlayInterface
import org.renverel.cineamoMp.api.models.user.UserInputDto
import org.renverel.cineamoMp.backend.repository.helper.FailureHelperInterface

abstract class AbstractRegistrationWizardFragment<Binding : ViewBinding> : Fragment(),
    FragmentApplicationControllerAwareInterface {

    /**
     * Set in onCreateView and not cleared in this class, so subclasses reach their views through
     * safe calls; it is null until the first onCreateView.
     */
    var _binding: Binding? = null

    /**
     * Taken from the listener's model in onAttach; clearModel replaces only this fragment's
     * reference with an empty UserInputDto and leaves the listener's property as it was.
     */
    var model: UserInputDto? = null

    /**
     * Assigned only in onAttach and reset to null in onDetach, so callers must use safe calls
     * outside that window.
     */
    var listener: OnFragmentInteractionListener? = null
        protected set

    var stackActivity: AbstractFragmentStackActivity<*>? = null

    /**
     * Set in onAttach to the hosting activity; until then getContinueButtonText returns null.
     */
    var applicationContext: Context? = null

    var onResumeCallback: (() -> Unit)? = null

    var parent: AbstractApiContentFragment<*, *, *>? = null;

    /**
     * Assigned in onAttach from the listener; reading it before that, or after an early return
     * there, throws UninitializedPropertyAccessException.
     */
    override lateinit var applicationController : ApplicationController

    /**
     * Runs on the main dispatcher, so work launched here runs on the UI thread.
     */
    val mainScope: CoroutineScope = MainScope()

    open fun getContinueButtonText(): String?
    {
        return applicationContext?.getString(R.string.label_continue);
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Copies the current field values into model before the framework saves state; nothing is
        // written to outState here.
        collectData()
        super.onSaveInstanceState(outState)
    }

    @Override
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent stays false because the fragment manager adds the returned root to the
        // container itself.
        _binding = getViewBinding(inflater, container, false)
        // The cast cannot fail on null here because _binding was assigned on the line above.
        return (_binding as Binding).root
    }

    /**
     * Defaults to `false`.
     * override if needed
     */
    open fun isSkipped(): Boolean = false

    /**
     * provide view binding here, example:
     * ``` kotlin
     * FragmentReportWizardStepInfoBinding.inflate(inflater, container, attachToParent)
     * ```
     */
    abstract fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup? = null,
        attachToParent: Boolean = false
    ): Binding

    /**
     * Called from onSaveInstanceState and onDestroyView; implementations copy view values into
     * model.
     */
    abstract fun collectData()

    /**
     * provide client side field names corresponding to serverside
     * `violations.propertyPath.value` here.
     *
     * example:
     * serverside:
     *
     * ``` json
     *  {
     *    "violations": [
     *      {
     *        "constraint": "...",
     *        "propertyPath": {
     *          "__type__": "...",
     *          "value": "FIELD_NAME_1"
     *        },
     *      "detail": ...
     *      },
     *      {
     *        "constraint": "...",
     *        "propertyPath": {
     *          "__type__": "...",
     *          "value": "FIELD_NAME_2"
     *        },
     *      "detail": ...
     *      },
     *      {
     *        "constraint": "...",
     *        "propertyPath": {
     *          "__type__": "...",
     *          "value": "FIELD_NAME_n"
     *        },
     *        "detail": ...
     *      }
     *    ]
     *  }
     * ```
     *
     * clientside:
     * ``` kotlin
     *  override fun getErrorMapping(): List<String> = listOf(
     *      "FIELD_NAME_1",
     *      "FIELD_NAME_2",
     *      "FIELD_NAME_n"
     *  )
     * ```
     */
    abstract fun getErrorMapping(): List<String>

    @Override
    open override fun onAttach(context: Context) {
        super.onAttach(context)

        // When the fragment is already detached, nothing is taken from the host and
        // applicationController stays uninitialised.
        if (isDetached) return

        // Any host other than a fragment-stack activity throws, so steps cannot be attached
        // elsewhere.
        if (context !is AbstractFragmentStackActivity<*>) {
            throw RuntimeException(context.toString() + " must implement AbstractFragmentStackActivity")
        }

        // The step talks to the activity's currently shown fragment, which acts as the wizard
        // container, rather than to the activity itself.
        val currentFragment = context.currentFragment

        if (currentFragment is OnFragmentInteractionListener) {
            listener = currentFragment
            model = currentFragment.model
            applicationContext = context
            applicationController = currentFragment.applicationController
        } else {
            throw RuntimeException(
                currentFragment.toString() + " must implement OnFragmentInteractionListener"
            )
        }

        // stackActivity stays null when the container is not an AbstractFragment, so navigation
        // calls made through it do nothing.
        if (currentFragment is AbstractFragment<*>) {
            stackActivity = currentFragment.stackActivity
        }
    }

    override fun onDestroyView() {
        // Runs before super so the binding views still exist while their values are read.
        collectData()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Only the running coroutines are cancelled: the wizard adds the same step instance
        // again (back, error jumps), and its scope must still launch then.
        mainScope.coroutineContext.cancelChildren()
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        // Only listener is cleared; model, applicationController and stackActivity keep their
        // values after detach.
        listener = null
    }

    override fun onResume() {
        super.onResume()
        if (onResumeCallback != null) {
            onResumeCallback!!()
        }
    }

    fun clearModel() {
        model = UserInputDto()
    }

    @Override
    override fun log(clazz: KClass<*>, message: String) {
        // Forwards to the interface's default implementation; logException and logError below work
        // the same way.
        super<FragmentApplicationControllerAwareInterface>.log(clazz, message)
    }

    override fun logException(clazz: KClass<*>, throwable: Throwable) {
        super<FragmentApplicationControllerAwareInterface>.logException(clazz, throwable)
    }

    override fun logError(clazz: KClass<*>, message: String, errorCode: Int){
        super<FragmentApplicationControllerAwareInterface>.logError(clazz, message, errorCode)
    }


    /**
     * Implemented by the container fragment that owns the wizard; steps call next, previous and
     * finishWizard to move between pages and share model and isRegistered through it.
     */
    interface OnFragmentInteractionListener : FailureHelperInterface, LoadingOverlayInterface {
        fun setFinished(show: Boolean)

        fun updateContinueButtonText()

        fun showContinueButton(show: Boolean)

        var model: UserInputDto

        var isRegistered: Boolean

        fun next()

        fun previous()

        fun finishWizard()
    }
}
