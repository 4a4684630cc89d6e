/*
 * Collects TextInputLayouts by walking the view tree depth first. A TextInputLayout ends the
 * descent, so layouts nested inside another one are not returned.
 */
package org.renverel.cineamo.view.layout

import android.view.View
import android.view.ViewGroup

import com.google.android.material.textfield.TextInputLayout

class LayoutHelper {
    companion object {
        /**
         * Every TextInputLayout under parent, at any depth, in layout order.
         */
        fun findAllByType(parent: View): List<TextInputLayout> {
            if (parent is TextInputLayout) return listOf(parent)
            if (parent !is ViewGroup) return emptyList()
            return (0 until parent.childCount).flatMap { findAllByType(parent.getChildAt(it)) }
        }
    }
}
