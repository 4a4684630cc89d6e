/*
 * Hosts the talk list in two tabs, current cinema and all cinemas. It also handles the floating
 * button: signed-out or guest users get a sign-in or register popup, and users who are not
 * activated get a resend-activation popup. Everyone else gets a create-talk bottom sheet, whose
 * global flag is set from the selected tab. When that sheet reports a created or updated talk, the
 * child tab currently showing is reloaded.
 */
package org.renverel.cineamo.view.talk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.bottomSheet.createTalk.CreateTalkBottomSheet
import org.renverel.cineamo.custom.view.cinPopup.CINPopup
import org.renverel.cineamo.databinding.ActivityMainBinding
import org.renverel.cineamo.databinding.FragmentTabbedListBinding
import org.renverel.cineamo.view.android.activity.AbstractFragmentStackActivity
import org.renverel.cineamo.view.android.fragment.BottomNavigationFragmentInterface
import org.renverel.cineamo.view.android.fragment.FabButtonInterface
import org.renverel.cineamo.view.android.fragment.tab.AbstractTabFragment
import org.renverel.cineamo.view.android.fragment.tab.TabFragmentInterface
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.settings.ActivationMailInterface

class TalkListTabbedFragment :
    AbstractTabFragment<FragmentTabbedListBinding>(),
    ActivationMailInterface, BottomNavigationFragmentInterface, FabButtonInterface {
    /**
     * titleList and fragmentIdList are paired by index: index 0 is the "thread" tab and index 1 is
     * the global tab.
     */
    override var titleList: Array<Int> = arrayOf(R.string.current_cinema, R.string.all_cinemas)
    override var fragmentIdList: Array<String> =
        arrayOf("thread", TalkGlobalFragment.FRAGMENT_ID)

    override fun getBottomNavigationId(): Int = 0

    companion object {
        const val FRAGMENT_ID = "talk_list_tabbed"

        @JvmStatic
        fun newInstance(fragmentId: String? = null) =
            TalkListTabbedFragment().apply {
                arguments = Bundle().apply {
                    // When newInstance is called with no argument, null is stored under this key.
                    putString("child_fragment_id", fragmentId)
                }
            }
    }

    /**
     * The floating add button is shown again on every page scroll state change. The safe-call
     * chain does nothing when stackActivity is not an AbstractFragmentStackActivity or when any
     * link in the chain is null.
     */
    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
        ((stackActivity as? AbstractFragmentStackActivity<*>)?._binding as ActivityMainBinding?)?.appBarDrawer?.buttonBottomAdd?.show()
    }

    override fun onFabButtonClick() {
        // This branch covers two cases: no user is set, or the user is a guest. Each button opens
        // its screen with FragmentIntent(id, false) and then dismisses the popup.
        if (!applicationController.dataService.isUserSet() || applicationController.dataService.user?.isGuestUser == true) {
            context?.let { context ->
                val popup = CINPopup(context)
                popup.setDescription(getString(R.string.login_full_experience))
                popup.addButton(getString(R.string.sign_in)) {
                    this@TalkListTabbedFragment.openFragment(
                        FragmentIntent("login", false)
                    )
                    popup.dismiss()
                }
                popup.addButton(getString(R.string.register)) {
                    this@TalkListTabbedFragment.openFragment(
                        FragmentIntent(
                            "registration_wizard", false
                        )
                    )
                    popup.dismiss()
                }
                popup.show()
            }
        } else if (applicationController.dataService.isUserSet() &&
            applicationController.dataService.user?.isActivated != true
        ) {
            // This branch is reached by a set, non-guest user whose isActivated is false or null.
            context?.let { context ->
                val popup = CINPopup(context)
                popup.setDescription(getString(R.string.activate_account_to_create_talk))
                popup.addButton(getString(R.string.resend_activation_mail)) {
                    val user = applicationController.dataService.user
                    // If the user is null when the button is tapped, no mail is sent and the popup
                    // stays open.
                    if (user != null) {
                        resendMail(
                            stackActivity,
                            popup.context,
                            user.id,
                            this@TalkListTabbedFragment,
                            applicationController.logger
                        )
                        popup.dismiss()
                    }
                }
                popup.show()
            }
        } else {
            // For example, with the "thread" tab selected, global is false; with the tab whose id
            // equals TalkGlobalFragment.FRAGMENT_ID, global is true.
            var global = getCurrentTabId() == TalkGlobalFragment.FRAGMENT_ID
            val bottomSheetFragment = CreateTalkBottomSheet(stackActivity)
            bottomSheetFragment.global = global
            bottomSheetFragment.show(childFragmentManager)
            // The callback is set after show(). It looks up the current child only when it runs,
            // so it reloads whichever tab is visible at that point. A child that is not a
            // TalkFragment is not reloaded.
            bottomSheetFragment.onTalkCreatedOrUpdated = (object : Function0<Unit> {
                override fun invoke() {
                    val currentChild: TabFragmentInterface? = getCurrentChildFragment()
                    when (currentChild) {
                        is TalkFragment -> {
                            currentChild.reloadData()
                        }

                        is TalkGlobalFragment -> {
                            currentChild.reloadData()
                        }
                    }
                }
            })


        }
    }

    /**
     * The same id is used for both the fragment id and the screen name.
     */
    override fun getFragmentId(): String = FRAGMENT_ID
    override fun getScreenName(): String = FRAGMENT_ID

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentTabbedListBinding =
        FragmentTabbedListBinding.inflate(inflater, container, attachToParent)


    override fun init() {
    }

    override fun initReAttach() {
    }
}
