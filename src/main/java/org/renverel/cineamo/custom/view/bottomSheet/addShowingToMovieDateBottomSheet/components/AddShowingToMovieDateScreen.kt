/*
 * Lets the user link one showing to movie dates or unlink it from them. The top part shows the
 * showing's poster, name, start time and cinema, and below it a lazily loaded list of movie dates,
 * each with a checkbox. The showing is taken from the view model and then refreshed from the
 * repository. Each row is paired with the latest showing and loads its buddy group name and the
 * movie date options that already exist. Only options for this showing are kept, and they decide
 * whether the box is checked. Toggling the box calls the add or remove helpers, which send
 * repository create or delete calls from IO coroutines; newly created options come back to the row
 * through a callback.
 */
package org.renverel.cineamo.custom.view.bottomSheet.addShowingToMovieDateBottomSheet.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.checkbox.Checkbox
import org.renverel.cineamo.custom.view.compose.ApiInfiniteLazyColumn
import org.renverel.cineamo.custom.view.compose.VStackView
import org.renverel.cineamo.custom.view.moviePoster.MoviePoster
import org.renverel.cineamo.system.extensions.DateExtension
import org.renverel.cineamo.system.extensions.defaultFont
import org.renverel.cineamo.system.extensions.mutableStateOfObject
import org.renverel.cineamo.util.date._dpToPx
import org.renverel.cineamo.util.date._formatDateCustom
import org.renverel.cineamo.viewModel.ApiFormErrorViewModel
import org.renverel.cineamoMp.api.ApiListControllerInterface
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.formError.ApiFormError
import org.renverel.cineamoMp.api.helper.ApiHelper
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.buddyGroup.BuddyGroupDto
import org.renverel.cineamoMp.api.models.movieDate.MovieDateDto
import org.renverel.cineamoMp.api.models.movieDateOption.MovieDateOptionDto
import org.renverel.cineamoMp.api.models.movieDateOption.MovieDateOptionInputDto
import org.renverel.cineamoMp.api.models.movieDateOption.MovieDateOptionList
import org.renverel.cineamoMp.api.models.showing.ShowingDto
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameter
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters
import org.renverel.cineamoMp.backend.ApplicationControllerInterface

/**
 * Draws nothing inside the stack while the view model has no showing. The same view model is the
 * paged source of movie dates and also receives the form errors raised when an option is created.
 */
@Composable
fun AddShowingToMovieDateScreen(viewModel: AddShowingToMovieDateScreenViewModel) {
    VStackView(
        spacing = 16.dp
    ) {
        viewModel.showing?.let {
            MovieDateList(
                model = viewModel,
                dto = it,
                aci = viewModel.applicationController
            )
        }
    }
}

