/*
 * Switches a FAB on or off app-wide by tagging it for FloatingActionButtonBehavior, which skips
 * scroll handling and delayed re-shows while it is tagged hidden.
 */
@file:JvmName("FloatingActionButtonKt")

package org.renverel.cineamo.view.android.button

import com.google.android.material.floatingactionbutton.FloatingActionButton

fun FloatingActionButton.handleGlobalFabBehaviour(isEnabled: Boolean) {
    if (!isEnabled) {
        this.tag = FloatingActionButtonBehavior.TAG_HIDDEN
        this.hide()
    } else {
        this.tag = FloatingActionButtonBehavior.TAG_SHOW
        this.show()
        this.computeScroll()
    }
}
