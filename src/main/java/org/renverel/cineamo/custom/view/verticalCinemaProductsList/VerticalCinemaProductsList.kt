/*
 * Shows one cinema's products as a paged list fetched from the cinema product repository. The
 * class supplies the base list content with the repository, the accessor for the embedded items,
 * the adapter and the item class. initialize(parent, cinemaId) must be called first, because it
 * puts the cinema id into the query parameters used for every page. Item clicks and styled
 * attributes do nothing here, and no pull-to-refresh container is given.
 */
package org.renverel.cineamo.custom.view.verticalCinemaProductsList

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import org.renverel.cineamo.R
import org.renverel.cineamo.backend.ApplicationController
import org.renverel.cineamo.databinding.ViewVerticalCinemaProductsListBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.view.android.AbstractApiListContent
import org.renverel.cineamo.view.android.AbstractFragment
import org.renverel.cineamo.view.cinemaProduct.CinemaProductListAdapter
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.cinemaProduct.CinemaProductDto
import org.renverel.cineamoMp.api.models.cinemaProduct.CinemaProductList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey

class VerticalCinemaProductsList : AbstractApiListContent<ViewVerticalCinemaProductsListBinding, CinemaProductList, CinemaProductDto, CinemaProductDto>
{
    /**
     * Resolved through stackActivity on every access and throws a plain Exception while there is
     * none, so any repository use before the view has a stack activity fails.
     */
    override val applicationController : ApplicationController get()
    {
        return stackActivity?.applicationController ?: throw Exception()
    }

    constructor(context : Context, attrs : AttributeSet? = null) : super(context, attrs)
    {
    }

    override fun initData()
    {
        // The first load and later pages both go through the same paged request without the
        // loading overlay.
        processPageLoad(this.applicationController.apiCinemaProductRepository, withLoadingOverlay = false)
    }

    override fun loadMore()
    {
        processPageLoad(this.applicationController.apiCinemaProductRepository, withLoadingOverlay = false)
    }

    override fun embeddedListItemsAccessor(content : HalResponse<CinemaProductList>) : List<CinemaProductDto>?
    {
        // Gives null when the response has no _embedded section.
        return content._embedded?.cinemaProducts
    }

    override fun initAdapter(list : ArrayList<CinemaProductDto>) : AbstractRecycleAdapter<*, CinemaProductDto, *>
    {
        return CinemaProductListAdapter(context, list)
    }

    override fun getItemModelClass() : Class<CinemaProductDto>
    {
        return CinemaProductDto::class.java
    }

    /**
     * Does nothing: the controller is only ever read from stackActivity through the getter above.
     */
    fun setApplicationController(applicationController : ApplicationController)
    {
        // Ignore
    }

    fun initialize(parent : AbstractFragment<*>, cinemaId : Int)
    {
        // The cinema id goes in before super.initialize so the parameter is already present when
        // the base initialization runs.
        this.urlQueryParameters.set(UrlQueryParameterKey.CinemaId, cinemaId)
        super.initialize(parent)
    }

    override fun getProgressBarHolder() : FrameLayout?
    {
        // Looked up by id in the stack activity's layout; null when there is no stack activity or
        // no such view.
        return stackActivity?.findViewById(R.id.progress_bar_holder)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): ViewVerticalCinemaProductsListBinding
    {
        return ViewVerticalCinemaProductsListBinding.inflate(inflater, container, attachToParent)
    }

    override fun initValues(typedArray : TypedArray)
    {
        // Ignore
    }

    override fun onListItemClick(l : RecyclerView?, v : View?, model : CinemaProductDto, position : Int)
    {
        // Ignore
    }

    /**
     * Returning null leaves the list without a swipe-to-refresh container.
     */
    override fun getSwipeContainer(): SwipeRefreshLayout? {
        return null
    }
}
