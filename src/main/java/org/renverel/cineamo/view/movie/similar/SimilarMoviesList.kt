/*
 * Shows a horizontal list of similar titles inside a fragment that belongs to a stack activity.
 * initialize stores the given items, runs the base-class setup and then adds the items, which the
 * base class shows through the adapter returned by initAdapter. A tap on an item builds a
 * "movie_detail" fragment intent and opens it on the stack activity. The application controller
 * and the progress bar holder both come from that stack activity, and this list supplies no
 * swipe-to-refresh container.
 */
package org.renverel.cineamo.view.movie.similar

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import java.util.ArrayList
import org.renverel.cineamo.R
import org.renverel.cineamo.backend.ApplicationController
import org.renverel.cineamo.databinding.ViewHorizontalSimilarMoviesListBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.view.android.AbstractFragment
import org.renverel.cineamo.view.android.AbstractHorizontalListContent
import org.renverel.cineamo.view.android.activity.AbstractFragmentStackActivity
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamoMp.api.models.movie.SimilarDto

class SimilarMoviesList(context: Context, attrs: AttributeSet? = null) :
    AbstractHorizontalListContent<ViewHorizontalSimilarMoviesListBinding, SimilarDto>(
        context,
        attrs
    ) {

    /**
     * Holds the list from the latest initialize call.
     */
    private var items: List<SimilarDto> = emptyList()

    override val applicationController: ApplicationController
        get() {
            // Throws a plain Exception when no stack activity is present, so reading this before
            // the view is attached to one fails.
            return stackActivity?.applicationController ?: throw Exception()
        }

    /**
     * Gives the base class the runtime model type for list items.
     */
    override fun getItemModelClass(): Class<SimilarDto> {
        return SimilarDto::class.java
    }

    fun setApplicationController(applicationController: ApplicationController) {

    }

    override fun onListItemClick(
        recyclerView: RecyclerView?,
        itemView: View?,
        model: SimilarDto,
        position: Int
    ) {
        val fragmentIntent = FragmentIntent("movie_detail")

        // Items with a null id are ignored, and no navigation happens.
        model.id?.let { movieId ->
            fragmentIntent.setParameter(
                "cineamo_movie_id",
                "${movieId}${if (model.series == true) 's' else 'm'}"
            )
            fragmentIntent.fragmentReuse = false
            // Nothing opens when there is no stack activity.
            stackActivity?.openFragment(fragmentIntent)
        }
    }

    override fun initAdapter(list: ArrayList<SimilarDto>): AbstractRecycleAdapter<*, SimilarDto, *> {
        // The adapter is built on the list the base class passes in.
        return SimilarMoviesListAdapter(context, list)
    }


    override fun getProgressBarHolder(): FrameLayout? {
        // Looks up the holder in the activity layout. The result is null when there is no stack
        // activity.
        return stackActivity?.findViewById(R.id.progress_bar_holder)

    }

    override fun getSwipeContainer(): SwipeRefreshLayout? {
        // Returning null means the list has no swipe-to-refresh container.
        return null
    }

    override fun initData() {

    }

    override fun initValues(typedArray: TypedArray) {

    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ViewHorizontalSimilarMoviesListBinding {
        return ViewHorizontalSimilarMoviesListBinding.inflate(inflater, container, attachToParent)
    }

    fun initialize(parent: AbstractFragment<*>, items: List<SimilarDto>) {
        this.items = items
        // Base initialization runs before addContentList, so the base setup is done by the time
        // items are added.
        super.initialize(parent)
        addContentList(items, 0)
    }
}
