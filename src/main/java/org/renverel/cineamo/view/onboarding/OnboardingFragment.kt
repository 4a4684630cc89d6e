/*
 * Runs a full-screen onboarding slideshow: onCreateView hides the status and navigation bars, puts
 * an OnboardingAdapter into the ViewPager and keeps the skip and continue buttons in step with the
 * selected page. The adapter holds a back reference to this fragment and redraws the step
 * indicator whenever a page is selected. Skip jumps to the end, while continue moves forward one
 * page at a time and calls next on the last page. next either opens account selection or brings
 * the system bars back and finishes.
 */
package org.renverel.cineamo.view.onboarding

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.LinearLayout

import androidx.viewpager.widget.ViewPager

import com.google.android.material.button.MaterialButton

import kotlin.jvm.JvmStatic

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.buttons.ButtonCyanFilled
import org.renverel.cineamo.databinding.OnboardingScreenBinding
import org.renverel.cineamo.system.extensions.setOnClickListenerSpecial
import org.renverel.cineamo.view.android.AbstractFragment
import org.renverel.cineamo.view.android.fragment.ActionBarHiddenInterface
import org.renverel.cineamo.view.android.fragment.BottomNavigationHiddenInterface
import org.renverel.cineamo.view.android.fragment.MenuHiddenInterface
import org.renverel.cineamo.view.android.fragment.NoActionBarTitleInterface
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent

/**
 * Presents the onboarding screens in a viewpager.
 */
class OnboardingFragment : AbstractFragment<OnboardingScreenBinding>(), MenuHiddenInterface,
    ActionBarHiddenInterface, BottomNavigationHiddenInterface, NoActionBarTitleInterface {

    /**
     * These view accessors read through the nullable binding, so each yields null once the view is
     * gone, and every use below is null-safe.
     */
    private val onboardingSkip: MaterialButton?
        get() = _binding?.onboardingSkip

    private val onboardingButtonContinue: ButtonCyanFilled?
        get() = _binding?.onboardingButtonContinue

    private val viewPager: ViewPager?
        get() = _binding?.onboardingViewpager

    private val viewPagerIndicator: LinearLayout?
        get() = _binding?.onboardingStepIndicator

    /**
     * Created again on each onCreateView, and stays null if the fragment has no context at that
     * time.
     */
    var onboardingAdapter: OnboardingAdapter? = null

    override fun getFragmentId() = FRAGMENT_ID
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = super.onCreateView(inflater, container, savedInstanceState)

        // hide status and navigation bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11 and later hide the bars through the insets controller; older releases
            // fall back to the fullscreen window flag, which hides the status bar.
            activity?.window?.insetsController?.hide(WindowInsets.Type.statusBars())
            activity?.window?.insetsController?.hide(WindowInsets.Type.navigationBars())
        } else {
            @Suppress("DEPRECATION")
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }

        // parentView gives the adapter a reference back to this fragment.
        onboardingAdapter = context?.let { OnboardingAdapter(it).also { adapter -> adapter.parentView = this } }
        viewPager?.adapter = onboardingAdapter
        viewPager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                onboardingAdapter?.addIndicator(position)
                // The last index is PAGES - 1, so with five pages, position 4 swaps skip for
                // continue. Without an adapter, five pages are assumed.
                if (position == (onboardingAdapter?.PAGES ?: 5) - 1) {
                    onboardingSkip?.visibility = View.GONE
                    onboardingButtonContinue?.visibility = View.VISIBLE
                    onboardingButtonContinue?.setText(getString(R.string.description_continue))
                } else {
                    onboardingSkip?.visibility = View.VISIBLE
                    onboardingButtonContinue?.visibility = View.GONE
                    onboardingButtonContinue?.setText(getString(R.string.request_edit_wizard_continue))
                }
            }
        })

        onboardingSkip?.setOnClickListener {
            // Targets index PAGES, one past the last. ViewPager clamps this to the final page, and
            // selecting that page then reveals the continue button.
            viewPager?.setCurrentItem(onboardingAdapter?.PAGES ?: 5, true)
        }

        onboardingButtonContinue?.setOnClickListenerSpecial {
            viewPager?.apply {
                // Advances one page at a time, for example from 3 to 4 with five pages. A press
                // leaves onboarding only on the last page.
                if (currentItem < (onboardingAdapter?.PAGES ?: 5) - 1) {
                    setCurrentItem(currentItem + 1, true)
                } else {
                    // user has read all slides and pressed continue, proceed to next, either home or account select
                    next()
                }
            }
        }

        // Draws the initial indicator, since onPageSelected does not fire for the page shown
        // first.
        onboardingAdapter?.addIndicator()

        return v
    }


    /**
     * Stop showing the onboarding screens and proceeds to the main content of the app.
     */
    fun next() {
        // When the init-screen parameter is true, the adapter is cleared and account selection
        // opens. The early return skips the rest, so the system bars stay hidden. A missing or
        // false parameter falls through to restoring the bars.
        fragmentIntent?.getBooleanParameter(INIT_SCREEN)?.let {
            if (it) {
                // open account selection
                val intent = FragmentIntent("select_account")
                onboardingAdapter?.clear()
                openFragment(intent)
                return
            }
        }

        // remove window attributes so navbar appears again
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Reverses the hiding done in onCreateView before finish closes this screen.
            activity?.window?.insetsController?.show(WindowInsets.Type.statusBars())
            activity?.window?.insetsController?.show(WindowInsets.Type.navigationBars())
        } else {
            // On older releases, force-not-fullscreen is added as well as fullscreen being
            // cleared.
            @Suppress("DEPRECATION")
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            @Suppress("DEPRECATION")
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        finish()
    }

    override fun notify(success: Boolean, resultValue: String?, requestId: String) {
        throw NotImplementedError("this should not be called!")
    }

    override fun getScreenName() = FRAGMENT_ID
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): OnboardingScreenBinding = OnboardingScreenBinding.inflate(inflater, container, attachToParent)


    override fun initReAttach() {
    }

    override fun init() {
    }

    companion object {
        const val FRAGMENT_ID = "onboarding"
        /**
         * Names the boolean fragment-intent parameter that next reads to choose between account
         * selection and finishing.
         */
        const val INIT_SCREEN = "init-screen"

        @JvmStatic
        fun newInstance() =
            OnboardingFragment().apply {
                arguments = Bundle().apply {

                }
            }
    }


}
