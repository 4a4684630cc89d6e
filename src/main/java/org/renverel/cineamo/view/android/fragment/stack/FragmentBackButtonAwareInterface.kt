/*
 * Single-method contract in which handleBackPressed reports a Boolean to its caller.
 */
package org.renverel.cineamo.view.android.fragment.stack

interface FragmentBackButtonAwareInterface {
    fun handleBackPressed(): Boolean
}
