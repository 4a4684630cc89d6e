/*
 * Exposes an optional CustomNavigationBar view; implementers may return null when they have none.
 */
package org.renverel.cineamo.view.android.fragment

import org.renverel.cineamo.custom.view.customNavigationBar.CustomNavigationBar

interface CustomNavigationBarInterface {

    fun getCustomNavigationBarView(): CustomNavigationBar?
}
