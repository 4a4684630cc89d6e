/*
 * Draws a short text, normally initials, centred in a MaterialCardView whose corners are rounded
 * to half its smaller side. Every private style field re-runs updateView when assigned, so values
 * from initValues, setText, setInitials and the background overrides reach the TextView and card
 * at once. Background calls are redirected: the view's own background is kept empty and the
 * requested colour goes to the card.
 */
package org.renverel.cineamo.custom.view.roundLabel

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible

import com.google.android.material.card.MaterialCardView

import kotlin.math.min

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.databinding.ViewRoundLabelBinding
import org.renverel.cineamo.system.extensions.getInitials

class RoundLabel(context: Context, attrs: AttributeSet? = null) : CustomView<ViewRoundLabelBinding>(
    context,
    R.styleable.RoundLabel,
    attrs
) {

    private var mFontFamily: Typeface? = null
        set(value) {
            field = value
            updateView()
        }
    private var mHideIfEmpty: Boolean = false
        set(value) {
            field = value
            updateView()
        }
    private var mInitials: String? = null
        set(value) {
            field = value
            updateView()
        }
    private var mText: String? = null
        set(value) {
            field = value
            updateView()
        }
    private var mTextColor: Int = ContextCompat.getColor(context, R.color.colorWhite)
        set(value) {
            field = value
            updateView()
        }
    private var mTextSize: Int = context.resources.getDimensionPixelSize(R.dimen.font_size_14)
        set(value) {
            field = value
            updateView()
        }
    private var mFontFamilyResource: Int = R.font.montserrat_bold
        set(value) {
            field = value
            updateView()
        }
    private var mBackgroundColor: Int = ContextCompat.getColor(context, R.color.colorDarkBlue)
        set(value) {
            field = value
            updateView()
        }

    val backgroundView: MaterialCardView
        get() = _binding.root

    val textView: TextView
        get() = _binding.textView

    override fun setupView(view: View) {}

    /**
     * A 48 by 32 px label gets a 16 px radius and reads as a pill; a square one becomes a circle.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val radius = min(w, h).toFloat() / 2F
        backgroundView.radius = radius
    }

    fun setText(text: String?) {
        mText = text
    }

    fun setInitials(initials: String?) {
        mInitials = initials
    }

    /**
     * The square view background is made transparent so it cannot show past the card's rounded
     * corners, and the colour goes to the card instead.
     */
    override fun setBackgroundColor(color: Int) {
        super.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        mBackgroundColor = color
    }

    // A colour resource becomes the card colour; 0 or any other resource leaves the card transparent
    override fun setBackgroundResource(resid: Int) {
        super.setBackgroundResource(0)
        mBackgroundColor = if (resid != 0 && resources.getResourceTypeName(resid) == "color") ContextCompat.getColor(context, resid) else 0
    }

    /**
     * Any drawable is dropped, so only the colours from the two overrides above reach the card.
     */
    override fun setBackground(background: Drawable?) {
        super.setBackground(null)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ViewRoundLabelBinding {
        return ViewRoundLabelBinding.inflate(inflater, container, attachToParent)
    }

    override fun initValues(typedArray: TypedArray) {
        mText = typedArray.getString(R.styleable.RoundLabel_android_text)
        mInitials = typedArray.getString(R.styleable.RoundLabel_rlInitials)
        mTextColor = typedArray.getColor(R.styleable.RoundLabel_android_textColor, mTextColor)
        mTextSize = typedArray.getDimensionPixelSize(R.styleable.RoundLabel_android_textSize, mTextSize)
        // This falls back to the bold font id, but only an explicitly set android:fontFamily is
        // loaded into mFontFamily, which is what updateView applies.
        mFontFamilyResource = typedArray.getResourceId(R.styleable.RoundLabel_android_fontFamily, mFontFamilyResource)
        if (typedArray.hasValue(R.styleable.RoundLabel_android_fontFamily)) {
            val resourceId = typedArray.getResourceId(R.styleable.RoundLabel_android_fontFamily, mFontFamilyResource)
            mFontFamily = ResourcesCompat.getFont(context, resourceId)
        }
        // The card colour comes from android:background and defaults to dark blue.
        mBackgroundColor = typedArray.getColor(R.styleable.RoundLabel_android_background, mBackgroundColor)
        mHideIfEmpty = typedArray.getBoolean(R.styleable.RoundLabel_rlHideIfEmpty, mHideIfEmpty)
    }

    private fun updateView() {
        // Explicit initials win. Otherwise initials are derived from mText with getInitials, and
        // when neither gives text the label is cleared and, with mHideIfEmpty, hidden.
        if (mInitials.isNullOrEmpty()) {
            if (mText.isNullOrEmpty()) {
                textView.text = null
                if (mHideIfEmpty) {
                    isVisible = false
                }
            } else {
                mText?.let {
                    it.getInitials()
                        .takeIf { !it.isNullOrEmpty() }?.let {
                            textView.text = it
                        } ?: run {
                        textView.text = null
                        if (mHideIfEmpty) {
                            isVisible = false
                        }
                    }
                }
            }
        } else {
            textView.text = mInitials
        }
        // A colour of 0 leaves the TextView's current colour unchanged.
        mTextColor.takeIf { it != 0 }?.let { textView.setTextColor(it) }
        // mTextSize holds pixels from getDimensionPixelSize, so it is applied as px, not sp, which
        // would scale it a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize.toFloat())
        mFontFamily?.let { textView.typeface = it }
        backgroundView.setCardBackgroundColor(mBackgroundColor)
    }
}
