/*
 * Shows a buddy group's action rows and hands each row's click to a callback that the owner sets.
 * Construction runs setupView from init, and setupView wires each visible row to its nullable
 * lambda. The lambda is looked up when the row is clicked, so callbacks may be set after
 * construction, and a row whose callback is null does nothing when clicked.
 */
package org.renverel.cineamo.custom.view.bottomSheet.buddyGroupActions

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.custom.view.settings.SettingsItem
import org.renverel.cineamo.databinding.ViewBuddyGroupActionsBottomSheetContentBinding
import org.renverel.cineamo.view.android.helper.CheckUserInterface
import org.renverel.cineamo.view.android.intent.result.ResultIntent

class BuddyGroupActionsBottomSheetContent(
    context: Context,
    attrs: AttributeSet? = null
) : CustomView<ViewBuddyGroupActionsBottomSheetContentBinding>(
    context,
    IntArray(0),
    attrs
),
    CheckUserInterface {
    var onDeleteGroup : (() -> Unit)? = null
    var onEditGroupSettings : (() -> Unit)? = null
    var onEmailInvite : (() -> Unit)? = null
    var onInviteUserToGroup : (() -> Unit)? = null
    var onShareGroupLink : (() -> Unit)? = null

    // The sheet builds this view in code, where no onFinishInflate runs setupView.
    init {
        setupView(this)
    }

    /**
     * These getters go through _binding on every access rather than keeping the SettingsItem, so
     * they rely on the binding already existing when setupView runs from init.
     */
    private val editGroupSettings : SettingsItem get() = _binding.editGroupSettings
    private val shareGroupLink : SettingsItem get() = _binding.shareGroupLink
    private val inviteUserToGroup : SettingsItem get() = _binding.inviteUserToGroup
    private val emailInvite : SettingsItem get() = _binding.emailInvite
    private val deleteGroup : SettingsItem get() = _binding.deleteGroup

    private fun updateView() {
        // The click lambda reads onEditGroupSettings at click time rather than capturing its value
        // now, so reassigning the property later still takes effect.
        editGroupSettings.setOnClickListener {
            onEditGroupSettings?.invoke()
        }
        // Link sharing and e-mail invites are not offered here
        shareGroupLink.visibility = GONE

        inviteUserToGroup.setOnClickListener {
            onInviteUserToGroup?.invoke()
        }
        emailInvite.visibility = GONE

        deleteGroup.setOnClickListener {
            onDeleteGroup?.invoke()
        }
    }

    override fun finish(resultIntent : ResultIntent?) {

    }

    override fun initValues(typedArray : TypedArray) {

    }

    override fun setupView(view : View) {
        updateView()
    }

    /**
     * Inflates straight into this view with attach set to true and ignores the container and
     * attachToParent arguments, so the layout's root always ends up as a child of this view.
     */
    override fun getViewBinding(
        inflater : LayoutInflater,
        container : ViewGroup?,
        attachToParent : Boolean
    ) = ViewBuddyGroupActionsBottomSheetContentBinding.inflate(inflater,this, true)
}
