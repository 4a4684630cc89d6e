/*
 * Passes dp-to-pixel conversion for the tag view on to the app's shared helper.
 */
package org.renverel.cineamo.view.layout.tagView

import org.renverel.cineamo.util.date._dpToPx

object Utils {
    fun dpToPx(dp: Float): Int = _dpToPx(dp)
}
