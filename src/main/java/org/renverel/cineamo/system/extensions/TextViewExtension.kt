/*
 * Groups TextView helpers in a companion object, so callers import them through
 * TextViewExtension.Functions. One trims the line count to the laid-out height and one ties
 * visibility to whether text exists. One tints the compound drawables. The span helpers rebuild
 * the current text as a SpannableString that marks the first match of a substring as clickable or
 * colored. Because they read this.text, the text must be assigned before they are called.
 */
package org.renverel.cineamo.system.extensions

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

class TextViewExtension {
    companion object Functions {
        /**
         * Dynamically set max number of visible lines in TextView that display only completed lines.
         */
        fun TextView.fitLinesToHeight() {
            // Height is unknown until layout, so the work runs in the first global layout callback
            // and unregisters itself at once, running only one time.
            viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val lineHeight = lineHeight
                    val heightLabel = height
                    // Integer division keeps only whole lines: a height of 100 px with lineHeight
                    // 30 gives 3. setLines then fixes the view at exactly that many lines.
                    val maxVisibleLines = heightLabel / lineHeight
                    if (lineCount != maxVisibleLines) {
                        setLines(maxVisibleLines)
                    }
                }
            })
        }

        /**
         * Set text to the TextView and set visibility depending on its contents. or if container is set, it's visibility depending on TextView contents.
         */
        fun TextView.setTextAndVisible(text: String?, container: View? = null) {
            this.text = text
            text.let {
                // Null or empty text means GONE. When a container is given, only the container is
                // toggled and the TextView keeps its own visibility.
                val visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
                if (container == null)
                    this.visibility = visibility
                else
                    container.visibility = visibility
            }
        }

        fun TextView.setDrawableColor(color: Int) {
            compoundDrawablesRelative.forEach { drawable ->
                drawable?.apply {
                    // SRC_IN paints every non-transparent pixel of the start, top, end and bottom
                    // drawables in color; empty slots are null and skipped.
                    colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
                }
            }
        }

        fun TextView.makeTextLink(
            str: String,
            underlined: Boolean = false,
            color: Int? = null,
            typeface: Typeface? = null,
            action: (() -> Unit)? = null,
        ) {
            // Spans already on the text are copied, so repeated calls keep earlier links.
            // textColor is captured now, so a later text color change does not reach the link.
            val spannableString = SpannableString(this.text)
            val textColor = color ?: currentTextColor
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(textView: View) {
                    action?.invoke()
                }

                override fun updateDrawState(drawState: TextPaint) {
                    super.updateDrawState(drawState)
                    drawState.isUnderlineText = underlined // to underline
                    drawState.color = textColor
                    typeface?.let { drawState.typeface = it }
                }
            }
            // Only the first occurrence of str becomes a link. If str is absent, the text is
            // reassigned without a new span but the movement method is still installed.
            val startIndexOfLink = spannableString.indexOf(str)
            if (startIndexOfLink != -1) {
                spannableString.setSpan(
                    clickableSpan, startIndexOfLink, startIndexOfLink + str.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            this.text = spannableString
            this.movementMethod =
                LinkMovementMethod.getInstance() // without LinkMovementMethod, link can not click
            this.highlightColor =
                Color.TRANSPARENT // to prevent text highlight when click
        }

        fun AppCompatTextView.setHighlighted(
            text: String,
            @ColorRes color: Int
        ) {
            val spannableString = SpannableString(this.text).apply {
                context?.let {
                    // color is a resource id resolved through the context. Only the first
                    // occurrence of text is colored, and an absent text adds no span.
                    val actionStart = indexOf(text)
                    if (actionStart != -1) {
                        val actionEnd = actionStart + text.length
                        setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(it, color)),
                            actionStart,
                            actionEnd,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }

            this.text = spannableString
        }
    }
}
