/*
 * Binds crew members into the shared horizontal cast/crew row. It copies each CrewDto's profile
 * path, name and job into the row's PersonGalleryListItem, and leaves inflation and holder
 * creation to AbstractCastCrewRecyclerViewAdapter.
 */
package org.renverel.cineamo.custom.view.cineamo.movieDetail.credits.adapter

import android.content.Context
import org.renverel.cineamo.custom.view.cineamo.movieDetail.credits.list.AbstractCastCrewRecyclerViewAdapter
import org.renverel.cineamoMp.api.models.movie.CrewDto

class CrewListAdapter(context: Context?, list: ArrayList<CrewDto>) :
    AbstractCastCrewRecyclerViewAdapter<CrewDto>(context, list) {
    override fun loadView(viewHolder: ViewHolder, model: CrewDto, position: Int) {
        viewHolder.personGalleryListItem.personImagePath = model.profilePath
        viewHolder.personGalleryListItem.personName = model.name
        // The detail line shows the job, where CastListAdapter shows the character. Otherwise the
        // two adapters fill the item identically.
        viewHolder.personGalleryListItem.personDetail = model.job
    }
}
