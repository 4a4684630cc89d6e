/*
 * Profile row that shows the user's movie lists as a horizontal list, loaded through the user
 * movie list repository. initialize puts the user id into the query parameters and then hands over
 * to the base class. initData and loadMore fetch through processPageLoad. Each response passes
 * through embeddedListItemsAccessor, which refreshes the header count and returns the items for
 * the adapter built in initAdapter. Tapping an item opens its detail screen, and tapping the
 * header opens the full list screen.
 */
package org.renverel.cineamo.view.profile.rows.myMovieLists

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
import org.renverel.cineamo.databinding.ViewProfileMyMovieListsRowBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.system.extensions.getString
import org.renverel.cineamo.view.android.AbstractApiHorizontalListContent
import org.renverel.cineamo.view.android.AbstractFragment
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.profile.rows.ProfileRowInterface
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.userMovieList.UserMovieListDto
import org.renverel.cineamoMp.api.models.userMovieList.UserMovieListList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey

class ProfileMyMovieListsRow(context: Context, attrs: AttributeSet?) : AbstractApiHorizontalListContent<ViewProfileMyMovieListsRowBinding, UserMovieListList, UserMovieListDto, UserMovieListDto>(
    context,
    attrs
), ProfileRowInterface {
    private val movieListsListLabelContainer: LinearLayout
        get() = _binding.movieListsListLabelContainer
    private val movieListsListLabel: DotSeparatedLabel
        get() = _binding.movieListsListLabel

    /**
     * Read from the hosting stack activity each time, and throws when there is none. The setter
     * discards any value, so this row never keeps a controller of its own.
     */
    override var applicationController: ApplicationController
        get() = stackActivity?.applicationController ?: throw Exception()
        set(_) {}

    override fun getItemModelClass() = UserMovieListDto::class.java

    override fun initData() {
        // initData and loadMore make the identical call, so any difference between the first page
        // and later ones lies inside processPageLoad.
        processPageLoad(applicationController.apiUserMovieListRepository, false)
    }

    override fun loadMore() {
        processPageLoad(applicationController.apiUserMovieListRepository, false)
    }

    /**
     * Runs for each loaded response and rewrites the header as a side effect. With _total_items =
     * 12 the label shows the my_movie_lists text, then 12 in colorWhite50; with no total it shows
     * "-". Returns null when the response has no embedded block.
     */
    override fun embeddedListItemsAccessor(content: HalResponse<UserMovieListList>): List<UserMovieListDto>? {
        //update ui
        movieListsListLabel.setStyledParts(
            listOf(
                DotSeparatedLabelPart(context.getString(R.string.my_movie_lists)),
                DotSeparatedLabelPart(content._total_items?.toString() ?: "-", context?.let { ContextCompat.getColor(it, R.color.colorWhite50) })
            )
        )

        return content._embedded?.userMovieLists
    }

    override fun onListItemClick(l: RecyclerView?, v: View?, model: UserMovieListDto, position: Int) {
        val userMovieListId = model.id
        // The detail screen receives both the list's id and its name, and the name serves as that
        // screen's title.
        val intent = FragmentIntent("user_movie_list_detail")
        intent.setParameter("user_movie_list_id", userMovieListId)
        intent.setParameter("user_movie_list_screen_title", model.name)
        stackActivity?.openFragment(intent)
    }

    override fun initAdapter(list: ArrayList<UserMovieListDto>): AbstractRecycleAdapter<*, UserMovieListDto, *> {
        return MyMovieListsAdapter(context, applicationController, list)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) = ViewProfileMyMovieListsRowBinding.inflate(inflater, container, attachToParent)

    override fun getSwipeContainer(): SwipeRefreshLayout? {
        return null
    }

    override fun getProgressBarHolder(): FrameLayout? {
        // Looks up the holder in the hosting activity rather than in this row. It is null when the
        // row has no stack activity.
        return stackActivity?.findViewById(R.id.progress_bar_holder)
    }

    override fun initValues(typedArray: TypedArray) {

    }

    override fun initialize(parentFragment: AbstractFragment<*>, userId: Int) {
        // The user id goes into the query parameters before super.initialize runs, so it is
        // already set for whatever that call starts.
        urlQueryParameters.set(UrlQueryParameterKey.UserId, userId)
        super.initialize(parentFragment)
    }

    override fun setupView(view: View) {
        super.setupView(view)

        // The header container is clickable as a whole and opens the complete list screen by name.
        // It is wired after super.setupView.
        movieListsListLabelContainer.setOnClickListener {
            stackActivity?.openFragment("userMovieList")
        }
    }
}
