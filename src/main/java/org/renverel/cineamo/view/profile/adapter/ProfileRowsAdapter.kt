/*
 * Shows a fixed vertical list of six profile rows, one for each class in rowTypes, in that order.
 * The row's position doubles as its view type, so onCreateViewHolder maps that number back to a
 * row class and builds that row view. onBindViewHolder hands each row the parent fragment and user
 * ID. reloadRows lets the fragment rebind chosen rows by class, for example after the favourite
 * genres sheet closes.
 */
package org.renverel.cineamo.view.profile.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.reflect.KClass
import org.renverel.cineamo.view.android.AbstractApiHorizontalListContent
import org.renverel.cineamo.view.profile.ProfileFragment
import org.renverel.cineamo.view.profile.rows.ProfileRowInterface
import org.renverel.cineamo.view.profile.rows.myBuddyGroups.ProfileMyBuddyGroupsRow
import org.renverel.cineamo.view.profile.rows.myCinemas.ProfileMyCinemasRow
import org.renverel.cineamo.view.profile.rows.myEventRequests.ProfileMyEventRequestsRow
import org.renverel.cineamo.view.profile.rows.myFavoriteGenres.ProfileMyFavoriteGenresRow
import org.renverel.cineamo.view.profile.rows.myMovieLists.ProfileMyMovieListsRow
import org.renverel.cineamo.view.profile.rows.myMovieRatings.ProfileMyMovieRatingsRow

class ProfileRowsAdapter(
    private val context: Context,
    private val parentFragment: ProfileFragment,
    private val userId: Int
) : RecyclerView.Adapter<ProfileRowsAdapter.ViewHolder>()
{
    private val rowTypes = listOf(
        ProfileMyCinemasRow::class,
        ProfileMyBuddyGroupsRow::class,
        ProfileMyEventRequestsRow::class,
        ProfileMyFavoriteGenresRow::class,
        ProfileMyMovieListsRow::class,
        ProfileMyMovieRatingsRow::class
    )

    /**
     * Each position is its own view type, so RecyclerView never reuses one row's view for a
     * different row.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemCount(): Int {
        return rowTypes.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder
    {
        // KEEP IN MIND: Since this is a ProfileRowInterface concerning method, there must be an
        // implementation for this custom view
        val view: View = when (rowTypes[viewType]) {
            ProfileMyCinemasRow::class -> ProfileMyCinemasRow(context, null)
            ProfileMyBuddyGroupsRow::class -> ProfileMyBuddyGroupsRow(context, null)
            ProfileMyEventRequestsRow::class -> ProfileMyEventRequestsRow(context, null)
            ProfileMyFavoriteGenresRow::class -> ProfileMyFavoriteGenresRow(context, null)
            ProfileMyMovieListsRow::class -> ProfileMyMovieListsRow(context, null)
            ProfileMyMovieRatingsRow::class -> ProfileMyMovieRatingsRow(context, null)
            else -> throw IllegalArgumentException("Unknown view type")
        }

        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        return ViewHolder(view)
    }

    /**
     * A row view that does not implement ProfileRowInterface is skipped by the safe cast and never
     * initialized.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        (holder.itemView as? ProfileRowInterface)?.initialize(
            parentFragment, userId
        )
    }

    fun reloadRows(
        rowsToReload: List<KClass<out AbstractApiHorizontalListContent<*, *, *, *>>>
    ) {
        rowsToReload.forEach {
            // Example: ProfileMyFavoriteGenresRow is at index 3, so notifyItemChanged(3) rebinds
            // it and calls initialize again. A class not in rowTypes gives -1 and is skipped.
            rowTypes.indexOf(it).also { rowPosition ->
                if (rowPosition != -1) notifyItemChanged(rowPosition)
            }
        }
    }

    class ViewHolder(rowView: View) : RecyclerView.ViewHolder(rowView)
}
