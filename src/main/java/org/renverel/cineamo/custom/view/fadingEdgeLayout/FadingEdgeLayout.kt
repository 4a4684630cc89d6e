/*
 * Fades the layout's children towards the chosen edges. The children are drawn into an offscreen
 * layer, and that layer is then masked. The edge flags and fade lengths are read once in init;
 * setFadeEdges can later change which edges fade, but the lengths stay fixed. Each fade is a
 * linear gradient painted with DST_IN, which keeps the content only as far as the gradient is
 * opaque. As a result, alpha runs from zero at the edge up to full at the inner end of the fade.
 */
package org.renverel.cineamo.custom.view.fadingEdgeLayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.FrameLayout

import org.renverel.cineamo.R
import org.renverel.cineamo.util.date._dpToPx

/**
 * Fades its content out towards the chosen edges. Edges come from the fel_edge flags (top 1,
 * bottom 2, left 4, right 8) or setFadeEdges; each fade is fel_size_* long, 80dp by default.
 */
class FadingEdgeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * These flags are independent, so any mix of edges can fade; they are set from fel_edge in
     * init and afterwards only by setFadeEdges.
     */
    private var fadeTop = false
    private var fadeLeft = false
    private var fadeBottom = false
    private var fadeRight = false

    private var sizeTop: Int
    private var sizeLeft: Int
    private var sizeBottom: Int
    private var sizeRight: Int

    /**
     * DST_IN scales the pixels already in the layer by the paint's alpha and ignores its colour.
     * Opaque black therefore keeps the content, and transparent erases it.
     */
    private val fadePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }

    init {
        val defaultSize = _dpToPx(80f)
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.FadingEdgeLayout, 0, 0)
        try {
            // fel_edge is a bit mask: 5 (1 + 4) fades the top and left edges. A missing attribute
            // gives 0, which means no edges fade.
            val edges = typedArray.getInt(R.styleable.FadingEdgeLayout_fel_edge, 0)
            fadeTop = edges and FADE_TOP != 0
            fadeBottom = edges and FADE_BOTTOM != 0
            fadeLeft = edges and FADE_LEFT != 0
            fadeRight = edges and FADE_RIGHT != 0
            sizeTop = typedArray.getDimensionPixelSize(R.styleable.FadingEdgeLayout_fel_size_top, defaultSize)
            sizeLeft = typedArray.getDimensionPixelSize(R.styleable.FadingEdgeLayout_fel_size_left, defaultSize)
            sizeBottom = typedArray.getDimensionPixelSize(R.styleable.FadingEdgeLayout_fel_size_bottom, defaultSize)
            sizeRight = typedArray.getDimensionPixelSize(R.styleable.FadingEdgeLayout_fel_size_right, defaultSize)
        } finally {
            typedArray.recycle()
        }
    }

    fun setFadeEdges(fadeTop: Boolean, fadeLeft: Boolean, fadeBottom: Boolean, fadeRight: Boolean) {
        this.fadeTop = fadeTop
        this.fadeLeft = fadeLeft
        this.fadeBottom = fadeBottom
        this.fadeRight = fadeRight
        // A redraw is needed for the new edges to show; the fade lengths are not touched here.
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // With no edges set, drawing goes straight through and the cost of the offscreen layer is
        // avoided.
        if (!fadeTop && !fadeLeft && !fadeBottom && !fadeRight) {
            super.dispatchDraw(canvas)
            return
        }
        val w = width.toFloat()
        val h = height.toFloat()
        // The content is drawn into a layer, then its alpha is cut by the gradients.
        val count = canvas.saveLayer(0f, 0f, w, h, null)
        super.dispatchDraw(canvas)
        // The top strip is full width and sizeTop tall, running from transparent at y=0 to opaque
        // at y=sizeTop. Where two fades overlap in a corner, their masks multiply the alpha again.
        if (fadeTop) drawFade(canvas, 0f, 0f, 0f, sizeTop.toFloat(), 0f, 0f, w, sizeTop.toFloat())
        // The bottom fade runs upward. With h=1000 and sizeBottom=240, the strip covers y 760 to
        // 1000 and is transparent at 1000.
        if (fadeBottom) drawFade(canvas, 0f, h, 0f, h - sizeBottom, 0f, h - sizeBottom, w, h)
        if (fadeLeft) drawFade(canvas, 0f, 0f, sizeLeft.toFloat(), 0f, 0f, 0f, sizeLeft.toFloat(), h)
        if (fadeRight) drawFade(canvas, w, 0f, w - sizeRight, 0f, w - sizeRight, 0f, w, h)
        // Restoring composites the masked layer back onto the canvas; every fade must be drawn
        // before this call.
        canvas.restoreToCount(count)
    }

    /**
     * Gradient from transparent at (x0, y0) to opaque at (x1, y1), drawn over the given rect.
     */
    private fun drawFade(
        canvas: Canvas,
        x0: Float, y0: Float, x1: Float, y1: Float,
        left: Float, top: Float, right: Float, bottom: Float
    ) {
        // A new gradient is made on every draw, because the fade ends depend on the current width
        // and height.
        fadePaint.shader = LinearGradient(x0, y0, x1, y1, Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP)
        canvas.drawRect(left, top, right, bottom, fadePaint)
    }

    companion object {
        private const val FADE_TOP = 1
        private const val FADE_BOTTOM = 2
        private const val FADE_LEFT = 4
        private const val FADE_RIGHT = 8
    }
}
