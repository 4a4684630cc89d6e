/*
 * Shows a list of strings joined by a separator, skipping null and empty entries. The styledParts
 * path also colors each part with a ForegroundColorSpan. Changing the separator rebuilds the text
 * from whichever list is non-empty. setParts and setStyledParts are plain setters, and the JvmName
 * annotations keep the property setters from clashing with them on the JVM.
 */
package org.renverel.cineamo.custom.view.dotSeparatedLabel

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class DotSeparatedLabel(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs)
{
    var separator = " • "
        set(value) {
            field = value
            when {
                // Assigning a list to itself re-runs its setter, which rebuilds the text with the
                // new separator. If both lists are non-empty, only parts is rebuilt.
                parts.isNotEmpty() -> parts = parts
                styledParts.isNotEmpty() -> styledParts = styledParts
            }
        }

    var parts: List<String?> = listOf()
        @JvmName("assignParts")
        set(value) {
            field = value
            // For example, listOf("A", null, "", "B") becomes "A • B".
            text = value.filter { !it.isNullOrEmpty() }.joinToString(separator = separator)
        }

    var styledParts: List<DotSeparatedLabelPart> = listOf()
        @JvmName("assignStyledParts")
        set(value) {
            field = value
            val filteredParts = value.filterNotNull().filter { !it.text.isNullOrEmpty() }
            val string = filteredParts.map { it.text }.joinToString(separator = separator).let {
                val spannableString = SpannableString(it)

                // Tracks where the next non-empty part starts in the joined text. Skipped parts do
                // not advance it, so it stays in step with the filtered join. Each span begins one
                // separator length early, so a part's color also covers the separator before it;
                // the first span is clamped to 0. With red "AB" and red "CD" the text is "AB •
                // CD", and the spans cover 0..2 and 2..7.
                var accumulatedLength = 0
                value.forEach { part ->
                    if (part != null)
                    {
                        part.text?.let { text ->
                            if (text.isNotEmpty())
                            {
                                val length = text.length

                                val color = part.textColor
                                if (color != null)
                                {
                                    spannableString.setSpan(
                                        ForegroundColorSpan(color),
                                        (accumulatedLength - separator.length).coerceAtLeast(0),
                                        accumulatedLength + length,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                }

                                accumulatedLength += length + separator.length
                            }
                        }
                    }
                }

                spannableString
            }

            text = string
        }

    fun setParts(parts: List<String?>) {
        this.parts = parts
    }

    fun setStyledParts(styledParts: List<DotSeparatedLabelPart>) {
        this.styledParts = styledParts
    }
}
