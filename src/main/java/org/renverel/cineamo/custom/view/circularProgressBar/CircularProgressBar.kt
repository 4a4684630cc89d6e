package org.renverel.cineamo.custom.view.circularProgressBar

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator

import org.renverel.cineamo.R

/**
 * A custom view that shows a circular progress bar.
 *
 * @param context The context to be passed to the parent constructor.
 * @param attrs The [AttributeSet] to be passed to the parent constructor.
 */
class CircularProgressBar constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /**
     * The [Paint] used to draw the background of the progress bar.
     */
    private var backgroundPaint: Paint? = null

    /**
     * The [Paint] used to draw the foreground of the progress bar.
     */
    private var foregroundPaint: Paint? = null
    private var mMin = 0
    private var mMax = 100
    private var mProgress = 0f
    private var mStrokeWidth = 4f
    /**
     * An angle of -90 degrees starts the arc at 12 o'clock, and it grows clockwise.
     */
    private val startAngle = -90

    /**
     * The color of the foreground of the progress bar.
     */
    private var mColor = Color.DKGRAY

    /**
     * The color of the background of the progress bar.
     */
    private var mTrackColor = Color.LTGRAY

    /**
     * The [RectF] used to draw the progress bar.
     */
    private var rectF: RectF? = null

    /**
     * The thickness of the progress bar.
     */
    var strokeWidth: Float
        get() = mStrokeWidth
        set(width) {
            mStrokeWidth = width
            // The paints are created in commonInit, which runs during construction, so they are
            // non-null by the time this setter is used.
            backgroundPaint!!.strokeWidth = width
            foregroundPaint!!.strokeWidth = width
            invalidate()
            // A layout pass is requested because onMeasure insets rectF by half the stroke width.
            requestLayout()
        }

    /**
     * The progress value.
     */
    var progress: Float
        get() = mProgress
        set(value) {
            mProgress = value
            // Only a redraw is needed, because the size does not depend on progress.
            invalidate()
        }

    /**
     * The start progress point.
     */
    var min: Int
        get() = mMin
        set(i) {
            mMin = i
            invalidate()
        }

    /**
     * The end point of the progress bar.
     */
    var max: Int
        get() = mMax
        set(i) {
            mMax = i
            invalidate()
        }

    /**
     * The color of the progress bar.
     */
    var color: Int
        get() = mColor
        set(color) {
            mColor = color
            foregroundPaint!!.color = mColor
            invalidate()
            requestLayout()
        }

    /**
     * The color of the progress bar background.
     */
    fun setTrackColor(color: Int) {
        mTrackColor = color
        backgroundPaint!!.color = mTrackColor
        invalidate()
        requestLayout()
    }

    /**
     * The common initialization method.
     *
     * @param context The context used to read the attributes.
     * @param attrs The [AttributeSet] to read the attributes from.
     */
    private fun commonInit(context: Context, attrs: AttributeSet?) {
        rectF = RectF()

        // A missing attribute keeps the default already held by its field.
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.CircularProgressBar, 0, 0)
        try {
            mStrokeWidth = a.getDimension(R.styleable.CircularProgressBar_progressBarThickness, mStrokeWidth)
            mProgress = a.getFloat(R.styleable.CircularProgressBar_progress, mProgress)
            mColor = a.getInt(R.styleable.CircularProgressBar_progressbarColor, mColor)
            mTrackColor = a.getInt(R.styleable.CircularProgressBar_trackColor, mTrackColor)
            mMin = a.getInt(R.styleable.CircularProgressBar_min, mMin)
            mMax = a.getInt(R.styleable.CircularProgressBar_max, mMax)
        } finally {
            a.recycle()
        }
        backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = mTrackColor
            style = Paint.Style.STROKE
            strokeWidth = mStrokeWidth
        }
        foregroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = mColor
            style = Paint.Style.STROKE
            strokeWidth = mStrokeWidth
        }
    }

    /**
     * Draws the progress bar.
     *
     * @param canvas The canvas to draw on.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawOval(rectF!!, backgroundPaint!!)
        // The sweep angle is the progress share of the range from mMin to mMax. For example,
        // progress 25 with min 0 and max 100 gives 90 degrees, a quarter circle.
        val angle = 360 * (mProgress - mMin) / (mMax - mMin)
        canvas.drawArc(rectF!!, startAngle.toFloat(), angle, false, foregroundPaint!!)
    }

    /**
     * Measures the view and its content to determine the measured width and the measured height.
     * It's mandatory to square the view.
     *
     * @param widthMeasureSpec The width measure spec.
     * @param heightMeasureSpec The height measure spec.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        val width = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        // The view is made square using the smaller of the two measured sides.
        val min = Math.min(width, height)
        setMeasuredDimension(min, min)
        // The rect is inset by half the stroke so the stroke stays inside the bounds. For example,
        // 200px with stroke 4 gives a rect from 2 to 198.
        rectF!!.set(0 + mStrokeWidth / 2, 0 + mStrokeWidth / 2, min - mStrokeWidth / 2, min - mStrokeWidth / 2)
    }

    /**
     * Lightens a color by a given factor.
     *
     * @param color The color to lighten.
     * @param factor The factor to lighten the color by.
     * @return The lightened color.
     */
    fun lightenColor(color: Int, factor: Float): Int {
        val r = (Color.red(color) * factor).toInt()
        val g = (Color.green(color) * factor).toInt()
        val b = (Color.blue(color) * factor).toInt()
        // Only the upper bound is clamped. For example, red 200 with factor 1.5 gives 300, which
        // becomes 255. A factor below 1 darkens the color, and alpha is kept.
        val fr = r.coerceAtMost(255)
        val fg = g.coerceAtMost(255)
        val fb = b.coerceAtMost(255)
        return Color.argb(Color.alpha(color), fr, fg, fb)
    }

    /**
     * Sets the progress with a time lapse animation.
     *
     * @param progress The progress to set.
     */
    fun setProgressWithAnimation(progress: Float) {
        // "progress" resolves to the setProgress(Float) setter generated for the progress
        // property. With a single value, the animation starts from the current progress.
        val animator = ObjectAnimator.ofFloat(this, "progress", progress)
        animator.duration = 1500
        animator.interpolator = DecelerateInterpolator()
        animator.start()
    }

    /**
     * Initializes the progress bar.
     */
    init {
        // This init block comes after all property initializers, so commonInit sees their defaults
        // as fallbacks before it creates the paints.
        commonInit(context, attrs)
    }
}
