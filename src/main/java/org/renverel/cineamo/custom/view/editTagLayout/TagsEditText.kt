/*
 * An edit text that draws the given tags as chips by means of a replacement span. The constructor
 * reads the chip background, the chip text colour and the editable flag from the view's
 * attributes. setTags then rebuilds the whole text and wraps each tag in a TagSpan, which measures
 * and paints its own chip. TagSpan is an inner class so that it can read the view's drawable and
 * colour when it draws.
 */
package org.renverel.cineamo.custom.view.editTagLayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ReplacementSpan
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

import org.renverel.cineamo.R

/**
 * Edit text that shows tags as chips: each tag is drawn on the tagsBackground drawable in
 * tagsTextColor. With tagsEditable false it only displays them.
 */
class TagsEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    companion object {
        /**
         * Put before a tag's text, as in "#movie".
         */
        const val PREFIX = "#"
    }

    private val tagBackground: Drawable?
    private val tagTextColor: Int

    init {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.TagsEditText, 0, 0)
        try {
            tagBackground = typedArray.getDrawable(R.styleable.TagsEditText_tagsBackground)
            // If tagsTextColor is not set, chips use the view's current text colour.
            tagTextColor = typedArray.getColor(R.styleable.TagsEditText_tagsTextColor, currentTextColor)
            // In non-editable mode the view loses focus, cursor and key input, so the user cannot
            // type into it.
            if (!typedArray.getBoolean(R.styleable.TagsEditText_tagsEditable, true)) {
                isFocusable = false
                isCursorVisible = false
                keyListener = null
            }
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * Replaces the text with the given tags, one chip each, separated by spaces.
     */
    fun setTags(tags: Array<String>) {
        val text = SpannableStringBuilder()
        tags.forEach { tag ->
            if (text.isNotEmpty()) text.append(" ")
            val start = text.length
            text.append(tag)
            // EXCLUSIVE_EXCLUSIVE keeps a span from spreading onto text that is typed directly
            // before or after its chip.
            text.setSpan(TagSpan(), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        setText(text)
    }

    private inner class TagSpan : ReplacementSpan() {
        /**
         * The padding on each side is half the text size; for example, 20px text gives 10px on
         * either side.
         */
        private fun padding(paint: Paint) = paint.textSize / 2

        override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
            // Filling fm with the paint's own metrics keeps the line height the same as it would
            // be for plain text.
            fm?.let { paint.getFontMetricsInt(it) }
            // The chip width is the text width plus both paddings, truncated to an int. For
            // example, 100.6px of text at 20px size gives 100.6 + 20 = 120.6, which becomes 120.
            return (paint.measureText(text, start, end) + 2 * padding(paint)).toInt()
        }

        override fun draw(
            canvas: Canvas, text: CharSequence?, start: Int, end: Int,
            x: Float, top: Int, y: Int, bottom: Int, paint: Paint
        ) {
            val width = paint.measureText(text, start, end) + 2 * padding(paint)
            tagBackground?.let {
                // The background covers the full line height, from top to bottom, and has the same
                // width that getSize reported.
                it.setBounds(x.toInt(), top, (x + width).toInt(), bottom)
                it.draw(canvas)
            }
            // The paint is shared with the surrounding text, so its colour is restored after the
            // chip is drawn.
            val textColor = paint.color
            paint.color = tagTextColor
            canvas.drawText(text ?: "", start, end, x + padding(paint), y.toFloat(), paint)
            paint.color = textColor
        }
    }
}
