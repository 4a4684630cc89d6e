/*
 * Shows a drawable resource in an ImageView through Glide, cropped or fitted according to the
 * scale type and cross-faded by default. A resource id of 0 only clears the view. Without a
 * context, or when any step throws, it falls back to the plain setImageResource call. The old
 * request is cleared just before the new one starts, with the earlier drawable as its error image.
 */
package org.renverel.cineamo.system.extensions

import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

fun ImageView.setImageResourceOptimized(
    context: Context?,
    resId: Int,
    withCrossfade: Boolean = true,
    scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP
) {
    try {
        if (context != null) {
            if (resId == 0) {
                Glide.with(context)
                    .clear(this)
                return
            }

            var request = Glide.with(context)
                .load(resId)
                .placeholder(null)
                .let {
                    // Scale types other than these three add no transformation and leave the
                    // request unchanged.
                    when (scaleType) {
                        ImageView.ScaleType.CENTER_CROP -> it.centerCrop()
                        ImageView.ScaleType.FIT_CENTER -> it.fitCenter()
                        ImageView.ScaleType.CENTER_INSIDE -> it.centerInside()
                        else -> it
                    }
                }

            if (withCrossfade) {
                request = request.transition(
                    DrawableTransitionOptions.withCrossFade()
                )
            }

            // Keep the currently shown drawable as the error fallback; captured before clearing
            val previousImage = Glide.with(context)
                .load(this.drawable)
            Glide.with(context)
                .clear(this)

            request
                .error(previousImage)
                .into(this)
        } else {
            setImageResource(resId)
        }
    } catch (e: Exception) {
        setImageResource(resId)
    }
}
