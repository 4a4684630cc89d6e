/*
 * Renders one product as an image and a label. The image is held as a drawable resource id that
 * defaults to im_product, and the label as nullable text. Setting either public property stores
 * the value and calls updateView, which rewrites both views from the two fields. A URL image is
 * loaded separately through ImageLoader, straight into the image view, and is not stored in these
 * fields.
 */
package org.renverel.cineamo.custom.view.productList

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.databinding.ViewProductListItemBinding
import org.renverel.cineamo.system.android.image.ImageLoader
import org.renverel.cineamo.system.extensions.setImageResourceOptimized

/**
 * CustomView
 *
 * renders a product with image and label
 */
class ProductListItem
    /**
    * default constructor
    */
    constructor(context: Context, attrs: AttributeSet? = null)
    : CustomView<ViewProductListItemBinding>(context, intArrayOf(), attrs)
{

    //################################################
    // VARIABLES
    //################################################

    /**
     * the product image view
     */
    private val productImageView: ImageView
        get() = _binding.productImage
    // This drawable is shown until productImage is set, and it is also the placeholder used for
    // URL loads.
    private var mProductImage: Int = R.drawable.im_product
    private var mProductLabel: String? = null

    /**
     * the product label view
     */
    private val productLabelView: TextView
        get() = _binding.productLabel

    //################################################
    // GETTER
    //################################################

    var productImage: Int
        get() = mProductImage
        set(value) {
            mProductImage = value
            updateView()
        }

    var productLabel: String?
        get() = mProductLabel
        set(value) {
            mProductLabel = value
            updateView()
        }

    //################################################
    // INIT
    //################################################

    override fun initValues(typedArray: TypedArray) {}


    override fun setupView(view: View) {
        updateView()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ViewProductListItemBinding {
        return ViewProductListItemBinding.inflate(inflater, container, attachToParent)
    }

    //################################################
    // UTILS
    //################################################

    /**
     * set the data-model
     */
    private fun updateView() {
        // load product-data into view
        productImageView.setImageResourceOptimized(context, mProductImage)
        // A null label leaves the text view empty.
        productLabelView.text = mProductLabel
    }

    /**
     * loads the product image from the url into the view
     */
    fun setProductImageFromUrl(url: String?) {
        // A null or empty URL is skipped entirely, so the view keeps whatever image it already
        // has. Loading a URL does not change mProductImage, so any later updateView call, such as
        // one from setting productLabel, puts the stored resource back on the same image view.
        if (!url.isNullOrEmpty()) {
        // load picture
            ImageLoader(context).load(url, productImageView, placeholder = R.drawable.im_product)
        }
    }
}
