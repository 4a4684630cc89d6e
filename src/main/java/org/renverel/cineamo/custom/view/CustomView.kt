/*
 * Base FrameLayout for views built from a ViewBinding. The constructor inflates the subclass's
 * layout into this view and obtains the styled attributes listed in attrs. onFinishInflate later
 * passes the binding root to setupView and the attributes to initValues, then recycles them.
 * Android calls onFinishInflate only for views inflated from XML, so a view created in code never
 * reaches those two hooks.
 */
package org.renverel.cineamo.custom.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.viewbinding.ViewBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

abstract class CustomView<Binding : ViewBinding>(
    context: Context,
    attrs: IntArray,
    set: AttributeSet? = null,
) : FrameLayout(context, set) {
    private var typedArray: TypedArray? = null
    private var mView: View? = null
    val mainScope: CoroutineScope = MainScope()
    var _binding: Binding

    init {
        val inflater = LayoutInflater.from(context)
        // getViewBinding runs inside this constructor, before any subclass property initializers,
        // so implementations must not read the subclass's own fields.
        _binding = this.getViewBinding(inflater, this, true)
        commonInit(context, attrs, set)
    }

    private fun commonInit(
        context: Context,
        attrs: IntArray,
        set: AttributeSet?,
    ) {
        typedArray = context.theme.obtainStyledAttributes(set, attrs, 0, 0)
        mView = _binding.root
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        setupView(mView ?: this)
        typedArray?.let {
            initValues(it)
            it.recycle()
        }
    }

    abstract fun setupView(view: View)

    override fun getRootView(): View {
        return mView ?: super.getRootView()
    }

    abstract fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup? = null,
        attachToParent: Boolean = false,
    ): Binding

    abstract fun initValues(typedArray: TypedArray)
}
