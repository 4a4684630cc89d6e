/*
 * Empty marker interface: it declares no members and adds no behaviour.
 */
package org.renverel.cineamo.view.android.fragment.layout

interface ExpandableLayoutInterface
