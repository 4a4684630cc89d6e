/*
 * Default methods that fill a product row's views from a CinemaProductDto; an implementer only has
 * to supply getContext through ContextProvider. The price needs a context to be formatted. The
 * image is loaded remotely only when both an image path and a context exist; otherwise the
 * placeholder drawable is shown.
 */
package org.renverel.cineamo.view.cinemaProduct

import org.renverel.cineamo.R
import org.renverel.cineamo.system.android.image.ImageLoader
import org.renverel.cineamo.system.extensions.setImageResourceOptimized
import org.renverel.cineamo.util.date._priceAsString
import org.renverel.cineamo.view.android.helper.ContextProvider
import org.renverel.cineamoMp.api.models.cinemaProduct.CinemaProductDto

interface CinemaProductAdapterHelper: ContextProvider {


    fun setPrice(
        viewHolder: CinemaProductListAdapter.ViewHolder,
        product: CinemaProductDto
    ) {


        // When getContext() returns null the let block is skipped, so the text becomes null and
        // any earlier price on a recycled row is cleared.
        viewHolder.cinemaProductPrice.text = getContext()?.let {
            _priceAsString(
                it,
                product.price
            )
        }

    }

    fun setDescription(
        viewHolder: CinemaProductListAdapter.ViewHolder,
        product: CinemaProductDto
    ) {

        viewHolder.cinemaProductDescription.text = product.description

    }

    fun setTitle(
        viewHolder: CinemaProductListAdapter.ViewHolder,
        product: CinemaProductDto
    ) {
        viewHolder.cinemaProductTitle.text = product.name
    }



    fun setProductImage(
        viewHolder: CinemaProductListAdapter.ViewHolder,
        product: CinemaProductDto
    ){
        if (product.imageUrl!=null){
            // imageUrl is treated as a relative path and appended to a fixed base address, so a
            // stored value must not already contain the host.
            val url="https://media.example/"+product.imageUrl
            // An ImageLoader cannot be built without a context, so this case falls back to the
            // same placeholder as a product with no image.
            if(getContext()!=null){
                ImageLoader(getContext()!!).load(url,viewHolder.cinemaProductImage,url,placeholder = R.drawable.im_product_deal)
            }else{
                viewHolder.cinemaProductImage.setImageResourceOptimized(getContext(), R.drawable.im_product_deal)
            }
        }else{
            viewHolder.cinemaProductImage.setImageResourceOptimized(getContext(), R.drawable.im_product_deal)
        }
    }

}
