/*
 * Renders text containing "i#" or "c#" markers as styled words, using StringHelper for the parsing
 * and span work. Every assignment goes through the overridden setText, which restyles marked text
 * before handing it to the base view. init repeats this processing on construction and after each
 * postInvalidate. Text without markers is shown as plain text.
 */
package org.renverel.cineamo.view.android.helper

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.io.Serializable
import org.renverel.cineamo.R

class TextViewFormatted : AppCompatTextView, Serializable {

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context) : super(context) {
        init(null)
    }

    /**
     * Does its work only when some known marker is absent from the current text, and the break
     * limits it to one pass. Each matching marker is formatted from the current raw text, and the
     * final setText goes back through the override.
     */
    private fun init(attrs: AttributeSet?) {
        for (key in AVAILABLE_PREFIXES.keys) {
            if (!text.contains(key)) {
                var editable: CharSequence = text

                for (entry in AVAILABLE_PREFIXES) {
                    if (editable.contains(entry.key)) {
                        val stringHelper = StringHelper(context)
                        editable = stringHelper.setSpanFromKeywords(text.toString(), stringHelper.findKeywords(text.toString(), entry.key), TextFormat(R.font.montserrat_bold, R.color.colorWhite), entry.value)
                    }
                }

                setText(editable)
                break
            }
        }
    }

    /**
     * Text containing any known marker is processed once for each marker, in map order ("i#" then
     * "c#"), and each pass works on the previous pass's output. Unmarked parts use bold white.
     */
    override fun setText(text: CharSequence?, type: BufferType?) {
        var isFormatted = false
        for (prefix in AVAILABLE_PREFIXES.keys) {
            if ((text?.contains(prefix) == true)) {
                isFormatted = true
            }
        }

        if (!isFormatted) super.setText(text, type)
        else {
            var editable: CharSequence = text ?: ""

            for (entry in AVAILABLE_PREFIXES) {
                if (editable.contains(entry.key)) {
                    val stringHelper = StringHelper(context)
                    editable = stringHelper.setSpanFromKeywords(editable.toString(), stringHelper.findKeywords(editable.toString(), entry.key), TextFormat(R.font.montserrat_bold, R.color.colorWhite), entry.value)
                }
            }

            super.setText(editable, type)
        }

    }

    /**
     * Re-runs marker processing each time a redraw is posted.
     */
    override fun postInvalidate() {
        super.postInvalidate()
        init(null)
    }

    companion object {
        /**
         * Maps each marker to the format for its words: "i#" to italic white, "c#" to bold cyan.
         */
        val AVAILABLE_PREFIXES = mapOf(
                "i#" to TextFormat(R.font.montserrat_italic),
                "c#" to TextFormat(R.font.montserrat_bold, R.color.colorCyan)
        )
    }
}
