/*
 * Keeps the tags in a list and rebuilds every child view from it on each change. Adding, clearing,
 * toggling readOnly and setting tagMargin all call drawTags, which inflates one item view per tag
 * and styles it from that tag.
 */
package org.renverel.cineamo.view.layout.tagView

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.res.ResourcesCompat

import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout

import org.renverel.cineamo.databinding.TagviewItemBinding

/**
 * Shows tags side by side, wrapping into new lines, each styled by its Tag. Deletable tags show
 * their delete sign unless the view is read-only.
 */
class TagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FlexboxLayout(context, attrs) {

    private val mTags = mutableListOf<Tag>()

    val tags: List<Tag>
        get() = mTags

    var readOnly: Boolean = false
        set(value) {
            field = value
            drawTags()
        }

    /**
     * Gap around each tag, in dp.
     */
    var tagMargin: Float = 5f
        set(value) {
            field = value
            drawTags()
        }

    init {
        flexWrap = FlexWrap.WRAP
    }

    fun addTag(tag: Tag) {
        mTags.add(tag)
        drawTags()
    }

    fun removeAllTags() {
        mTags.clear()
        drawTags()
    }

    private fun drawTags() {
        // All child views are dropped first, so each redraw inflates one view per tag. With no
        // tags the view ends up empty.
        removeAllViews()
        val inflater = LayoutInflater.from(context)
        // tagMargin is converted from dp once per redraw. The same margin goes on all four sides,
        // so two neighbouring tags sit two margins apart.
        val margin = Utils.dpToPx(tagMargin)
        mTags.forEach { tag ->
            val binding = TagviewItemBinding.inflate(inflater, this, false)
            val textView = binding.tvTagItemContain
            textView.text = tag.text
            textView.setTextColor(tag.tagTextColor)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, tag.tagTextSize)
            if (tag.tagFontId != 0) {
                textView.typeface = ResourcesCompat.getFont(context, tag.tagFontId)
            }
            // Paddings never set stay at the layout's own values.
            textView.setPadding(
                tag.textPaddingLeft.takeIf { it != Int.MIN_VALUE } ?: textView.paddingLeft,
                tag.textPaddingTop.takeIf { it != Int.MIN_VALUE } ?: textView.paddingTop,
                tag.textPaddingRight.takeIf { it != Int.MIN_VALUE } ?: textView.paddingRight,
                tag.textPaddingBottom.takeIf { it != Int.MIN_VALUE } ?: textView.paddingBottom
            )
            // A background set on the tag wins. Otherwise a pressed/normal state list is built
            // from the tag's colours.
            binding.root.background = tag.background ?: backgroundOf(tag)

            // GONE rather than INVISIBLE, so a hidden delete sign takes no space.
            binding.tvTagItemDelete.visibility = if (tag.isDeletable && !readOnly) View.VISIBLE else View.GONE
            binding.tvTagItemDelete.text = tag.deleteIcon
            binding.tvTagItemDelete.setTextColor(tag.deleteIndicatorColor)
            binding.tvTagItemDelete.setTextSize(TypedValue.COMPLEX_UNIT_SP, tag.deleteIndicatorSize)

            addView(binding.root, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                setMargins(margin, margin, margin, margin)
            })
        }
    }

    /**
     * The pressed state must be added before the empty state set. A StateListDrawable uses the
     * first entry that matches, and the empty set matches every state.
     */
    private fun backgroundOf(tag: Tag): StateListDrawable {
        fun shape(color: Int) = GradientDrawable().apply {
            cornerRadius = tag.radius
            setColor(color)
            // The border is drawn only for a positive size, converted from dp. The corner radius
            // is used as given.
            if (tag.layoutBorderSize > 0f) setStroke(Utils.dpToPx(tag.layoutBorderSize), tag.layoutBorderColor)
        }
        return StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_pressed), shape(tag.layoutColorPress))
            addState(intArrayOf(), shape(tag.layoutColor))
        }
    }
}
