/*
 * Binds each RentCinemaCardCarouselItem to a page with a background image, a title, an optional
 * rent button and an optional trailing image. It always asks the base class for infinite-scroll
 * padding, so the item list must not be empty. Every rent button invokes the same
 * onRentCinemaClick callback, whichever item it belongs to.
 */
package org.renverel.cineamo.custom.view.rentCinemaCard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.renverel.cineamo.custom.view.buttons.ButtonCyanFilled
import org.renverel.cineamo.databinding.ViewRentCinemaCardCarouselItemBinding
import org.renverel.cineamo.system.extensions.setImageResourceOptimized

class RentCinemaCardCarouselAdapter(
    context: Context,
    list: ArrayList<RentCinemaCardCarouselItem>,
    private val onRentCinemaClick: (() -> (Unit))?
) :
    AbstractHorizontalCarouselViewAdapter<ViewRentCinemaCardCarouselItemBinding, RentCinemaCardCarouselItem, RentCinemaCardCarouselAdapter.ViewHolder>(
        context = context,
        list = list,
        infiniteScroll = true
    ) {

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ViewRentCinemaCardCarouselItemBinding {
        return ViewRentCinemaCardCarouselItemBinding.inflate(inflater, container, attachToParent)
    }

    override fun buildViewHolder(rowViewBinding: ViewRentCinemaCardCarouselItemBinding): ViewHolder {
        return ViewHolder(rowViewBinding)
    }

    override fun loadView(
        viewHolder: ViewHolder,
        model: RentCinemaCardCarouselItem,
        position: Int
    ) {
        viewHolder.backgroundImage.setImageResourceOptimized(getContext(), model.backgroundImage)
        viewHolder.titleLabel.text = model.title
        // Set again on every bind because view holders are reused; all items share one callback.
        viewHolder.rentButton.setOnClickListener {
            onRentCinemaClick?.invoke()
        }
        // Visibility is assigned in both cases so that a recycled holder does not keep the
        // previous item's state.
        viewHolder.rentButton.visibility = if(model.showRentButton) View.VISIBLE else View.GONE

        // A null trailingImage is passed as 0; the view is hidden right after, so whatever is
        // drawn for 0 is not visible.
        viewHolder.trailingImage.setImageResourceOptimized(
            getContext(),
            model.trailingImage ?: 0,
            scaleType = ImageView.ScaleType.CENTER_INSIDE
        )
        viewHolder.trailingImage.visibility = if(model.trailingImage!=null) View.VISIBLE else View.GONE
    }

    /**
     * Holds the binding's child views once per holder so that loadView does not have to look them
     * up on each bind.
     */
    class ViewHolder(
        val rowViewBinding: ViewRentCinemaCardCarouselItemBinding
    ) :
        RecyclerView.ViewHolder(rowViewBinding.root) {
        var backgroundImage: ImageView = rowViewBinding.backgroundImage
        var titleLabel: TextView = rowViewBinding.titleLabel
        var rentButton: ButtonCyanFilled = rowViewBinding.rentButton
        var trailingImage: ImageView = rowViewBinding.trailingImage
    }
}