@Composable
private fun MovieDateList(
    model: AddShowingToMovieDateScreenViewModel,
    dto: ShowingDto,
    onItemClick: (MovieDateListItemData) -> Unit = {},
    aci: ApplicationControllerInterface
) {
    // Starts from the passed showing so the header and rows can draw at once. The fetch below
    // replaces it, and a null fetch result keeps the passed value.
    val updatedDto = remember { mutableStateOfObject(dto) }

    // Keyed on dto, so the showing is fetched again only when a different dto is passed in.
    LaunchedEffect(dto) {
        CoroutineScope(Dispatchers.IO).launch {
            val dtoFetched = aci.apiShowingRepository.getById(dto.id.toString())
            updatedDto.value = dtoFetched ?: return@launch
        }
    }
    Column(
        modifier = Modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 9.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Movie Poster
            AndroidView(
                factory = { context ->
                    MoviePoster(context).apply {
                        // The radius is converted to pixels because MoviePoster is a View. The
                        // factory runs once, but update runs again whenever updatedDto changes, so
                        // the fetched showing's movie replaces the initial one. If there is no
                        // embedded movie, the poster is left unset.
                        mCornerRadius = _dpToPx(3f)
                    }
                },
                modifier = Modifier.size(56.dp, 82.dp),
                update = { view ->
                    updatedDto.value._embedded?.cineamoMovie?.let { view.movie = it.toMovieDto() }
                }
            )

            Column(
                modifier = Modifier,
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.spacedBy(3.dp)
            ) {
                // Uses the device language code for the localized name and falls back to an empty
                // string when there is no name.
                val showingName = updatedDto.value
                    .getName(Locale.getDefault().language, null)
                    ?: ""


                Text(
                    text = showingName,
                    style = Font.defaultFont(
                        weight = FontWeight.Bold
                    ),
                    color = colorResource(R.color.colorDarkBlue)
                )

                // Yields an empty string when startDatetime is missing or fails to parse.
                // Otherwise the pattern gives an abbreviated weekday, day.month.year and 24-hour
                // time, and uppercase() capitalizes the weekday, so "Mon" becomes "MON" in an
                // English locale.
                val dateAndTimeString = updatedDto.value.startDatetime?.let {
                    DateExtension.fromString_yyyyMMddTHHmmssZ(it)?.let {
                        _formatDateCustom(
                            "EEE dd.MM.yyyy, HH:mm",
                            it
                        ).uppercase()
                    }
                } ?: ""

                Text(
                    text = dateAndTimeString,
                    style = Font.defaultFont(
                        weight = FontWeight.Bold
                    ),
                    color = colorResource(R.color.colorDarkGrey)
                )

                // Kinoname anzeigen
                val cinemaName = updatedDto.value._embedded?.cinema?.name ?: ""

                Text(
                    text = cinemaName,
                    style = Font.defaultFont(
                        weight = FontWeight.Bold
                    ),
                    color = colorResource(R.color.colorDarkGrey)
                )

            }
        }



        Divider(
            color = colorResource(R.color.colorLightGrey),
            thickness = 1.dp
        )

        // Each movie date is paired with the current updatedDto value, so rows filter options by
        // that showing's id.
        ApiInfiniteLazyColumn(
            listViewModel = model,
            modifier = Modifier.padding(horizontal = 9.dp),
            itemContent = { movieDate ->
                val data = MovieDateListItemData(
                    movieDate,
                    updatedDto.value
                )


                MovieDateListItem(
                    aci = aci,
                    data = data,
                    model = model,
                    onItemClick = { selectedMovieDate ->
                        onItemClick(selectedMovieDate)
                    }
                )
            }
        )
    }
}

