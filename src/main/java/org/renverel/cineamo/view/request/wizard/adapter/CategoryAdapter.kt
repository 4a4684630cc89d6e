/*
 * Binds category models into square cells for the request wizard's category step, reading the
 * fragment's current category on every bind. When a category is selected, the matching cell stays
 * fully opaque with a cyan outline and the others fade to half opacity. The business category is
 * always faded and disabled. Icons are chosen by row position, and cells are sized from the
 * RecyclerView's measured width once parentView has been assigned.
 */
package org.renverel.cineamo.view.request.wizard.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import org.renverel.cineamo.R
import org.renverel.cineamo.databinding.CategoryListItemBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.model.category.CategoryInterface
import org.renverel.cineamo.util.date._dpToPx
import org.renverel.cineamo.view.request.wizard.RequestEditWizardCategoryFragment
import org.renverel.cineamoMp.constants.EventRequestCategory

class CategoryAdapter(
    context: Context?,
    results: ArrayList<CategoryInterface>,
    val parentFragment: RequestEditWizardCategoryFragment
) : AbstractRecycleAdapter<CategoryListItemBinding, CategoryInterface, CategoryAdapter.ViewHolder>(context, results) {

    /**
     * Assigned by the caller; while it is null, loadView leaves the cell size as inflated.
     */
    var parentView: RecyclerView? = null

    class ViewHolder(
        rowViewBinding: CategoryListItemBinding,
        rowView: View = rowViewBinding.root
    ) : RecyclerView.ViewHolder(rowView) {
        val rowViewBinding = rowViewBinding
        val rowView = rowView
        val categoryContainer = rowViewBinding.itemCategoryContainer
        val mainView = rowViewBinding.mainView
        val categoryName = rowViewBinding.categoryName
        val categoryIcon = rowViewBinding.categoryIcon
    }

    override fun buildViewHolder(rowViewBinding: CategoryListItemBinding): CategoryAdapter.ViewHolder {
        return ViewHolder(rowViewBinding);
    }

    override fun loadView(viewHolder: ViewHolder, model: CategoryInterface, position: Int) {
        val rowView = viewHolder.rowView

        // Example: with currentCategory.value equal to 3, the model with id 3 gets 1f and every
        // other model gets 0.5f; with no selection, every cell gets 1f.
        rowView.alpha = if (parentFragment?.currentCategory != null &&  parentFragment?.currentCategory?.value == model.id) {
            1f
        } else if (parentFragment?.currentCategory != null) {
            0.5f
        } else {
            1f
        }

        if (parentFragment?.currentCategory != null &&  parentFragment?.currentCategory?.value == model.id) {
            viewHolder.mainView.setStrokeWidth(_dpToPx(1f))
            getContext()?.let {
                viewHolder.mainView.setStrokeColor(ContextCompat.getColor(it, R.color.colorCyan))
            }
        } else {
            // The stroke is cleared explicitly because a recycled holder may still carry the
            // outline from a previously selected row.
            viewHolder.mainView.setStrokeWidth(_dpToPx( 0f))
            viewHolder.mainView.setStrokeColor(0)
        }

        // This runs after the selection alpha, so the business row stays at 0.5f even when
        // selected. The else branch re-enables rows because holders are reused across positions.
        if (model.id == EventRequestCategory.BUSINESS.value) {
            viewHolder.rowView.alpha = 0.5f;
            viewHolder.rowView.isClickable = false;
            viewHolder.rowView.isEnabled = false;
        } else {
            viewHolder.rowView.isClickable = true;
            viewHolder.rowView.isEnabled = true;
        }

        viewHolder.categoryName.text = model.getName()
        // The icon follows adapter position rather than model id, so the order of results decides
        // which icon each category shows. Positions 7 and above fall back to the movie icon.
        viewHolder.categoryIcon.setImageResource(
            when (position) {
                0 -> R.drawable.ca_eventrequest_movie_serial
                1 -> R.drawable.ca_eventrequest_gaming
                2 -> R.drawable.ca_eventrequest_own_content
                3 -> R.drawable.ca_eventrequest_presentation
                4 -> R.drawable.ca_eventrequest_business
                5 -> R.drawable.ca_eventrequest_explore
                6 -> R.drawable.ca_eventrequest_education
                else -> R.drawable.ca_eventrequest_movie_serial
            }
        )

        /**
         * set item width and height to half of the list width
         */
        parentView?.let {
            parentView!!.refreshDrawableState()

            // measuredWidth is 0 before the list has been laid out, which would give zero-sized
            // cells.
            val listWidth = parentView!!.measuredWidth

            // Example: a list width of 1081 px gives 540 px square cells after integer division.
            val categoryItemWidthAndHeight = listWidth / 2
            viewHolder.categoryContainer.layoutParams.width = categoryItemWidthAndHeight
            viewHolder.categoryContainer.layoutParams.height = categoryItemWidthAndHeight
        }

    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): CategoryListItemBinding {
        return CategoryListItemBinding.inflate(inflater, container, attachToParent);
    }

}
