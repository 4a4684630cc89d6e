/*
 * Sets an AbsListView's height from its items' measured heights so that it shows roughly three
 * average rows.
 */
package org.renverel.cineamo.system.android.list

import android.view.View
import android.widget.AbsListView

class ListViewHelper {
    companion object {
        /**
         * Does nothing when no adapter is set. Each item view is built fresh by getView with no
         * recycled view, and measure(0, 0) passes unspecified specs so that each row reports its
         * natural height.
         */
        fun setListViewHeightBasedOnChildren(listView: AbsListView) {
            val adapter = listView.adapter ?: return
            var totalHeight = 0.0
            for (i in 0 until adapter.count) {
                val listItem: View = adapter.getView(i, null, listView)
                listItem.measure(0, 0)
                totalHeight += listItem.measuredHeight
            }
            // Three average rows high, or a single average row when there are fewer than three items
            val height = if (adapter.count >= 3) totalHeight / adapter.count * 3 else totalHeight / adapter.count
            val params = listView.layoutParams
            params.height = height.toInt()
            listView.layoutParams = params
            listView.requestLayout()
        }
    }
}
