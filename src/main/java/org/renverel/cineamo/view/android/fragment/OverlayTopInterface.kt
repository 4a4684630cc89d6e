/*
 * Declares an empty marker interface with no members to implement.
 */
package org.renverel.cineamo.view.android.fragment

interface OverlayTopInterface
