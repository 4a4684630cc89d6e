package org.renverel.cineamo.view.others

import android.widget.LinearLayout

/**
 * One step of the HowToOverlay: an image and a text shown above or below the darkened area, which
 * keeps the given margins free.
 */
class HowToOverlayItem(
    val imageResId: Int?,
    val descriptionStringResId: Int?,
    val position: Position,
    val margins: Margins
) {
    enum class Position {
        TOP,
        BOTTOM
    }

    class Margins(val left: Int, val top: Int, val right: Int, val bottom: Int)

    /**
     * Full width, like the params HowToOverlay.create sets, with these margins.
     */
    val marginsAsLayoutParams: LinearLayout.LayoutParams
        get() = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply { setMargins(margins.left, margins.top, margins.right, margins.bottom) }
}
