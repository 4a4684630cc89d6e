/*
 * A fragment that edits the name of one user movie list and sends it to the list repository to
 * create or update it. When its arguments carry a list id, onCreate asks the base class to load
 * that list. Once setContent receives a list, it fills the name field and switches the fragment
 * from create mode to update mode. A caller then triggers onCreateUserMovieListClick, which builds
 * the input and reports the outcome through the matching create or update callback.
 */
package org.renverel.cineamo.view.userMovieList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import kotlinx.coroutines.launch

import org.renverel.cineamo.custom.view.textinput.textInputOnWhiteBg.TextInputOnWhiteBg
import org.renverel.cineamo.databinding.FragmentCreateUserMovieListBinding
import org.renverel.cineamo.view.android.AbstractApiContentFragment
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.formError.ApiFormError
import org.renverel.cineamoMp.api.models.userMovieList.UserMovieListDto
import org.renverel.cineamoMp.api.models.userMovieList.UserMovieListInputDto
import org.renverel.cineamoMp.api.models.userMovieListItem.UserMovieListItemDto

class CreateUserMovieListFragment :
    AbstractApiContentFragment<FragmentCreateUserMovieListBinding, UserMovieListItemDto, UserMovieListDto>() {
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean,
    ): FragmentCreateUserMovieListBinding = FragmentCreateUserMovieListBinding.inflate(
        inflater,
        container,
        attachToParent
    )

    private val containerName: TextInputOnWhiteBg?
        get() = _binding?.containerName

    /**
     * Set only when a valid id argument is present. The input carries it only in update mode.
     */
    private var userMovieListId: Int? = null
    /**
     * Starts true, and only setContent clears it. It decides whether a click creates or updates,
     * so update mode needs loaded content and not just an id.
     */
    private var isNew = true;


    override fun init() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The -1 default marks a missing argument. newInstance(null) puts no key, so no load
            // happens, and a real id of -1 would be treated the same way.
            val userMovieListId = it.getInt(USER_MOVIE_LIST_ID, -1)

            if (userMovieListId != -1) {
                this.userMovieListId = userMovieListId

                loadSingleById(
                    userMovieListId.toString(),
                    applicationController.apiUserMovieListRepository
                )
            }
        }
    }


    override fun initReAttach() {
    }

    override fun setContent(content: UserMovieListDto) {
        isNew = false

        containerName?.setText(content.name)
    }


    fun onCreateUserMovieListClick(
        createCallback: (success: Boolean, resultValue: UserMovieListDto?) -> Unit,
        updateCallback: (success: Boolean, resultValue: UserMovieListDto?) -> Unit,
    ) {
        val userMovieListInputDto = UserMovieListInputDto()
        // New lists are sent without an id.
        if (!isNew) {
            userMovieListInputDto.id = userMovieListId
        }
        // If the binding is gone, an empty name is sent rather than null.
        userMovieListInputDto.name = containerName?.text ?: ""


        // The repository call runs in mainScope, and each callback fires from inside the result
        // handler it is passed to.
        mainScope.launch {
            if (isNew) {
                applicationController.apiUserMovieListRepository.create(
                    userMovieListInputDto,
                    ApiResultHandler.createForm(
                        { resultValue: UserMovieListDto?, formError: ApiFormError? ->
                            if (resultValue != null && formError == null) {
                                createCallback(true, resultValue)
                            } else {
                                createCallback(false, null)
                            }
                        },
                        { _, _ ->
                            createCallback(false, null)
                        },
                    )
                )
            } else {
                // This mirrors the create path but reports through updateCallback.
                applicationController.apiUserMovieListRepository.update(
                    userMovieListInputDto,
                    ApiResultHandler.createForm(
                        { resultValue: UserMovieListDto?, formError: ApiFormError? ->
                            if (resultValue != null && formError == null) {
                                updateCallback(true, resultValue)
                            } else {
                                updateCallback(false, null)
                            }
                        },
                        { _, _ ->
                            updateCallback(false, null)
                        },
                    )
                )

            }
        }

    }

    override fun getScreenName(): String = FRAGMENT_ID

    override fun notify(success: Boolean, resultValue: String?, requestId: String) {
    }


    companion object {

        const val FRAGMENT_ID: String = "user_movie_list_edit"
        const val USER_MOVIE_LIST_ID = "user_movie_list_id"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment CreateUserMovieListFragment.
         */
        @JvmStatic
        fun newInstance(userMovieListId: Int?) =
            CreateUserMovieListFragment().apply {
                // An arguments bundle is always attached, even an empty one. So onCreate still
                // reaches getInt and falls back to -1.
                arguments = Bundle().apply {
                    userMovieListId?.let {
                        putInt(USER_MOVIE_LIST_ID, userMovieListId)
                    }
                }
            }
    }

    override fun getFragmentId(): String = FRAGMENT_ID
}
