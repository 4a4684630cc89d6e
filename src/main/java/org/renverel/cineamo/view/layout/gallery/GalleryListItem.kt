/*
 * Base gallery item: a LinearLayout that wraps its content and has a bottom margin taken from the
 * small border dimension, truncated to whole pixels.
 */
package org.renverel.cineamo.view.layout.gallery

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import org.renverel.cineamo.R

open class GalleryListItem(context: Context, set: AttributeSet? = null)
    : LinearLayout(context, set) {
    init {
        val param = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
        )
        param.bottomMargin = context.resources.getDimension(R.dimen.border_small).toInt()
        layoutParams = param
    }
}
