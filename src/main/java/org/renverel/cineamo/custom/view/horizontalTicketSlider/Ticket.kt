/*
 * Draws a ticket-shaped background in its own hardware layer. Each constructor builds the fill
 * paint before commonInit reads the styled background color, because assigning that color goes
 * through a setter that updates the paint. onDraw fills a rectangle rounded on the left side. It
 * then erases a column of half-circles centred on the right edge by drawing them with a CLEAR
 * transfer mode.
 */
package org.renverel.cineamo.custom.view.horizontalTicketSlider

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import org.renverel.cineamo.R
import org.renverel.cineamo.util.date._dpToPx

/**
 * Ticket-shaped background with rounded left corners and notches cut out along the right edge.
 */
class Ticket : View {
    private var typedArray: TypedArray? = null

    private val ticketPath = Path()
    private val rect = RectF()
    private val notchPaint = Paint()

    private val xFerMode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

    private var backgroundColorInternal: Int = ContextCompat.getColor(context, R.color.colorWhite10)
        set(value) {
            field = value
            backgroundPaint.color = field
        }

    /**
     * This property has no initializer, so each constructor must assign it before commonInit;
     * otherwise the color setter would touch a paint that does not exist yet.
     */
    private var backgroundPaint: Paint

    constructor(context: Context): super(context, null) {
        backgroundPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = backgroundColorInternal
        }

        commonInit(context, R.styleable.Ticket, null)
    }

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        backgroundPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = backgroundColorInternal
        }

        commonInit(context, R.styleable.Ticket, attrs)
    }

    constructor(context: Context, attrs: IntArray, set: AttributeSet? = null) : super(context, set) {
        backgroundPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = backgroundColorInternal
        }

        commonInit(context, attrs, set)
    }

    private fun commonInit(context: Context, attrs: IntArray, set: AttributeSet?) {
        // The XML color falls back to the current default when the attribute is absent. The array
        // is recycled right after, so the typedArray field must not be read again.
        typedArray = context.theme.obtainStyledAttributes(set, attrs, 0, 0)
        backgroundColorInternal = typedArray?.run {
            getColor(R.styleable.Ticket_ticket_backgroundColor, backgroundColorInternal)
        } ?: backgroundColorInternal
        typedArray?.recycle()

        setWillNotDraw(false)
        // The hardware layer makes the CLEAR-mode notches erase only this view's own layer, and
        // setWillNotDraw(false) lets onDraw run.
        setLayerType(LAYER_TYPE_HARDWARE, null)
    }

    /**
     * Stores the color in the fill paint rather than as the View background, then redraws.
     */
    override fun setBackgroundColor(color: Int) {
        backgroundColorInternal = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cornerRadius = 5.0F
        val xPadding = 0.0F
        val yPadding = 0.0F

        val width = width.toFloat()
        val height = height.toFloat()
        val corners = _dpToPx(cornerRadius).toFloat()

        rect.set(xPadding, yPadding, width, height)
        ticketPath.reset()
        // Radii go in x,y pairs for the top-left, top-right, bottom-right and bottom-left corners,
        // so only the left corners get the 5dp rounding.
        ticketPath.addRoundRect(
            rect,
            floatArrayOf(
                corners,
                corners,
                0f,
                0f,
                0f,
                0f,
                corners,
                corners
            ), Path.Direction.CW
        )

        canvas.drawPath(ticketPath, backgroundPaint)

        val notchRadius = _dpToPx(10F)
        var notchesGap = _dpToPx(2.5F)
        // The count is fixed from the starting gap, and the loop below only widens the gap. With a
        // height of 200px, notchRadius 30px and a gap of 7px, the count is 5 and paddingTop starts
        // at 11; the gap grows to 9 and paddingTop settles at 7.
        val notchesCount = (height / (notchRadius + notchesGap)).toInt()

        var paddingTop = 0.0F

        // Widen the gap until the notches fill the height evenly; only possible with more than one notch.
        do {
            paddingTop = (height - ((notchRadius * notchesCount) + (notchesGap * (notchesCount - 1)))) / 2
            val isNegativePadding = notchesCount > 1 && paddingTop > notchesGap
            if (isNegativePadding) {
                notchesGap++
            }
        } while (isNegativePadding)

        notchPaint.reset()
        notchPaint.color = Color.TRANSPARENT
        notchPaint.xfermode = xFerMode

        repeat(notchesCount) {
            // notchRadius acts as a diameter: each circle has radius notchRadius/2 and is centred
            // on the right edge, so half of it falls outside the view. In the example above the
            // centres fall at 22, 61, 100, 139 and 178.
            canvas.drawCircle(width, (notchesGap * it) + (notchRadius * it) + paddingTop + (notchRadius / 2), (notchRadius / 2).toFloat(), notchPaint)
        }
    }
}
