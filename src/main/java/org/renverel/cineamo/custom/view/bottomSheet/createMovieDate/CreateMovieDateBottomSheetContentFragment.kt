/*
 * Builds and submits a bottom-sheet form, rendered with Jetpack Compose, that creates or edits a
 * movie date for a buddy group together with its showing options. onCreate reads the optional ids
 * from the arguments; a movie date id starts a load whose result reaches setContent and fills the
 * shared CreateMovieDateScreenViewModel. onCreateView connects that view model's callbacks to
 * pickers and option sheets. createMovieDate or updateMovieDate then saves the date,
 * createAndAssignMovieDateOptions deletes and creates options, and publishMovieDate optionally
 * follows. The loading overlay shown at the start of a save is hidden once its requests report
 * back.
 */
package org.renverel.cineamo.custom.view.bottomSheet.createMovieDate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView

import kotlinx.coroutines.launch

import org.renverel.cineamo.custom.view.bottomSheet.createMovieDate.components.CreateMovieDateScreen
import org.renverel.cineamo.custom.view.bottomSheet.createMovieDate.components.CreateMovieDateScreenViewModel
import org.renverel.cineamo.custom.view.bottomSheet.createMovieDate.lists.MinimalBuddyGroupListFragment
import org.renverel.cineamo.custom.view.bottomSheet.createMovieDateOption.CreateMovieDateOptionBottomSheet
import org.renverel.cineamo.custom.view.bottomSheet.createMovieDateOption.PopoverDialogFragment
import org.renverel.cineamo.databinding.ComposeBinding
import org.renverel.cineamo.system.extensions.getIntOrNull
import org.renverel.cineamo.system.extensions.update
import org.renverel.cineamo.view.android.AbstractApiContentFragment
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.custom.MovieDateOptionWithVotes
import org.renverel.cineamoMp.api.custom.MovieDateWithPolls
import org.renverel.cineamoMp.api.formError.ApiFormError
import org.renverel.cineamoMp.api.models.movieDate.MovieDateDto
import org.renverel.cineamoMp.api.models.movieDate.MovieDateInputDto
import org.renverel.cineamoMp.api.models.movieDateOption.MovieDateOptionInputDto

class CreateMovieDateBottomSheetContentFragment : AbstractApiContentFragment<ComposeBinding, MovieDateWithPolls, MovieDateWithPolls>() {

