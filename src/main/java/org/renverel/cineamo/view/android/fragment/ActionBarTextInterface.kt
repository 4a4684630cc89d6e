/*
 * Requires implementers to supply the action bar text as a non-null String.
 */
package org.renverel.cineamo.view.android.fragment

interface ActionBarTextInterface {
    fun getActionBarText(): String
}
