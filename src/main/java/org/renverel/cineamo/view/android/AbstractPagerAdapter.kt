/*
 * A ViewPager adapter base that inflates each page from a subclass-supplied view binding and
 * returns the binding's root view.
 */
package org.renverel.cineamo.view.android

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.PagerAdapter

abstract class AbstractPagerAdapter<Binding: ViewBinding>(private val context: Context): PagerAdapter() {

    /**
     * Overwritten on every instantiateItem, so it holds only the most recently inflated page.
     */
    var _binding: Binding? = null

    override fun instantiateItem(container: ViewGroup, position: Int): View {
        val inflater = LayoutInflater.from(context);

        _binding = getViewBinding(inflater, container, false)

        return _binding!!.root;
    }

    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup? = null, attachToParent : Boolean = false) : Binding

}
