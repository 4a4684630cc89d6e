/*
 * Span that applies a given Typeface when text is both measured and drawn, faking bold or italic
 * when the old style had them and the new typeface lacks them.
 */
package org.renverel.cineamo.view.layout

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class CustomTypefaceSpan(family: String, private val newType: Typeface) : TypefaceSpan(family) {
    override fun updateDrawState(ds: TextPaint) {
        applyCustomTypeFace(ds, newType)
    }

    override fun updateMeasureState(ds: TextPaint) {
        applyCustomTypeFace(ds, newType)
    }
    private fun applyCustomTypeFace(
        paint: Paint,
        tf: Typeface
    ) {
        val oldStyle = paint.typeface?.style ?: 0
        // For example, an old BOLD_ITALIC style with a BOLD typeface leaves only ITALIC here,
        // which gives skew but no fake bold.
        val fake = oldStyle and tf.style.inv()
        if (fake and Typeface.BOLD != 0) paint.isFakeBoldText = true
        if (fake and Typeface.ITALIC != 0) paint.textSkewX = -0.25f
        paint.typeface = tf
    }
}
