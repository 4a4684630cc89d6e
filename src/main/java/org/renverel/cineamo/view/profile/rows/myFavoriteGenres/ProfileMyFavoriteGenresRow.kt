/*
 * Shows the favorite genres as a horizontal list loaded from the API through
 * AbstractApiHorizontalListContent, built the same way as the event request row. initialize sets
 * the IsFavorite query parameter before the base initialization runs, and initData and loadMore
 * request pages from the genre repository. Each response updates the header label with the total
 * count before its items go to MyFavoriteGenresAdapter. Tapping the header opens
 * ManageFavoriteGenresBottomSheet, and closing the sheet reloads the list. reloadList gives
 * outside callers that same reload.
 */
package org.renverel.cineamo.view.profile.rows.myFavoriteGenres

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
import org.renverel.cineamo.custom.view.bottomSheet.manageFavoriteGenres.ManageFavoriteGenresBottomSheet
import org.renverel.cineamo.custom.view.dotSeparatedLabel.DotSeparatedLabel
import org.renverel.cineamo.custom.view.dotSeparatedLabel.DotSeparatedLabelPart
import org.renverel.cineamo.databinding.ViewProfileMyFavoriteGenresRowBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.system.extensions.getString
import org.renverel.cineamo.view.android.AbstractApiHorizontalListContent
import org.renverel.cineamo.view.android.AbstractFragment
import org.renverel.cineamo.view.profile.rows.ProfileRowInterface
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.genre.GenreDto
import org.renverel.cineamoMp.api.models.genre.GenreList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey

class ProfileMyFavoriteGenresRow(context: Context, attrs: AttributeSet?)
    : AbstractApiHorizontalListContent<ViewProfileMyFavoriteGenresRowBinding, GenreList, GenreDto, GenreDto>(context, attrs),
    ProfileRowInterface {

    /**
     * Both accessors read _binding on each call. The container is the tap target that opens the
     * edit sheet, and the label shows the title and the count.
     */
    private val genresListLabelContainer: LinearLayout get() = _binding.genresListLabelContainer
    private val genresListLabel: DotSeparatedLabel get() = _binding.genresListLabel

    // The controller always comes from the hosting stack activity, so a set value is ignored
    fun setApplicationController(value: ApplicationController) {
    }
    /**
     * A plain Exception is thrown when no stack activity is attached, so loading and building the
     * adapter need the row to be hosted by one.
     */
    override val applicationController: ApplicationController
        get() = stackActivity?.applicationController ?: throw Exception()

    override fun getItemModelClass(): Class<GenreDto> = GenreDto::class.java

    override fun initValues(typedArray: TypedArray) {
    }

    override fun initData() {
        // The first load and loadMore make this same call.
        processPageLoad(applicationController.apiGenreRepository, false)
    }
    override fun loadMore() {
        processPageLoad(applicationController.apiGenreRepository, false)
    }

    override fun embeddedListItemsAccessor(content: HalResponse<GenreList>): List<GenreDto>? {
        // The header is rewritten for every loaded page. With _total_items of 5 it shows the
        // my_favorite_genres text and then 5 in colorWhite50, and it shows "-" when the total is
        // missing.
        genresListLabel.setStyledParts(listOf(
            DotSeparatedLabelPart(context.getString(R.string.my_favorite_genres)),
            DotSeparatedLabelPart(content._total_items?.toString() ?: "-", context?.let { ContextCompat.getColor(it, R.color.colorWhite50) })
        ))

        // A response without _embedded yields null rather than an empty list.
        return content._embedded?.genres
    }

    override fun onListItemClick(l: RecyclerView?, v: View?, model: GenreDto, position: Int) {
    }

    override fun initAdapter(list: ArrayList<GenreDto>): AbstractRecycleAdapter<*, GenreDto, *> {
        return MyFavoriteGenresAdapter(context, applicationController, list)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ViewProfileMyFavoriteGenresRowBinding {
        return ViewProfileMyFavoriteGenresRowBinding.inflate(inflater, container, attachToParent)
    }

    /**
     * Returning null means this row has no pull-to-refresh container of its own.
     */
    override fun getSwipeContainer(): SwipeRefreshLayout? = null

    /**
     * The holder is looked up in the activity's layout, not in this row's views.
     */
    override fun getProgressBarHolder(): FrameLayout? = stackActivity?.findViewById(R.id.progress_bar_holder)

    override fun initialize(parentFragment: AbstractFragment<*>, userId: Int) {
        // IsFavorite is put in before super.initialize, so the filter is already set when the base
        // class runs.
        urlQueryParameters[UrlQueryParameterKey.IsFavorite] = true

        super.initialize(parentFragment)
    }

    override fun setupView(view: View) {
        // The base setup runs first, and only then is the header's click listener attached.
        super.setupView(view)

        with(this)
        {
            genresListLabelContainer.setOnClickListener {
                // Nothing opens when parentFragment is null. The sheet is built from the parent
                // fragment's stack activity and shown on its child fragment manager.
                parentFragment?.let {
                    ManageFavoriteGenresBottomSheet(it.stackActivity).apply {
                        // Reloading when the sheet closes makes changes made in the sheet show up
                        // in the list.
                        onClose = { reload() }
                    }
                    .show(it.childFragmentManager)
                }
            }
        }
    }

    fun reloadList() {
        // This is a public entry to the base reload, for callers outside this view.
        reload()
    }
}
