/*
 * Holds the text and styling of one tag as mutable fields. Every constructor funnels into init
 * with the same defaults: not deletable, text size 14f, radius 100f, no border and the default
 * font. The constructors differ only in the id and in how the background color is given. The
 * companion factories start from Tag(text) and then overwrite font, sizes and colors, resolving
 * color resource ids through ContextCompat.getColor. Text paddings can be changed from outside
 * only through setters that route the value through Utils.dpToPx.
 */
package org.renverel.cineamo.view.layout.tagView

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import org.renverel.cineamo.R
import org.renverel.cineamo.util.date._dpToPx
import org.renverel.cineamo.util.date._pxToSp
import org.renverel.cineamo.view.util.EventTypeHelper

class Tag {
    var id: Int = 0
    var layoutBorderSize: Float = 0.toFloat()
    var layoutColor: Int = 0
    var layoutColorPress: Int = 0
    var layoutBorderColor: Int = 0
    var radius: Float = 0.toFloat()
    var tagTextColor: Int = 0
    var tagTextSize: Float = 0.toFloat()
    var deleteIcon: String? = null
    var deleteIndicatorColor: Int = 0
    var deleteIndicatorSize: Float = 0.toFloat()

    /**
     * Neither init nor the factories assign this, so it stays null unless a caller sets it.
     */
    var background: Drawable? = null

    var text: String? = null
    var isDeletable: Boolean = false
    var tagFontId: Int = 0

    /**
     * Each padding starts at Int.MIN_VALUE and keeps it until its setter runs, so a padding never
     * set differs from an explicit 0 such as createPlaytimeTag stores.
     */
    var textPaddingLeft: Int = Int.MIN_VALUE
        private set
    var textPaddingRight: Int = Int.MIN_VALUE
        private set
    var textPaddingTop: Int = Int.MIN_VALUE
        private set
    var textPaddingBottom: Int = Int.MIN_VALUE
        private set

    /**
     * Color.parseColor throws IllegalArgumentException when bg_text_col is not a color string it
     * recognizes, so construction fails instead of falling back to a default.
     */
    constructor(text: String, bg_text_col: String) {
        init(
            0,
            text,
            Constants.DEFAULT_TAG_TEXT_COLOR,
            14f,
            Color.parseColor(bg_text_col),
            Constants.DEFAULT_TAG_LAYOUT_COLOR_PRESS,
            false,
            Constants.DEFAULT_TAG_DELETE_INDICATOR_COLOR,
            14f,
            100f,
            "\u00d7",
            0f,
            Constants.DEFAULT_TAG_LAYOUT_BORDER_COLOR,
            Constants.DEFAULT_TAG_FONT_ID
        )
    }

    @JvmOverloads
    constructor(text: String, bg_text_col: Int = Constants.DEFAULT_TAG_LAYOUT_COLOR) {
        init(
            0,
            text,
            Constants.DEFAULT_TAG_TEXT_COLOR,
            14f,
            bg_text_col,
            Constants.DEFAULT_TAG_LAYOUT_COLOR_PRESS,
            false,
            Constants.DEFAULT_TAG_DELETE_INDICATOR_COLOR,
            14f,
            100f,
            "\u00d7",
            0f,
            Constants.DEFAULT_TAG_LAYOUT_BORDER_COLOR,
            Constants.DEFAULT_TAG_FONT_ID
        )
    }

    /**
     * Same as the two-argument String-color constructor, but it keeps the caller's id instead of
     * 0.
     */
    constructor(id: Int, text: String, bg_text_col: String) {
        init(
            id,
            text,
            Constants.DEFAULT_TAG_TEXT_COLOR,
            14f,
            Color.parseColor(bg_text_col),
            Constants.DEFAULT_TAG_LAYOUT_COLOR_PRESS,
            false,
            Constants.DEFAULT_TAG_DELETE_INDICATOR_COLOR,
            14f,
            100f,
            "\u00d7",
            0f,
            Constants.DEFAULT_TAG_LAYOUT_BORDER_COLOR,
            Constants.DEFAULT_TAG_FONT_ID
        )
    }

    @JvmOverloads
    constructor(id: Int, text: String, bg_text_col: Int = Constants.DEFAULT_TAG_LAYOUT_COLOR) {
        init(
            id,
            text,
            Constants.DEFAULT_TAG_TEXT_COLOR,
            14f,
            bg_text_col,
            Constants.DEFAULT_TAG_LAYOUT_COLOR_PRESS,
            false,
            Constants.DEFAULT_TAG_DELETE_INDICATOR_COLOR,
            14f,
            100f,
            "\u00d7",
            0f,
            Constants.DEFAULT_TAG_LAYOUT_BORDER_COLOR,
            Constants.DEFAULT_TAG_FONT_ID
        )
    }

