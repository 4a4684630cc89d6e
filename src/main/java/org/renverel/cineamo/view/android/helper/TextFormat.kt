/*
 * Pairs a font resource id with a color resource id for span styling, defaulting to medium
 * Montserrat in white.
 */
package org.renverel.cineamo.view.android.helper

import org.renverel.cineamo.R

class TextFormat(
        val fontFamily: Int = R.font.montserrat_medium,
        val textColor: Int = R.color.colorWhite
)
