/*
 * Runs the content step of an event request wizard. It copies values from the shared model into
 * the inputs, keeps two seek bars paired with text fields, and writes the inputs back into the
 * model when collectData is called. onCreate registers an image picker callback. onResume clamps
 * duration and person count to their minimums, wires the seek bars, picks a cinematic or other
 * layout, then calls setContent to fill the views. The cinema can be changed through a bottom
 * sheet, which writes the choice into the parent fragment's store.
 */
package org.renverel.cineamo.view.request.wizard

import android.app.Activity
import android.content.Intent
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.bottomSheet.cinemaPicker.CinemaPickerBottomSheet
import org.renverel.cineamo.custom.view.buttons.IconButton
import org.renverel.cineamo.custom.view.cinemaPickerDopdown.CinemaPickerDropdown
import org.renverel.cineamo.custom.view.infoBox.InfoBox
import org.renverel.cineamo.custom.view.seekbar.SeekBarWithHintText
import org.renverel.cineamo.custom.view.textinput.textInputOnGradientBg.TextInputOnGradientBg
import org.renverel.cineamo.databinding.FragmentRequestEditWizardContentBinding
import org.renverel.cineamo.system.extensions.setImageResourceOptimized
import org.renverel.cineamo.util.date._formatTimeFromMinutes
import org.renverel.cineamo.view.request.CategoryHelper
import org.renverel.cineamo.view.request.RequestEditFragment
import org.renverel.cineamo.view.request.wizard.listener.SeekBarChangeListener
import org.renverel.cineamo.view.request.wizard.listener.TextInputEditTextChangedListener
import org.renverel.cineamo.view.request.wizard.listener.rangeToStep
import org.renverel.cineamo.view.request.wizard.listener.stepIs
import org.renverel.cineamoMp.constants.EventRequestCategory

/**
 * Every view getter below re-reads _binding on each access, so once the view is released they
 * return null and each ?. call on them does nothing.
 */
