/*
 * Describes a bottom button: its text, an optional icon, visibility (true unless overridden) and a
 * click handler.
 */
package org.renverel.cineamo.view.android.fragment

import android.graphics.drawable.Drawable

interface BottomButtonInterface {
    fun bottomButtonText(): String
    fun bottomButtonIcon(): Drawable?
    fun bottomButtonVisible() = true
    fun onBottomButtonClick()
}
