/*
 * Contract for supplying a menu resource id and handling item clicks; its default setup turns the
 * options menu on only when the implementer is a Fragment.
 */
package org.renverel.cineamo.view.android.fragment.menu

import android.view.MenuItem
import androidx.fragment.app.Fragment

interface OptionsMenuInterface {
    fun getMenuResourceId(): Int
    fun setupOptionsMenu() {
        if (this is Fragment) {
            setHasOptionsMenu(true)
        } else {
            throw RuntimeException("${this::class} child of fragment")
        }
    }

    fun onOptionsItemSelected(item: MenuItem): Boolean
}
