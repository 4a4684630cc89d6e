/*
 * Turns a deal deep link into a fragment intent for the deal detail screen. beforeActivityStart
 * reads the offer id from the URL path segment that follows "detail" and passes it on as DEAL_ID.
 * Any failure while parsing falls back to the show-time list fragment.
 */
package org.renverel.cineamo.view.deals

import android.content.Intent
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.others.DeeplinkLauncherActivity

class DealDetailActivity : DeeplinkLauncherActivity() {
    companion object {
        const val URL_PART_DETAIL = "detail"
    }

    lateinit var offerId: String

    private fun getOfferIdFromIntent() {
        val path = intent.data?.path ?: ""
        val shiftedSlugWithId = path.split('/')
        // For example, the path "/deals/detail/abc" splits into ["", "deals", "detail", "abc"].
        // The index of "detail" is 2, so the id is taken from index 3, giving "abc". require
        // throws when "detail" is absent, and the index lookup throws when nothing follows it.
        val idIndex = shiftedSlugWithId.indexOf(URL_PART_DETAIL).also { require(it >= 0) } + 1
        this.offerId = shiftedSlugWithId[idIndex]
    }

    override fun beforeActivityStart(intent: Intent) {
        val fragmentIntent = FragmentIntent()
        try {
            getOfferIdFromIntent()
            fragmentIntent.fragmentId = DealDetailFragment.FRAGMENT_ID
            fragmentIntent.setParameter(DealDetailFragment.DEAL_ID, this.offerId)
            intent.putExtra("parameter", fragmentIntent)
        } catch (e: Exception) {
            fragmentIntent.fragmentId = "show_time_list"
            intent.putExtra("parameter", fragmentIntent)
        }
    }
}
