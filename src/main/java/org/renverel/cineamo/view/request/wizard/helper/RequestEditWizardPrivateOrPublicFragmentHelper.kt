/*
 * Wires the wizard step's private and public toggle buttons and their info popups, reading and
 * writing state on the given fragment. A click on either button records that the user made the
 * choice, checks the button, sets model.isPrivate and calls privateOrPublicSelected. Public can
 * only be chosen while isPublicRequestAvailable is true; otherwise a popup offers to share the
 * app. Each info popup is stored on the parent RequestEditFragment, so only one of each kind is
 * open at a time.
 */
package org.renverel.cineamo.view.request.wizard.helper

import android.view.Gravity
import android.view.LayoutInflater
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.cinPopup.CINPopup
import org.renverel.cineamo.system.android.intent.ShareHelper
import org.renverel.cineamo.system.extensions.getString
import org.renverel.cineamo.view.layout.popup.InfoPopup
import org.renverel.cineamo.view.request.RequestEditFragment
import org.renverel.cineamo.view.request.wizard.RequestEditWizardPrivateOrPublicFragment

/**
 * Implementers inherit shareApp from ShareHelper, which the unavailable-public popup uses.
 */
interface RequestEditWizardPrivateOrPublicFragmentHelper : ShareHelper {

    /**
     * If the fragment has no privateButton, no listeners are attached.
     */
    fun setupPrivateButtons(requestEditWizardPrivateOrPublicFragment: RequestEditWizardPrivateOrPublicFragment) {
        val privateButton = requestEditWizardPrivateOrPublicFragment.privateButton
        privateButton?.setOnClickListener {
            requestEditWizardPrivateOrPublicFragment.userSelectedEventType = true
            privateButton.isChecked = true
            requestEditWizardPrivateOrPublicFragment.model.isPrivate = true
            requestEditWizardPrivateOrPublicFragment.privateOrPublicSelected()
        }
        privateButton?.setOnInfoClickListener {
            showPrivateEventInfoPopup(requestEditWizardPrivateOrPublicFragment)
        }
    }

    fun setupPublicButtons(requestEditWizardPrivateOrPublicFragment: RequestEditWizardPrivateOrPublicFragment) {
        val context = requestEditWizardPrivateOrPublicFragment.requireContext()
        val publicButton = requestEditWizardPrivateOrPublicFragment.publicButton
        publicButton?.setOnClickListener {
            // Availability is checked again on each click, but the dimming below is set only once
            // at setup.
            if (requestEditWizardPrivateOrPublicFragment.isPublicRequestAvailable()) {
                requestEditWizardPrivateOrPublicFragment.userSelectedEventType = true
                publicButton.isChecked = true
                requestEditWizardPrivateOrPublicFragment.model.isPrivate = false
                requestEditWizardPrivateOrPublicFragment.privateOrPublicSelected()
            } else {
                // The popup uses the context captured at setup; its button shares the app using
                // the share_app string.
                CINPopup(context)
                    .apply {
                        setDescription(getString(context, R.string.public_event_request_available_soon))
                        addButton(
                            title = getString(context, R.string.invite_friends)
                        ) {
                            shareApp(context, getString(context, R.string.share_app))
                        }
                    }.show()
            }
        }
        publicButton?.setOnInfoClickListener {
            showPublicEventInfoPopup(requestEditWizardPrivateOrPublicFragment)
        }
        // Half opacity marks the public option as unavailable.
        publicButton?.alpha = if (requestEditWizardPrivateOrPublicFragment.isPublicRequestAvailable()) 1f else 0.5f
    }

    fun showPrivateEventInfoPopup(requestEditWizardPrivateOrPublicFragment: RequestEditWizardPrivateOrPublicFragment) {
        val context = requestEditWizardPrivateOrPublicFragment.requireContext()
        // Popup state lives on the parent; if the parent is not a RequestEditFragment, nothing is
        // shown.
        val requestEditFragment = requestEditWizardPrivateOrPublicFragment.parentFragment as? RequestEditFragment

        // A stored popup means one is already open, so a second tap does nothing.
        if (requestEditFragment?.privateEventInfoPopup != null) return

        if (requestEditFragment != null) {
            val view  = LayoutInflater.from(context).inflate(R.layout.popup_window_private_event_info,null)
            // Dismissing clears the field, so the next info tap builds a fresh popup.
            requestEditFragment.privateEventInfoPopup = InfoPopup(context, view).apply { isFocusable = true; setOnDismissListener { requestEditFragment?.privateEventInfoPopup = null } }
        }

        requestEditFragment?.privateEventInfoPopup?.showAtLocation(requestEditWizardPrivateOrPublicFragment.view, Gravity.CENTER, 0, 0)
    }

    fun showPublicEventInfoPopup(requestEditWizardPrivateOrPublicFragment: RequestEditWizardPrivateOrPublicFragment) {
        // Unlike the private variant, which calls requireContext and throws when there is no
        // context, this returns quietly without one.
        val context = requestEditWizardPrivateOrPublicFragment.context ?: return
        val requestEditFragment = requestEditWizardPrivateOrPublicFragment.parentFragment as? RequestEditFragment

        if (requestEditFragment?.publicEventInfoPopup != null) return

        if (requestEditFragment != null) {
            val view  = LayoutInflater.from(context).inflate(R.layout.popup_window_public_event_info,null)
            requestEditFragment.publicEventInfoPopup = InfoPopup(context, view).apply { isFocusable = true; setOnDismissListener { requestEditFragment?.publicEventInfoPopup = null } }
        }

        requestEditFragment?.publicEventInfoPopup?.showAtLocation(requestEditWizardPrivateOrPublicFragment.view, Gravity.CENTER, 0, 0)
    }
}
