/*
 * One segment for DotSeparatedLabel: its text, plus an optional color int that is applied as a
 * foreground span.
 */
package org.renverel.cineamo.custom.view.dotSeparatedLabel

class DotSeparatedLabelPart(
    val text: String? = null,
    val textColor: Int? = null,
    val icon: Int? = null,
)
