/*
 * Shows a short uppercase monogram in a text view. Every change to initials or text re-runs
 * updateView, which shows explicit initials as given or else derives up to two letters from the
 * text.
 */
package org.renverel.cineamo.custom.view.initialsView

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

class InitialsView(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    private var mInitials: String? = null
    private var mText: String? = null
    private var mHideIfEmpty: Boolean = false
        set(value) {
            field = value
            updateView()
        }

    var initials: String?
        get() = mInitials
        set(value) {
            mInitials = value
            updateView()
        }

    var text: String?
        get() = mText
        set(value) {
            mText = value
            updateView()
        }

    init {
        updateView()
    }

    private fun updateView() {
        // The elvis branch runs only when initials is null, so even empty initials win over text,
        // and they are shown without uppercasing.
        initials?.let {
            super.setText(it)
        } ?: text?.let { mText ->
            val initialsArray = arrayListOf<String>()

            // initialsArray is always empty here, so only the length decides: three or more chars
            // take word initials, while shorter text uses every char, "ab" giving "AB".
            if (initialsArray.size <= 0 && mText.length > 2) {

                // Fall back to hyphen-separated parts when there is no space
                var words = mText.split(" ")
                // Example: "mary-jane" has no space, so the hyphen split yields "MJ"; "Bob" stays
                // one word and yields "B".
                if (words.size <= 1) {
                    words = mText.split("-")
                }

                if (words.size >= 1) {
                    // An empty first word, as from a leading space, adds nothing and also skips
                    // the second word.
                    words[0].getOrNull(0)?.let { initialLetter ->
                        initialsArray.add(initialLetter.toString())
                        if (words.size >= 2) {
                            words[1].getOrNull(0)?.let { initialLetter2 ->
                                initialsArray.add(initialLetter2.toString())
                            }
                        }
                    }
                }
            } else if (mText.length > 0) {
                mText.forEach { initialLetter ->
                    initialsArray.add(initialLetter.toString())
                }
            }
            // Empty text leads to an empty string unless hiding is enabled.
            if (initialsArray.size <= 0 && mHideIfEmpty == true) {
                this.visibility = View.GONE
            } else {
                super.setText(initialsArray.joinToString(separator = "").uppercase())
            }
        }
    }
}
