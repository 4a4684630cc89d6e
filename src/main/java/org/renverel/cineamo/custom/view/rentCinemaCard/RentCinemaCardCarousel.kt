/*
 * Builds a banner carousel: a list of carousel items, with two festival banners interleaved
 * between the regular ones until a fixed cutoff instant, goes to RentCinemaCardCarouselAdapter and
 * is attached to the HorizontalCarouselView from the binding. Whether the festival banners are
 * included is decided once, when the view is constructed. Taps on any item's rent button are
 * passed to onRentCinemaClick, and taps on an item open its url in an external activity when the
 * url is set.
 */
package org.renverel.cineamo.custom.view.rentCinemaCard

import android.content.Context
import android.content.Intent
import android.content.res.TypedArray
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.custom.view.carouselView.HorizontalCarouselView
import org.renverel.cineamo.databinding.ViewRentCinemaCardCarouselBinding
import org.renverel.cineamo.system.extensions.DateExtension
import org.renverel.cineamo.system.extensions.getString
import java.util.Date

class RentCinemaCardCarousel(context: Context, attrs: AttributeSet? = null) :
    CustomView<ViewRentCinemaCardCarouselBinding>(context, intArrayOf(), attrs) {
    override fun initValues(typedArray: TypedArray) {}

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ViewRentCinemaCardCarouselBinding {
        return ViewRentCinemaCardCarouselBinding.inflate(inflater, container, attachToParent)
    }

    private val carousel: HorizontalCarouselView get() = _binding.carousel

    /**
     * True while the current time is at or before the cutoff; it is computed once at construction,
     * so a view created before the cutoff keeps its festival banners after the cutoff passes.
     */
    private val isBeforeKinofest = (Date().compareTo(DateExtension.fromString_yyyyMMddTHHmmssZ("2024-09-08T22:00:00Z")) <= 0)
    /**
     * Null after the cutoff, so filterNotNull drops it; before the cutoff it is a banner with a
     * trailing image, no title, no rent button and no url, so tapping it opens nothing.
     */
    private val kinofest1 =
        if (isBeforeKinofest) RentCinemaCardCarouselItem(
            backgroundImage = R.drawable.im_banner_kinofest_2024_1,
            title = null,
            trailingImage = R.drawable.im_kinofest_2024_1_new,
            showRentButton = false,
            url = null
        )
        else null
    /**
     * Same rule as kinofest1, with the second festival artwork.
     */
    private val kinofest2 =
        if (isBeforeKinofest) RentCinemaCardCarouselItem(
            backgroundImage = R.drawable.im_banner_kinofest_2024_2,
            title = null,
            trailingImage = R.drawable.im_kinofest_2024_2_new,
            showRentButton = false,
            url = null
        )
        else null

    /**
     * Invoked by the rent button of every item through the adapter.
     */
    var onRentCinemaClick: (() -> (Unit))? = null
    override fun setupView(view: View) {
        // Festival banners alternate with the eight regular ones, and the same kinofest1 and
        // kinofest2 instances repeat; before the cutoff the list has 16 entries, after it
        // filterNotNull leaves 8, and the adapter's infinite-scroll padding grows these to 18 or
        // 10.
        val adapter = RentCinemaCardCarouselAdapter(
            context,
            ArrayList(
                arrayListOf(
                    kinofest1,
                    RentCinemaCardCarouselItem(
                        backgroundImage = R.drawable.im_banner_cinema,
                        title = getString(context, R.string.banner_title_cinema)
                    ),
                    kinofest2,
                    RentCinemaCardCarouselItem(
                        backgroundImage = R.drawable.im_banner_gaming2,
                        title = getString(context, R.string.banner_title_gaming)
                    ),
                    kinofest1,
                    RentCinemaCardCarouselItem(
                        backgroundImage = R.drawable.im_banner_business,
                        title = getString(context, R.string.banner_title_business)
                    ),
                    kinofest2,
                    RentCinemaCardCarouselItem(
                        backgroundImage = R.drawable.im_banner_classic,
                        title = getString(context, R.string.banner_title_classic)
                    ),
                    kinofest1,
                    RentCinemaCardCarouselItem(
                        backgroundImage = R.drawable.im_banner_childs_party,
                        title = getString(context, R.string.banner_title_childs)
                    ),
                    kinofest2,
                    RentCinemaCardCarouselItem(
                        backgroundImage = R.drawable.im_banner_popcorn,
                        title = getString(context, R.string.banner_title_popcorn)
                    ),
                    kinofest1,
                    RentCinemaCardCarouselItem(
                        backgroundImage = R.drawable.im_banner_school,
                        title = getString(context, R.string.banner_title_school)
                    ),
                    kinofest2,
                    RentCinemaCardCarouselItem(
                        backgroundImage = R.drawable.im_banner_gaming,
                        title = getString(context, R.string.banner_title_gaming)
                    ),
                ).filterNotNull()
            ),
            onRentCinemaClick = {
                onRentCinemaClick?.invoke()
            }
        )
        carousel.adapter = adapter
        // Only items with a non-empty url start an ACTION_VIEW intent; the festival banners set
        // url to null, so tapping them does nothing.
        adapter.setOnItemClickListener { _, model, _ ->
            model.url.let {
                if(it.isNullOrEmpty().not()) {
                    ContextCompat.startActivity(context, Intent(Intent.ACTION_VIEW, Uri.parse(it)), null)
                }
            }
        }
    }
}
