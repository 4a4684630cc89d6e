/*
 * Base adapter for horizontal carousels that copies the item list into a new ArrayList and, when
 * infiniteScroll is true, pads it with the last item in front and the first at the end.
 */
package org.renverel.cineamo.custom.view.rentCinemaCard

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter

/**
 * With infiniteScroll, [A, B, C] becomes [C, A, B, C, A]; an empty list then throws, because
 * last() needs an element.
 */
abstract class AbstractHorizontalCarouselViewAdapter<Binding : ViewBinding, DataType, ViewHolderClass : RecyclerView.ViewHolder>(
    context: Context,
    list: ArrayList<DataType>,
    infiniteScroll: Boolean = false
) :
    AbstractRecycleAdapter<Binding, DataType, ViewHolderClass>(
        applicationContext = context,
        list = ArrayList<DataType>(
            if (infiniteScroll)
                listOf(list.last()) + list + listOf(list.first())
            else
                list
        )
    ) {}
