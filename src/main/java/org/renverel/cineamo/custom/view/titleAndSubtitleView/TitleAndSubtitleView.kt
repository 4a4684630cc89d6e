/*
 * Shows a title and a subtitle as two labels, and each label is hidden whenever its text is null
 * or empty. Both strings sit in backing fields whose setters call updateView. Values from the
 * android:title and android:subtitle attributes, and from setTitle and setSubtitle, therefore
 * redraw the labels at once. setupView also calls updateView with the current values.
 */
package org.renverel.cineamo.custom.view.titleAndSubtitleView

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.databinding.ViewTitleAndSubtitleViewBinding

class TitleAndSubtitleView(context: Context, attrs: AttributeSet?) : CustomView<ViewTitleAndSubtitleViewBinding>(context, R.styleable.TitleAndSubtitleView, attrs) {

    private fun getTitleLabel(): TextView = _binding.titleLabel
    private fun getSubtitleLabel(): TextView = _binding.subtitleLabel

    /**
     * Each assignment redraws both labels, so setting the title and then the subtitle runs
     * updateView twice.
     */
    private var mTitle: String? = null
        set(value) {
            field = value
            updateView()
        }

    private var mSubtitle: String? = null
        set(value) {
            field = value
            updateView()
        }

    fun setTitle(title: String?) {
        mTitle = title
    }

    fun setSubtitle(subtitle: String?) {
        mSubtitle = subtitle
    }

    override fun setupView(view: View) {
        updateView()
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): ViewTitleAndSubtitleViewBinding = ViewTitleAndSubtitleViewBinding.inflate(inflater, container, attachToParent)

    override fun initValues(typedArray: TypedArray) {
        mTitle = typedArray.getString(R.styleable.TitleAndSubtitleView_android_title)
        mSubtitle = typedArray.getString(R.styleable.TitleAndSubtitleView_android_subtitle)
    }

    private fun updateView() {
        getTitleLabel().text = mTitle
        // GONE rather than INVISIBLE lets an empty title give up its space. For example, a null
        // title leaves only the subtitle showing.
        getTitleLabel().visibility = if (mTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        getSubtitleLabel().text = mSubtitle
        getSubtitleLabel().visibility = if (mSubtitle.isNullOrEmpty()) View.GONE else View.VISIBLE

    }

}
