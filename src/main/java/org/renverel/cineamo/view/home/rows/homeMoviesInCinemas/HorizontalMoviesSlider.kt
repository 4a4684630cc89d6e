/*
 * Horizontal carousel of movies loaded page by page from the content repository, bound by
 * HorizontalMoviesSliderAdapter and laid out by ZoomCenterCardLayoutManager so the card nearest
 * the centre is largest. A CenterSnapHelper reports the poster that settles in the middle through
 * onMovieSelected. Tapping a card opens the movie detail fragment on the hosting stack activity,
 * which also supplies the controller and the progress bar holder.
 */
package org.renverel.cineamo.view.home.rows.homeMoviesInCinemas

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.renverel.cineamo.R
import org.renverel.cineamo.backend.ApplicationController
import org.renverel.cineamo.custom.view.moviePoster.MoviePoster
import org.renverel.cineamo.databinding.ViewHorizontalMoviesSliderBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.view.android.AbstractApiHorizontalListContent
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.content.ContentDto
import org.renverel.cineamoMp.api.models.content.ContentList
import org.renverel.cineamoMp.api.models.movie.MovieDto

@SuppressLint("SupportAnnotationUsage")
class HorizontalMoviesSlider(context: Context, attrs: AttributeSet?) :
    AbstractApiHorizontalListContent<
            ViewHorizontalMoviesSliderBinding,
            ContentList,
            ContentDto,
            MovieDto>(context, attrs) {

    /**
     * Kept so the snap helper is created and attached at most once, even if setupView runs again.
     */
    private var snapHelper: CenterSnapHelper? = null

    /**
     * True until the adapter's first full change notification; drives the one-time initial scroll.
     */
    private var firstLoad: Boolean = true

    var onMovieSelected: ((MovieDto) -> Unit)? = null

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ViewHorizontalMoviesSliderBinding =
        ViewHorizontalMoviesSliderBinding.inflate(inflater, container, attachToParent)

    override fun initValues(typedArray: TypedArray) {}

    override fun setupView(view: View) {
        super.setupView(view)

        val innerList = _binding.list
        if (snapHelper == null) {
            snapHelper = CenterSnapHelper {
                // The snapped child is searched for its poster; a child without a poster or with a
                // null movie fires no callback.
                it.findViewById<MoviePoster>(R.id.movie_poster)?.movie?.let { newMovie ->
                    onMovieSelected?.invoke(newMovie)
                }
            }

            snapHelper?.attachToRecyclerView(innerList)
        }
    }

    // The controller is always taken from the stack activity
    fun setApplicationController(applicationController: ApplicationController) {
    }

    override fun getProgressBarHolder(): FrameLayout? =
        stackActivity?.findViewById(R.id.progress_bar_holder)

    override val applicationController: ApplicationController
        get() = stackActivity?.applicationController ?: throw Exception()

    override fun getSwipeContainer(): SwipeRefreshLayout? =
        null

    override fun initAdapter(list: ArrayList<ContentDto>): AbstractRecycleAdapter<*, ContentDto, *> {
        val adapter = HorizontalMoviesSliderAdapter(context, list)

        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()

                // Only the first data change triggers this: after 250 ms the list glides towards
                // position 1, moving off the first item once the layout has settled.
                if (firstLoad) {
                    firstLoad = false
                    postDelayed(
                        { _binding.list.smoothScrollToPosition(1) },
                        250
                    )
                }
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                // The target position equals the number of removed items; e.g. removing 3 scrolls
                // towards position 3.
                _binding.list.smoothScrollToPosition(itemCount)
            }
        })

        return adapter
    }

    override fun provideLayoutManager(): RecyclerView.LayoutManager =
        ZoomCenterCardLayoutManager(context).apply {
            orientation = RecyclerView.HORIZONTAL
        }

    override fun embeddedListItemsAccessor(content: HalResponse<ContentList>): List<ContentDto>? =
        content._embedded?.contents

    override fun getItemModelClass(): Class<ContentDto> = ContentDto::class.java

    override fun onListItemClick(
        recyclerView: RecyclerView?,
        view: View?,
        model: ContentDto,
        position: Int
    ) {
        // Content without an embedded movie id is ignored; otherwise the detail fragment receives
        // the id as cineamo_movie_id.
        model._embedded?.cineamoMovie?.cineamoId?.let { movieId ->
            val intent = FragmentIntent("movie_detail", false)
            intent.setParameter("cineamo_movie_id", movieId)
            stackActivity?.openFragment(intent)
        }
    }

    override fun initData() {
        processPageLoad(applicationController.apiContentRepository, false)
    }

    /**
     * Further pages go through the same call, with the same arguments, as the initial load.
     */
    override fun loadMore() {
        processPageLoad(applicationController.apiContentRepository, false)
    }
}
