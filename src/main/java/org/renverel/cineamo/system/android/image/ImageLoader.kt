/*
 * Builds one Glide request per call from the given options and starts it on the image view: an
 * optional cache signature, placeholder and error drawables, a transformation matching the scale
 * type, an optional cross-fade, and an optional listener that reports success or failure. Every
 * request is tied to the context passed to the constructor.
 */
package org.renverel.cineamo.system.android.image

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey

/**
 * Loads remote images into image views through Glide.
 */
class ImageLoader(private val context: Context) {

    /**
     * @param cacheKey names the cached copy; null caches under the url alone.
     * @param placeholder shown while loading, and on failure when no errorImage is given.
     * @param onLoadFinished gets true once the image is shown, false when loading failed.
     */
    fun load(
        url: String?,
        imageView: ImageView,
        cacheKey: String? = null,
        placeholder: Int? = null,
        errorImage: Int? = placeholder,
        scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP,
        crossFade: Boolean = true,
        onLoadFinished: ((Boolean) -> Unit)? = null,
    ) {
        // Each builder call returns a new request object, so every option below is applied by
        // reassigning request.
        var request = Glide.with(context).load(url)
        cacheKey?.let { request = request.signature(ObjectKey(it)) }
        placeholder?.let { request = request.placeholder(it) }
        // errorImage defaults to placeholder, so passing only placeholder also shows it on
        // failure, and leaving both unset adds no error drawable.
        errorImage?.let { request = request.error(it) }
        // Only these three scale types map to a Glide transformation; e.g. FIT_XY leaves the
        // request unchanged.
        request = when (scaleType) {
            ImageView.ScaleType.CENTER_CROP -> request.centerCrop()
            ImageView.ScaleType.FIT_CENTER -> request.fitCenter()
            ImageView.ScaleType.CENTER_INSIDE -> request.centerInside()
            else -> request
        }
        if (crossFade) {
            request = request.transition(DrawableTransitionOptions.withCrossFade())
        }
        onLoadFinished?.let { callback ->
            request = request.listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    callback(false)
                    // Returning false lets Glide go on to apply the error or placeholder drawable
                    // to the view itself.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    callback(true)
                    // Returning false lets Glide set the loaded drawable into the view, with the
                    // cross-fade when one was added.
                    return false
                }
            })
        }
        request.into(imageView)
    }
}
