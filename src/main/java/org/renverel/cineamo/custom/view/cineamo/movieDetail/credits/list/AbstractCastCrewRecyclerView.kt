/*
 * Base for a horizontal cast or crew list whose items are handed in whole rather than loaded by
 * the view. It inflates ViewHorizontalCastCrewListBinding, has no swipe container, and leaves
 * initValues and initData empty. The application controller and the progress bar holder both come
 * from the hosting stackActivity. Callers use initialize(parent, items), which stores the list,
 * runs the inherited initialize and only then adds the items.
 */
package org.renverel.cineamo.custom.view.cineamo.movieDetail.credits.list

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.renverel.cineamo.R
import org.renverel.cineamo.backend.ApplicationController
import org.renverel.cineamo.databinding.ViewHorizontalCastCrewListBinding
import org.renverel.cineamo.view.android.AbstractFragment
import org.renverel.cineamo.view.android.AbstractHorizontalListContent
import org.renverel.cineamo.view.android.activity.AbstractFragmentStackActivity

abstract class AbstractCastCrewRecyclerView<TItem>(context: Context, set: AttributeSet? = null) :
    AbstractHorizontalListContent<ViewHorizontalCastCrewListBinding, TItem>(context, set) {

    /**
     * Holds the list last passed to initialize; it stays empty until then.
     */
    private var items: List<TItem> = listOf()

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): ViewHorizontalCastCrewListBinding {
        return ViewHorizontalCastCrewListBinding.inflate(inflater, container, attachToParent)
    }

    override fun getSwipeContainer(): SwipeRefreshLayout? = null

    override fun initValues(typedArray: TypedArray) {
    }

    override fun initData() {
    }

    override val applicationController: ApplicationController get() {
        // With no stack activity there is no controller to return, so this throws a bare Exception
        // instead of yielding null.
        return stackActivity?.applicationController ?: throw Exception()
    }

    override fun getProgressBarHolder(): FrameLayout? {
        // This is null when there is no stack activity or when it has no view with that id.
        return stackActivity?.findViewById(R.id.progress_bar_holder)
    }

    fun initialize(parent: AbstractFragment<*>, items: List<TItem>) {
        // The order is to store the items, initialize the base with the parent, and then add the
        // whole list in a single addContentList call.
        this.items = items
        super.initialize(parent)
        addContentList(items, 0)
    }

    fun setApplicationController(applicationController: ApplicationController) {

    }
}
