/*
 * Binds cast members into the shared horizontal cast/crew row. It copies each CastDto's profile
 * path, name and character into the row's PersonGalleryListItem, and leaves inflation and holder
 * creation to AbstractCastCrewRecyclerViewAdapter.
 */
package org.renverel.cineamo.custom.view.cineamo.movieDetail.credits.adapter

import android.content.Context
import org.renverel.cineamo.custom.view.cineamo.movieDetail.credits.list.AbstractCastCrewRecyclerViewAdapter
import org.renverel.cineamoMp.api.models.movie.CastDto

class CastListAdapter(context: Context?, list: ArrayList<CastDto>) :
    AbstractCastCrewRecyclerViewAdapter<CastDto>(context, list) {
    override fun loadView(viewHolder: ViewHolder, model: CastDto, position: Int) {
        viewHolder.personGalleryListItem.personImagePath = model.profilePath
        viewHolder.personGalleryListItem.personName = model.name
        // The detail line shows the character played. CrewListAdapter puts the job here instead,
        // which is the only difference between the two adapters.
        viewHolder.personGalleryListItem.personDetail = model.character
    }
}
