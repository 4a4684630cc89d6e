/*
 * Base class for the steps of the request wizard. When a step attaches, it takes MainActivity's
 * current fragment as its host listener and adopts that host's model and store. All steps
 * therefore read and write the same EventRequestInputDto and RequestWizardStore. Subclasses supply
 * the view binding and collectData, which runs when state is saved and when the view is destroyed,
 * so input is written into the shared model. Helper methods fill or clear the model fields that
 * come from a selected movie.
 */
package org.renverel.cineamo.view.request.wizard

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

import org.renverel.cineamo.R
import org.renverel.cineamo.backend.ApplicationController
import org.renverel.cineamo.view.MainActivity
import org.renverel.cineamo.view.android.AbstractFragment
import org.renverel.cineamo.view.android.activity.AbstractFragmentStackActivity
import org.renverel.cineamo.view.android.fragment.stack.ApplicationControllerAwareInterface
import org.renverel.cineamo.view.android.fragment.stack.FragmentApplicationControllerAwareInterface
import org.renverel.cineamo.view.android.loading.LoadingOverlayInterface
import org.renverel.cineamo.view.request.wizard.store.RequestWizardStore
import org.renverel.cineamoMp.api.models.eventRequest.EventRequestInputDto
import org.renverel.cineamoMp.api.models.movie.MovieDto
import org.renverel.cineamoMp.backend.repository.helper.FailureHelperInterface
import org.renverel.cineamoMp.constants.EventRequestCategory

import org.renverel.cineamo.system.extensions.LocaleExtension.Functions.getCurrentLocale

abstract class AbstractWizardFragment<Binding : ViewBinding> : Fragment(), FragmentApplicationControllerAwareInterface {

    /**
     * Implemented by the host fragment that drives the wizard. Steps navigate and toggle its
     * buttons through it, and its model and store are the shared instances adopted in onAttach.
     */
    interface OnFragmentInteractionListener : FailureHelperInterface, LoadingOverlayInterface {
        fun previous()
        fun next()
        fun setFinished(show: Boolean)
        fun showContinueButton(show: Boolean)
        var model: EventRequestInputDto
        var requestWizardStore: RequestWizardStore
    }

    override lateinit var applicationController: ApplicationController
    lateinit var stackActivity: AbstractFragmentStackActivity<*>
    protected var listener: OnFragmentInteractionListener? = null

    /**
     * Set in onCreateView and not cleared by this class in onDestroyView.
     */
    var _binding: Binding? = null
    var applicationContext: Context? = null

    val mainScope: CoroutineScope = MainScope()
    /**
     * Placeholders that onAttach replaces with the host's instances. Edits made before attach go
     * only to these local objects.
     */
    var model = EventRequestInputDto()
    var requestWizardStore = RequestWizardStore()

    var onResumeCallback: (() -> Unit)? = null

    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup? = null, attachToParent: Boolean = false): Binding
    abstract fun getErrorMapping(): List<String>
    abstract fun collectData()

    /**
     * Subclasses override this to mark the step as skipped; the base step never is.
     */
    open fun isSkipped(): Boolean = false;

    override fun onSaveInstanceState(outState: Bundle) {
        // Writes the current input into the shared model before the state is saved.
        collectData()
        super.onSaveInstanceState(outState)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = getViewBinding(inflater, container, false)
        _binding = binding
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (isDetached) {
            return
        }

        // The wizard steps share model and store with the hosting fragment.
        if (context is MainActivity) {
            val parentFragment = context.currentFragment
            // Attaching under any other current fragment throws, so a step works only inside a
            // wizard host.
            if (parentFragment !is OnFragmentInteractionListener) {
                throw RuntimeException("$parentFragment must implement OnFragmentInteractionListener")
            }

            listener = parentFragment
            model = parentFragment.model
            requestWizardStore = parentFragment.requestWizardStore

            // The host's activity becomes the context that getContext returns, so getContext stays
            // null until attach.
            applicationContext = parentFragment.activity
            // This is an unchecked cast, and it throws ClassCastException if the host lacks
            // ApplicationControllerAwareInterface.
            applicationController = (parentFragment as ApplicationControllerAwareInterface).applicationController

            // stackActivity is set only for AbstractFragment hosts; otherwise it stays
            // uninitialized and reading it throws.
            if (parentFragment is AbstractFragment<*>) {
                stackActivity = parentFragment.stackActivity
            }
        } else {
            throw RuntimeException("$context must implement MainActivity")
        }
    }

    override fun onDestroyView() {
        // Collects the input while the bound views still exist.
        collectData()
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onResume() {
        super.onResume()
        onResumeCallback?.let { it() }
    }

    /**
     * Returns the stored host activity instead of the fragment's own attached context.
     */
    override fun getContext(): Context? {
        return applicationContext
    }

    open fun getContinueButtonText(): String? {
        return applicationContext?.getString(R.string.label_continue)
    }

    fun isCinematicRequest(): Boolean {
        // True when the category matches any one of these three values.
        return model.category == EventRequestCategory.MOVIE_SERIES.value
                || model.category == EventRequestCategory.DISCOVER.value
                || model.category == EventRequestCategory.EDUCATION.value
    }

    fun setModelByMovie(movie: MovieDto) {
        requestWizardStore.movie = movie
        model.cineamoMovie = movie.cineamoId
        // The name is the localized title, or an empty string when there is none.
        model.name = movie.getTitle( getCurrentLocale(Locale.getDefault()), null) ?: ""

        // A null or empty overview falls back to the title as the description; otherwise the
        // overview is used.
        if (movie.getOverview(getCurrentLocale(Locale.getDefault()), null).isNullOrEmpty()) {
            model.description = movie.getTitle( getCurrentLocale(Locale.getDefault()), null) ?: ""
        }
        else {
            model.description = movie.getOverview( getCurrentLocale(Locale.getDefault()), null) ?: ""
        }

        model.duration = movie.getRuntime(getCurrentLocale(Locale.getDefault()));
    }

    /**
     * Reverses setModelByMovie and resets the duration to 0.
     */
    fun clearModelByMovie() {
        requestWizardStore.movie = null
        model.cineamoMovie = null
        model.name = null
        model.description = null
        model.duration = 0
    }

    fun runOnUiThread(action: () -> Unit) {
        // Does nothing while the fragment has no activity.
        activity?.runOnUiThread(action)
    }
}
