/*
 * Binds GenreDto items to RecyclerView rows through the AbstractRecycleAdapter hooks.
 * getViewBinding inflates the row layout, buildViewHolder wraps the binding, and loadView writes
 * each genre's display text into the row's LabelCard. That text is looked up as a string resource
 * keyed by the genre id, with the genre name passed along with the key.
 */
package org.renverel.cineamo.view.profile.rows.myFavoriteGenres

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.renverel.cineamo.custom.view.labelCard.LabelCard
import org.renverel.cineamo.databinding.ListItemMyFavoriteGenresBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.system.extensions.getStringByName
import org.renverel.cineamoMp.api.models.genre.GenreDto
import org.renverel.cineamoMp.backend.ApplicationControllerInterface

/*
 * Adapter for favorite genre list
 */
internal class MyFavoriteGenresAdapter(
    context              : Context?,
    val applicationController: ApplicationControllerInterface,
    list                 : ArrayList<GenreDto>) : AbstractRecycleAdapter<ListItemMyFavoriteGenresBinding, GenreDto, MyFavoriteGenresAdapter.ViewHolder>(context, list) {

    override fun buildViewHolder(rowViewBinding: ListItemMyFavoriteGenresBinding): ViewHolder {
        return ViewHolder(rowViewBinding)
    }

    /**
     * rowView defaults to the binding root and becomes the holder's item view, and labelCard is
     * resolved once per holder.
     */
    internal class ViewHolder(val rowViewBinding: ListItemMyFavoriteGenresBinding, val rowView: View = rowViewBinding.root)
        : RecyclerView.ViewHolder(rowView) {
        val labelCard: LabelCard = rowViewBinding.labelCard
    }

    override fun loadView(viewHolder: ViewHolder, model: GenreDto, position: Int) {
        with(viewHolder) {
            // For a genre with id 28 the lookup key is tmdb_genre_28, and model.name goes in as
            // the second argument to getStringByName. If getContext() returns null, the label is
            // set to null.
            labelCard.label = getContext()?.getStringByName("tmdb_genre_${model.id}", model.name)
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ListItemMyFavoriteGenresBinding {
        // The attachToParent flag is passed unchanged to the generated binding's inflate.
        return ListItemMyFavoriteGenresBinding.inflate(inflater, container, attachToParent)
    }
}
