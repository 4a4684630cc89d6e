/*
 * Binds user movie lists to RecyclerView rows through AbstractRecycleAdapter. getViewBinding
 * inflates a row layout, buildViewHolder wraps that binding in a ViewHolder, and loadView gives
 * the row's UserMovieListCard the shared application controller and one UserMovieListDto. The
 * reset hook comes from UserMovieListAdapterHelper, whose default does nothing.
 */
package org.renverel.cineamo.view.userMovieList.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import org.renverel.cineamo.custom.view.userMovieListCard.UserMovieListCard
import org.renverel.cineamo.databinding.ListItemUserMovieListBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamoMp.api.models.userMovieList.UserMovieListDto
import org.renverel.cineamoMp.backend.ApplicationControllerInterface

class UserMovieListAdapter(
    context: Context?,
    private val applicationController: ApplicationControllerInterface,
    list: ArrayList<UserMovieListDto>,
) : AbstractRecycleAdapter<ListItemUserMovieListBinding, UserMovieListDto, UserMovieListAdapter.ViewHolder>(
    applicationContext = context,
    list = list,
),
    UserMovieListAdapterHelper {
        /**
         * Keeps the row binding and, by default, its root view, which RecyclerView.ViewHolder
         * takes as the item view.
         */
        class ViewHolder(
            val rowViewBinding: ListItemUserMovieListBinding,
            val rowView: View = rowViewBinding.root,
        ) : RecyclerView.ViewHolder(rowView) {
            var userMovieListCard: UserMovieListCard = rowViewBinding.userMovieListCard
        }

    override fun buildViewHolder(rowViewBinding: ListItemUserMovieListBinding): ViewHolder = ViewHolder(rowViewBinding)

    override fun loadView(
        viewHolder: ViewHolder,
        model: UserMovieListDto,
        position: Int,
    ) {
        // Runs before the card gets new data; with the helper's default it has no effect.
        resetBeforeLoad(viewHolder)
        viewHolder.userMovieListCard.run {
            // Set before userMovieList, so the card already holds the controller when it receives
            // the list.
            this.applicationController = this@UserMovieListAdapter.applicationController
            this.userMovieList = model
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean,
    ): ListItemUserMovieListBinding =
        ListItemUserMovieListBinding.inflate(
            inflater,
            container,
            attachToParent,
        )
}
