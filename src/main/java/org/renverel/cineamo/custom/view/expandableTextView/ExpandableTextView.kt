/*
 * A text block that switches, on click and only while mIsExpandable is true, between a collapsed
 * form limited to mMaxCollapsedLines lines ending in an ellipsis and the full text. initValues
 * reads text, color, size, font and flags from attributes, and each styled property's setter calls
 * updateView to reapply them. The collapse state changes only through setMIsCollapsed, which
 * resets the line limit and then the fade edges of the wrapping FadingEdgeLayout. Setting the text
 * or the line limit from code re-renders the text styling but leaves maxLines as it was until the
 * next collapse change.
 */
package org.renverel.cineamo.custom.view.expandableTextView

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.custom.view.fadingEdgeLayout.FadingEdgeLayout
import org.renverel.cineamo.databinding.ViewExpandableTextViewBinding

class ExpandableTextView(context: Context, attrs: AttributeSet?) :
    CustomView<ViewExpandableTextViewBinding>(
        context,
        R.styleable.ExpandableTextView,
        attrs
    ) {

    /**
     * Both accessors read through _binding with !!, so they throw if the binding is null.
     */
    private val fadingEdgeLayout: FadingEdgeLayout
        get() = _binding!!.fadingEdgeLayout
    private val textView: TextView
        get() = _binding!!.textView

    private var mText: String? = null
        set(value) {
            field = value
            updateView()
        }
    /**
     * This is the line limit used while collapsed; it is 4 unless maxCollapsedLines is set.
     */
    private var mMaxCollapsedLines: Int = 4
        set(value) {
            field = value
            updateView()
        }
    private var mTextColor = ContextCompat.getColor(context, android.R.color.black)
        set(value) {
            field = value
            updateView()
        }
    private var mTextSize = context.resources.getDimensionPixelSize(R.dimen.font_size_14)
        set(value) {
            field = value
            updateView()
        }
    /**
     * This is only the fallback id when reading android:fontFamily; the typeface actually drawn
     * comes from mFontFamily.
     */
    private var mTagsFontFamilyResource = R.font.montserrat_medium
        set(value) {
            field = value
            updateView()
        }
    private var mFontFamily: Typeface? = null
        set(value) {
            field = value
            updateView()
        }
    private var mFadeBottomIfCollapsed: Boolean = false
        set(value) {
            field = value
            updateView()
        }
    private var mIsExpandable: Boolean = true
        set(value) {
            field = value
            updateView()
        }
    /**
     * This has no setter. It starts collapsed and changes only through setMIsCollapsed, which
     * reapplies the line limit and the fade.
     */
    private var mIsCollapsed = true

    public override fun initValues(typedArray: TypedArray) {
        mText = typedArray.getString(R.styleable.ExpandableTextView_android_text)
        mTextColor = typedArray.getColor(
            R.styleable.ExpandableTextView_android_textColor, mTextColor
        )
        mTextSize = typedArray.getDimensionPixelSize(
            R.styleable.ExpandableTextView_android_textSize,
            mTextSize
        )
        mTagsFontFamilyResource = typedArray.getResourceId(
            R.styleable.ExpandableTextView_android_fontFamily, mTagsFontFamilyResource
        )
        // The font is loaded only when the attribute is present, so a layout without fontFamily
        // keeps the TextView's own typeface.
        if (typedArray.hasValue(R.styleable.ExpandableTextView_android_fontFamily)) {
            val resourceId = typedArray.getResourceId(
                R.styleable.ExpandableTextView_android_fontFamily, mTagsFontFamilyResource
            )
            mFontFamily = ResourcesCompat.getFont(context, resourceId)
        }
        mMaxCollapsedLines =
            typedArray.getInt(R.styleable.ExpandableTextView_maxCollapsedLines, mMaxCollapsedLines)
        mFadeBottomIfCollapsed = typedArray.getBoolean(
            R.styleable.ExpandableTextView_fadeBottomIfCollapsed, mFadeBottomIfCollapsed
        )
        mIsExpandable = typedArray.getBoolean(R.styleable.ExpandableTextView_isExpandable, mIsExpandable)
        // This goes through setMIsCollapsed rather than a plain assignment, so the initial line
        // limit and fade are applied as well.
        setMIsCollapsed(typedArray.getBoolean(R.styleable.ExpandableTextView_isCollapsed, mIsCollapsed))
    }

    public override fun setupView(view: View) {
        // The whole view is the click target. When mIsExpandable is false the listener stays in
        // place but ignores clicks.
        setOnClickListener {
            if (mIsExpandable)
                setMIsCollapsed(!mIsCollapsed)
        }

        updateView()
    }

    private fun updateView() {
        textView.text = mText
        // A color of 0 skips the call and keeps the TextView's existing color; the default black
        // is not 0.
        if (mTextColor != 0)
            textView.setTextColor(mTextColor)
        // mTextSize already holds pixels from getDimensionPixelSize, so it is applied as
        // COMPLEX_UNIT_PX to avoid scaling it a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize.toFloat())
        if (mFontFamily != null)
            textView.typeface = mFontFamily

        updateEffects()
    }

    private fun updateToggleIcon() {
        // Only the third edge flag fades, and only while collapsed with mFadeBottomIfCollapsed set.
        if (mIsCollapsed && mFadeBottomIfCollapsed) fadingEdgeLayout.setFadeEdges(false, false, true, false)
        else fadingEdgeLayout.setFadeEdges(false, false, false, false)
    }

    private fun updateEffects() {
        prepareExclusionPath()
        prepareBottomFadeEffect()
    }

    private fun prepareExclusionPath() {
    }

    private fun prepareBottomFadeEffect() {

    }

    private fun animateTextLength() {
        // The new limit follows mIsCollapsed: when not collapsed it expands, otherwise it
        // collapses.
        if (!mIsCollapsed) {
            // Int.MAX_VALUE lines means any length fits. When collapsed with the default of 4, a
            // 10-line text shows 4 lines ending in an ellipsis.
            textView.ellipsize = null
            textView.maxLines = Int.MAX_VALUE
        } else {
            textView.ellipsize = TextUtils.TruncateAt.END
            textView.maxLines = mMaxCollapsedLines
        }

        val animation =
            ObjectAnimator.ofInt(textView, "maxLines", textView.maxLines)
        // The animator targets the maxLines property with the limit just set above, and runs for
        // 250 ms.
        animation.duration = 250
        animation.start()
    }

    fun setText(text: String?) {
        mText = text
    }

    fun setMaxCollapsedLines(maxCollapsedLines: Int) {
        mMaxCollapsedLines = maxCollapsedLines
    }

    private fun setMIsCollapsed(value: Boolean) {
        mIsCollapsed = value

        animateTextLength()
        this.updateToggleIcon()
        this.updateEffects()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?, attachToParent: Boolean
    ): ViewExpandableTextViewBinding {
        return ViewExpandableTextViewBinding.inflate(inflater, container, attachToParent)
    }
}
