/*
 * Shows a single cinema product. initReAttach reads the product id from the fragment arguments and
 * passes it, together with the product repository, to the base class loader. setContent then fills
 * in the title, price and description. Create the fragment through newInstance so that the
 * argument exists. The view accessors go through the nullable binding, so writes are silently
 * skipped once the view is gone.
 */
package org.renverel.cineamo.view.cinemaProduct

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import org.renverel.cineamo.databinding.FragmentProductBinding
import org.renverel.cineamo.util.date._priceAsString
import org.renverel.cineamo.view.android.AbstractApiContentFragment
import org.renverel.cineamo.view.android.fragment.BottomNavigationHiddenInterface
import org.renverel.cineamo.view.android.fragment.MenuHiddenInterface
import org.renverel.cineamoMp.api.models.cinemaProduct.CinemaProductDto

class CinemaProductFragment :
    AbstractApiContentFragment<FragmentProductBinding, CinemaProductDto, CinemaProductDto>(),
    BottomNavigationHiddenInterface, MenuHiddenInterface {

    /**
     * Returns null while no binding exists, which lets setContent's safe calls skip the write
     * instead of failing.
     */
    private val labelProductTitle: TextView?
        get() = _binding?.labelProductTitle

    private val labelProductDescription: TextView?
        get() = _binding?.labelProductDescription

    private val productPrice: TextView?
        get() = _binding?.productInformation?.productPrice


    /**
     * A lateinit property is assigned only when arguments are present; reading it before
     * assignment throws, so newInstance must have stored the id before initReAttach runs.
     */
    private  lateinit var portfolioId: String


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun initReAttach() {
        arguments?.let {
            portfolioId = it.getString(PORTFOLIO_ID, null)
        }

        loadSingleById(portfolioId, applicationController.apiCinemaProductRepository)
    }



    override fun setContent(content: CinemaProductDto) {

        log(CinemaProductFragment::class,"opening loaded : name="+ content.name)

        labelProductTitle?.text = content.name
        // Without a context the price text is set to null instead of a formatted value.
        productPrice?.text = context?.let { _priceAsString(it, content.price) }
        labelProductDescription?.text = content.description

    }


    override fun init() {

    }





    companion object {


        /**
         * Used both as the fragment id and as the screen name below.
         */
        const val FRAGMENT_ID: String = "product"
        /**
         * Bundle key shared by newInstance, which writes the id, and initReAttach, which reads it
         * back.
         */
        const val PORTFOLIO_ID = "portfolioId"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param portfolioId id of the product to load.
         * @return A new instance of fragment CinemaProductFragment.
         */
        @JvmStatic
        fun newInstance(portfolioId: String) =
            CinemaProductFragment().apply {
                arguments = Bundle().apply {
                    putString(PORTFOLIO_ID, portfolioId)
                }
            }
    }

    override fun getFragmentId(): String = FRAGMENT_ID

    override fun getScreenName(): String = FRAGMENT_ID

    override fun notify(
        success: Boolean,
        resultValue: String?,
        requestId: String
    ) {
        TODO("not implemented")
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentProductBinding {
        return FragmentProductBinding.inflate(inflater,container,attachToParent)
    }


}
