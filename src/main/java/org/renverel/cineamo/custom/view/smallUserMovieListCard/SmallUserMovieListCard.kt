/*
 * Shows a compact card for one user movie list: its name, a backdrop image and a label with a
 * public marker and a movie count. Assigning userMovieList redraws the card at once with a zero
 * count and the placeholder backdrop. When an applicationController is present, it then asks the
 * list item repository for the list's items on the IO dispatcher. The reply goes back through
 * mainScope and is applied only if the same list object is still assigned, so the image comes from
 * the first item and the count from the response total.
 */
package org.renverel.cineamo.custom.view.smallUserMovieListCard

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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.custom.view.dotSeparatedLabel.DotSeparatedLabel
import org.renverel.cineamo.custom.view.dotSeparatedLabel.DotSeparatedLabelPart
import org.renverel.cineamo.databinding.ViewSmallUserMovieListCardBinding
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

class SmallUserMovieListCard(context: Context, attrs: AttributeSet?) :
    CustomView<ViewSmallUserMovieListCardBinding>(context, intArrayOf(), attrs) {

    /**
     * Read only when a request starts; while it is null, updateView shows just the fallback image
     * and zero count.
     */
    var applicationController: ApplicationControllerInterface? = null

    private val userMovieListImage: ImageView
        get() = _binding.userMovieListImage

    private val userMovieListNameLabel: TextView
        get() = _binding.userMovieListNameLabel

    private val infoLabel: DotSeparatedLabel
        get() = _binding.infoLabel

    /**
     * Every assignment, including the same value or null, runs updateView, so each non-null set
     * starts a new request.
     */
    var userMovieList: UserMovieListDto? = null
        set(value) {
            field = value
            updateView()
        }

    private fun updateView() {
        if (userMovieList != null) {
            // The zero count appears right away; the callback below overwrites it, first with the
            // null fallback and later with the loaded total.
            infoLabel.setStyledParts(
                listOf(
                    DotSeparatedLabelPart(
                        text = getString(context, R.string.public_label),
                        textColor = ContextCompat.getColor(context, R.color.colorWhite50),
                        icon = R.drawable.ic_public_16pt,
                    ),
                    DotSeparatedLabelPart(
                        text = context.getQuantityString(R.plurals.n_movies, 0, 0),
                        textColor = ContextCompat.getColor(context, R.color.colorWhite50),
                    )
                )
            )

            // The callback runs synchronously with null from the end of
            // getFirstTenUserMovieListItems, resetting the image and count. It runs again with the
            // response only if the request succeeds while this list is still assigned.
            getFirstTenUserMovieListItems { response ->
                val backdropImage = response?._embedded?.userMovieListItems?.firstOrNull()?._embedded?.cineamoMovie?.getBackdropImage(
                    usePosterAsFallback = true, lang = Locale.getDefault().language
                )

                // The URL comes from the first returned item's movie, with its poster as fallback,
                // in the device language; a null response or an empty item list leads to the
                // bundled backdrop.
                if (backdropImage != null) {
                    ImageLoader(context).load(
                        url = backdropImage,
                        imageView = userMovieListImage,
                        cacheKey = backdropImage,
                        placeholder = R.drawable.im_backdrop_film
                    )
                } else {
                    userMovieListImage.setImageResourceOptimized(context, R.drawable.im_backdrop_film)
                }

                // The count is the response total, not the number of returned items; for example,
                // _total_items of 3 selects the n_movies plural for 3, and a null response gives
                // 0.
                val sameMovieCount = response?._total_items ?: 0
                infoLabel.setStyledParts(
                    listOf(
                        DotSeparatedLabelPart(
                            text = getString(context, R.string.public_label),
                            textColor = ContextCompat.getColor(context, R.color.colorWhite50),
                            icon = R.drawable.ic_public_16pt,
                        ),
                        DotSeparatedLabelPart(
                            text = context.getQuantityString(R.plurals.n_movies, sameMovieCount, sameMovieCount),
                            textColor = ContextCompat.getColor(context, R.color.colorWhite50),
                        )
                    )
                )
            }
        }

        // A null list or null name sets the text to null; an empty name shows "-".
        userMovieListNameLabel.text = userMovieList?.name?.let {
            if (it.isNullOrEmpty()) {
                "-"
            } else {
                it
            }
        }
    }

    private fun getFirstTenUserMovieListItems(callback: (HalResponse<UserMovieListItemList>?) -> Unit) {
        // The local copies let the null checks smart-cast and keep the list this request was made
        // for, which the identity check below compares against.
        val applicationController = applicationController
        val userMovieList = userMovieList

        if (applicationController != null && userMovieList != null) {
            MainScope().launch(Dispatchers.IO) {
                applicationController.apiUserMovieListItemRepository.get(
                    parameters = UrlQueryParameters(
                        listOf(
                            UrlQueryParameter(
                                UrlQueryParameterKey.UserMovieListId,
                                userMovieList.id
                            )
                        )
                    ), apiResultHandler = ApiResultHandler.createPagination({
                        mainScope.launch {
                            // Reference identity drops replies that arrive after userMovieList was
                            // replaced; for example, a card now showing list B ignores a late
                            // reply for list A.
                            if (this@SmallUserMovieListCard.userMovieList === userMovieList) {
                                callback(it)
                            }
                        }
                    }, { errorMessage, errorCode ->
                        // errors are ignored
                    })
                )
            }
        }
        // always reset to the fallback state first; the loaded result follows later
        callback(null)
    }

    /**
     * Renders whatever list and controller are assigned when the view is set up.
     */
    override fun setupView(view: View) {
        updateView()
    }

    override fun getViewBinding(
        inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean
    ): ViewSmallUserMovieListCardBinding {
        return ViewSmallUserMovieListCardBinding.inflate(
            inflater, container, attachToParent
        )
    }

    /**
     * Nothing is read from the typed array.
     */
    override fun initValues(typedArray: TypedArray) {

    }
}
