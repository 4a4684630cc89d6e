/*
 * Wraps a seek bar with a floating hint label that follows the thumb while the user drags. The
 * widget registers itself as the seek bar's listener and forwards each callback to an optional
 * outside listener. It then shows the label when a touch starts, moves it on each progress change
 * and hides it when the touch ends. Colors, text size, start progress and hint text come from the
 * CustomSeekBar style attributes in initValues, and updateView pushes them to the child views.
 */
package org.renverel.cineamo.custom.view.seekbar

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.databinding.SeekbarWithHintTextBinding

@Suppress("unused")
class SeekBarWithHintText(
    context: Context,
    attributeSet: AttributeSet? = null
) :
    CustomView<SeekbarWithHintTextBinding>(
        context,
        R.styleable.CustomSeekBar,
        attributeSet
    ),
    OnSeekBarChangeListener {

    //region view properties
    private var mProgress: Int = 0
    var min: Int = 0
    var max: Int = 0
    private var mHintText: String? = null
    private var mThumbTintColor: Int = ContextCompat.getColor(context, R.color.colorSecondaryFirst)
    private var mProgressTint: Int = ContextCompat.getColor(context, R.color.colorSecondaryFirst)
    private var mProgressBackgroundTint: Int =
        ContextCompat.getColor(context, android.R.color.darker_gray)
    private var mHintTextColor: Int = ContextCompat.getColor(context, android.R.color.darker_gray)
    private var mHintTextSize: Float = 0F
    private var mSeekBarHintPaint: Paint? = null
    //endregion

    //region view binding
    private val hintText: TextView
        get() = _binding.hintText
    val seekBar: AppCompatSeekBar
        get() = _binding.seekBar
    private val hintTextContainer: CardView
        get() = _binding.hintTextContainer
    //endregion

    private var onSeekBarChangeListener: OnSeekBarChangeListener? = null

    override fun initValues(typedArray: TypedArray) {
        // Each missing attribute keeps the field's current value as its default, so the colors set
        // in the property declarations survive when an attribute is unset.
        mProgress = typedArray.getInt(R.styleable.CustomSeekBar_csb_progress, min)
        mThumbTintColor =
            typedArray.getColor(R.styleable.CustomSeekBar_csb_thumbTint, mThumbTintColor)
        mProgressTint =
            typedArray.getColor(R.styleable.CustomSeekBar_csb_progressTint, mProgressTint)
        mProgressBackgroundTint = typedArray.getColor(
            R.styleable.CustomSeekBar_csb_progressBackgroundTint,
            mProgressBackgroundTint
        )
        mHintTextColor =
            typedArray.getColor(R.styleable.CustomSeekBar_csb_hintTextColor, mHintTextColor)
        mHintTextSize =
            typedArray.getDimension(R.styleable.CustomSeekBar_csb_hintTextSize, mHintTextSize)
        // A missing hint becomes an empty string, which updateHintText treats as a request to show
        // the progress number.
        mHintText = typedArray.getString(R.styleable.CustomSeekBar_csb_hintText).orEmpty()
        // setupView ran before these values were read, so they are applied here.
        updateView()
    }

    private fun updateView() {
        // This widget stays the seek bar's own listener; callers attach theirs through
        // setOnSeekBarChangeListener, which only stores it for forwarding.
        seekBar.setOnSeekBarChangeListener(this)
        seekBar.setProgress(mProgress)
        seekBar.thumbTintList = ColorStateList.valueOf(mThumbTintColor)
        seekBar.progressTintList = ColorStateList.valueOf(mProgressTint)
        seekBar.progressBackgroundTintList = ColorStateList.valueOf(mProgressBackgroundTint)
        hintText.setTextColor(mHintTextColor)
        // The default size of 0 keeps the layout's own text size; a positive value is applied in
        // pixels, the unit getDimension returns.
        if (mHintTextSize > 0F)
            hintText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mHintTextSize)
        mSeekBarHintPaint = TextPaint().apply {
            color = mHintTextColor
            textSize = mHintTextSize
        }
    }

    override fun setupView(view: View) {
        updateView()
    }

    fun setHintText(text: String) {
        // The new hint appears only on the next progress change, when updateHintText reads it
        // again.
        mHintText = text
    }

    fun setProgress(progress: Int) {
        // Setting progress here fires onProgressChanged with fromUser false, so the forwarded
        // listener and the hint position update as well.
        seekBar.progress = progress
    }

    fun incrementSecondaryProgressBy(inc: Int) {
        seekBar.incrementSecondaryProgressBy(inc)
    }

    fun setOnSeekBarChangeListener(listener: OnSeekBarChangeListener) {
        this.onSeekBarChangeListener = listener
    }

    private fun updateHintText(seekBar: SeekBar) {
        // do positioning and display the progress level or value
        val hintText = mHintText
        if (!hintText.isNullOrEmpty())
            this.hintText.text = hintText
        else
            this.hintText.text = seekBar.progress.toString()
        // The margin centers the label on the thumb and clamps it to the track. With a 500 px bar,
        // 40 px paddings and a 20 px thumb offset, offsetWidth is 460, and an 80 px label has a
        // range of 40. A thumb center of 200 gives margin 180. A center of 430 gives 450 + 40 >=
        // 460, which pins the label at 380. A center of 10 gives 30 - 40 <= 0, which pins it at 0.
        val paddingLeft = seekBar.paddingLeft - seekBar.thumbOffset
        val paddingRight = seekBar.paddingRight - seekBar.thumbOffset
        val offsetWidth = seekBar.measuredWidth - paddingLeft - paddingRight
        val newLeftPadding: Float =
            seekBar.thumb.bounds.centerX().toFloat() + seekBar.thumbOffset.toFloat()
        val range = hintTextContainer.measuredWidth / 2f
        val valAdjusted = when {
            newLeftPadding + range >= offsetWidth -> {
                (offsetWidth - hintTextContainer.measuredWidth).toFloat()
            }
            (newLeftPadding - range) <= 0 -> {
                0f
            }
            else -> {
                newLeftPadding - range
            }
        }
        // A fresh wrap-content params object carrying only a left margin replaces the container's
        // params, so any other layout rules on the container are dropped.
        val layoutParams =
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
        layoutParams.setMargins(valAdjusted.toInt(), 0, 0, 0)
        hintTextContainer.layoutParams = layoutParams
    }

    private fun showHintText() {
        hintTextContainer.visibility = View.VISIBLE
    }

    private fun hideHintText() {
        hintTextContainer.visibility = View.GONE
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // The outside listener hears each change before the hint moves; a null seek bar skips only
        // the hint update.
        onSeekBarChangeListener?.onProgressChanged(seekBar, progress, fromUser)
        seekBar?.let { updateHintText(seekBar = it) }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        onSeekBarChangeListener?.onStartTrackingTouch(seekBar)
        showHintText()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        onSeekBarChangeListener?.onStopTrackingTouch(seekBar)
        hideHintText()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): SeekbarWithHintTextBinding {
        return SeekbarWithHintTextBinding.inflate(inflater, container, attachToParent)
    }
}
