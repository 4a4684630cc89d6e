/*
 * Styles marked words inside display text and joins optional values with bullet separators.
 * findKeywords finds each word that starts with a marker, and setSpanFromKeywords consumes that
 * list in order: it gives the whole text a default color and typeface, then restyles each found
 * word and strips its leading marker. A Context is needed only for styling; without one the text
 * comes back with no spans.
 */
package org.renverel.cineamo.view.android.helper

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import java.util.regex.Pattern
import org.renverel.cineamo.view.layout.CustomTypefaceSpan

class StringHelper(
        val context: Context?
) {

    /**
     * The prefix goes into the regex as written, not quoted, and each match runs up to the next
     * whitespace; for example "see i#Dune now" with "i#" yields ["i#Dune"].
     */
    fun findKeywords(string: String, prefix: String = PREFIX): ArrayList<String> {
        val pattern = Pattern.compile("${prefix}[\\S]+")
        val list = ArrayList<String>()
        val m = pattern.matcher(string)
        while (m.find()) {
            list.add(m.group())
        }
        return list
    }

    fun setSpanFromKeywords(text: String, searchKeywords: ArrayList<String>, defaultTextFormat: TextFormat, textFormat: TextFormat): SpannableStringBuilder {
        val span = SpannableStringBuilder(text)
        var lastPosition = 0

        if (context == null) return span

        val defaultforegroundColorSpan = ForegroundColorSpan(ContextCompat.getColor(context, defaultTextFormat.textColor))
        span.setSpan(defaultforegroundColorSpan, 0, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val defaultFont = ResourcesCompat.getFont(context, defaultTextFormat.fontFamily) ?: Typeface.DEFAULT
        val defaultCustomTypefaceSpan = CustomTypefaceSpan("sans-serif", defaultFont)
        span.setSpan(defaultCustomTypefaceSpan, 0, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Keywords must arrive in text order, because each search resumes where the previous
        // keyword ended and matches case-insensitively.
        for (word in searchKeywords) {
            val start = span.indexOf(word, lastPosition, true)
            val end = start + word.length
            val font = ResourcesCompat.getFont(context, textFormat.fontFamily) ?: Typeface.DEFAULT

            val customTypefaceSpan = CustomTypefaceSpan("sans-serif", font)
            span.setSpan(customTypefaceSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            val foregroundColorSpan = ForegroundColorSpan(ContextCompat.getColor(context, textFormat.textColor))
            span.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // Always deletes PREFIX.length (2) characters, whatever marker was searched; for "a
            // i#Dune b", start 2 and end 8 give "a Dune b", styled range 2 to 6, and lastPosition
            // 6.
            span.replace(start, start + PREFIX.length, "")
            lastPosition = end - PREFIX.length
        }
        return span
    }

    /**
     * Skips null values; for example ("Drama", null, "2h") gives "Drama • 2h". Returns null when
     * every value is null, but empty strings are still appended with separators.
     */
    fun dotSeparatedText(vararg params: String?): String? {
        val sb = StringBuilder()
        for ((index, param) in params.withIndex()) {
            if (param != null) {
                sb.append(param)

                // Add a dot separator if a non-null element follows
                if (params.drop(index + 1).any { it != null })
                    sb.append(" \u2022 ")
            }
        }

        return if (sb.isEmpty()) null else sb.toString()
    }

    companion object {
        private const val PREFIX = "i#"
    }
}
