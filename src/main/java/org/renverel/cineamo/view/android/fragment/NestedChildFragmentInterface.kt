/*
 * Extends FragmentInterface with a mutable parent reference and a getter for the parent id.
 */
package org.renverel.cineamo.view.android.fragment

interface NestedChildFragmentInterface : FragmentInterface {

    var parentFragment: NestedRootFragmentInterface

    fun getParentFragmentId(): String
}
