package org.renverel.cineamo.view.home.rows.homeMoviesInCinemas

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * Horizontal list padded at both ends by half the space beside one item, so the first and the last
 * item can also be scrolled to the centre.
 */
class CenterRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    init {
        clipToPadding = false
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        val itemWidth = getChildAt(0)?.width ?: return
        val padding = ((width - itemWidth) / 2).coerceAtLeast(0)
        if (padding != paddingLeft || padding != paddingRight) {
            // Posted, as a padding change asks for another layout pass.
            post { setPadding(padding, paddingTop, padding, paddingBottom) }
        }
    }
}