    /**
     * Assigns every styling field except background and the four paddings, which keep their
     * declared initial values. All constructors pass false for isDeletable, so a tag becomes
     * deletable only by setting it afterwards.
     */
    private fun init(
        _id: Int,
        _text: String,
        textColor: Int,
        textSize: Float,
        bgColor: Int,
        bgColorPressed: Int,
        isDeletable: Boolean,
        delIndicatorColor: Int,
        delIndicatorSize: Float,
        radi: Float,
        delIcon: String,
        layoutBorderSize: Float,
        layoutBorderColor: Int,
        tagFontId: Int
    ) {
        id = _id
        text = _text
        tagTextColor = textColor
        tagTextSize = textSize
        layoutColor = bgColor
        layoutColorPress = bgColorPressed
        this.isDeletable = isDeletable
        deleteIndicatorColor = delIndicatorColor
        deleteIndicatorSize = delIndicatorSize
        radius = radi
        deleteIcon = delIcon
        this.layoutBorderSize = layoutBorderSize
        this.layoutBorderColor = layoutBorderColor
        this.tagFontId = tagFontId
    }

    /**
     * Stores the result of Utils.dpToPx, not the raw argument; the other three padding setters
     * work the same way.
     */
    fun setTextPaddingLeft(textPaddingLeft: Float) {
        this.textPaddingLeft = Utils.dpToPx(textPaddingLeft)
    }

    fun setTextPaddingRight(textPaddingRight: Float) {
        this.textPaddingRight = Utils.dpToPx(textPaddingRight)
    }

    fun setTextPaddingTop(textPaddingTop: Float) {
        this.textPaddingTop = Utils.dpToPx(textPaddingTop)
    }

    fun setTextPaddingBottom(textPaddingBottom: Float) {
        this.textPaddingBottom = Utils.dpToPx(textPaddingBottom)
    }
    
    companion object {
        /**
         * The with* parameters are color resource ids, not color ints. Each one goes through
         * ContextCompat.getColor, which throws Resources.NotFoundException for an id with no color
         * resource.
         */
        fun createBorderedTag(context: Context,
                              withString: String, withTextColor: Int = android.R.color.black,
                              withBorderColor: Int = android.R.color.black,
                              withBgColor: Int = android.R.color.transparent,
                              withBgColorPressed: Int = android.R.color.transparent): Tag {
            val tag = Tag(withString)
            tag.tagFontId = R.font.montserrat_regular
            tag.layoutBorderSize = 0.8f
            // The radius is assigned as a raw 10f here, while createEventTypeTag passes its radius
            // through _dpToPx.
            tag.radius = 10f

            tag.layoutBorderColor = ContextCompat.getColor(context, withBorderColor)
            // getDimension returns the dimension in pixels for the current display, and _pxToSp
            // converts that into the value tagTextSize holds.
            tag.tagTextSize = _pxToSp(context.resources.getDimension(R.dimen.font_size_10))
            tag.layoutColor = ContextCompat.getColor(context, withBgColor)
            tag.layoutColorPress = ContextCompat.getColor(context, withBgColorPressed)
            tag.tagTextColor = ContextCompat.getColor(context, withTextColor)

            return tag
        }

        fun createEventTypeTag(context: Context,
                              type: EventTypeHelper.EventTypeSpecial): Tag {
            val tag = Tag(type.stringValue)
            tag.radius = _dpToPx(2f).toFloat()
            tag.tagFontId = R.font.montserrat_bold
            tag.tagTextSize = _pxToSp(context.resources.getDimension(R.dimen.font_size_10))
            // Only _CINEAMO gets cyan text, and every other event type falls to the else branch
            // and gets white. The background below follows the same split, using the 20 variants.
            tag.tagTextColor = when (type) {
                EventTypeHelper.EventTypeSpecial._CINEAMO -> {
                    ContextCompat.getColor(context, R.color.colorCyan)
                }
                else -> {
                    ContextCompat.getColor(context, R.color.colorWhite)
                }
            }
            tag.layoutColor = when (type) {
                EventTypeHelper.EventTypeSpecial._CINEAMO -> {
                    ContextCompat.getColor(context, R.color.colorCyan20)

                }
                else -> {
                    ContextCompat.getColor(context, R.color.colorWhite20)
                }
            }

            // The paddings go through the setters so they pass through Utils.dpToPx.
            // layoutColorPress is not set here and keeps the constructor default.
            tag.setTextPaddingLeft(6f)
            tag.setTextPaddingRight(6f)
            tag.setTextPaddingTop(2f)
            tag.setTextPaddingBottom(2f)

            return tag
        }


        fun createPlaytimeTag(context: Context,
                              withString: String): Tag {
            val tag = Tag(withString)
            tag.tagFontId = R.font.montserrat_medium
            // The 2 is subtracted in pixels before conversion, not in sp: a dimension resolving to
            // 36 px reaches _pxToSp as 34f.
            tag.tagTextSize = _pxToSp(context.resources.getDimension(R.dimen.font_size_12) - 2)
            tag.layoutColor = ContextCompat.getColor(context, android.R.color.transparent)
            tag.layoutColorPress = ContextCompat.getColor(context, android.R.color.transparent)
            tag.tagTextColor = ContextCompat.getColor(context, android.R.color.white)

            // Explicit zeros replace the Int.MIN_VALUE initial values, so this tag has a set
            // padding of 0 on every side.
            tag.setTextPaddingLeft(0f)
            tag.setTextPaddingRight(0f)
            tag.setTextPaddingTop(0f)
            tag.setTextPaddingBottom(0f)
            return tag
        }

    }
}
