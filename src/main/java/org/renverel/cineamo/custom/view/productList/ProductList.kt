/*
 * Builds a list of products inside one container layout taken from the binding. Each addProduct
 * call creates a ProductListItem, fills it from either a drawable resource id or an image URL, and
 * appends it to the container. removeAllProducts empties the container again. The list keeps no
 * product data of its own, so the container's children are the only record of what is shown, and
 * updateView has nothing to redraw.
 */
package org.renverel.cineamo.custom.view.productList

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.databinding.ViewProductListBinding

/**
 * CustomView
 *
 */
class ProductList
    /**
    * default constructor
    */
    constructor(context: Context, attrs: AttributeSet? = null)
    : CustomView<ViewProductListBinding>(context, intArrayOf(), attrs)
{

    //################################################
    // VIEWS
    //################################################

    /**
     * the UI-references for this view
     */
    private val productsContainer: LinearLayout
        get() = _binding.productsContainer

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
    ): ViewProductListBinding {
        return ViewProductListBinding.inflate(inflater, container, attachToParent)
    }

    //################################################
    // ACTIONS
    //################################################

    /**
     * remove all products
     */
    fun removeAllProducts() {
        // Drops every item view added by addProduct. On an empty list this does nothing.
        productsContainer.removeAllViews()
    }

    /**
     * add a product to the list
     */
    fun addProduct(productImage: Int, productLabel: String) {
        val productListItem = ProductListItem(context)
        // Each property setter on the item redraws it, so the image and the label are applied one
        // after the other here.
        productListItem.productImage = productImage
        productListItem.productLabel = productLabel

        // addView appends at the end, so items appear in the order in which addProduct was called.
        productsContainer.addView(productListItem)
    }

    /**
     * add a product to the list
     */
    fun addProduct(productImageUrl: String?, productLabel: String) {
        val productListItem = ProductListItem(context)
        // The item ignores a null or empty URL, so its image stays at whatever updateView sets,
        // which is the default drawable.
        productListItem.setProductImageFromUrl(productImageUrl)
        productListItem.productLabel = productLabel

        productsContainer.addView(productListItem)
    }


    //################################################
    // UTILS
    //################################################

    /**
     * set the data-model
     */
    fun updateView() {}

}
