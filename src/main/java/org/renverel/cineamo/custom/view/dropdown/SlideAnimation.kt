/*
 * An Animation that moves a view's layout height linearly from mFromHeight to mToHeight. At
 * interpolated time t the height is from + (to - from) * t, truncated toward zero: from 0 to 200
 * at t = 0.5 gives 100. Nothing is changed once the view's measured height already equals the
 * target.
 */
package org.renverel.cineamo.custom.view.dropdown

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

class SlideAnimation (
    var mView: View,
    var mFromHeight: Int,
    var mToHeight: Int
) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        if (mView.height != mToHeight)
        {
            val height: Int = (mFromHeight + (mToHeight - mFromHeight) * interpolatedTime).toInt()
            mView.layoutParams.height = height
            mView.requestLayout()
        }
    }

    override fun initialize(width: Int, height: Int, parentWidth: Int, parentHeight: Int) {
        super.initialize(width, height, parentWidth, parentHeight)
    }

    /**
     * Returning true tells the animation framework that the view's bounds change while the
     * animation runs.
     */
    override fun willChangeBounds(): Boolean {
        return true
    }
}
