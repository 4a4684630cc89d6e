/*
 * Extends LinearSnapHelper with a scroll listener. Whenever the attached list stops scrolling, the
 * view the snap helper would centre is passed to onSnap.
 */
package org.renverel.cineamo.view.home.rows.homeMoviesInCinemas

import android.view.View
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Snaps the item nearest the centre to the centre and reports that item's view each time a scroll
 * comes to rest.
 */
class CenterSnapHelper(private val onSnap: (View) -> Unit) : LinearSnapHelper() {

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Only the idle state counts, so onSnap does not run while the list is dragged or
            // settling.
            if (newState != RecyclerView.SCROLL_STATE_IDLE) return
            val layoutManager = recyclerView.layoutManager ?: return
            findSnapView(layoutManager)?.let(onSnap)
        }
    }

    private var attachedRecyclerView: RecyclerView? = null

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        super.attachToRecyclerView(recyclerView)
        // The listener is removed from the old list and from the new one before it is added. This
        // keeps it registered at most once, even when the same list is attached again.
        attachedRecyclerView?.removeOnScrollListener(scrollListener)
        recyclerView?.removeOnScrollListener(scrollListener)
        recyclerView?.addOnScrollListener(scrollListener)
        attachedRecyclerView = recyclerView
    }
}
