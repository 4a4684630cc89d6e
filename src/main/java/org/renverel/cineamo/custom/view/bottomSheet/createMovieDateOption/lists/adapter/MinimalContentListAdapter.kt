/*
 * Shows ContentDto items as minimal rows with a poster and a name, both picked for the device's
 * default language. The subclass gives AbstractRecycleAdapter the row binding inflation and a
 * ViewHolder that holds the poster and name views, and loadView fills them for each row. Posters
 * load through ImageLoader, and rows without a poster URL get the im_backdrop_film placeholder
 * drawable.
 */
package org.renverel.cineamo.custom.view.bottomSheet.createMovieDateOption.lists.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import java.util.Locale
import org.renverel.cineamo.R
import org.renverel.cineamo.databinding.ListItemContentMinimalBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.system.android.image.ImageLoader
import org.renverel.cineamoMp.api.models.content.ContentDto

class MinimalContentListAdapter(
    context: Context?,
    list: ArrayList<ContentDto>,
) : AbstractRecycleAdapter<ListItemContentMinimalBinding, ContentDto, MinimalContentListAdapter.ViewHolder>(context, list) {

    class ViewHolder(val rowViewBinding: ListItemContentMinimalBinding, val rowView: View = rowViewBinding.root) : RecyclerView.ViewHolder(rowView) {

        var contentPoster = rowViewBinding.contentPoster
        var contentNameLabel = rowViewBinding.contentNameLabel
    }

    override fun buildViewHolder(rowViewBinding: ListItemContentMinimalBinding): ViewHolder = ViewHolder(rowViewBinding)

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) =
        ListItemContentMinimalBinding.inflate(inflater, container, attachToParent)

    /**
     * The language is read from Locale.getDefault().language, a code such as "en", at bind time,
     * so a changed default locale shows up on the next bind.
     */
    override fun loadView(viewHolder: ViewHolder, model: ContentDto, position: Int) {
        //poster
        val imageUrl = model.getPosterImage(true, Locale.getDefault().language)
        // A poster is requested only when there is both a context and a poster URL. Without a
        // poster URL the poster view is reset to the placeholder.
        getContext()?.let { context ->
            if(imageUrl != null) {
                ImageLoader(context).load(imageUrl, viewHolder.contentPoster.moviePoster, imageUrl, null, R.drawable.im_backdrop_film)
            } else {
                // Setting the placeholder here means a recycled row does not keep the previous
                // item's poster when the new item has none.
                viewHolder.contentPoster.moviePoster.setImageResource(R.drawable.im_backdrop_film)
            }
        }

        //name
        viewHolder.contentNameLabel.text = model.getName(Locale.getDefault().language)
    }
}
