/*
 * A horizontal profile row that lists the cinemas a user has favorited, built on
 * AbstractApiHorizontalListContent. initialize writes the user id as FavoritedUserId into the
 * query parameters before the base initialization. initData and loadMore then load pages from
 * apiCinemaRepository through processPageLoad. Each response updates the header with the total
 * count and supplies the embedded cinemas to MyCinemasAdapter. Tapping a cinema opens its details
 * fragment. Tapping the header opens a ManageCinemaBottomSheet, and closing the sheet reloads the
 * row so its changes show.
 */
package org.renverel.cineamo.view.profile.rows.myCinemas

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import org.renverel.cineamo.R
import org.renverel.cineamo.backend.ApplicationController
import org.renverel.cineamo.custom.view.bottomSheet.manageCinema.ManageCinemaBottomSheet
import org.renverel.cineamo.custom.view.dotSeparatedLabel.DotSeparatedLabel
import org.renverel.cineamo.custom.view.dotSeparatedLabel.DotSeparatedLabelPart
import org.renverel.cineamo.databinding.ViewProfileMyCinemasRowBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.system.extensions.getString
import org.renverel.cineamo.view.android.AbstractApiHorizontalListContent
import org.renverel.cineamo.view.android.AbstractFragment
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.profile.rows.ProfileRowInterface
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.cinema.CinemaDto
import org.renverel.cineamoMp.api.models.cinema.CinemaList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey

class ProfileMyCinemasRow
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet?,
    ) : AbstractApiHorizontalListContent<ViewProfileMyCinemasRowBinding, CinemaList, CinemaDto, CinemaDto>(context, attrs),
        ProfileRowInterface {
        // Reads _binding on each access, so it is only valid after inflation; unlike the buddy
        // group row, it is public.
        val cinemasListLabelContainer: LinearLayout
            get() = _binding.cinemasListLabelContainer

        val cinemaListLabel: DotSeparatedLabel
            get() = _binding.cinemaListLabel

        // Always taken from the stack activity; assigned values are ignored.
        override var applicationController: ApplicationController
            get() = stackActivity?.applicationController ?: throw Exception()
            set(_) {}

        override fun getItemModelClass(): Class<CinemaDto> {
            return CinemaDto::class.java
        }

        // applicationController throws a plain Exception when no stack activity is present, so
        // loading needs an attached activity.
        override fun initData() {
            processPageLoad(applicationController.apiCinemaRepository, false)
        }

        override fun loadMore() {
            processPageLoad(applicationController.apiCinemaRepository, false)
        }

        // The header becomes the localized title followed by the total in colorWhite50, for
        // example 5 for five favorites, with "-" when the total is missing. Returns null when
        // nothing is embedded.
        override fun embeddedListItemsAccessor(content: HalResponse<CinemaList>): List<CinemaDto>? {
            cinemaListLabel.setStyledParts(
                listOf(
                    DotSeparatedLabelPart(context.getString(R.string.my_cinemas)),
                    DotSeparatedLabelPart(content._total_items?.toString() ?: "-", context?.let { it1 -> ContextCompat.getColor(it1, R.color.colorWhite50) }),
                ),
            )

            return content._embedded?.cinemas
        }

        override fun onListItemClick(
            l: RecyclerView?,
            v: View?,
            model: CinemaDto,
            position: Int,
        ) {
            // Opens the details route with the tapped cinema's id under "cinema_id"; nothing opens
            // when there is no stack activity.
            FragmentIntent(
                "cinema_details",
            )
                .apply { setParameter("cinema_id", model.id) }
                .let {
                    stackActivity?.openFragment(it)
                }
        }

        // The controller is read once here and kept by the adapter, so the adapter must be created
        // while an activity is attached.
        override fun initAdapter(list: ArrayList<CinemaDto>): AbstractRecycleAdapter<*, CinemaDto, *> {
            return MyCinemasAdapter(context, applicationController, list)
        }

        override fun getViewBinding(
            inflater: LayoutInflater,
            container: ViewGroup?,
            attachToParent: Boolean,
        ): ViewProfileMyCinemasRowBinding = ViewProfileMyCinemasRowBinding.inflate(inflater, container, attachToParent)

        override fun getProgressBarHolder(): FrameLayout? {
            return stackActivity?.findViewById(R.id.progress_bar_holder)
        }

        override fun initialize(
            parentFragment: AbstractFragment<*>,
            userId: Int,
        ) {
            // Filters the cinema query by the user who favorited the cinemas, and must be set
            // before super.initialize runs.
            urlQueryParameters.set(UrlQueryParameterKey.FavoritedUserId, userId)
            super.initialize(parentFragment)
        }

        override fun setupView(view: View) {
            super.setupView(view)

            // Each tap creates a new bottom sheet on the current fragment manager; taps do nothing
            // when there is no stack activity.
            cinemasListLabelContainer.setOnClickListener {
                stackActivity?.let {
                        activity ->
                    val bottomSheet = ManageCinemaBottomSheet(activity)
                    // Reloading when the sheet closes lets cinemas added or removed in the sheet
                    // appear in the row.
                    bottomSheet.onClose = {
                        this.reload()
                    }
                    bottomSheet
                        .show(activity.currentFragmentManager)
                }
            }
        }

        // Returning null gives this row no swipe-to-refresh container.
        override fun getSwipeContainer(): SwipeRefreshLayout? {
            return null
        }

        // This row reads no custom XML attributes.
        override fun initValues(typedArray: TypedArray) {
        }
    }