@Composable
private fun MovieDateListItem(
    aci: ApplicationControllerInterface,
    data: MovieDateListItemData,
    model: ApiFormErrorViewModel = ApiFormErrorViewModel(),
    onItemClick: (MovieDateListItemData) -> Unit = {}
) {
    // Remembered without a key, so the row keeps the movie date it was first composed with.
    val updatedMovieDate = remember { mutableStateOf(data.movieDate) }
    // Holds the options that link this movie date to this showing. Unchecking deletes exactly
    // these, so it must hold the server-returned dtos.
    val updatedMovieDateOptions = remember { mutableStateListOf<MovieDateOptionDto>() }
    val buddyGroup = updatedMovieDate.value._embedded?.creator
    // Falls back to the guest or deleted-user strings for the creator, and to an empty string when
    // there is no creator, which leaves the highlighted span empty.
    val creator = buddyGroup?.getDisplayName(
        stringResource(id = R.string.guest),
        stringResource(id = R.string.deleted_user)
    ) ?: ""
    val createdByString = stringResource(id = R.string.created_by_xyz, creator)
    val isSelected = remember {
        mutableStateOf(false)
    }

    val buddyGroupName = remember {
        mutableStateOf<String?>(null)
    }

    val createdBy = remember {
        mutableStateOf<String?>(null)
    }

    val creatorNameIndex = remember {
        mutableStateOf(0)
    }

    // Runs first with a null group name, so the label is only createdByString; it runs again once
    // the group name arrives. For example, group "Team" and createdByString "by Guest" give "Team,
    // by Guest", and the index of "Guest" is 9.
    LaunchedEffect(
        buddyGroupName.value
    ) {
        createdBy.value = listOfNotNull(buddyGroupName.value, createdByString).joinToString(
            separator = ", "
        )
        creatorNameIndex.value = createdBy.value?.indexOf(creator) ?: 0
    }


    LaunchedEffect(
        updatedMovieDate.value
    ) {
        // Without a buddy group id the group name is not loaded, but the existing options still
        // are.
        val buddyGroupId = updatedMovieDate.value.buddyGroupId

        // Becomes "null" when there is no id, but it is only sent when the id is non-null.
        val buddyGroupIdStr = buddyGroupId.toString()

        // Failures are ignored, so the label then keeps only the created-by text.
        val apiResultHandler = ApiResultHandler.createSingle<BuddyGroupDto>(
            callback = {
                buddyGroupName.value = it.name
            },
            failureCallback = { _: String, _: Int ->

            })

        if (buddyGroupId != null) {
            aci.apiBuddyGroupRepository.getById(buddyGroupIdStr, apiResultHandler)
        }



        // Cast to the list interface so that ApiHelper.getAllListItems can page through the
        // options.
        val movieDateOptionRepository =
            aci.apiMovieDateOptionRepository as ApiListControllerInterface<MovieDateOptionList>

        // Asks the server only for options that belong to this movie date.
        val queryParameters = UrlQueryParameters(
            listOf(
                UrlQueryParameter(
                    key = UrlQueryParameterKey.MovieDateId,
                    value = updatedMovieDate.value.id.toString()
                )
            )
        )

        // A null list response counts as an empty list. The callback keeps only the options for
        // this showing and checks the box if at least one exists.
        ApiHelper.getAllListItems(
            apiListControllerInterface = movieDateOptionRepository,
            parameters = queryParameters,
            listItemAccessorCallback = { it?.movieDateOptions ?: listOf() },
            callback = {

                updatedMovieDateOptions.addAll(it.filter {
                    // Options of this movie date that point at other showings are left out, so
                    // unchecking never deletes them.
                    it.showingId == data.showing.id
                })

                isSelected.value = updatedMovieDateOptions.isNotEmpty()
            }
        )
    }


    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.Start)

    ) {

        Column(
            modifier = Modifier
                .padding(vertical = 8.dp)
                .weight(1f)
        ) {
            Text(
                text = updatedMovieDate.value.name,
                style = Font.defaultFont(
                    weight = FontWeight.Bold
                ),
            color =  colorResource(R.color.colorDarkBlue)
        )

            Spacer(modifier = Modifier.height(6.dp))

            Text(
                text = updatedMovieDate.value.name,
                style = Font.defaultFont(
                    12.sp,
                    FontWeight.Bold
                ),
                color = colorResource(R.color.colorDarkGrey)

            )

            Spacer(modifier = Modifier.height(6.dp))

            // Highlights the creator name by styling the range from creatorNameIndex to
            // creatorNameIndex plus creator.length. In the example above that is 9 to 14. No style
            // is added until the created-by label exists.
            Text(
                text = buildAnnotatedString {
                    append(createdBy.value ?: "")
                    if (createdBy.value != null) {
                        addStyle(
                            SpanStyle(
                                color = colorResource(R.color.colorDarkCyan)
                            ),
                            start = creatorNameIndex.value,
                            end = creatorNameIndex.value + creator.length
                        )
                    }
                },
                style = Font.defaultFont(
                    12.sp,
                    FontWeight.Bold
                ),
                color = colorResource(R.color.colorDarkGrey)
            )
        }

        // The factory sets the initial checked state and update mirrors isSelected on each
        // recomposition, so the view follows the state after the options load.
        AndroidView(
            factory = { context ->
                val customCheckbox = Checkbox(context)
                customCheckbox.mBackground = ContextCompat.getColor(context, R.color.colorLightGrey)
                customCheckbox.mCheckedBackgroundColor = ContextCompat.getColor(context, R.color.colorMiddleCyan)
                customCheckbox.isChecked = isSelected.value
                customCheckbox
            },
            modifier = Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(),
                    onClick = {
                        onItemClick(data)

                        if (isSelected.value) {
                            // forEach launches every delete right away and each coroutine captures
                            // its own option, so clearing the list right after does not affect the
                            // deletes.
                            removeShowingFromMovieDate(
                                applicationController = aci,
                                movieDateOptions = updatedMovieDateOptions
                            )
                            // Cleared locally without waiting for the deletes, so the next check
                            // starts from an empty list.
                            updatedMovieDateOptions.clear()
                        } else {
                            // The new option is appended only once the server returns it, so a
                            // later toggle can delete it by its dto. If the box was unchecked
                            // meanwhile, the returned option is deleted instead.
                            addShowingToMovieDate(
                                applicationController = aci,
                                movieDate = data.movieDate,
                                showing = data.showing,
                                viewModel = model,
                                createdCallback = {
                                    if (isSelected.value) {
                                        // isSelected is flipped below right after the request is
                                        // sent, so here it still reads true unless the box was
                                        // unchecked again before the response came.
                                        updatedMovieDateOptions.add(it)
                                    } else {
                                        removeShowingFromMovieDate(
                                            applicationController = aci,
                                            movieDateOptions = listOf(it)
                                        )
                                    }
                                }
                            )
                        }

                        isSelected.value = !isSelected.value
                    }
                ),
            update = {
                it.isChecked = isSelected.value
            },
        )
    }
}

