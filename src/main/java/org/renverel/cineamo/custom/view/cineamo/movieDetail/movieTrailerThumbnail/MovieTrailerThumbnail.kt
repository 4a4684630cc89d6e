/*
 * Shows one trailer thumbnail made of an image loaded from a URL and a text label. Setting
 * thumbnailUrl starts an image load into the bound image view and then refreshes the label.
 * Setting thumbnailLabel only refreshes the label. Both setters and setupView go through
 * updateView, which copies thumbnailLabel into the label view.
 */
package org.renverel.cineamo.custom.view.cineamo.movieDetail.movieTrailerThumbnail

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.databinding.ViewMovieTrailerThumbnailBinding
import org.renverel.cineamo.system.android.image.ImageLoader

class MovieTrailerThumbnail(context: Context, attrs: AttributeSet? = null) : CustomView<ViewMovieTrailerThumbnailBinding>(context, intArrayOf(), attrs) {

    /**
     * Both getters read through _binding on every access instead of keeping a view reference.
     */
    private val thumbnailImageView get() = _binding.thumbnailImageView
    private val thumbnailLabelView get() = _binding.thumbnailLabelView

    var thumbnailUrl: String? = null
        set(value) {
            field = value
            // A null URL starts no load, so the previously shown image stays. The URL also serves
            // as the loader's cache key, and the backdrop placeholder shows until the image
            // arrives.
            value?.let {
                ImageLoader(context).load(
                    url = it,
                    imageView = thumbnailImageView,
                    cacheKey = it,
                    placeholder = R.drawable.im_backdrop_film,
                    scaleType = ImageView.ScaleType.CENTER_CROP,
                    crossFade = false
                )
            }
            // Setting the URL also reapplies the current label, so the two views stay in step
            // whichever property is set last.
            updateView()
        }

    var thumbnailLabel: String? = null
        set(value) {
            field = value
            updateView()
        }

    /**
     * Only the label is redrawn here; the image changes solely through the thumbnailUrl setter.
     */
    private fun updateView() {
        thumbnailLabelView.text = thumbnailLabel
    }

    override fun initValues(typedArray: TypedArray) {
    }

    override fun setupView(view: View) {
        // Pushes the current label into the view at setup, so a label that is still null leaves
        // the text empty.
        updateView()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ViewMovieTrailerThumbnailBinding = ViewMovieTrailerThumbnailBinding.inflate(inflater, parent, attachToParent)


}
