/*
 * Requires implementers to handle a click on the floating action button.
 */
package org.renverel.cineamo.view.android.fragment

interface FabButtonInterface {
    fun onFabButtonClick()
}
