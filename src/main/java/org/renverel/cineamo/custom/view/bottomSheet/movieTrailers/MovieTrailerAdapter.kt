/*
 * Turns a list of VideoDtoEnhanced trailers into rows that each hold a MovieTrailerThumbnail. The
 * overrides give the AbstractRecycleAdapter base the binding inflation, the holder construction
 * and the per-row binding. loadView fills the thumbnail URL and label from the model and resizes
 * the row once it has been laid out.
 */
package org.renverel.cineamo.custom.view.bottomSheet.movieTrailers

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import org.renverel.cineamo.custom.view.cineamo.movieDetail.movieTrailerThumbnail.MovieTrailerThumbnail
import org.renverel.cineamo.databinding.ListItemMovieTrailerBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamoMp.api.models.movie.VideoDtoEnhanced

class MovieTrailerAdapter (context: Context?, private val parent: MovieTrailersBottomSheetContent, list: ArrayList<VideoDtoEnhanced>) : AbstractRecycleAdapter<ListItemMovieTrailerBinding, VideoDtoEnhanced, MovieTrailerAdapter.ViewHolder>(context, list) {
    /**
     * Keeps the binding and its root row view so loadView can resize the row and reach the
     * thumbnail directly.
     */
    class ViewHolder(
        val rowViewBinding: ListItemMovieTrailerBinding,
        val rowView: View = rowViewBinding.root
    ) : RecyclerView.ViewHolder(rowView) {
        val movieTrailerThumbnail: MovieTrailerThumbnail = rowViewBinding.movieTrailerThumbnail
    }

    override fun buildViewHolder(rowViewBinding: ListItemMovieTrailerBinding): ViewHolder {
        return ViewHolder(rowViewBinding)
    }

    override fun loadView(viewHolder: ViewHolder, model: VideoDtoEnhanced, position: Int) {
        // resize trailer
        Handler(Looper.getMainLooper()).post {
            // Runs in a later main-thread pass so measuredWidth reflects layout. For example, a
            // 500 px wide row gets 500 × 0.7 = 350 px of height, and toInt drops any fraction.
            val width = viewHolder.rowView.measuredWidth
            val height = (width * 0.7).toInt()
            viewHolder.rowView.layoutParams.height = height
            viewHolder.rowView.requestLayout()
        }

        // set thumbnail
        viewHolder.movieTrailerThumbnail.thumbnailUrl = model.thumbnailUrl

        // set thumbnail label
        viewHolder.movieTrailerThumbnail.thumbnailLabel = model.name
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) = ListItemMovieTrailerBinding.inflate(inflater, container, attachToParent)
}
