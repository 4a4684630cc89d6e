/*
 * Binds recommended-movie rows into the search-result item layout. For each row it loads the
 * poster, and shows the localized title only when a poster load reports failure. It then shows the
 * distributor's logo, or its name when there is no logo URL or the logo fails to load. Last, when
 * parentView is set, it resizes the row container to a third of that view's width while keeping
 * the container's height-to-width ratio. The ViewHolder caches the bound views that loadView
 * changes.
 */
package org.renverel.cineamo.view.request.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import org.renverel.cineamo.R
import org.renverel.cineamo.databinding.ItemSearchResultBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.system.android.image.ImageLoader
import org.renverel.cineamoMp.api.models.distributor.DistributorDto
import org.renverel.cineamoMp.api.models.movie.MovieDto
import org.renverel.cineamo.system.extensions.LocaleExtension

class RecommendedListItemAdapter(context: Context, list: ArrayList<RecommendedMovieListItem>): AbstractRecycleAdapter<
        ItemSearchResultBinding,
        RecommendedMovieListItem,
        RecommendedListItemAdapter.ViewHolder>(context, list) {

    /**
     * The grid view whose width sets each row's size; while it is null, rows keep the size they
     * have.
     */
    var parentView: RecyclerView? = null

    override fun loadView(viewHolder: ViewHolder, model: RecommendedMovieListItem, position: Int) {
        model.movie?.let {
            // The poster link is requested for the device's language code; a null or empty link
            // skips all image loading and leaves the title as it was.
            val imageLink = it.getPosterImage(true, Locale.getDefault().language)

            if(!imageLink.isNullOrEmpty()){
                getContext()?.let { it1 ->
                    ImageLoader(it1).load(
                        url = imageLink,
                        imageView = viewHolder.cover,
                        cacheKey = imageLink,
                        placeholder = R.drawable.im_poster_film,
                        onLoadFinished = { done ->
                            if (done)
                                viewHolder.title.visibility = View.GONE

                            if (!done) {
                                // The title uses the current locale from LocaleExtension and falls
                                // back to an empty string when no title is returned.
                                viewHolder.title.text = it.getTitle(
                                    LocaleExtension.Functions.getCurrentLocale(Locale.getDefault()),
                                    null
                                ) ?: ""
                                viewHolder.title.visibility = View.VISIBLE
                            }
                        }
                    )
                }
            }
        }

        // Distributor
        viewHolder.distributorInfoContainer.visibility = View.GONE
        if (model.distributor != null) {
            // A logo URL takes priority; the name is used only when the URL is null or empty, or
            // when the logo load reports failure.
            if (!model.distributor?.imageUrl.isNullOrEmpty()) {
                model.distributor?.imageUrl?.let {
                    getContext()?.let { it1 ->
                        ImageLoader(it1).load(
                            url = it,
                            imageView = viewHolder.distributorLogo,
                            cacheKey = it,
                            scaleType = ImageView.ScaleType.FIT_CENTER,
                            onLoadFinished = { done ->
                                if (done){
                                    viewHolder.distributorLogo.visibility = View.VISIBLE
                                    viewHolder.distributorName.visibility = View.GONE
                                }
                                else{
                                    viewHolder.distributorLogo.visibility = View.GONE
                                    showDistributorName(viewHolder, model.distributor)
                                }
                                viewHolder.distributorInfoContainer.visibility = View.VISIBLE
                            }
                        )
                    }
                }
            }
            else if (!model.distributor?.name.isNullOrEmpty()){
                showDistributorName(viewHolder, model.distributor)
            }
        }

        if (parentView != null){
            // The ratio comes from the container's current size, so a reused holder keeps its
            // proportions apart from integer rounding. For example, 120 by 180 gives 1.5; with a
            // parent 900 px wide the container becomes 300 by 450.
            val imageRatio = viewHolder.movieContainer.layoutParams.height.toFloat() / (viewHolder.movieContainer.layoutParams.width.toFloat())
            val width = parentView!!.width / 3f
            viewHolder.movieContainer.layoutParams.width = width.toInt()
            viewHolder.movieContainer.layoutParams.height = (width * imageRatio).toInt()
        }
    }

    /**
     * Switches the distributor area to text mode, hiding the logo and making the container
     * visible.
     */
    private fun showDistributorName(viewHolder: ViewHolder, distributor: DistributorDto?){
        viewHolder.distributorName.text = distributor?.name
        viewHolder.distributorName.visibility = View.VISIBLE
        viewHolder.distributorLogo.visibility = View.GONE
        viewHolder.distributorInfoContainer.visibility = View.VISIBLE
    }

    override fun buildViewHolder(rowViewBinding: ItemSearchResultBinding): ViewHolder {
        return ViewHolder(rowViewBinding)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ItemSearchResultBinding {
        return ItemSearchResultBinding.inflate(inflater, container, attachToParent)
    }

    /**
     * Holds the row's views; rowView defaults to the binding root, which is the view handed to
     * RecyclerView.
     */
    class ViewHolder(
        val rowViewBinding: ItemSearchResultBinding,
        val rowView: View = rowViewBinding.root
    ): RecyclerView.ViewHolder(rowView){
        val cover: ImageView = rowViewBinding.itemSearchCover
        val title: TextView = rowViewBinding.itemSearchTitle
        val movieContainer: ConstraintLayout = rowViewBinding.itemSearchListContainer

        //Distributor
        val distributorInfoContainer: LinearLayout = rowViewBinding.distributorInfoContrainer
        val distributorLogo: ImageView = rowViewBinding.distributorLogo
        val distributorName: TextView = rowViewBinding.distributorName
    }

}
