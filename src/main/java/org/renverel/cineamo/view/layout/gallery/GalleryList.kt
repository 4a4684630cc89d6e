/*
 * Horizontally scrolling gallery that lays out its items in one inner horizontal LinearLayout,
 * with a divider between neighbours. addItem and removeAllItems keep the item list and the inner
 * layout in step.
 */
package org.renverel.cineamo.view.layout.gallery

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import org.renverel.cineamo.R

class GalleryList @JvmOverloads constructor(context: Context,
                  attrs: AttributeSet? = null,
                  private var galleryListItems: ArrayList<GalleryListItem> = arrayListOf()): HorizontalScrollView(context, attrs) {

                      /**
                       * The only direct child of the scroll view; every item is placed here.
                       */
                      private val linearLayout = LinearLayout(context)
                      init {
                          linearLayout.layoutParams = LinearLayout.LayoutParams(
                              LinearLayout.LayoutParams.WRAP_CONTENT,
                              LinearLayout.LayoutParams.MATCH_PARENT,
                              )
                          linearLayout.orientation = LinearLayout.HORIZONTAL
                          linearLayout.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
                          linearLayout.dividerDrawable = ContextCompat.getDrawable(context, R.drawable.divider_16)
                          // super.addView is needed because the overridden addView drops every
                          // child.
                          super.addView(linearLayout)
                      }

    // Children are added to the inner layout through addItem
    override fun addView(child: View?) {
    }

    fun addItem(item: GalleryListItem) {
        this.galleryListItems.add(item)
        linearLayout.addView(item)
    }

    fun removeAllItems() {
        this.galleryListItems.clear()
        linearLayout.removeAllViews()
    }
}
