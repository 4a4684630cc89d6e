/*
 * Binds a user movie list to a card that shows its name, a backdrop from the first movie in the
 * list and an info line with a public badge and the movie count. Setting `userMovieList` calls
 * `updateView`, which sets the name at once and asks `getFirstTenUserMovieListItems` for the list
 * items. That method calls back first with null, which shows the placeholder state. If both a
 * controller and a list are set, it calls back again with the fetched items on `mainScope`. So
 * `applicationController` must be assigned before `userMovieList`, or no request is made.
 */
package org.renverel.cineamo.custom.view.userMovieListCard

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import java.util.Locale

import kotlinx.coroutines.launch

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.custom.view.dotSeparatedLabel.DotSeparatedLabel
import org.renverel.cineamo.custom.view.dotSeparatedLabel.DotSeparatedLabelPart
import org.renverel.cineamo.databinding.ViewUserMovieListCardBinding
import org.renverel.cineamo.system.android.image.ImageLoader
import org.renverel.cineamo.system.extensions.getQuantityString
import org.renverel.cineamo.system.extensions.getString
import org.renverel.cineamo.system.extensions.setImageResourceOptimized
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.userMovieList.UserMovieListDto
import org.renverel.cineamoMp.api.models.userMovieListItem.UserMovieListItemList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameter
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters
import org.renverel.cineamoMp.backend.ApplicationControllerInterface

class UserMovieListCard(context: Context, attrs: AttributeSet?) :
    CustomView<ViewUserMovieListCardBinding>(context, intArrayOf(), attrs) {

    /**
     * Every assignment, including null, refreshes the card; assigning `applicationController`
     * later does not refresh it.
     */
    var userMovieList: UserMovieListDto? = null
        set(value) {
            field = value
            updateView()
        }

    var applicationController: ApplicationControllerInterface? = null

    private val userMovieListImage: ImageView get() = _binding.userMovieListImage
    private val userMovieListNameLabel: TextView get() = _binding.userMovieListNameLabel
    private val infoLabel: DotSeparatedLabel get() = _binding.infoLabel

    override fun initValues(typedArray: TypedArray) = Unit

    private fun updateView() {
        // This block can run twice: first with null to reset the image and label, then with the
        // fetched page if one arrives for the same list.
        getFirstTenUserMovieListItems { userMovieListItemList ->
            val imageUrl =
                userMovieListItemList?._embedded?.userMovieListItems?.firstOrNull()?._embedded?.cineamoMovie?.getBackdropImage(
                    true,
                    Locale.getDefault().language
                )

            // Null when the callback got no response, the page has no items, or the first item
            // carries no embedded movie; the backdrop is requested in the device's language.
            if (imageUrl != null) {
                ImageLoader(context).load(
                    imageUrl,
                    userMovieListImage, imageUrl, placeholder = R.drawable.im_backdrop_film
                )
            } else {
                userMovieListImage.setImageResourceOptimized(context, R.drawable.im_backdrop_film)
            }

            // On the null call this is 0, so the label uses the zero-quantity plural of `n_movies`
            // until the real total arrives.
            val totalItems = userMovieListItemList?._total_items ?: 0
            val publicLabelPart = DotSeparatedLabelPart(
                getString(context, R.string.public_label),
                ContextCompat.getColor(context, R.color.colorWhite50),
                R.drawable.ic_public_16pt
            )
            val nMoviesLabelPart = DotSeparatedLabelPart(
                text = context.getQuantityString(R.plurals.n_movies, totalItems, totalItems),
                textColor = ContextCompat.getColor(context, R.color.colorWhite50)
            )

            infoLabel.styledParts = listOf(publicLabelPart, nMoviesLabelPart)
        }

        // The name does not depend on the fetch, so it is set right away; a null or empty name
        // falls back to the default list title.
        userMovieListNameLabel.text = if (userMovieList?.name.isNullOrEmpty()) {
            getString(context, R.string.default_movie_list)
        } else {
            userMovieList?.name
        }
    }

    private fun getFirstTenUserMovieListItems(callback: (HalResponse<UserMovieListItemList>?) -> Unit) {
        // Local copies let the null checks smart-cast inside the coroutine and keep the exact list
        // instance for the later identity check.
        val applicationController = applicationController
        val userMovieList = userMovieList

        if (applicationController != null && userMovieList != null) {
            mainScope.launch {
                val userMovieListId = userMovieList.id

                applicationController
                    .apiUserMovieListItemRepository.get(
                        UrlQueryParameters(listOf(UrlQueryParameter(UrlQueryParameterKey.UserMovieListId, userMovieListId))),
                        ApiResultHandler.createPagination({ userMovieListItemList ->
                            mainScope.launch {
                                // Reference identity, not equality, decides whether the response
                                // still belongs to this card; if another list was assigned
                                // meanwhile, the stale result is dropped.
                                if (this@UserMovieListCard.userMovieList === userMovieList) {
                                    callback(userMovieListItemList)
                                }
                            }
                        }, { _, _ ->
                            // failures are ignored
                        })
                    )
            }
        }

        // show the placeholder state until the items arrive
        callback(null)
    }

    /**
     * Fills the card once the binding exists, using whatever list and controller are already set.
     */
    override fun setupView(view: View) {
        updateView()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean,
    ): ViewUserMovieListCardBinding = ViewUserMovieListCardBinding.inflate(
        inflater, container, attachToParent
    )
}
