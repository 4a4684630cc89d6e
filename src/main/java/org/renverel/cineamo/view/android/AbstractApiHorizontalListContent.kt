/*
 * Specializes the API list content so its RecyclerView gets a horizontal LinearLayoutManager,
 * keeping everything else from AbstractApiListContent.
 */
package org.renverel.cineamo.view.android

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Type parameters are forwarded unchanged to AbstractApiListContent, with TInput declared in so it
 * is only accepted as input.
 */
abstract class AbstractApiHorizontalListContent<Binding : ViewBinding, TEmbedded, TItem, in TInput>(
    context: Context,
    attrs: AttributeSet?,
) : AbstractApiListContent<Binding, TEmbedded, TItem, TInput>(
    context,
    attrs,
) {

    /**
     * Horizontal orientation
     */
    override fun provideLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(context).apply {
        // Items are laid out in a single row and scroll horizontally.
        orientation = LinearLayoutManager.HORIZONTAL
    }
}
