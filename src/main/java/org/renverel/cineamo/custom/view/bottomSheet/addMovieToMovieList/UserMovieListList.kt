/*
 * Shows the current user's movie lists as a paged list from the user movie list API repository,
 * with rows built by AddMovieToMovieListAdapter. initData and loadMore do the same two steps: they
 * set the user id filter in the query parameters and then call processPageLoad on that repository.
 * Item clicks go to a callback the owner sets, together with the row's view holder. Progress is
 * shown in the hosting activity's progress bar holder, and no swipe-to-refresh container is
 * supplied.
 */
package org.renverel.cineamo.custom.view.bottomSheet.addMovieToMovieList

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
import org.renverel.cineamo.databinding.ViewUserMovieListListBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.view.android.AbstractApiListContent
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.userMovieList.UserMovieListDto
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey

class UserMovieListList(
    context: Context,
    attrs: AttributeSet? = null
) : AbstractApiListContent<
        ViewUserMovieListListBinding,
        org.renverel.cineamoMp.api.models.userMovieList.UserMovieListList,
        UserMovieListDto,
        UserMovieListDto>(context, attrs) {
    override fun getItemModelClass(): Class<UserMovieListDto> = UserMovieListDto::class.java

    override val applicationController: ApplicationController
        get() = stackActivity?.applicationController ?: throw Exception()

    fun setApplicationController(applicationController: ApplicationController) { }

    override fun initData() {
        // If no user is stored, the id is null and is still written into the parameters.
        urlQueryParameters[UrlQueryParameterKey.UserId] = applicationController.dataService.user?.id
        processPageLoad(
            applicationController.apiUserMovieListRepository
        )
    }

    override fun loadMore() {
        urlQueryParameters[UrlQueryParameterKey.UserId] = applicationController.dataService.user?.id
        processPageLoad(
            applicationController.apiUserMovieListRepository
        )
    }

    override fun embeddedListItemsAccessor(content: HalResponse<org.renverel.cineamoMp.api.models.userMovieList.UserMovieListList>): List<UserMovieListDto>? {
        // Returns null when the response has no embedded section.
        return content._embedded?.userMovieLists
    }

    var onUserMovieListClick: ((UserMovieListDto, AddMovieToMovieListAdapter.ViewHolder) -> Unit)? = null
    /**
     * findViewHolderForAdapterPosition returns null for a row that is not currently laid out, and
     * the safe cast fails for any other holder type. In either case the click is dropped and the
     * callback is not called.
     */
    override fun onListItemClick(l: RecyclerView?, v: View?, model: UserMovieListDto, position: Int) {
        (l?.findViewHolderForAdapterPosition(position) as? AddMovieToMovieListAdapter.ViewHolder)?.let {
            onUserMovieListClick?.invoke(model, it)
        }
    }

    override fun initAdapter(list: ArrayList<UserMovieListDto>): AbstractRecycleAdapter<*, UserMovieListDto, *> {
        return AddMovieToMovieListAdapter(context, this, list)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ViewUserMovieListListBinding {
        return ViewUserMovieListListBinding.inflate(inflater, container, attachToParent)
    }

    /**
     * Looks up the holder in the activity, so this returns null when no stack activity is
     * attached.
     */
    override fun getProgressBarHolder(): FrameLayout? = stackActivity?.findViewById<FrameLayout>(R.id.progress_bar_holder)

    override fun getSwipeContainer(): SwipeRefreshLayout? = null

    override fun initValues(typedArray: TypedArray) {}

    /**
     * Public entry point that reloads the list through the base reload.
     */
    fun reloadList() {
        reload()
    }
}
