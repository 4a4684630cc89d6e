package org.renverel.cineamo.view.layout.tagView

/**
 * Defaults a Tag starts with; colours are ARGB.
 */
object Constants {
    const val DEFAULT_TAG_TEXT_COLOR = 0xFFFFFFFF.toInt()
    const val DEFAULT_TAG_LAYOUT_COLOR = 0xFF444444.toInt()
    const val DEFAULT_TAG_LAYOUT_COLOR_PRESS = 0xFF555555.toInt()
    const val DEFAULT_TAG_LAYOUT_BORDER_COLOR = 0xFFFFFFFF.toInt()
    const val DEFAULT_TAG_DELETE_INDICATOR_COLOR = 0xFFFFFFFF.toInt()

    /**
     * 0 keeps the text view's own font.
     */
    const val DEFAULT_TAG_FONT_ID = 0
}
