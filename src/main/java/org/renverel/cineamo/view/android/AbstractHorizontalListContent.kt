/*
 * Makes list content scroll sideways by overriding the base class's layout-manager hook with a
 * horizontal LinearLayoutManager; subclasses still supply the binding and item type.
 */
package org.renverel.cineamo.view.android

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class AbstractHorizontalListContent<Binding : ViewBinding, TItem> (
    context: Context,
    attrs: AttributeSet?,
) : AbstractListContent<Binding, TItem>(
    context,
    attrs,
) {

    /**
     * Horizontal orientation
     */
    override fun provideLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(context).apply {
        // Each call builds a new manager on this view's context.
        orientation = LinearLayoutManager.HORIZONTAL
    }
}