/**
 * Launches one IO coroutine per option, each deleting it through the movie date option repository.
 * An empty list sends nothing.
 */
fun removeShowingFromMovieDate(
    applicationController: ApplicationControllerInterface,
    movieDateOptions: List<MovieDateOptionDto>
) {
    movieDateOptions.forEach {movieDateOption ->
        CoroutineScope(Dispatchers.IO).launch {
            // Both the success and failure callbacks do nothing, so callers update their own state
            // without waiting for the result.
            val apiResultHandler = ApiResultHandler.createSuccess<HalResponse<*>>(      callback = { _: Boolean ->
            },
                failureCallback = { _: String, _: Int ->
                })
            applicationController.apiMovieDateOptionRepository.delete(movieDateOption, apiResultHandler)
        }
    }
}

/**
 * Builds an input dto from the two ids and creates it on an IO coroutine. createdCallback gets the
 * new option only when the server returns one with no form error.
 */
fun addShowingToMovieDate(
    applicationController: ApplicationControllerInterface,
    movieDate: MovieDateDto,
    showing: ShowingDto,
    viewModel: ApiFormErrorViewModel,
    createdCallback: (MovieDateOptionDto) -> Unit
) {
    // The input dto carries only the ids of the movie date and the showing.
    val dto = MovieDateOptionInputDto()
    dto.movieDate = movieDate.id
    dto.showing = showing.id

    CoroutineScope(Dispatchers.IO).launch {
        val apiResultHandler =
            ApiResultHandler.createForm<MovieDateOptionDto>(callback = { newMovieDateOption: MovieDateOptionDto?, formError: ApiFormError? ->

            if (newMovieDateOption != null && formError == null) {
                // Requires both a returned option and no form error, so a partial result never
                // reaches the caller.
                createdCallback(newMovieDateOption)
            }

            if (formError != null) {
                // Form errors go to the view model instead of the callback, so the row's option
                // list stays unchanged.
                viewModel.setFormErrors(formError)
            }
        },
            failureCallback = { _: String, _: Int ->
                // Fehler ignorieren
            })
        // The handler is built inside the coroutine, so its callbacks run from the IO context.
        applicationController.apiMovieDateOptionRepository.create(dto, apiResultHandler)
    }
}
