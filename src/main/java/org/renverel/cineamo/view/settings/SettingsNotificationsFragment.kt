/*
 * Drives a settings screen with two actions: picking the signed-in user's preferred language from
 * a spinner, and resetting the device's FCM push token. On each re-attach it reads the user from
 * the data service, preselects the matching locale and wires the settings rows to their actions. A
 * language pick sends a UserMeInputDto update on the IO dispatcher, then returns to the UI thread
 * to show form errors or a confirmation and to refresh the user in the global layout. The token
 * reset deletes the current token, requests a new one and registers it with the server, reporting
 * the outcome through a Promise. Views are read through nullable getters over _binding, so calls
 * made after the view is gone do nothing.
 */
package org.renverel.cineamo.view.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.notification.Notification
import org.renverel.cineamo.custom.view.settings.SettingsItem
import org.renverel.cineamo.databinding.FragmentSettingsNotificationsBinding
import org.renverel.cineamo.view.android.AbstractApiContentFragment
import org.renverel.cineamo.view.android.fragment.ActionBarTextInterface
import org.renverel.cineamo.view.android.fragment.BottomNavigationHiddenInterface
import org.renverel.cineamo.view.android.fragment.MenuHiddenInterface
import org.renverel.cineamo.view.settings.adapter.PreferredLanguageSpinnerAdapter
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.formError.ApiFormError
import org.renverel.cineamoMp.api.models.user.UserDto
import org.renverel.cineamoMp.api.models.user.UserMeDto
import org.renverel.cineamoMp.api.models.user.UserMeInputDto
import org.renverel.cineamoMp.system.deferred.Promise
import org.renverel.cineamoMp.system.deferred.PromiseInterface

class SettingsNotificationsFragment : AbstractApiContentFragment<FragmentSettingsNotificationsBinding, UserMeInputDto, UserMeDto>(),
    BottomNavigationHiddenInterface,
    MenuHiddenInterface,
    ActionBarTextInterface,
    PreferredLanguageSpinnerAdapter.OnItemSelectedListener  {

    /**
     * Rebuilt in setupPreferredLanguageSettings; stays null when the fragment has no context.
     */
    private var preferredLanguageSpinnerAdapter: PreferredLanguageSpinnerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun init() {
    }

    override fun initReAttach() {
        // Runs on every re-attach, so the adapter and both click listeners are created again for
        // the new view.
        setupPreferredLanguageSettings()
        settingsResetFcmButton?.setOnSettingsItemClickListener {
            resetFcm()
        }
    }

    private fun setupPreferredLanguageSettings() {
        val isUserSet = applicationController.dataService.isUserSet()
        settingsPreferredLanguage?.visibility = if (isUserSet) View.VISIBLE else View.GONE

        // With no user there is no locale to preselect and no account to update, so the row is
        // hidden and setup stops.
        if (!isUserSet) return

        // Stays at the first option when the user has no preferred locale
        var preferredLanguageKeyMatch: Int = 0


        // indexOfFirst gives -1 for a locale missing from preferredLanguageOptions, and
        // coerceAtLeast(0) maps that to 0, so an unknown locale also selects the first option.
        applicationController.dataService.user?.preferredLocale?.let {preferredLanguageLocale ->
            preferredLanguageKeyMatch = PreferredLanguageSpinnerAdapter.preferredLanguageOptions.indexOfFirst { locale ->
                locale.locale == preferredLanguageLocale
            }.coerceAtLeast(0)
        }

        settingsPreferredLanguageOptions?.let { spinner ->
            preferredLanguageSpinnerAdapter = context?.let { cntx ->
                PreferredLanguageSpinnerAdapter(
                    cntx,
                    spinner,
                    preferredLanguageKeyMatch,
                    this
                )
            }

            spinner.adapter = preferredLanguageSpinnerAdapter
            // The same index is passed to the adapter and to the spinner, so both start on the
            // user's current locale.
            spinner.setSelection(preferredLanguageKeyMatch)

            settingsPreferredLanguage?.setOnSettingsItemClickListener {
                // Tapping anywhere on the settings row opens the spinner's dropdown.
                spinner.performClick()
            }
        }
    }


    /**
     * Drops this device's FCM token and registers the new one with the server. The promise tells
     * whether the server took it.
     */
    private fun resetFcm(): PromiseInterface {
        // Returned at once, unresolved; the callbacks below resolve it later.
        val promise = Promise()
        val repository = applicationController.apiNotificationSubscriptionRepository
        applicationController.fcmInstanceProvider.deleteToken {
            repository.provideNewFcmToken { fcmToken ->
                if (fcmToken == null) {
                    // A missing new token resolves false without any server call.
                    promise.setResult(false)
                    return@provideNewFcmToken
                }
                mainScope.launch(Dispatchers.IO) {
                    // The promise is true only when the server returns a user; the failure
                    // callback resolves it false.
                    repository.setNotificationSubscription(fcmToken, ApiResultHandler.createForm({ user: UserDto?, _ -> promise.setResult(user != null) }, { _, _ -> promise.setResult(false) }))
                }
            }
        }
        return promise
    }

    companion object {
        /**
         * Used both as the fragment id and as the screen name.
         */
        const val FRAGMENT_ID = "settings_notifications"

        @JvmStatic
        fun newInstance(): SettingsNotificationsFragment {
            return SettingsNotificationsFragment().apply {
                arguments = Bundle().apply {
                }
            }
        }
    }

    override fun onItemSelected(item: PreferredLanguageSpinnerAdapter.PreferredLanguageSpinnerItem) {
        mainScope.launch(Dispatchers.IO) {
            // Only preferredLocale is set, so this update carries the language alone.
            val updateData = UserMeInputDto()
            updateData.preferredLocale = item.locale

            applicationController.apiMeRepository.update(
                updateData,
                ApiResultHandler.createForm(
                    { content: UserMeDto?, error: ApiFormError? ->
                        runOnUiThread {
                            var isSuccess = content != null
                            // A form error marks the update as failed even when content came back,
                            // and its messages are shown instead of the confirmation.
                            if (error != null) {
                                isSuccess = false
                                setErrorMessages(error)
                            }

                            if (isSuccess) {
                                context?.let {
                                    Notification.create(
                                        it,
                                        message = getString(R.string.settings_notifications_preferred_language_changed)
                                    ).show()
                                }

                                // Refreshes the user held by the global layout after the locale
                                // changes.
                                stackActivity.globalLayoutHandler.updateUser()
                            }
                        }
                    },
                    createFailureDelegate(this@SettingsNotificationsFragment)
                )
            )
        }
    }

    override fun getFragmentId(): String {
        return FRAGMENT_ID
    }

    override fun getScreenName(): String {
        return FRAGMENT_ID
    }

    override fun getActionBarText(): String {
        return getString(R.string.settings_general_notification)
    }

    /**
     * These getters return null once _binding is cleared, which is why every use above goes
     * through ?. or let.
     */
    private val settingsResetFcmButton: SettingsItem? get() = _binding?.settingsResetFcmButton
    private val settingsPreferredLanguage: SettingsItem? get() = _binding?.settingsPreferredLanguage
    private val settingsPreferredLanguageOptions: Spinner? get() = _binding?.settingsPreferredLanguageOptions

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentSettingsNotificationsBinding {
        return FragmentSettingsNotificationsBinding.inflate(inflater, container, attachToParent)
    }


    override fun setContent(content: UserMeDto) {
    }

    override fun notify(success: Boolean, resultValue: String?, requestId: String) {
    }
}
