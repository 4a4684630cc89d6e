package org.renverel.cineamo.custom.view.BlurLayout

import android.content.Context
import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.util.AttributeSet
import android.widget.FrameLayout

import org.renverel.cineamo.R

/**
 * Shows its content blurred by blurRadius px (12 by default). The blur needs Android 12; on older
 * versions the content is shown sharp.
 */
class BlurLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    init {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.BlurLayout, 0, 0)
        val blurRadius = try {
            typedArray.getFloat(R.styleable.BlurLayout_blurRadius, 12f)
        } finally {
            typedArray.recycle()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && blurRadius > 0f) {
            setRenderEffect(RenderEffect.createBlurEffect(blurRadius, blurRadius, Shader.TileMode.CLAMP))
        }
    }
}
