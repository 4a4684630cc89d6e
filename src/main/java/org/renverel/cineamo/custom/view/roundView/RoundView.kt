/*
 * Reads a corner radius from the RoundView style attributes and clips every child's drawing to a
 * rounded rectangle covering the whole view.
 */
package org.renverel.cineamo.custom.view.roundView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import org.renverel.cineamo.R

class RoundView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs)  {

    var radius: Float = 0f

    init {
        val array =
            context.theme.obtainStyledAttributes(
                attrs, R.styleable.RoundView, 0, 0
            )
        try {
            radius = array.getDimension(R.styleable.RoundView_radius, 0F)
        } finally {
            array.recycle()
        }
        // With its own drawing turned off, the view shows only its children, so dispatchDraw is
        // where the clip is applied.
        setWillNotDraw(true)
        setupView()
    }

    override fun dispatchDraw(canvas: Canvas) {
        val saveState = canvas.save()
        val path = Path()
        val rec = RectF(0F, 0F, canvas.width.toFloat(), canvas.height.toFloat())
        // A radius outside the range (0, side) falls back to half that side. With width 200,
        // height 100 and radius 0, the corners become 100 by 50, which is an ellipse; radius 30
        // gives 30 by 30.
        path.addRoundRect(
            rec,
            if (radius > 0F && radius < canvas.width) radius else canvas.width.toFloat() / 2,
            if (radius > 0F && radius < canvas.height) radius else canvas.height.toFloat() / 2,
            Path.Direction.CW
        )
        canvas.clipPath(path)
        clipChildren = true
        super.dispatchDraw(canvas)
        canvas.restoreToCount(saveState)
    }

    private fun setupView() {

    }
}
