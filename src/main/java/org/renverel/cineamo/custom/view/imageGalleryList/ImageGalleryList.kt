/*
 * Shows a horizontal list of image URLs under a title and a count badge, and opens a full-screen
 * viewer when one is tapped. Callers run initialize, which sets the title and the URLs, and each
 * of those setters refreshes the label and the badge. It then initializes the base list with the
 * parent fragment and adds the URLs starting at position 0. The base class drives the rows, while
 * this class returns no swipe container or progress holder and names String as the item type.
 */
package org.renverel.cineamo.custom.view.imageGalleryList

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.renverel.cineamo.backend.ApplicationController
import org.renverel.cineamo.custom.view.badge.Badge
import org.renverel.cineamo.custom.view.fullScreenImage.FullScreenImageActivity
import org.renverel.cineamo.databinding.ViewImageGalleryListBinding
import org.renverel.cineamo.view.android.AbstractFragment
import org.renverel.cineamo.view.android.AbstractHorizontalListContent

abstract class ImageGalleryList(context: Context, attrs: AttributeSet?)
    : AbstractHorizontalListContent<ViewImageGalleryListBinding, String>(context, attrs) {

    private val titleLabel: TextView get() = _binding.titleLabel

    private val countBadge: Badge get() = _binding.countBadge

    var title: String? = null
        set(value) {
            field = value

            updateView()
        }

    /**
     * This is private, so initialize is the only way to fill it. The badge shows its size, so
     * three URLs read 3.
     */
    private var items: List<String> = listOf()
        set(value) {
            field = value

            updateView()
        }

    override fun getSwipeContainer(): SwipeRefreshLayout? {
        return null
    }

    override fun getProgressBarHolder(): FrameLayout? {
        return null
    }

    override fun getItemModelClass(): Class<String> = String::class.java

    override fun initValues(typedArray: TypedArray) {

    }

    override fun initData() {

    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): ViewImageGalleryListBinding {
        return ViewImageGalleryListBinding.inflate(inflater, container, attachToRoot)
    }

    /**
     * The whole URL list and the tapped position are passed, so the viewer opens at that image. It
     * starts from the activity, since starting it from the application context needs a new task.
     */
    override fun onListItemClick(l: RecyclerView?, v: View?, item: String, position: Int) {
        // If there is no stack activity, the tap is ignored.
        FullScreenImageActivity.start(stackActivity ?: return, items, position)
    }

    override val applicationController: ApplicationController get() {
        // Reads the controller from the hosting stack activity, and any access throws if there is
        // none.
        return this.stackActivity?.applicationController ?: throw Exception("applicationController missing")
    }

    private fun updateView() {
        titleLabel.text = this.title
        countBadge.badgeText = items.size.toString()
    }

    fun initialize(parent: AbstractFragment<*>, title: String?, urls: List<String>) {
        this.title = title
        this.items = urls

        // Title and items are set before the base initialize and the list fill, so the label and
        // badge already hold their values when rows are added.
        super.initialize(parent)
        addContentList(items, 0)
    }
}
