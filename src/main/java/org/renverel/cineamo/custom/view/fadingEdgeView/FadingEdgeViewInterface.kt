/*
 * Contract shared by the fading-edge views: a nullable factor for each edge, where null means
 * unscaled.
 */
package org.renverel.cineamo.custom.view.fadingEdgeView

interface FadingEdgeViewInterface {
    // Gets and Sets
    var topFadingStrength: Float?
    var bottomFadingStrength: Float?
    var leftFadingStrength: Float?
    var rightFadingStrength: Float?

    // Convenient functions
    fun disableTopFade() {
        // Zero makes the implementing views multiply this edge's strength to 0, so no fade is
        // drawn.
        topFadingStrength = 0F
    }

    fun disableBottomFade() {
        bottomFadingStrength = 0F
    }

    fun disableLeftFade() {
        leftFadingStrength = 0F
    }

    fun disableRightFade() {
        rightFadingStrength = 0F
    }
}
