/*
 * Inflates a bottom sheet header with leading and trailing icons and a title and subtitle view.
 * Every property setter calls updateView, which rewrites all icons, tints, visibilities and texts
 * from the current fields, so properties can be set in any order after construction. Clicks on the
 * trailing icon go to whatever onTrailingIconClick holds at click time.
 */
package org.renverel.cineamo.custom.view.bottomSheet

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import org.renverel.cineamo.R
import org.renverel.cineamo.databinding.ViewSimpleBottomSheetHeaderBinding

class SimpleBottomSheetHeader(context: Context) : FrameLayout(context) {

    /**
     * A drawable resource id, where 0 counts as no icon in updateView's visibility rule.
     */
    var leadingIcon: Int = 0
        set(value) {
            field = value
            updateView()
        }

    var onTrailingIconClick: (() -> Unit)? = null

    var leadingIconTintColor: Int = ContextCompat.getColor(context, R.color.colorGrey)
        set(value) {
            field = value
            updateView()
        }

    var subtitle: String? = null
        set(value) {
            field = value
            updateView()
        }

    var title: String? = null
        set(value) {
            field = value
            updateView()
        }

    var trailingIcon: Int = 0
        set(value) {
            field = value
            updateView()
        }

    var trailingIconTintColor: Int = ContextCompat.getColor(context, R.color.colorGrey)
        set(value) {
            field = value
            updateView()
        }

    private var view: View? = null

    private var _binding: ViewSimpleBottomSheetHeaderBinding? = null

    init {
        _binding = ViewSimpleBottomSheetHeaderBinding.inflate(LayoutInflater.from(context), this, true)

        initView()
    }

    private fun initView() {

        _binding?.let {
            view = it.root
        }

        setupView()
    }

    private fun setupView() {
        // Runs once from init, so the defaults (resource 0, grey tints, null texts) reach the
        // views before any setter is called.
        updateView()

        _binding?.trailingIcon?.setOnClickListener {

            onTrailingIconClick?.invoke()
        }
    }

    private fun updateView() {
        _binding?.leadingIcon?.setImageResource(leadingIcon)
        _binding?.leadingIcon?.imageTintList = ColorStateList.valueOf(leadingIconTintColor)
        // Both icons share one rule: they are GONE only when both ids are 0. If just one id is
        // set, for example leadingIcon 0 and trailingIcon set, both icons are VISIBLE.
        _binding?.leadingIcon?.visibility = if (leadingIcon == 0 && trailingIcon == 0) View.GONE else View.VISIBLE

        _binding?.trailingIcon?.setImageResource(trailingIcon)
        _binding?.trailingIcon?.imageTintList = ColorStateList.valueOf(trailingIconTintColor)
        _binding?.trailingIcon?.visibility = if (leadingIcon == 0 && trailingIcon == 0) View.GONE else View.VISIBLE

        _binding?.titleAndSubtitleView?.setTitle(title)
        _binding?.titleAndSubtitleView?.setSubtitle(subtitle)
    }
}