    companion object {
        const val MOVIE_DATE_ID = "movie_date_id"
        const val BUDDY_GROUP_ID = "buddy_group_id"
        const val FRAGMENT_ID = "create_movie_date_bottom_sheet_content"

        @JvmStatic
        fun newInstance(movieDateId: Int?, buddyGroupId: Int?): CreateMovieDateBottomSheetContentFragment {
            val fragment = CreateMovieDateBottomSheetContentFragment()
            val args = Bundle()

            if (movieDateId != null) {
                args.putInt(MOVIE_DATE_ID, movieDateId)
            }

            if (buddyGroupId != null) {
                args.putInt(BUDDY_GROUP_ID, buddyGroupId)
            }

            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Set only from the arguments in onCreate; non-null means an existing movie date is being
     * edited.
     */
    private var movieDateId: Int? = null

    /**
     * Constructed directly with the fragment instance rather than obtained from a provider, so its
     * form state lives exactly as long as this fragment object.
     */
    val viewModel = CreateMovieDateScreenViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = arguments
        if (args != null) {
            this.movieDateId = args.getIntOrNull(MOVIE_DATE_ID)
            // The buddy group passed in is stored on the form input, which createMovieDate and
            // updateMovieDate later fall back to when choosing the group id.
            viewModel.movieDateInput.update {
                this.buddyGroup = args.getIntOrNull(BUDDY_GROUP_ID)
            }
        }

        // Only in edit mode: isLoading stays true until setContent receives the loaded date and
        // its options and resets it to false.
        this.movieDateId?.let { movieDateId ->
            this.viewModel.isLoading.value = true
            this.loadSingleById(
                movieDateId.toString(),
                this.applicationController.apiMovieDatesWithPollsRepository
            )
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // Alias used inside the lambdas below so the fragment's view model can be reached without
        // qualifying this.
        val fragment = this

        // The dialog variable is declared before the list fragment so the click handler can
        // dismiss it; it is assigned before show, and clicks can only arrive after that.
        this.viewModel.onSelectBuddyGroupClick = {
            lateinit var dialog: PopoverDialogFragment

            val buddyGroupListFragment = MinimalBuddyGroupListFragment.newInstance().also {
                it.onBuddyGroupClick = { buddyGroup ->
                    fragment.viewModel.buddyGroup.value = buddyGroup
                    dialog.dismiss()
                }
            }

            dialog = PopoverDialogFragment(buddyGroupListFragment)
            dialog.show(this.childFragmentManager, "BuddyGroupPickerPopoverDialog")
        }

        // A confirmed showing becomes a new option without a stored option; if the same showing id
        // is waiting in movieDateOptionsToDelete it is taken off that list, so a save does not
        // delete it again.
        viewModel.onMovieDateOptionAdd = {
            CreateMovieDateOptionBottomSheet(
                stackActivity = this.stackActivity,
                onConfirm = {
                    val option = MovieDateOptionWithVotes().also { option ->
                        option.showing = it
                    }

                    fragment.viewModel.movieDateOptions.add(option)

                    fragment.viewModel.movieDateOptionsToDelete.removeAll { o -> o.showing?.id == it.id }
                    fragment.viewModel.clearCurrentErrorMessages()
                }
            ).show(this.childFragmentManager)
        }

        // Replaces the entry at the given index by removing and reinserting it, which keeps its
        // position; the edited showing is also dropped from the pending deletions.
        viewModel.onMovieDateOptionEdit = { index, option ->
            CreateMovieDateOptionBottomSheet(
                stackActivity = this.stackActivity,
                showing = option.showing,
                onConfirm = {
                    val movieDateOption = fragment.viewModel.movieDateOptions.removeAt(index)
                    movieDateOption.showing = it

                    fragment.viewModel.movieDateOptions.add(index, movieDateOption)

                    fragment.viewModel.movieDateOptionsToDelete.removeAll { o -> o.showing?.id == it.id }
                }
            ).show(this.childFragmentManager)
        }

        viewModel.onMovieDateOptionRemove = { index, _ ->
            fragment.viewModel.movieDateOptions.removeAt(index)
        }

        // Assumes movieDateInput already holds a value; the flag is written on that object in
        // place.
        viewModel.onIsMultiSelectAllowedChange = {
            (fragment.viewModel.movieDateInput.value!!).isMultiSelectAllowed = it
        }

        (view as? ViewGroup)?.addView(ComposeView(this.requireContext()).apply {
            setContent {
                CreateMovieDateScreen(viewModel = viewModel)
            }
        })

        return view
    }

    /**
     * Validates the form, creates the movie date, then syncs options and optionally publishes;
     * callback gets the saved date and true on success, or null and false on a form error.
     */
    fun createMovieDate(buddyGroupId: Int?, publish: Boolean, callback: (MovieDateDto?, Boolean) -> Unit) {
        // Choose this way of deciding the group id such that the user may select one different from the previously created one
        val groupId: Int? = this.viewModel.buddyGroup.value?.id ?: this.viewModel.movieDateInput.value!!.buddyGroup ?: buddyGroupId

        // Collect errors in the format the backend is giving us
        val errors = ApiFormError()
        // Starts from an empty map so each failed check can add its field key; any entry stops the
        // save before a request is sent.
        errors.parameters = HashMap()

        if (this.viewModel.movieDateInput.value!!.name.isNullOrEmpty()) {
            errors.parameters!!["name"] = mutableListOf("isEmpty")
        }

        if (groupId == null) {
            errors.parameters!!["group"] = mutableListOf("isEmpty")
        }

        // Add errors if there are no initial option and no new options added
        if (this.viewModel.getMovieDateOptionsToAdd().isEmpty() && this.viewModel.initialMovieDateOptions.isEmpty()) {
            errors.parameters!!["options"] = mutableListOf("isEmpty")
        }

        // Errors are handed to the view model in the same shape a backend form error uses, and
        // nothing is sent.
        if (errors.parameters!!.size > 0) {
            this.viewModel.setFormErrors(errors)
            return
        }

        // Already reported as an error above; this check lets groupId be used as a non-null Int in
        // the input below.
        if (groupId == null) {
            return
        }

        val movieDateRepository = this.applicationController.apiMovieDateRepository
        val data = MovieDateInputDto().also {
            it.buddyGroup = groupId
            it.name = this.viewModel.movieDateInput.value!!.name
            it.isMultiSelectAllowed = this.viewModel.movieDateInput.value!!.isMultiSelectAllowed
        }

        // The overlay stays visible on success until option syncing and any publish finish; the
        // branches below hide it on every other outcome.
        this.showLoadingOverlay()
        this.mainScope.launch {
            movieDateRepository.create(
                data,
                ApiResultHandler.createForm(
                    { value: MovieDateDto?, apiFormError: ApiFormError? ->
                        val movieDateId: Int? = value?.id

                        // Options need the id of the saved movie date, so they are synced only
                        // after creation succeeds.
                        if (value != null && apiFormError == null && movieDateId != null) {
                            this@CreateMovieDateBottomSheetContentFragment.createAndAssignMovieDateOptions(movieDateId) {
                                if (publish) {
                                    this@CreateMovieDateBottomSheetContentFragment.publishMovieDate(value.id, callback)
                                } else {
                                    this@CreateMovieDateBottomSheetContentFragment.hideLoadingOverlay()
                                    callback(value, true)
                                }
                            }
                        }

                        if (apiFormError != null) {
                            callback(null, false)
                            this@CreateMovieDateBottomSheetContentFragment.viewModel.setFormErrors(apiFormError)
                        }

                        // Covers a form error as well as a response without a value or id, so the
                        // overlay never stays up after a failed create.
                        if (value == null || apiFormError != null || movieDateId == null) {
                            this@CreateMovieDateBottomSheetContentFragment.hideLoadingOverlay()
                        }
                    },
                    this@CreateMovieDateBottomSheetContentFragment.createFailureDelegate(this@CreateMovieDateBottomSheetContentFragment)
                )
            )
        }
    }

    /**
     * Saves changes to an existing date; unlike createMovieDate, it runs no local validation and
     * ignores a group picked in the popover, taking the input's group before buddyGroupId.
     */
    fun updateMovieDate(buddyGroupId: Int?, movieDateId: Int, publish: Boolean, callback: (MovieDateDto?, Boolean) -> Unit) {
        val groupId: Int? = this.viewModel.movieDateInput.value!!.buddyGroup
        ?: // Choose this way of deciding the group id such that the user may select one different from the previously created one
        buddyGroupId

        val movieDateRepository = this.applicationController.apiMovieDateRepository
        // Without a group nothing is sent and the callback is not called.
        if  (groupId == null) {
            return
        }

        val data = MovieDateInputDto().also {
            it.id = movieDateId
            it.buddyGroup = groupId
            it.name = this.viewModel.movieDateInput.value!!.name
            it.isMultiSelectAllowed = this.viewModel.movieDateInput.value!!.isMultiSelectAllowed
        }

        this.showLoadingOverlay()
        this.mainScope.launch {
            movieDateRepository.update(
                data,
                ApiResultHandler.createForm(
                    { result, apiFormError ->
                        val mdId = result?.id

                        if (result != null && apiFormError == null && mdId != null) {
                            this@CreateMovieDateBottomSheetContentFragment.createAndAssignMovieDateOptions(mdId) {
                                if (publish) {
                                    this@CreateMovieDateBottomSheetContentFragment.publishMovieDate(result.id, callback)
                                } else {
                                    callback(result, true)
                                }
                            }
                        }

                        if (apiFormError != null) {
                            callback(null, false)
                            this@CreateMovieDateBottomSheetContentFragment.viewModel.setFormErrors(apiFormError)
                        }

                        // Runs right after the branches above, whatever the outcome, so the
                        // overlay is hidden once the update response is handled.
                        this@CreateMovieDateBottomSheetContentFragment.hideLoadingOverlay()
                    },
                    this@CreateMovieDateBottomSheetContentFragment.createFailureDelegate(this@CreateMovieDateBottomSheetContentFragment)
                )
            )
        }
    }

    /**
     * Sends one delete request per queued removal and one create request per new option in
     * parallel coroutines, and calls callback(true) once every request has reported back.
     */
    private fun createAndAssignMovieDateOptions(movieDateId: Int, callback: (Boolean) -> Unit) {
        // We need a valid MovieDate in order to create a MovieDateOption

        val optionsToAdd: List<MovieDateOptionWithVotes> = this.viewModel.getMovieDateOptionsToAdd()
        val optionsToDelete = this.viewModel.movieDateOptionsToDelete
        // Counters start at the number of queued items and are captured by the result lambdas,
        // each of which lowers its counter and rechecks; with 2 additions and 1 deletion the
        // callback fires on the third response.
        var addQueries: Int = optionsToAdd.size
        var deleteQueries: Int = optionsToDelete.size

        // With nothing to sync the callback runs at once, because no response would ever trigger
        // the check.
        if (optionsToAdd.isEmpty() && optionsToDelete.isEmpty()) {
            callback(true)
            return
        }

        // Only options that already have a stored movieDateOption can be deleted on the server.
        optionsToDelete
            .filter { option -> option.movieDateOption != null }
            .map { option -> option.movieDateOption!! }
            .forEach { option ->
                this.mainScope.launch {
                    this@CreateMovieDateBottomSheetContentFragment.applicationController
                        .apiMovieDateOptionRepository
                        .delete(
                            option,
                            ApiResultHandler.createSuccess(
                                {
                                    deleteQueries--
                                    this@CreateMovieDateBottomSheetContentFragment.createAndAssignMovieDateOptionsCheck(
                                        addQueries,
                                        deleteQueries,
                                        callback
                                    )
                                },
                                { message, code ->
                                    deleteQueries--
                                    this@CreateMovieDateBottomSheetContentFragment.createAndAssignMovieDateOptionsCheck(
                                        addQueries,
                                        deleteQueries,
                                        callback
                                    )
                                    // A failed delete still counts as finished, so the save flow
                                    // continues before the failure is reported.
                                    this@CreateMovieDateBottomSheetContentFragment.createFailureDelegate(this@CreateMovieDateBottomSheetContentFragment)(message, code)
                                }
                            ))
                }
            }

        optionsToAdd
            .filter { option -> option.showing != null }
            .map { option ->
                MovieDateOptionInputDto().also { dto ->
                    dto.movieDate = movieDateId
                    // Only the showing id and the parent movie date id are sent for a new option.
                    dto.showing = option.showing!!.id
                }
            }
            .forEach { option ->
                this.mainScope.launch {
                    this@CreateMovieDateBottomSheetContentFragment.applicationController
                        .apiMovieDateOptionRepository
                        .create(
                            option,
                            ApiResultHandler.createForm(
                                { _, apiFormError ->
                                    if (apiFormError != null) {
                                        // A form error on one option is shown but still counts
                                        // that request as finished.
                                        this@CreateMovieDateBottomSheetContentFragment.viewModel.setFormErrors(apiFormError)
                                    }

                                    addQueries--
                                    this@CreateMovieDateBottomSheetContentFragment.createAndAssignMovieDateOptionsCheck(
                                        addQueries,
                                        deleteQueries,
                                        callback
                                    )
                                },
                                this@CreateMovieDateBottomSheetContentFragment.createFailureDelegate(this@CreateMovieDateBottomSheetContentFragment)
                            )
                        )
                }
            }
    }

    /**
     * Fires the callback only when both remaining counts are zero or below; a null count never
     * completes.
     */
    private fun createAndAssignMovieDateOptionsCheck(
        addQueries: Int? = 0,
        deleteQueries: Int? = 0,
        callback: (Boolean) -> Unit
    ) {
        if (addQueries != null && addQueries <= 0 && deleteQueries != null && deleteQueries <= 0) {
            callback(true)
        }
    }

    /**
     * Hides the overlay after the response; success passes the published date with true, a form
     * error passes null with false, and a response with neither calls nothing.
     */
    fun publishMovieDate(movieDateId: Int, callback: (MovieDateDto?, Boolean) -> Unit) {
        this.mainScope.launch {
            this@CreateMovieDateBottomSheetContentFragment.applicationController
                .apiMovieDateRepository
                .publish(
                    movieDateId,
                    ApiResultHandler.createForm(
                        { result, apiFormError ->
                            val valueId = result?.id

                            if (result != null && valueId != null && apiFormError == null) {
                                callback(result, true)
                            }

                            if (apiFormError != null) {
                                callback(null, false)
                            }

                            this@CreateMovieDateBottomSheetContentFragment.hideLoadingOverlay()
                        },
                        this@CreateMovieDateBottomSheetContentFragment.createFailureDelegate(this@CreateMovieDateBottomSheetContentFragment)
                    )
                )
        }
    }

    /**
     * Copies the loaded movie date into the form input and keeps its options as the initial set,
     * which createMovieDate's option check also counts.
     */
    override fun setContent(content: MovieDateWithPolls) {
        val movieDate = content.movieDate
        this.viewModel.movieDateInput.update {
            this.id = movieDate?.id
            this.buddyGroup = movieDate?.buddyGroupId
            this.name = movieDate?.name
            // A missing movie date or flag maps to false rather than null.
            this.isMultiSelectAllowed = movieDate?.isMultiSelectAllowed == true
        }

        this.viewModel.initialMovieDateOptions = content.movieDateOptionsWithVotes
        this.viewModel.isLoading.value = false
    }

    override fun notify(success: Boolean, resultValue: String?, requestId: String) {
        TODO("Not yet implemented")
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ComposeBinding {
        // The inflated ComposeBinding root is the view that onCreateView adds the ComposeView to.
        val binding: ComposeBinding = ComposeBinding.inflate(inflater, container, attachToParent)
        return binding
    }

    override fun getFragmentId(): String {
        return FRAGMENT_ID
    }

    /**
     * The fragment id is reused as the screen name.
     */
    override fun getScreenName(): String {
        return FRAGMENT_ID
    }

    override fun init() {
    }

    override fun initReAttach() {
    }
}