class RequestEditWizardContentFragment :
    AbstractWizardFragment<FragmentRequestEditWizardContentBinding>() {

    /**
     * Registered in onCreate because an activity result launcher has to be registered before the
     * fragment reaches STARTED; selectImage launches it.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>
    /**
     * Uri of the last picked image; it is set before decoding, so it is kept even when decoding
     * fails and the image view keeps its old content.
     */
    private var imageUri: Uri? = null

    private val cinemaPickerDropdown: CinemaPickerDropdown? get() = _binding?.cinemaPickerDropdown
    private val containerName: TextInputOnGradientBg? get() = _binding?.containerName
    private val containerDescription: TextInputOnGradientBg? get() = _binding?.containerDescription
    private val requestEditWizardSeekbarDurationValueView: TextInputOnGradientBg? get() = _binding?.requestEditWizardSeekbarDurationValueView
    private val requestEditWizardDurationContainer: LinearLayout? get() = _binding?.requestEditWizardDurationContainer
    private val requestEditWizardSeekbarDurationValue: SeekBarWithHintText? get() = _binding?.requestEditWizardSeekbarDurationValue
    private val containerInitComment: TextInputOnGradientBg? get() = _binding?.containerInitComment
    private val requestEditWizardCheckboxOrignalVoice: CheckBox? get() = _binding?.requestEditWizardCheckboxOrignalVoice
    private val requestEditWizardInputHospitality: TextInputOnGradientBg? get() = _binding?.requestEditWizardInputHospitality
    private val requestEditWizardSeekbarCountValueView: TextInputOnGradientBg? get() = _binding?.requestEditWizardSeekbarCountValueView
    private val requestEditWizardSeekbarCountValue: SeekBar? get() = _binding?.requestEditWizardSeekbarCountValue
    private val requestEditWizardAdditionalInformation: InfoBox? get() = _binding?.requestEditWizardAdditionalInformation
    private val eventImageUploadContainer: ConstraintLayout? get() = _binding?.eventImageUploadContainer
    private val eventImage: ImageView? get() = _binding?.eventImage
    private val requestEditWizardLabelEventSelectContent: TextView? get() = _binding?.requestEditWizardLabelEventSelectContent
    private val imageButton: IconButton? get() = _binding?.imageButton
    private val requestEditWizardContainerPrivate: LinearLayout? get() = _binding?.requestEditWizardContainerPrivate
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    val data: Intent? = result.data
                    // Show the picked image in the event image view
                    if (data != null) {
                        // Only a result that carries a data Uri is handled; a cancelled pick or an
                        // empty result leaves both the image view and imageUri unchanged.
                        data.data?.let { uri ->
                            val imageView = eventImage

                            this.imageUri = uri

                            // Errors from opening or decoding the Uri are caught below and only
                            // printed, so the view keeps its previous image.
                            try {
                                // With no context nothing is decoded, even though imageUri has
                                // already been stored.
                                context?.let {
                                    // ImageDecoder exists only from API 28, so older devices use
                                    // MediaStore.Images.Media.getBitmap; both read the full image
                                    // through the content resolver.
                                    if (Build.VERSION.SDK_INT < 28) {
                                        val bitmap = MediaStore.Images.Media.getBitmap(
                                            it.contentResolver,
                                            uri
                                        )
                                        imageView?.setImageBitmap(bitmap)
                                    } else {
                                        val source = ImageDecoder.createSource(it.contentResolver, uri)
                                        val bitmap = ImageDecoder.decodeBitmap(source)
                                        imageView?.setImageBitmap(bitmap)
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        arguments.let {
        }
        this.listener?.hideLoadingOverlay()
    }

    /**
     * Name, description and duration are written only for non-cinematic requests, so a cinematic
     * request keeps whatever the model already held. Text that does not parse falls back to the
     * minimum: duration text "45" gives 45, while an empty field gives 30, and an empty count
     * field gives 1.
     */
    override fun collectData() {
        if (!isCinematicRequest()) {
            this.model.name = containerName?.text
            this.model.description = containerDescription?.text
            this.model.duration =
                requestEditWizardSeekbarDurationValueView?.text?.toIntOrNull()
                    ?: MIN_DURATION_VALUE
        }
        this.model.initialComment = containerInitComment?.text
        this.model.isOriginalVoice = requestEditWizardCheckboxOrignalVoice?.isChecked
        this.model.hospitality = requestEditWizardInputHospitality?.text
        this.model.personCount =
            requestEditWizardSeekbarCountValueView?.text?.toIntOrNull() ?: MIN_COUNT_VALUE
    }

    /**
     * Clamps the model first, so the text fields, seek bars and setContent all start from at least
     * 30 minutes and 1 person; for example, a null or 10 minute duration becomes 30.
     */
    override fun onResume() {
        super.onResume()
        if (this.model.duration == null || this.model.duration!! < MIN_DURATION_VALUE) {
            this.model.duration = MIN_DURATION_VALUE
        }
        if (this.model.personCount == null || this.model.personCount!! < MIN_COUNT_VALUE) {
            this.model.personCount = MIN_COUNT_VALUE
        }

        requestEditWizardSeekbarDurationValueView?.let {
            // The threshold and step pairs are listed from the highest bound down (500, 300, 100,
            // 0); rangeToStep and the listener decide how they are applied.
            val durationStepValues = rangeToStep(
                500 stepIs 50,
                300 stepIs 20,
                100 stepIs 10,
                0 stepIs 5
            )
            // The bar and the text field share this listener. Its callback formats the progress as
            // a time for the hint and returns early when the fragment has no context.
            val seekbarListener = SeekBarChangeListener(
                durationStepValues,
                MAX_DURATION_VALUE,
                it
            ) { seekBar, progress, _ ->
                requestEditWizardSeekbarDurationValue?.setHintText(
                    _formatTimeFromMinutes(
                        context ?: return@SeekBarChangeListener, progress
                    )
                )
            }
            requestEditWizardSeekbarDurationValue?.setOnSeekBarChangeListener(
                seekbarListener
            )

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                requestEditWizardSeekbarDurationValue?.min = MIN_DURATION_VALUE
            }
            // The bar starts with a max of 100, while the listener is given 1000 as its limit; how
            // that larger limit is used is defined in SeekBarChangeListener.
            requestEditWizardSeekbarDurationValue?.max = MAX_DURATION_VALUE_INIT
            requestEditWizardSeekbarDurationValue?.incrementSecondaryProgressBy(
                5
            )

            // Add Text Changed Listener to Input TextField
            it.text = this.model.duration.toString()
            // Text edits are routed to the inner seek bar through the same listener, with 30
            // passed as the floor.
            it.addTextChangedListener(
                TextInputEditTextChangedListener(
                    it,
                    requestEditWizardSeekbarDurationValue?.seekBar,
                    seekbarListener,
                    MIN_DURATION_VALUE
                )
            )
        }

        // Same pairing for the person count, with thresholds 200, 100 and 0, a limit of 400 and a
        // floor of 1; this listener has no hint callback.
        requestEditWizardSeekbarCountValueView?.let {
            val countStepValues = rangeToStep(
                200 stepIs 10,
                100 stepIs 5,
                0 stepIs 1
            )
            val seekbarListener = SeekBarChangeListener(
                countStepValues,
                MAX_COUNT_VALUE,
                it
            )
            requestEditWizardSeekbarCountValue?.setOnSeekBarChangeListener(
                seekbarListener
            )

            // SeekBar.min exists only from API 26, so below it the bar keeps its default minimum
            // and only the model clamp above enforces 1.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                requestEditWizardSeekbarCountValue?.min = MIN_COUNT_VALUE
            }
            requestEditWizardSeekbarCountValue?.max = MAX_COUNT_VALUE_INIT
            requestEditWizardSeekbarCountValue?.incrementSecondaryProgressBy(
                1
            )
            // personCount was clamped above, so the "0" fallback applies only if it is somehow
            // null here.
            it.text = this.model.personCount?.toString() ?: 0.toString()

            it.addTextChangedListener(
                TextInputEditTextChangedListener(
                    it,
                    requestEditWizardSeekbarCountValue,
                    seekbarListener,
                    MIN_COUNT_VALUE
                )
            )
        }

        // Hospitality is shown only when the selected cinema's configuration has isCatering
        // exactly true; a missing cinema, embedded block or configuration hides it.
        val cinema = requestWizardStore.cinema
        if (cinema?._embedded?.cinemaConfiguration?.isCatering == true) {
            requestEditWizardInputHospitality?.visibility = View.VISIBLE
        } else {
            requestEditWizardInputHospitality?.visibility = View.GONE
        }

        // Cinematic requests hide the name, description, image and duration inputs; other requests
        // show them and hide the original voice checkbox.
        if (isCinematicRequest()) {
            showCinematicRequest()
        } else {
            showOtherRequest()
        }
        // A null isPrivate counts as false, so the private container is hidden.
        setPrivateContainerVisibility(this.model.isPrivate == true)
        // Runs after the layout switch and after the clamps, so the inputs are filled with values
        // that already meet the minimums.
        setContent()

        val additionalInformationContent = this.model.category?.let { getAdditionalInformationTextByCategory(it)}
        // Only GAMING, PRESENTATION and BUSINESS produce a hint. For any other category the info
        // box is hidden here.
        if (additionalInformationContent != null) {
            requestEditWizardAdditionalInformation?.visibility = View.VISIBLE
            requestEditWizardAdditionalInformation?.title = additionalInformationContent.first
            requestEditWizardAdditionalInformation?.description =
                additionalInformationContent.second
        } else {
            requestEditWizardAdditionalInformation?.visibility = View.GONE
        }

        this.listener?.setFinished(false)
        this.listener?.showContinueButton(true)
    }

    /**
     * The locals are read before the clamps just below, so the views show the values as read while
     * the model is raised to the minimums; when called from onResume, both already meet them. A
     * duration of 0 leaves the duration text empty instead of showing 0.
     */
    fun setContent() {
        val duration: Int = this.model.duration ?: 0
        val personCount = this.model.personCount ?: 0
        val name = this.model.name ?: ""
        val description = this.model.description ?: ""
        val hospitality = this.model.hospitality ?: ""
        val isOriginalVoice = this.model.isOriginalVoice ?: false
        val initialComment = this.model.initialComment ?: ""

        this.setCinemaPicker()

        if (duration < MIN_DURATION_VALUE) {
            this.model.duration = MIN_DURATION_VALUE
        }
        if (personCount < MIN_COUNT_VALUE) {
            this.model.personCount = MIN_COUNT_VALUE
        }
        containerName?.text = name
        containerDescription?.text = description

        requestEditWizardSeekbarDurationValue?.setProgress(duration)
        requestEditWizardSeekbarDurationValueView?.text = if (duration > 0) duration.toString() else ""

        requestEditWizardSeekbarCountValue?.setProgress(personCount)
        requestEditWizardSeekbarCountValueView?.text = personCount.toString()

        requestEditWizardInputHospitality?.text = hospitality
        containerInitComment?.text = initialComment

        requestEditWizardCheckboxOrignalVoice?.isChecked = isOriginalVoice
    }

    /**
     * Layout for a cinematic request: the original voice checkbox is shown, and the image, title,
     * description and duration inputs are set to GONE so they take no space.
     */
    private fun showCinematicRequest() {
        eventImageUploadContainer?.visibility = View.GONE
        containerName?.visibility = View.GONE
        containerDescription?.visibility = View.GONE
        requestEditWizardCheckboxOrignalVoice?.visibility = View.VISIBLE
        requestEditWizardDurationContainer?.visibility = View.GONE
    }

    /**
     * Shows the cinema from the parent's store only when the parent is a RequestEditFragment that
     * holds a cinema, then installs the dropdown click handler.
     */
    private fun setCinemaPicker() {
        (this.parentFragment as? RequestEditFragment)?.requestWizardStore?.cinema?.let {
            cinemaPickerDropdown?.setCinema(it)
        }

        // A new bottom sheet is built on each expand. A pick writes the cinema into the parent
        // store and the dropdown, and closing the sheet sets the dropdown back to collapsed.
        cinemaPickerDropdown?.setOnCinemaPickerDropdownClickListener { cinemaPickerDropdown, isExpanded ->
            if (isExpanded) {
                val cinemaPickerBottomSheet = CinemaPickerBottomSheet(stackActivity)
                cinemaPickerBottomSheet.onCinemaClick = {
                    val store =
                        (this.parentFragment as? RequestEditFragment)?.requestWizardStore
                    store?.cinema = it
                    cinemaPickerDropdown.setCinema(it)
                }
                cinemaPickerBottomSheet.onClose = {
                    cinemaPickerDropdown.setExpanded(false)
                }
                cinemaPickerBottomSheet.show(childFragmentManager)
            }
        }
    }

    /**
     * Converts the raw category string with CategoryHelper and delegates to the enum overload,
     * which returns a title and description pair or null.
     */
    private fun getAdditionalInformationTextByCategory(category: String): Pair<String, String>? {
        return getAdditionalInformationTextByCategory(CategoryHelper.stringToEventRequestCategory(category))
    }

    /**
     * Each pair holds the title first and the description second, both read through getString,
     * which throws if the fragment is not attached to a context.
     */
    private fun getAdditionalInformationTextByCategory(category: EventRequestCategory): Pair<String, String>? {
        return when (category) {
            EventRequestCategory.GAMING -> {
                Pair(
                    getString(R.string.category_gaming_additional_hint_title),
                    getString(R.string.category_gaming_additional_hint_description)
                )
            }

            EventRequestCategory.PRESENTATION -> {
                Pair(
                    getString(R.string.category_presentation_additional_hint_title),
                    getString(R.string.category_presentation_additional_hint_description)
                )
            }

            EventRequestCategory.BUSINESS -> {
                Pair(
                    getString(R.string.category_business_additional_hint_title),
                    getString(R.string.category_business_additional_hint_description)
                )
            }

            else -> {
                null
            }
        }
    }

    /**
     * Layout for any non-cinematic request. It shows a category placeholder poster when a category
     * is set, relabels the page, and wires the image button to the picker.
     */
    private fun showOtherRequest() {
        this.model.category?.let {
            eventImage?.setImageResourceOptimized(
                this.context,
                CategoryHelper.posterPlaceholderImageFromCategory(it),
            )
        }
        requestEditWizardLabelEventSelectContent?.text =
            getString(R.string.request_edit_wizard_content_other)
        imageButton?.setOnClickListener {
            selectImage()
        }

        eventImageUploadContainer?.visibility = View.VISIBLE
        containerName?.visibility = View.VISIBLE
        containerDescription?.visibility = View.VISIBLE
        requestEditWizardCheckboxOrignalVoice?.visibility = View.GONE

        // TYPE_NULL is 0, so the combined value equals IME_ACTION_NEXT.
        containerName?.imeOptions =
            EditorInfo.TYPE_NULL or
                EditorInfo.IME_ACTION_NEXT
        containerName?.label = getString(R.string.event_title)
        // Remove Icon
        containerName?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

        requestEditWizardDurationContainer?.visibility = View.VISIBLE
    }

    /**
     * Opens a chooser for any image type via ACTION_GET_CONTENT; the result arrives in the
     * callback registered in onCreate.
     */
    private fun selectImage() {

        // Defining Implicit Intent to mobile gallery
        val intent = Intent()
        intent.setType("image/*")
        intent.setAction(Intent.ACTION_GET_CONTENT)

        this.resultLauncher.launch(
            Intent.createChooser(
                intent,
                getString(R.string.choose_an_image_for_your_event)
            )
        )
    }

    /**
     * Field keys this page returns through the override. Some differ from the model property
     * names, for example countPeople for personCount and originalVoice for isOriginalVoice.
     */
    override fun getErrorMapping(): List<String> {
        return listOf(
            "name",
            "description",
            "duration",
            "countPeople",
            "private",
            "hospitality",
            "originalVoice",
        )
    }

    private fun setPrivateContainerVisibility(visibility: Boolean) {
        requestEditWizardContainerPrivate?.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * Attaches an empty Bundle, so arguments is non-null from the start.
         */
        @JvmStatic
        fun newInstance(): RequestEditWizardContentFragment {
            val fragment = RequestEditWizardContentFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }

        /**
         * The *_INIT values are the bars' starting max, the larger MAX_* values go to
         * SeekBarChangeListener, and the MIN_* values are the floors used for clamping, parse
         * fallbacks and the text listeners.
         */
        const val MIN_COUNT_VALUE = 1
        const val MAX_COUNT_VALUE_INIT = 100
        const val MAX_COUNT_VALUE = 400
        const val MIN_DURATION_VALUE = 30
        const val MAX_DURATION_VALUE_INIT = 100
        const val MAX_DURATION_VALUE = 1000
    }

    /**
     * Passes the inflater, container and attach flag straight to the generated inflate method for
     * this page's layout.
     */
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentRequestEditWizardContentBinding {
        return FragmentRequestEditWizardContentBinding.inflate(
            inflater, container, attachToParent
        )
    }
}
