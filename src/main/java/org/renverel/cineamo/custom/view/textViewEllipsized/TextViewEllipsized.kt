/*
 * A Material text view that calls the fitLinesToHeight extension on itself once, during
 * construction, and adds nothing else.
 */
package org.renverel.cineamo.custom.view.textViewEllipsized

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textview.MaterialTextView
import org.renverel.cineamo.system.extensions.TextViewExtension.Functions.fitLinesToHeight

class TextViewEllipsized(context: Context, attrs: AttributeSet?) :
    MaterialTextView(context, attrs) {

    init {
        fitLinesToHeight()
    }
}
