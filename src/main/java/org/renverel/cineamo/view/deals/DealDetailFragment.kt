/*
 * Shows one deal loaded by its id, with share and calendar menu actions and a flag for whether the
 * user has saved it. onCreate reads the id from the arguments, and initReAttach loads it from the
 * deal repository. setContent stores the deal, starts the saved-state lookup, re-prepares the menu
 * and fills the views through the helper. The lookup result arrives in notify(Boolean), which sets
 * isAlreadySaved and prepares the menu again. The view getters read the binding and return null
 * once it has been cleared.
 */
package org.renverel.cineamo.view.deals

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.badge.Badge
import org.renverel.cineamo.custom.view.cinemaImageAndName.CinemaImageAndName
import org.renverel.cineamo.custom.view.dateFromToView.DateFromToView
import org.renverel.cineamo.custom.view.discountView.DiscountView
import org.renverel.cineamo.custom.view.dropdown.Dropdown
import org.renverel.cineamo.custom.view.productList.ProductList
import org.renverel.cineamo.databinding.FragmentDealDetailBinding
import org.renverel.cineamo.system.android.intent.ShareHelper
import org.renverel.cineamo.view.android.AbstractApiContentFragment
import org.renverel.cineamo.view.android.error.FragmentErrorListener
import org.renverel.cineamo.view.android.fragment.BottomButtonInterface
import org.renverel.cineamo.view.android.fragment.BottomNavigationFragmentInterface
import org.renverel.cineamo.view.android.fragment.BottomNavigationHiddenInterface
import org.renverel.cineamo.view.android.fragment.FragmentInterface
import org.renverel.cineamo.view.android.fragment.MenuHiddenInterface
import org.renverel.cineamo.view.android.fragment.layout.ExpandableLayoutInterface
import org.renverel.cineamo.view.android.fragment.menu.OptionsMenuInterface
import org.renverel.cineamo.view.deals.helper.DealDetailFragmentHelper
import kotlinx.coroutines.launch
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters
import org.renverel.cineamoMp.api.models.deal.DealDto

/**
 * Fragment for showing the details of a single deal
 */
class DealDetailFragment : AbstractApiContentFragment<FragmentDealDetailBinding, DealDto, DealDto>(),
    FragmentInterface,
    MenuHiddenInterface,
    BottomNavigationFragmentInterface,
    FragmentErrorListener,
    ShareHelper,
    BottomNavigationHiddenInterface,
    ExpandableLayoutInterface,
    DealDetailFragmentHelper,
    BottomButtonInterface,
    OptionsMenuInterface {

    companion object {
        /**
         * DealDetailActivity sets this id as the fragmentId of deep-link intents.
         */
        const val FRAGMENT_ID = "deal_detail"

        /**
         * This is the bundle key for the deal id in newInstance and onCreate. DealDetailActivity
         * also uses it as the parameter name.
         */
        const val DEAL_ID = "offerId"

        @JvmStatic
        fun newInstance(dealId: String): DealDetailFragment {
            val fragment = DealDetailFragment()
            val bundle = Bundle()
            bundle.putString(DEAL_ID, dealId)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var supportFragmentManager: FragmentManager
    private var dealId: String? = null

    /**
     * The deal is null until setContent runs. While it is null, both menu actions return false.
     */
    var deal: DealDto? = null
    /**
     * Starts as false and changes only when a saved-state lookup reports back through
     * notify(Boolean).
     */
    var isAlreadySaved = false

    /**
     * The menu is kept so that setContent and notify can prepare it again after data arrives.
     * Until the menu is first prepared it is null, and those calls skip this step.
     */
    private var menu: Menu? = null

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean,
    ): FragmentDealDetailBinding = FragmentDealDetailBinding.inflate(inflater, container, attachToParent)

    override fun getFragmentId(): String = FRAGMENT_ID
    override fun getBottomNavigationId(): Int = R.id.navigation_deals
    override fun getMenuResourceId(): Int = R.menu.options_menu_deal_details

    // UI
    val discountView: DiscountView? get() = _binding?.discountView
    /**
     * Every getter returns null after the binding is cleared, so callers must handle null.
     */
    val title: TextView? get() = _binding?.title
    val cinemaImageAndName: CinemaImageAndName? get() = _binding?.cinemaImageAndName
    val description: TextView? get() = _binding?.description
    val dealTypeBadge: Badge? get() = _binding?.dealTypeBadge
    val dateFromToView: DateFromToView? get() = _binding?.dateFromToView
    val productList: ProductList? get() = _binding?.productList
    val contentDropdown: Dropdown? get() = _binding?.contentDropdown

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            dealId = ((it.getString(DEAL_ID)))
        }
        // This field is lateinit, so reading it before onCreate throws.
        supportFragmentManager = parentFragmentManager
    }

    // Menu
    override fun onPrepareOptionsMenu(menu: Menu) {
        this.menu = menu
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            item.itemId == R.id.deal_share && deal != null -> {
                // The elvis return covers a deal that becomes null between the check and its use.
                shareDeal(this, deal ?: return false)
                true
            }
            item.itemId == R.id.deal_calendar && deal != null -> {
                calendarDeal(this, deal ?: return false)
                true
            }
            else -> false
        }
    }

    /**
     * This fragment starts its load in initReAttach instead.
     */
    override fun init() {}

    override fun initReAttach() {
        // Without an id from the arguments, no request is made and the content stays empty.
        if (dealId == null) {
            return
        }
        val controller = applicationController.apiDealRepository
        loadSingleById(dealId ?: return, controller)
    }

    override fun setContent(content: DealDto) {
        deal = content
        // deal must be assigned first because the lookup callback compares against deal?.id.
        loadIsSaved()
        menu?.let { onPrepareOptionsMenu(it) }
        setDealInformation(this, content)
    }

    /**
     * A deal counts as saved when it is among the user's saved deals, the list DealSaveFragment
     * shows (deals filtered by FavoriteUserId).
     */
    private fun loadIsSaved() {
        // When no user is logged in, no lookup runs and isAlreadySaved keeps its current value.
        val userId = applicationController.dataService.user?.id ?: return
        val parameters = UrlQueryParameters()
        parameters[UrlQueryParameterKey.FavoriteUserId] = userId
        mainScope.launch {
            applicationController.apiDealRepository.get(parameters, ApiResultHandler.createPagination(
                callback = { list -> notify(list._embedded?.deals.orEmpty().any { it.id == deal?.id }) },
                failureCallback = { _, _ -> }
            ))
        }
    }

    override fun notify(success: Boolean, resultValue: String?, requestId: String) {
        TODO("not implemented")
    }

    fun notify(success: Boolean) {
        // A result that arrives while the fragment is not visible is dropped, and the flag stays
        // unchanged.
        if (!isVisible) {
            return
        }
        isAlreadySaved = success
        menu?.let { onPrepareOptionsMenu(it) }
    }

    override fun onBottomButtonClick() {
    }

    override fun bottomButtonIcon(): Drawable? {
        // Returns null when the fragment is not attached to a context.
        val Ctx = context ?: return null
        return ContextCompat
            .getDrawable(Ctx, R.drawable.ic_qrcode_16pt)
    }

    override fun bottomButtonText(): String = getString(R.string.show_qr_code)
    override fun bottomButtonVisible(): Boolean = false
}
