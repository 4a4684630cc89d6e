/*
 * Binds user movie list DTOs to RecyclerView rows, each holding one SmallUserMovieListCard. The
 * base adapter gets the context and list, inflates rows through getViewBinding and wraps them with
 * buildViewHolder. It then calls loadView for each position, which gives the card the shared
 * controller and that row's model.
 */
package org.renverel.cineamo.view.profile.rows.myMovieLists

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import org.renverel.cineamo.custom.view.smallUserMovieListCard.SmallUserMovieListCard
import org.renverel.cineamo.databinding.ListItemMyMovieListsBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamoMp.api.models.userMovieList.UserMovieListDto
import org.renverel.cineamoMp.backend.ApplicationControllerInterface

class MyMovieListsAdapter(
    context: Context?,
    val applicationController: ApplicationControllerInterface,
    list: ArrayList<UserMovieListDto>,
) : AbstractRecycleAdapter<ListItemMyMovieListsBinding, UserMovieListDto, MyMovieListsAdapter.ViewHolder>(
    context,
    list
) {

    /**
     * Keeps the binding next to its root view. rowView defaults to the binding's root, and that
     * root is the view handed to RecyclerView.ViewHolder.
     */
    class ViewHolder(
        val rowViewBinding: ListItemMyMovieListsBinding,
        val rowView: View = rowViewBinding.root
    ) : RecyclerView.ViewHolder(rowView) {
        val smallUserMovieListCard: SmallUserMovieListCard = rowViewBinding.smallUserMovieListCard
    }

    override fun buildViewHolder(rowViewBinding: ListItemMyMovieListsBinding) = ViewHolder(rowViewBinding)

    override fun loadView(viewHolder: ViewHolder, model: UserMovieListDto, position: Int) {
        // The controller is assigned before the model, so the card already holds it when the list
        // arrives. Both are set again on every bind, so a recycled holder always gets the current
        // position's values.
        viewHolder.smallUserMovieListCard.applicationController = applicationController
        viewHolder.smallUserMovieListCard.userMovieList = model
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) = ListItemMyMovieListsBinding.inflate(inflater, container, attachToParent)
}
