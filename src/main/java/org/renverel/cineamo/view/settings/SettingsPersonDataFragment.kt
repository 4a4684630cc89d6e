/*
 * Shows the user data returned by apiMeRepository.getMe and lets it be edited, switching between
 * read-only labels and input fields. Loading runs on the IO dispatcher, and the result reaches
 * setContent on the UI thread. setContent fills the labels and marks any form errors passed in at
 * creation. The edit menu item flips editingMode, whose setter refreshes the options menu and the
 * label and input visibilities. Saving reads the inputs into a UserMeInputDto: a picked image is
 * first uploaded and its id attached before the update, otherwise the update is sent at once. A
 * Promise returned to the save button settles when the save finishes, and a successful save goes
 * through notify, which leaves edit mode and reloads.
 */
package org.renverel.cineamo.view.settings

import android.app.Activity
import android.content.Intent
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker

import java.io.ByteArrayOutputStream
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.renverel.cineamo.R
import org.renverel.cineamo.backend.form.AndroidApiFormError
import org.renverel.cineamo.backend.form.AndroidFormError
import org.renverel.cineamo.custom.view.buttons.ButtonCyanOutlined
import org.renverel.cineamo.custom.view.buttons.IconButton
import org.renverel.cineamo.custom.view.keyValueLabel.KeyValueLabel
import org.renverel.cineamo.custom.view.notification.Notification
import org.renverel.cineamo.custom.view.profileImage.ProfileImage
import org.renverel.cineamo.custom.view.textinput.textInputOnGradientBg.TextInputOnGradientBg
import org.renverel.cineamo.databinding.FragmentSettingsPersonDataBinding
import org.renverel.cineamo.system.extensions.DateExtension
import org.renverel.cineamo.system.extensions.DateExtension.Functions.setToMidnightOld
import org.renverel.cineamo.util.date._formatDateCustom
import org.renverel.cineamo.view.android.AbstractApiContentFragment
import org.renverel.cineamo.view.android.getJsonableClass
import org.renverel.cineamo.view.android.putJsonableClass
import org.renverel.cineamo.view.android.fragment.ActionBarTextInterface
import org.renverel.cineamo.view.android.fragment.BottomNavigationHiddenInterface
import org.renverel.cineamo.view.android.fragment.MenuHiddenInterface
import org.renverel.cineamo.view.android.fragment.menu.OptionsMenuInterface
import org.renverel.cineamo.view.android.fragment.stack.FragmentBackButtonAwareInterface
import org.renverel.cineamo.view.settings.personData.SettingsPersonDataFragmentHelper
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.upload.UploadDto
import org.renverel.cineamoMp.api.models.user.UserMeDto
import org.renverel.cineamoMp.api.models.user.UserMeInputDto
import org.renverel.cineamoMp.system.deferred.Promise
import org.renverel.cineamoMp.system.deferred.PromiseInterface

/**
 * The type arguments bind the base fragment to this binding, to UserMeInputDto as its input and to
 * UserMeDto as its loaded content.
 */
