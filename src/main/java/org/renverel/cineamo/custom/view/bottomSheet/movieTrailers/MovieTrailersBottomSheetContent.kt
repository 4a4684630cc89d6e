/*
 * Shows trailers as a two-column grid inside the trailers bottom sheet, built on
 * AbstractListContent. initialize stores the trailers and the click callback, hands the parent
 * fragment to the base class, then calls addContentList with the trailers and 0. initAdapter
 * builds a MovieTrailerAdapter and adds grid spacing. Item taps reach onListItemClick, which
 * forwards the model to the stored callback, so initialize must run first for taps to do anything.
 */
package org.renverel.cineamo.custom.view.bottomSheet.movieTrailers

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import java.util.ArrayList

import org.renverel.cineamo.backend.ApplicationController
import org.renverel.cineamo.databinding.ViewMovieTrailersBottomSheetContentBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.util.date._dpToPx
import org.renverel.cineamo.view.android.AbstractFragment
import org.renverel.cineamo.view.android.AbstractListContent
import org.renverel.cineamoMp.api.models.movie.VideoDtoEnhanced

class MovieTrailersBottomSheetContent(context: Context, attrs: AttributeSet? = null) : AbstractListContent<ViewMovieTrailersBottomSheetContentBinding, VideoDtoEnhanced>(context, attrs) {
    /**
     * Taken from the stack activity; reading it throws when there is no stack activity.
     */
    override val applicationController: ApplicationController
        get() = stackActivity?.applicationController ?: throw Exception("applicationController missing")

    /**
     * Returning null here and for the progress bar means this list has no swipe-to-refresh
     * container or progress-bar holder of its own.
     */
    override fun getSwipeContainer(): SwipeRefreshLayout? = null

    override fun getProgressBarHolder(): FrameLayout? = null

    var parent: AbstractFragment<*>? = null

    override fun getItemModelClass(): Class<VideoDtoEnhanced> {
        return VideoDtoEnhanced::class.java
    }

    private var trailers: List<VideoDtoEnhanced> = listOf()
        set(value) {
            field = value
            updateView()
        }

    private var onTrailerClick: ((VideoDtoEnhanced) -> Unit)? = null

    init {
        setupView(this)

    }

    fun initialize(parent: AbstractFragment<*>, trailers: List<VideoDtoEnhanced>, onTrailerClick: (VideoDtoEnhanced) -> Unit) {
        // Both fields are set before the base class is initialized and the content is added.
        this.trailers = trailers
        this.onTrailerClick = onTrailerClick

        super.initialize(parent)
        addContentList(trailers, 0)
    }

    override fun initAdapter(list: ArrayList<VideoDtoEnhanced>): AbstractRecycleAdapter<*, VideoDtoEnhanced, *> {
        // spanCount matches the two columns from provideLayoutManager. 12 dp, converted to pixels
        // with _dpToPx, is passed as the spacing between cells.
        val spanCount = 2
        val spacingInDp = 12f
        val spacingInPixels = _dpToPx(spacingInDp)
        val includeEdge = false
        listView?.addItemDecoration(GridSpacingItemDecoration(spanCount, spacingInPixels, includeEdge))

        return MovieTrailerAdapter(context, this, list)
    }

    override fun initData() {
        // not used
    }

    override fun initValues(typedArray: TypedArray) {
        // not used
    }

    override fun provideLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(context, 2)
    }

    override fun onListItemClick(l: RecyclerView?, v: View?, model: VideoDtoEnhanced, position: Int) {
        // Does nothing until initialize has supplied a callback.
        onTrailerClick?.invoke(model)
    }

    override fun setupView(view: View) {
        updateView()
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) = ViewMovieTrailersBottomSheetContentBinding.inflate(inflater, this, true)

    private fun updateView() {

    }
}
