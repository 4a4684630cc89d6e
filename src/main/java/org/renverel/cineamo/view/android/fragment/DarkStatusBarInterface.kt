/*
 * Marker interface with no members; implementing it only tags the type.
 */
package org.renverel.cineamo.view.android.fragment

interface DarkStatusBarInterface