class SettingsPersonDataFragment :
    AbstractApiContentFragment<FragmentSettingsPersonDataBinding, UserMeInputDto, UserMeDto>(),
    ActionBarTextInterface,
    MenuHiddenInterface,
    BottomNavigationHiddenInterface,
    FragmentBackButtonAwareInterface,
    OptionsMenuInterface
{
    // region variables
    val imageButton: IconButton?
        get() = _binding?.imageButton
    // Each view accessor reads through _binding, so it yields null before the view exists or after
    // it is destroyed, and the ?. calls then skip the update.
    val containerBirthDate: TextInputOnGradientBg?
        get() = _binding?.containerBirthDate
    val settingsPersonDataProfileImage: ProfileImage?
        get() = _binding?.settingsPersonDataProfileImage
    val labelUsername: KeyValueLabel?
        get() = _binding?.labelUsername
    val labelEmail: KeyValueLabel?
        get() = _binding?.labelEmail
    val labelFirstName: KeyValueLabel?
        get() = _binding?.labelFirstName
    val containerFirstName: TextInputOnGradientBg?
        get() = _binding?.containerFirstName
    val labelLastName: KeyValueLabel?
        get() = _binding?.labelLastName
    val containerLastName: TextInputOnGradientBg?
        get() = _binding?.containerLastName
    val labelPhone: KeyValueLabel?
        get() = _binding?.labelPhone
    val containerPhone: TextInputOnGradientBg?
        get() = _binding?.containerPhone
    val labelStreetNr: KeyValueLabel?
        get() = _binding?.labelStreetNr
    val containerStreetNumber: TextInputOnGradientBg?
        get() = _binding?.containerStreetNumber
    val labelPostalCode: KeyValueLabel?
        get() = _binding?.labelPostalCode
    val containerPostalCode: TextInputOnGradientBg?
        get() = _binding?.containerPostalCode
    val labelCity: KeyValueLabel?
        get() = _binding?.labelCity
    val containerCity: TextInputOnGradientBg?
        get() = _binding?.containerCity
    val labelBirthdate: KeyValueLabel?
        get() = _binding?.labelBirthdate
    val settingsPersonDataButtonSaveProfile: ButtonCyanOutlined?
        get() = _binding?.settingsPersonDataButtonSaveProfile
    // Set true when content is applied or a save succeeds, and false when processError falls back
    // to a blank form; it is carried across recreation.
    var personDataCreated = false

    // Last loaded or saved data; it stays null until the first load and becomes an empty UserMeDto
    // when processError shows a blank form. Whether it is null decides how processError treats an
    // error.
    var currentPersonData: UserMeDto? = null
    // Used if fragment is opened to fill missing fields in case of form error.
    var errorMessagesArgument: AndroidApiFormError? = null

    // Birthdate picked during this screen's life; when set, it takes precedence over the loaded
    // birthDate as the date picker's start day.
    var currentSelectedBirthdate: Date? = null

    // Content URI of a picked image that has not yet been uploaded. A non-null value makes
    // savePersonData upload it first, and a successful assignImageToUser clears it.
    var imageUri: Uri? = null

    // Whether the fragment should be displayed in view or edit mode.
    private var editingMode = false
        set(value) {
            field = value
            // Each assignment, even of the same value, rebuilds the menu so that
            // onPrepareOptionsMenu swaps the edit and close icons; updateView then swaps the
            // labels and inputs.
            stackActivity.invalidateOptionsMenu()
            updateView()
        }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): FragmentSettingsPersonDataBinding {
        return FragmentSettingsPersonDataBinding.inflate(inflater, container, attachToParent)
    }
    // endregion

    companion object {
        const val FRAGMENT_ID = "settings_person_data"
        const val ERROR_MESSAGES = "errorMessages"
        /**
         * Request code that onActivityResult matches to recognise the image chooser's result.
         */
        const val SELECT_IMAGE = 51

        /**
         * The error object is stored under ERROR_MESSAGES and read back in onCreate. A null value
         * still creates the key, so errorMessagesArgument ends up null in that case.
         */
        @JvmStatic
        fun newInstance(errorMessages: AndroidFormError?) =
            SettingsPersonDataFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ERROR_MESSAGES, errorMessages)
                }
            }
    }

    override fun init() {}

    override fun getMenuResourceId(): Int {
        return R.menu.options_menu_person_data
    }

    // region pre view/action creation
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Read at creation; after recreation, onViewCreated overwrites it with the saved
            // value.
            errorMessagesArgument = if (it.containsKey(ERROR_MESSAGES)) it.getParcelable(ERROR_MESSAGES) else null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // editingMode is not saved, so a recreated screen returns in view mode. The picked image,
        // birthdate and loaded data are restored, and a request is made only when no data was
        // saved or on first creation.
        if (savedInstanceState != null) {
            imageUri = savedInstanceState.getParcelable("imageUri")
            currentSelectedBirthdate = savedInstanceState.getSerializable("currentDate") as Date?
            personDataCreated = savedInstanceState.getBoolean("personDataCreated")
            errorMessagesArgument = savedInstanceState.getParcelable("errorMessagesArgument")
            val savedPersonData = savedInstanceState.getJsonableClass("currentPersonData", UserMeDto::class.java)
            if (savedPersonData != null) {
                currentPersonData = savedPersonData
            } else {
                loadContent()
            }
        } else {
            loadContent()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("imageUri", imageUri)
        outState.putSerializable("currentDate", currentSelectedBirthdate)
        outState.putBoolean("personDataCreated", personDataCreated)
        outState.putParcelable("errorMessagesArgument", errorMessagesArgument)
        // Written only when present, which is why onViewCreated falls back to loadContent when it
        // reads null.
        currentPersonData?.let {
            outState.putJsonableClass("currentPersonData", it)
        }
    }
    // endregion

    // region optionsMenu
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the edit item is handled here; the base call still runs for every item, the edit
        // item included.
        when (item.itemId) {
            R.id.edit -> {
                editingMode = !editingMode
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.findItem(R.id.edit)?.let {
            // The icon names the action a tap performs: close while editing, edit otherwise.
            // Without a context the icon is set to null.
            it.icon = if (editingMode) {
                context?.let { it1 -> ContextCompat.getDrawable(it1, R.drawable.ic_close_24pt) }
            } else {
                context?.let { it1 -> ContextCompat.getDrawable(it1, R.drawable.ic_edit_24pt) }
            }
        }
        super.onPrepareOptionsMenu(menu)
    }
    // endregion

    //region post view/action creation
    override fun initReAttach() {
        // Attaches the click handlers to the current views, then runs updateView so the
        // visibilities match editingMode.
        imageButton?.setOnClickListener {
            selectImage()
        }

        containerBirthDate?.setOnClickListener {
            showDatePicker()
        }

        // The lambda hands savePersonData's Promise back to the button.
        settingsPersonDataButtonSaveProfile?.setOnClickListenerPromise {
            savePersonData()
        }
        updateView()
    }

    override fun processError(message: String, code: Int) {
        // A 400 means no person data exists yet, so the empty form is shown instead of an error.
        // Once the data is loaded, a 400 is a refused save: its field errors show at the inputs,
        // which keep what was typed.
        if (code == 400 && currentPersonData != null) return
        // Other codes go through the base handler. If data was already loaded the screen stays as
        // it is; otherwise it also falls through to the blank form. Examples: a 400 before any
        // load gives a blank editable form with no error, a 500 before a load shows the base error
        // plus the blank form, and a 500 after a load shows only the error.
        if (code != 400) {
            super.processError(message, code)
            if (currentPersonData != null) return
        }
        // The blank form opens in edit mode. Setting editingMode already runs updateView, and
        // initView runs it once more.
        personDataCreated = false
        currentPersonData = UserMeDto()
        editingMode = true
        initView()
    }

    override fun setContent(content: UserMeDto) {
        currentPersonData = content
        // While the fragment is not visible, only currentPersonData is updated and the labels keep
        // their previous values.
        if (!isVisible)
            return
        settingsPersonDataProfileImage?.setProfileImage(content.profileImageUrl)
        labelUsername?.setValue(content.username)
        labelEmail?.setValue(content.email)
        SettingsPersonDataFragmentHelper.copyUserMeDtoToLabel(this, content)
        personDataCreated = true
        initView()
        // Errors passed in at creation are applied after every load, so the fields still needing
        // input stay marked until a successful save finishes the fragment.
        errorMessagesArgument?.let {
            setErrorMessages(it)
        }
    }
    // endregion

    // region content loading
    private fun loadContent(withView: Boolean = true) {
        // The request starts on the IO dispatcher and the success delegate is posted to the UI
        // thread. When withView is false, only currentPersonData is refreshed and no views are
        // touched.
        mainScope.launch(Dispatchers.IO) {
            applicationController.apiMeRepository.getMe(
                ApiResultHandler.createSingle(
                    { it ->
                        val delegate = {
                            if (withView) {
                                setContent(it)
                            } else {
                                currentPersonData = it
                            }
                        }
                        this@SettingsPersonDataFragment.runOnUiThread(delegate)
                    },
                    createFailureDelegate(this@SettingsPersonDataFragment)
                )
            )
        }
    }
    // endregion

    private fun initView() {
        updateView()
    }

    // In edit mode the inputs are refilled from currentPersonData, or from an empty UserMeDto,
    // each time, so toggling editing off and on discards unsaved typing. Username, email and
    // profile image are outside the toggle and show in both modes, while the image button appears
    // only while editing.
    private fun updateView() {
        if (editingMode)
            SettingsPersonDataFragmentHelper.copyUserMeInputDtoToLabel(this, currentPersonData ?: UserMeDto())
        imageButton?.visibility = if (editingMode) VISIBLE else GONE
        labelFirstName?.visibility = if (editingMode) GONE else VISIBLE
        containerFirstName?.visibility = if (editingMode) VISIBLE else GONE
        labelLastName?.visibility = if (editingMode) GONE else VISIBLE
        containerLastName?.visibility = if (editingMode) VISIBLE else GONE
        labelPhone?.visibility = if (editingMode) GONE else VISIBLE
        containerPhone?.visibility = if (editingMode) VISIBLE else GONE
        labelStreetNr?.visibility = if (editingMode) GONE else VISIBLE
        containerStreetNumber?.visibility = if (editingMode) VISIBLE else GONE
        labelPostalCode?.visibility = if (editingMode) GONE else VISIBLE
        containerPostalCode?.visibility = if (editingMode) VISIBLE else GONE
        labelCity?.visibility = if (editingMode) GONE else VISIBLE
        containerCity?.visibility = if (editingMode) VISIBLE else GONE
        labelBirthdate?.visibility = if (editingMode) GONE else VISIBLE
        containerBirthDate?.visibility = if (editingMode) VISIBLE else GONE
        settingsPersonDataButtonSaveProfile?.visibility = if (editingMode) VISIBLE else GONE
    }

    override fun getFragmentId(): String {
        return FRAGMENT_ID
    }

    override fun getScreenName(): String {
        return FRAGMENT_ID
    }

    override fun getActionBarText(): String {
        return getString(R.string.navigation_drawer_profil)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful chooser result carrying data is handled. The URI is stored before
        // decoding, so a failed preview still leaves the image queued for upload on save. Below
        // API 28 the MediaStore call decodes the bitmap, and from 28 ImageDecoder does. A thrown
        // exception is printed and the preview keeps its previous image.
        if (resultCode == Activity.RESULT_OK
            && requestCode == SELECT_IMAGE && data != null)
        {
            imageUri = data.data
            if (data.data != null) {
                try
                {
                    context?.let {
                        when {
                            Build.VERSION.SDK_INT < 28 -> {
                                settingsPersonDataProfileImage?.setProfileImageBitmap(
                                    MediaStore.Images.Media.getBitmap(
                                        it.contentResolver,
                                        data.data
                                    )
                                )
                            }
                            else -> {
                                settingsPersonDataProfileImage?.setProfileImageBitmap(
                                    ImageDecoder.decodeBitmap(
                                        ImageDecoder.createSource(
                                            it.contentResolver,
                                            data.data!!
                                        )
                                    )
                                )
                            }
                        }
                    }

                }
                catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    // Copies the stream in 1024-byte chunks until read returns -1; a 2500-byte image takes reads
    // of 1024, 1024 and 452. Without a context, or if the resolver returns null, the !! throws a
    // NullPointerException.
    private fun getByteArrayFromUri(uri: Uri) : ByteArray {
        val inputStream = context?.contentResolver?.openInputStream(uri)
        val buffer = ByteArrayOutputStream()
        val data = ByteArray(1024)
        while (true) {
            val read = inputStream!!.read(data, 0, data.size)
            if (read == -1) {
                break
            }
            buffer.write(data, 0, read)
        }
        buffer.flush()
        inputStream.close()
        return buffer.toByteArray()
    }

    // The inputs are read into a fresh UserMeInputDto and written back to the inputs. The promise
    // callback runs when either path settles: on success the local copy becomes input.toUserDto(),
    // and the overlay is hidden in both cases.
    private fun savePersonData(): PromiseInterface {
        showLoadingOverlay()
        val input = UserMeInputDto()
        SettingsPersonDataFragmentHelper.copyLabelToInputDto(this, input)
        SettingsPersonDataFragmentHelper.copyUserMeInputDtoToLabel(this, input)

        val promise = Promise()
        promise.addCallBack {
            val success = it
            if (success) {
                currentPersonData = input.toUserDto()
            }
            hideLoadingOverlay()
        }

        // With a picked image the save takes two requests, an upload and then assignImageToUser's
        // update carrying the upload id; otherwise a single update is sent.
        if (imageUri != null) {
            getByteArrayFromUri(imageUri!!)?.let { imageByteArray ->
                clearCurrentErrorMessages()
                uploadImage(
                    imageByteArray,
                    successCallback = { response ->
                        assignImageToUser(response, input, promise)
                    },
                    errorCallback = { message, code ->
                        runOnUiThread {
                            // Upload failures reuse processError, so a 400 after data has loaded
                            // returns there silently and only the promise reports the failure.
                            processError(message, code)
                            promise.setResult(false)
                        }
                    })
            }
        } else {
            // Success needs both a result and no form error. Form errors are shown on the inputs
            // and settle the promise false, and notify then does nothing because success is false.
            mainScope.launch(Dispatchers.IO) {
                applicationController.apiMeRepository.update(
                    input,
                    ApiResultHandler.createForm(
                        { it, formError ->
                            val runnable = {
                                val success = it != null && formError == null
                                formError?.let { setErrorMessages(it) }
                                promise.setResult(success)
                                if (success) {
                                    clearCurrentErrorMessages()
                                }
                                notify(success, null, "0")
                            }

                            this@SettingsPersonDataFragment.runOnUiThread(runnable)
                        },
                        { message, code ->
                            runOnUiThread {
                                // Request failures on this path go to the base failure handler
                                // rather than processError.
                                failure(message, code)
                                promise.setResult(false)
                            }
                        }
                    )
                )
            }
        }

        return promise
    }

    // Launched on mainScope without a dispatcher switch. Success is posted to the UI thread, but
    // errorCallback is called directly, and the caller posts its own work.
    private fun uploadImage(imageByteArray: ByteArray, successCallback: (UploadDto) -> Unit, errorCallback: (String, Int) -> Unit) {
        mainScope.launch {
            applicationController.apiUploadRepository.uploadUserProfileImage(
                imageByteArray,
                ApiResultHandler.createSingle(
                    {
                        runOnUiThread { successCallback(it) }
                    },
                    { message, code ->
                        errorCallback(message, code)
                    }
                )
            )
        }
    }

    // The input is the object savePersonData created, so its promise callback later stores it, now
    // carrying profileImageRef, as currentPersonData. Unlike the plain path, a success also stores
    // the returned user in dataService and clears imageUri, so the next save won't upload the
    // image again.
    private fun assignImageToUser(response: UploadDto, input: UserMeInputDto, promise: PromiseInterface) {
        mainScope.launch {
            // The typed fields are saved along with the uploaded image reference.
            input.profileImageRef = response.id
            applicationController.apiMeRepository.update(
                input,
                ApiResultHandler.createForm(
                    { it, formError ->
                        val runnable = {
                            val success = it != null && formError == null
                            hideLoadingOverlay()
                            formError?.let {
                                // A form error settles the promise false here, and a success
                                // settles it true.
                                setErrorMessages(it)
                                promise.setResult(false)
                            }
                            if (success) {
                                this@SettingsPersonDataFragment.applicationController.dataService.user = it
                                imageUri = null
                                promise.setResult(true)
                            }
                            notify(success, null, "0")
                        }
                        this@SettingsPersonDataFragment.runOnUiThread(runnable)
                     },
                     { message, code ->
                         this@SettingsPersonDataFragment.runOnUiThread {
                             // Failures go through processError and its 400 rules, and the promise
                             // then settles false.
                             processError(message, code)
                             promise.setResult(false)
                         }
                     }
                )
            )
        }
    }

    // Opens a chooser for any image type; the pick returns to onActivityResult under SELECT_IMAGE.
    private fun selectImage() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(
            Intent.createChooser(intent, getString(R.string.choose_a_profile_picture)),
            SELECT_IMAGE
        )
    }


    private fun showDatePicker() {
        // The start day is chosen in this order: the birthdate picked on this screen, then the
        // loaded birthDate read by DateExtension.fromString_yyyyMMdd and set to midnight, then
        // today in UTC. A missing birthDate is passed to that function as an empty string.
        val currentSelected = currentSelectedBirthdate?.time
            ?: DateExtension.fromString_yyyyMMdd(currentPersonData?.birthDate ?: "")?.setToMidnightOld()?.time
            ?: MaterialDatePicker.todayInUtcMilliseconds()

        val constraintsBuilder =
            CalendarConstraints.Builder().setOpenAt(currentSelected)

        val datePickerBirthdate =
            MaterialDatePicker.Builder.datePicker()
                .setTitleText(getString(R.string.birthdate))
                .setSelection(currentSelected)
                .setCalendarConstraints(constraintsBuilder.build())
                .build()

        datePickerBirthdate.addOnPositiveButtonClickListener { it ->
            // The picked day is a UTC midnight; the same calendar day's local midnight is kept.
            currentSelectedBirthdate = DateExtension.fromUtcDay(it)
            // Displayed with the dd. MMM yyyy pattern. If fromUtcDay returned null, today's
            // midnight is displayed while currentSelectedBirthdate stays null.
            containerBirthDate?.setText(
                _formatDateCustom(
                    "dd. MMM yyyy",
                    currentSelectedBirthdate ?: Date().setToMidnightOld()
                )
            )
        }

        // showNow adds the picker to childFragmentManager right away, under this tag.
        datePickerBirthdate.showNow(childFragmentManager, "birth_date_picker_settings")
    }

    // Only success acts here, since failures were already shown by the callers. It leaves edit
    // mode, reloads with views and shows the changes-applied notice. It then closes the screen
    // when it was opened with errors, or otherwise loads again without views, and finally asks the
    // global layout handler to update the user.
    override fun notify(success: Boolean, resultValue: String?, requestId: String) {
        if (success) {
            editingMode = false
            loadContent()
            personDataCreated = true
            context?.let {
                Notification.create(
                    it,
                    message = resources.getString(R.string.changes_applied)
                ).show()
            }
            if (errorMessagesArgument != null) {
                finish()
            } else {
                loadContent(false)
            }
            stackActivity.globalLayoutHandler.updateUser()
        }
    }

    // While editing, back leaves edit mode and consumes the press; otherwise returning false lets
    // the press go on.
    override fun handleBackPressed(): Boolean {
        if (editingMode) {
            editingMode = editingMode.not()
            return true
        }
        return false
    }
}
