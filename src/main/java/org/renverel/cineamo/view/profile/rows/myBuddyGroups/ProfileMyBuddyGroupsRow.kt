/*
 * A horizontal profile row that lists a user's buddy groups, built on
 * AbstractApiHorizontalListContent. initialize stores the user id, writes it into the query
 * parameters and then runs the base initialization. initData and loadMore both pass the same
 * anonymous list controller to processPageLoad, and that controller forwards every request to
 * apiMeRepository.getBuddyGroups. Each response goes through embeddedListItemsAccessor, which
 * rewrites the header label with the total count and reapplies the beta highlight before handing
 * the items to the adapter. Tapping an item opens that group's detail fragment, and tapping the
 * header opens the buddy group tab.
 */
package org.renverel.cineamo.view.profile.rows.myBuddyGroups

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import org.renverel.cineamo.R
import org.renverel.cineamo.backend.ApplicationController
import org.renverel.cineamo.custom.view.dotSeparatedLabel.DotSeparatedLabel
import org.renverel.cineamo.custom.view.dotSeparatedLabel.DotSeparatedLabelPart
import org.renverel.cineamo.databinding.ViewProfileMyBuddyGroupsRowBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.system.extensions.getString
import org.renverel.cineamo.system.extensions.TextViewExtension.Functions.setHighlighted
import org.renverel.cineamo.view.android.AbstractApiHorizontalListContent
import org.renverel.cineamo.view.android.AbstractFragment
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.profile.rows.ProfileRowInterface
import org.renverel.cineamoMp.api.ApiListControllerInterface
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.buddyGroup.BuddyGroupDto
import org.renverel.cineamoMp.api.models.buddyGroup.BuddyGroupList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters

class ProfileMyBuddyGroupsRow
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet?,
    ) : AbstractApiHorizontalListContent<ViewProfileMyBuddyGroupsRowBinding, BuddyGroupList, BuddyGroupDto, BuddyGroupDto>(
        context,
        attrs,
    ),
        ProfileRowInterface {
        // Holds the id given to initialize.
        private var userId: Int? = null
        // Read from _binding on every access, so it only works once the row's binding has been
        // inflated.
        private val buddyGroupListLabelContainer: LinearLayout
            get() = _binding.buddyGroupListLabelContainer

        private val buddyGroupListLabel: DotSeparatedLabel
            get() = _binding.buddyGroupListLabel

        // Always taken from the stack activity; assigned values are ignored.
        override var applicationController: ApplicationController
            get() = stackActivity?.applicationController ?: throw Exception()
            set(_) {}

        // Loads the buddy groups of the current user through the "me" repository.
        private val repository
            get() =
                object : ApiListControllerInterface<BuddyGroupList> {
                    // The getter builds a new wrapper on each access; the query parameters and
                    // result handler are passed through unchanged.
                    override suspend fun get(
                        parameters: UrlQueryParameters?,
                        apiResultHandler: ApiResultHandler<BuddyGroupList>?,
                    ) {
                        applicationController.apiMeRepository.getBuddyGroups(parameters, apiResultHandler)
                    }
                }

        override fun getItemModelClass(): Class<BuddyGroupDto> {
            return BuddyGroupDto::class.java
        }

        // Uses applicationController, which throws a plain Exception when no stack activity is
        // present, so loading needs an attached activity.
        override fun initData() {
            processPageLoad(repository, false)
        }

        override fun loadMore() {
            processPageLoad(repository, false)
        }

        // Public entry point that delegates to the base reload.
        fun refresh() {
            reload()
        }

        // Called per response: the header becomes the localized title followed by the total in
        // colorWhite50, for example a total of 3 gives the title and then 3, and a missing total
        // shows "-". Returns null when the response has no embedded groups.
        override fun embeddedListItemsAccessor(content: HalResponse<BuddyGroupList>): List<BuddyGroupDto>? {
            buddyGroupListLabel.setStyledParts(
                listOf(
                    DotSeparatedLabelPart(context?.getString(R.string.my_buddy_groups)),
                    DotSeparatedLabelPart(content._total_items?.toString() ?: "-", context?.let { it1 -> ContextCompat.getColor(it1, R.color.colorWhite50) }),
                ),
            )

            // setStyledParts replaces the label's text, so the beta highlight is applied again to
            // the new text.
            updateView()

            return content._embedded?.buddyGroups
        }

        override fun onListItemClick(
            l: RecyclerView?,
            v: View?,
            model: BuddyGroupDto,
            position: Int,
        ) {
            // Opens the detail route with the tapped group's id; nothing opens when there is no
            // stack activity.
            FragmentIntent(
                "buddy_group_detail",
            )
                .apply { setParameter("buddyGroupId", model.id) }
                .let { stackActivity?.openFragment(it) }
        }

        // The adapter receives this row itself rather than a context.
        override fun initAdapter(list: ArrayList<BuddyGroupDto>): AbstractRecycleAdapter<*, BuddyGroupDto, *> {
            return MyBuddyGroupsAdapter(this, list)
        }

        override fun getViewBinding(
            inflater: LayoutInflater,
            container: ViewGroup?,
            attachToParent: Boolean,
        ): ViewProfileMyBuddyGroupsRowBinding = ViewProfileMyBuddyGroupsRowBinding.inflate(inflater, container, attachToParent)

        // The progress holder is looked up in the hosting activity and is null without one.
        override fun getProgressBarHolder(): FrameLayout? {
            return stackActivity?.findViewById(R.id.progress_bar_holder)
        }

        // Uppercases the localized beta text and highlights it in cyan inside the label; skipped
        // when context is null.
        private fun updateView() {
            context?.let {
                val label = getString(it, R.string.beta).uppercase()
                buddyGroupListLabel.setHighlighted(
                    label,
                    R.color.colorCyan,
                )
            }
        }

        // The user id goes into the query parameters before super.initialize, so it is in place
        // when the base initialization runs.
        override fun initialize(
            parentFragment: AbstractFragment<*>,
            userId: Int,
        ) {
            this.userId = userId
            urlQueryParameters.set(UrlQueryParameterKey.UserId, userId)

            super.initialize(parentFragment)
        }

        override fun setupView(view: View) {
            super.setupView(view)

            // The header tap opens the whole buddy group tab, not a single group.
            buddyGroupListLabelContainer.setOnClickListener {
                stackActivity?.openFragment("buddy_group_tab_parent")
            }

            // Highlights the label right away, before any response has arrived.
            updateView()
        }

        // Returning null gives this row no swipe-to-refresh container.
        override fun getSwipeContainer(): SwipeRefreshLayout? {
            return null
        }

        // This row reads no custom XML attributes.
        override fun initValues(typedArray: TypedArray) {
        }
    }
